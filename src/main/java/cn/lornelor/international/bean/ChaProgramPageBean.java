/*
 * Holds a boolean named flog, which callers can set, and a read-only showNum string.
 */
package cn.lornelor.international.bean;

public class ChaProgramPageBean {
    private boolean flog;
    private String showNum;

    public boolean isFlog() {
        return flog;
    }

    public void setFlog(boolean flog) {
        this.flog = flog;
    }

    public String getShowNum() {
        return showNum;
    }
}
