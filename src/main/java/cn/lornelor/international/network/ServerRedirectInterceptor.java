/*
 * Rewrites request URLs to the server named by a system property, inside OkHttp as an interceptor
 * and for plain strings through the public static redirect.
 */
package cn.lornelor.international.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 系统属性 lornelor.server（如 http://127.0.0.1:8080）有值时，把每个请求改发到这台服务器（本地的替身后台），
 * 路径和参数不变，只换 scheme、host、port；没有这个属性时请求照原地址发。
 */
public class ServerRedirectInterceptor implements Interceptor {

    public static final String PROPERTY = "lornelor.server";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = redirect(request.url());
        // redirect returns the very same HttpUrl object when the property is unset, so this
        // identity check skips rebuilding the request in that case.
        return url == request.url() ? chain.proceed(request) : chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * 不走 OkHttp 的请求（如 jsoup）用：按同样的规则改写地址
     */
    public static String redirect(String url) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        // Strings that HttpUrl cannot parse are returned unchanged, even when the property is set.
        return parsed == null ? url : redirect(parsed).toString();
    }

    private static HttpUrl redirect(HttpUrl url) throws IOException {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            // A property that is set but unparsable makes each request fail with IOException
            // rather than go to the original host.
            throw new IOException("bad " + PROPERTY + ": " + server);
        }
        // Path, query and fragment stay as they were; any path inside the property value is
        // ignored.
        return url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }
}
