/*
 * Holds a public isGz boolean and a public origin string, reachable either directly or through the
 * getters.
 */
package cn.lornelor.international.bean;

public class GzInfoBean {
    public boolean isGz;
    public String origin;

    public boolean isGz() {
        return isGz;
    }

    public String getOrigin() {
        return origin;
    }
}
