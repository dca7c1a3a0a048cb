/*
 * Holds a single url string, with a getter and no setter.
 */
package cn.lornelor.international.model;

public class BroadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
