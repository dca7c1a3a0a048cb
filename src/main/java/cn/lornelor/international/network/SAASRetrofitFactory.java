/*
 * Creates SAASNetworkService proxies for each business base URL from BaseUrlList, keeping one
 * Retrofit per base URL and sharing one lazily built client among them. newClientBuilder sets
 * timeouts and ServerRedirectInterceptor, getClient adds MyInterceptor1 and MyInterceptor, and
 * buildRetrofit joins a client with a main-thread callback executor and Gson conversion. Each
 * create method only picks a base URL, and methods that pick the same URL share one Retrofit.
 */
package cn.lornelor.international.network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SAAS 各业务的接口，按业务取各自的 baseUrl（BaseUrlList），共用一个 OkHttpClient。
 * 所有客户端（这里、RetrofitFactory、神策上报、tus 上传）都从 newClientBuilder() 建。
 */
public class SAASRetrofitFactory {

    /**
     * Null until the first getClient call; from then on every Retrofit built by create uses this
     * one instance, so they share its connection pool and interceptors.
     */
    private static OkHttpClient sClient;

    // 同一个 baseUrl 只建一次 Retrofit
    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();

    /**
     * 所有网络客户端的唯一入口：超时在这里设置
     */
    public static OkHttpClient.Builder newClientBuilder() {
        // Returns a new, unbuilt builder on each call, so callers can add their own interceptors
        // without touching other clients. ServerRedirectInterceptor is added first, so on
        // getClient's client it rewrites the URL before MyInterceptor1 and MyInterceptor see the
        // request.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerRedirectInterceptor());
    }

    /**
     * 带 token 的客户端：MyInterceptor1 加 Authorization，MyInterceptor 打印日志
     */
    static synchronized OkHttpClient getClient() {
        // Checked inside the synchronized method, and sClient is never reset, so only one client
        // is ever built even when services are created from several threads at once.
        if (sClient == null) {
            sClient = newClientBuilder()
                    .addInterceptor(new MyInterceptor1())
                    .addInterceptor(new MyInterceptor())
                    .build();
        }
        return sClient;
    }

    static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // 回调回到主线程
                .callbackExecutor(new Executor() {
                    // One Handler on the main looper per Retrofit; Retrofit posts each callback to
                    // it, so onResponse and onFailure run on the UI thread and may touch views.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static SAASNetworkService create(String baseUrl) {
        Retrofit retrofit;
        // HashMap is not thread-safe, so the get, build and put run under one lock; two threads
        // asking for the same base URL then get the same Retrofit.
        synchronized (sRetrofits) {
            retrofit = sRetrofits.get(baseUrl);
            if (retrofit == null) {
                retrofit = buildRetrofit(baseUrl, getClient());
                sRetrofits.put(baseUrl, retrofit);
            }
        }
        // Only the Retrofit is cached; create on it is called on every request, outside the lock.
        return retrofit.create(SAASNetworkService.class);
    }

    //内容
    public static SAASNetworkService createCmsApi() {
        return create(BaseUrlList.CMSUrl);
    }

    //大象号
    public static SAASNetworkService createDxhApi() {
        return create(BaseUrlList.DxNum);
    }

    //大象号消息
    public static SAASNetworkService createDxhMsgApi() {
        return create(BaseUrlList.dxhMsgBase);
    }

    //圈子
    public static SAASNetworkService createQzApi() {
        // Uses the same base URL as createDxhApi, so both are backed by one cached Retrofit.
        return create(BaseUrlList.DxNum);
    }

    //拍客
    public static SAASNetworkService createPaikeApi() {
        return create(BaseUrlList.PaikeUrl);
    }

    //热线
    public static SAASNetworkService createHotlineApi() {
        return create(BaseUrlList.HotlineUrl);
    }

    //配置
    public static SAASNetworkService createConfigApi() {
        return create(BaseUrlList.ConfigUrl);
    }

    //行为：点赞、收藏、评论
    public static SAASNetworkService createBehaviorApi() {
        return create(BaseUrlList.BehaviorUrl);
    }

    //用户
    public static SAASNetworkService createUserApi() {
        return create(BaseUrlList.UserUrl);
    }

    //登录
    public static SAASNetworkService createLoginApi() {
        return create(BaseUrlList.LoginUrl);
    }

    //映象网
    public static SAASNetworkService createYxwCmsApi() {
        return create(BaseUrlList.YxwURl);
    }

    //李渊春
    public static SAASNetworkService createLycApi() {
        return create(BaseUrlList.LiyuanchunUrl);
    }

    //用户标签、举报
    public static SAASNetworkService createUserTagApi() {
        return create(BaseUrlList.UserTagUrl);
    }

    //模板
    public static SAASNetworkService createTempleteApi() {
        return create(BaseUrlList.TempleteUrl);
    }

    //私信
    public static SAASNetworkService createSxApi() {
        return create(BaseUrlList.sxUrl);
    }

    //推送
    public static SAASNetworkService createPushApi() {
        return create(BaseUrlList.PushUrl);
    }

    //消息
    public static SAASNetworkService createMessageApi() {
        return create(BaseUrlList.MessageUrl);
    }

    //标签
    public static SAASNetworkService createLabelApi() {
        return create(BaseUrlList.labelUrl);
    }

    //招聘
    public static SAASNetworkService createJobApi() {
        return create(BaseUrlList.JobUrl);
    }

    //审核
    public static SAASNetworkService createExaMineApi() {
        return create(BaseUrlList.ExaMineUrl);
    }

    //电视节目
    public static SAASNetworkService createTvApi() {
        return create(BaseUrlList.TvUrl);
    }
}
