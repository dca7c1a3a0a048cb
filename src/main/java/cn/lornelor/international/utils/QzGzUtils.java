/*
 * Sends one request per id to BaseUrlList.CMSUrl + UrlList.QZUSER + "/" + id: POST for addqzGz,
 * DELETE for delqzGz and GET for cxqzGz. Each request carries the bearer token from
 * SharePreferenceU and goes through a single lazily built OkHttpClient. send runs the call in the
 * background, parses the reply as JSON and treats only code 200 as success. Success and failure
 * are both posted to the main thread as a message, the boolean result field, or an error text.
 */
package cn.lornelor.international.utils;

import android.os.Handler;
import android.os.Looper;

import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UrlList;
import cn.lornelor.international.pysh.SharePreferenceU;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 圈子的加入、退出和是否已加入（CMSUrl + api/quanziUser/{圈子id}，POST 加入、DELETE 退出、GET 查询）。
 * 回调都在主线程。
 */
public class QzGzUtils {

    public interface QzGzCallback {
        void onSuccess(String msg);

        void onError(String error);
    }

    public interface QzGzStateCallback {
        /**
         * @param state 是否已加入
         */
        void onState(boolean state);

        void onError(String error);
    }

    /**
     * Bound to the main looper, so callbacks can update views directly.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient sClient;

    /**
     * synchronized so concurrent first calls build only one client; later requests reuse it and
     * its connection pool.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = SAASRetrofitFactory.newClientBuilder().build();
        }
        return sClient;
    }

    /**
     * Returns an unbuilt builder so each caller sets the HTTP method; the token is read again on
     * every request.
     */
    private static Request.Builder request(String quanziId) {
        return new Request.Builder()
                .url(BaseUrlList.CMSUrl + UrlList.QZUSER + "/" + quanziId)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID");
    }

    private interface OnResult {
        void onResult(JSONObject json);

        void onError(String error);
    }

    /**
     * 发请求，回应为 {"code":200,"msg":"...","result":...}；code 不是 200 时按失败回调 msg
     */
    private static void send(Request request, final OnResult onResult) {
        // enqueue runs the call on OkHttp's worker threads, so the caller is never blocked.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(onResult, null, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A missing body becomes "", which fails to parse and is reported as "操作失败".
                    String body = response.body() == null ? "" : response.body().string();
                    JSONObject json = new JSONObject(body);
                    // optInt gives 0 when code is missing, so such replies count as failures.
                    if (json.optInt("code") == 200) {
                        post(onResult, json, null);
                    } else {
                        // The server's msg is passed on when present, else a fixed text.
                        post(onResult, null, json.optString("msg", "操作失败"));
                    }
                } catch (Exception e) {
                    post(onResult, null, "操作失败");
                } finally {
                    // Closing releases the connection whether parsing succeeded or threw.
                    response.close();
                }
            }
        });
    }

    /**
     * Exactly one of json and error is non-null at each call site; a non-null json selects
     * onResult.
     */
    private static void post(final OnResult onResult, final JSONObject json, final String error) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    onResult.onResult(json);
                } else {
                    onResult.onError(error);
                }
            }
        });
    }

    /**
     * 加入圈子
     */
    public static void addqzGz(String quanziId, final QzGzCallback callback) {
        // The POST carries an empty JSON object as its body.
        Request request = request(quanziId)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        send(request, new OnResult() {
            @Override
            public void onResult(JSONObject json) {
                // Falls back to a fixed success text when the reply has no msg.
                callback.onSuccess(json.optString("msg", "加入成功"));
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 退出圈子
     */
    public static void delqzGz(String quanziId, final QzGzCallback callback) {
        Request request = request(quanziId).delete().build();
        send(request, new OnResult() {
            @Override
            public void onResult(JSONObject json) {
                callback.onSuccess(json.optString("msg", "已退出"));
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 查询是否已加入圈子
     */
    public static void cxqzGz(String quanziId, final QzGzStateCallback callback) {
        Request request = request(quanziId).get().build();
        send(request, new OnResult() {
            @Override
            public void onResult(JSONObject json) {
                // A missing result field reads as false.
                callback.onState(json.optBoolean("result", false));
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
