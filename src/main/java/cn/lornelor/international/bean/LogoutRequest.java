/*
 * Write-only request body holding a mobile number, a source and a password; it has setters but no
 * getters.
 */
package cn.lornelor.international.bean;

public class LogoutRequest {
    private String mobile;
    private String source;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
