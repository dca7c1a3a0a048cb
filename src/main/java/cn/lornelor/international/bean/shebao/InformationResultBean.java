/*
 * Serializable result holding aac001, idNumber, name and token, exposed through getters only; with
 * no setters, the fields are filled from outside by some other means.
 */
package cn.lornelor.international.bean.shebao;

import java.io.Serializable;

public class InformationResultBean implements Serializable {
    private String aac001;
    private String idNumber;
    private String name;
    private String token;

    public String getAac001() {
        return aac001;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
