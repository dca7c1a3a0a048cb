/*
 * Holds a bare code and message response, plus an abstract callback that turns an HTTP response
 * body into a Result through GSON.toObject, so subclasses only handle the parsed value.
 */
package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.pysh.GSON;
import com.zhy.http.okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Response;

public class Result {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Reads the answer as Result with Gson; failures are left to the caller's onError.
     */
    public abstract static class ResultCallBack extends Callback<Result> {
        @Override
        public Result parseNetworkResponse(Response response, int id) throws Exception {
            // Reading the body as a string consumes it, so the response body cannot be read a
            // second time after this call.
            return GSON.toObject(response.body().string(), Result.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
