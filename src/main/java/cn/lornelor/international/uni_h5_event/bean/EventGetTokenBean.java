/*
 * Holds one string flag, needLogin, kept as text rather than a boolean and never parsed here.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventGetTokenBean {

    /**
     * 需要提示用户登录
     */
    private String needLogin;

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
