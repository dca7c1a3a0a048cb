/*
 * Holds a tab id and a tab name, both strings read through getters.
 */
package cn.lornelor.international.bean;

public class MineTabBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
