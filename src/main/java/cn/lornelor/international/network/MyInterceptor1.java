/*
 * OkHttp interceptor that adds an Authorization header with a Bearer token from SharePreferenceU
 * to every outgoing request and logs when a response body reports a length of zero. The response
 * itself is passed back unchanged.
 */
package cn.lornelor.international.network;

import android.util.Log;

import cn.lornelor.international.pysh.SharePreferenceU;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyInterceptor1 implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Rebuilding the headers copies the existing ones without changing them.
        Headers headers = request.headers().newBuilder().
                build();

        // addHeader appends, so a request that already has an Authorization header leaves with
        // two.
        Request request1 = request.newBuilder().headers(headers).
                addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token()).
                build();
        Response response = chain.proceed(request1);


        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // contentLength is -1 when the length is unknown, so only an explicit zero is logged.
            long contentLength = responseBody.contentLength();
            if (contentLength == 0) {
                Log.e("interceptor", "length = 0");
            }
        }

        return response;
    }

}
