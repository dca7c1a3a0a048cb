/*
 * A version reply: a status code and a result holding an int versionCode. Both levels implement
 * Serializable, so a whole instance can be put into an Intent extra.
 */
package cn.lornelor.international.model;

import java.io.Serializable;

public class AppVersion implements Serializable {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
