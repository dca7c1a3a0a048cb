/*
 * Serializable holder for a single button name, read through one getter.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class MineBtnBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
