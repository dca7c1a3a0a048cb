/*
 * Builds BaseNetworkService instances for the Constant.BASE_HUDONG base URL, either over the
 * shared client from SAASRetrofitFactory or over a client kept here that leaves out
 * MyInterceptor1.
 */
package cn.lornelor.international.network;

import cn.lornelor.international.Constant;

import okhttp3.OkHttpClient;

/**
 * 互动（Constant.BASE_HUDONG）的基本接口，分带 token 和不带 token 两种
 */
public class RetrofitFactory {

    private static OkHttpClient sClientWithoutToken;

    /**
     * Builds the client lazily, once; synchronized so two threads cannot both see null and each
     * build a client.
     */
    private static synchronized OkHttpClient getClientWithoutToken() {
        if (sClientWithoutToken == null) {
            sClientWithoutToken = SAASRetrofitFactory.newClientBuilder()
                    .addInterceptor(new MyInterceptor())
                    .build();
        }
        return sClientWithoutToken;
    }

    // BASE_HUDONG 拼接时自带 "/"，Retrofit 的 baseUrl 要以 "/" 结尾
    private static String hudongBaseUrl() {
        String url = Constant.BASE_HUDONG;
        // Adds a slash only when it is missing: a value ending in hudong becomes hudong/, while
        // one already ending in / is kept as is.
        return url.endsWith("/") ? url : url + "/";
    }

    public static BaseNetworkService create_BASE_HUDONG_WITH_TOKEN() {
        return SAASRetrofitFactory.buildRetrofit(hudongBaseUrl(), SAASRetrofitFactory.getClient())
                .create(BaseNetworkService.class);
    }

    public static BaseNetworkService create_BASE_HUDONG_WITHOUT_TOKEN() {
        return SAASRetrofitFactory.buildRetrofit(hudongBaseUrl(), getClientWithoutToken())
                .create(BaseNetworkService.class);
    }
}
