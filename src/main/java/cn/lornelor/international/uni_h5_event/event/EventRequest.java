/*
 * Lets a page make an HTTP call through the app and get back the raw response text. The payload
 * becomes an EventRequestBean in which url and method are required. Only GET and POST requests are
 * built, and a POST also needs either form or body. The call runs asynchronously on a new
 * OkHttpClient with a redirect interceptor. The response body or the error text goes back through
 * h5ExecuteCallBack on the WebView's UI thread, or else through the uni callback. isAppHost
 * decides whether the bearer token stays on the request.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventRequestBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EventRequest extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        EventRequestBean eventRequestBean = gson.fromJson(data.toString(), EventRequestBean.class);
        if (eventRequestBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(eventRequestBean.getUrl()) || TextUtils.isEmpty(eventRequestBean.getMethod())) {
            return null;
        }
        // A new client is built for each call, with timeouts of 10 seconds for connect and write
        // and 20 seconds for read.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new cn.lornelor.international.network.ServerRedirectInterceptor())
                .build();
        Request request = null;
        // The method is compared ignoring case. Any other method leaves request null, so nothing
        // is sent and the page never gets a reply.
        if ("get".equalsIgnoreCase(eventRequestBean.getMethod())) {
            request = new Request.Builder()
                    .url(eventRequestBean.getUrl() + (eventRequestBean.getQuery() == null ? "" : eventRequestBean.getQuery()))
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .get()
                    .build();
        } else if ("post".equalsIgnoreCase(eventRequestBean.getMethod())) {
            // form takes priority over body when both are set, and it is sent as a single form
            // field named "form".
            if (!TextUtils.isEmpty(eventRequestBean.getForm())) {
                RequestBody requestBody = new FormBody.Builder()
                        .add("form", eventRequestBean.getForm())
                        .build();
                request = new Request.Builder()
                        .url(eventRequestBean.getUrl())
                        .addHeader("Authorization", SharePreferenceU.getBearToken())
                        .post(requestBody)
                        .build();
            } else if (!TextUtils.isEmpty(eventRequestBean.getBody())) {
                // body is sent as JSON with utf-8 encoding. A POST with neither form nor body
                // leaves request null, and nothing is sent.
                RequestBody requestBody = FormBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        eventRequestBean.getBody());
                request = new Request.Builder()
                        .url(eventRequestBean.getUrl())
                        .addHeader("Authorization", SharePreferenceU.getBearToken())
                        .post(requestBody)
                        .build();
            }
        }

        // The request goes where the page asks, but the user's token only to the app's own hosts.
        if (request != null && !isAppHost(request.url())) {
            request = request.newBuilder().removeHeader("Authorization").build();
        }
        if (request != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The page receives the exception's toString() text in place of a response
                    // body.
                    if (webView != null) {
                        // OkHttp calls back on its own thread; a WebView takes calls on the UI thread only.
                        webView.post(() -> h5ExecuteCallBack(webView, h5CallBackName, e.toString()));
                    } else {
                        uniCallBack.invoke(e.toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response is passed on whatever its HTTP status, so error pages also
                    // reach the page as text. A null body produces no callback at all.
                    if (response.body() != null) {
                        if (webView != null) {
                            // The body is read here on OkHttp's thread, because string() does I/O
                            // and can be consumed only once; the posted lambda receives text that
                            // has already been read.
                            String body = response.body().string();
                            webView.post(() -> h5ExecuteCallBack(webView, h5CallBackName, body));
                        } else {
                            // The uni callback is invoked directly on OkHttp's background thread.
                            uniCallBack.invoke(response.body().string());
                        }
                    }
                }
            });
        }
        return null;
    }

    /**
     * Whether url has the origin (scheme, host, port) of one of the app's own API bases, the ones
     * its own clients send the token to.
     */
    private static boolean isAppHost(HttpUrl url) {
        String[] bases = {BaseUrlList.CMSUrl, BaseUrlList.UserUrl, BaseUrlList.ConfigUrl, BaseUrlList.LoginUrl,
                BaseUrlList.DxNum, BaseUrlList.dxhMsgBase, BaseUrlList.PaikeUrl, BaseUrlList.HotlineUrl,
                BaseUrlList.BehaviorUrl, BaseUrlList.MessageUrl, BaseUrlList.TvUrl, BaseUrlList.JobUrl,
                BaseUrlList.sxUrl, BaseUrlList.labelUrl, BaseUrlList.PushUrl, BaseUrlList.TempleteUrl,
                BaseUrlList.LiyuanchunUrl, BaseUrlList.YxwURl, BaseUrlList.UserTagUrl, BaseUrlList.ExaMineUrl,
                BaseUrlList.IntegrationUrl, BaseUrlList.BaseTabUrl};
        for (String base : bases) {
            HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
            if (baseUrl != null && baseUrl.scheme().equals(url.scheme())
                    && baseUrl.host().equals(url.host()) && baseUrl.port() == url.port()) {
                return true;
            }
        }
        return false;
    }
}
