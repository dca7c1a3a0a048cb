package cn.lornelor.international.model.mybeans;

import java.io.Serializable;

public class Login implements Serializable {
    private String access_token;
    private int code;
    private DataBean data;
    private String error;
    private String error_description;
    private double loginTime;
    private String msg;

    public String getAccess_token() {
        return access_token;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setLoginTime(double loginTime) {
        this.loginTime = loginTime;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }

    public static class LoginCallback {
    }
}
