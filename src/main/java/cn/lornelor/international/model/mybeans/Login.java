/*
 * Holds a login answer: an access token at the top level and another inside data, an int code, two
 * error strings and a message. LoginCallback plugs into the Callback base class by turning the
 * response body into a Login through the project GSON helper. loginTime can be written only
 * through setLoginTime.
 */
package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.pysh.GSON;
import com.zhy.http.okhttp.callback.Callback;
import java.io.Serializable;
import okhttp3.Call;
import okhttp3.Response;

public class Login implements Serializable {
    /**
     * A separate field from DataBean.access_token; getAccess_token here and on DataBean read
     * different places.
     */
    private String access_token;
    private int code;
    private DataBean data;
    private String error;
    private String error_description;
    private long loginTime;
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

    public void setLoginTime(long loginTime) {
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

    /**
     * Reads the answer as Login with Gson; failures are left to the caller's onError.
     */
    public abstract static class LoginCallback extends Callback<Login> {
        /**
         * Reading the body as a string consumes the OkHttp response body, so it can be read only
         * once per response.
         */
        @Override
        public Login parseNetworkResponse(Response response, int id) throws Exception {
            return GSON.toObject(response.body().string(), Login.class);
        }

        /**
         * Does nothing by default, so a subclass that does not override it gets no signal when the
         * request fails.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
