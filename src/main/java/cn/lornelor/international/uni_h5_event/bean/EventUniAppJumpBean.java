/*
 * Holds three strings for a uni mini-program jump: wgtId, a redirect path, and para, the program's
 * JSON kept unparsed as text. None of them is checked or defaulted, so absent values stay null.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventUniAppJumpBean {

    private String wgtId;

    /**
     * redirectPath 关闭所有页面，打开到应用内的某个页面。
     */
    private String redirectPath;

    /**
     * para就是 uni小程序  json  数据。
     */
    private String para;

    public String getWgtId() {
        return wgtId;
    }

    public void setWgtId(String wgtId) {
        this.wgtId = wgtId;
    }

    public String getRedirectPath() {
        return redirectPath;
    }

    public void setRedirectPath(String redirectPath) {
        this.redirectPath = redirectPath;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }
}
