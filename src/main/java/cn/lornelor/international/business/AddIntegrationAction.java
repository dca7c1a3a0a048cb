/*
 * Reports point-earning user actions to the integration server. Each public method maps an action
 * to a fixed type code and passes it, with an article id, to one of two private senders:
 * addIntegration posts to the bonus-point endpoint, and remindIntegration posts the same request
 * shape to the comment-remind endpoint. Both skip the call when the id fails
 * MyStringUtils.isString or AppHelper.isLogined() is false, and both send the bearer token from
 * SharePreferenceU as the Authorization header. Requests are asynchronous, and a success reply is
 * shown to the user only through a toast in the callback.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.AddIntegrationResponse;
import cn.lornelor.international.bean.request.IntegrationAddRequest;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Holds no mutable state besides these constants; each call builds its own request and Gson
 * instances, so an instance can be created wherever it is needed.
 */
public class AddIntegrationAction {
    public static final long viewArticleTime = 3000;
    public static final long viewVideoTime = 15000;
    public static final long viewTvTime = 15000;
    public static final long viewLiveTime = 15000;


    // 用户注册
    public void register(Context ctx) {
        // Passes "1" as the article id as well as the type, so registration clears the id check
        // without a real article.
        addIntegration(ctx, "1", "1");
    }

    //    浏览文章
    public void viewArticle(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "5");
    }

    //浏览广播
    public void viewRadio(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "8");
    }

    //    浏览视频
    public void viewVideo(Context ctx, String articleId) {
        // This catch sees only exceptions thrown while building or enqueueing the request; network
        // failures arrive later in onError and are never caught here.
        try {
            addIntegration(ctx, articleId, "6");
        } catch (Exception e) {
            Log.e("jifen", "看视频积分上报异常");
        }
    }

    //    浏览电视
    public void viewTv(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "7");
    }

    //    浏览直播
    public void viewLive(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "13");
    }

    //    分享
    public void share(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "9");
    }

    //    评论
    public void comment(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "10");
    }

    //评论查询任务
    public void commentRemind(Context ctx, String articleId) {
        // Uses the same type code as comment, but goes to the remind endpoint instead of awarding
        // points.
        remindIntegration(ctx, articleId, "10");
    }


    //    点赞
    public void dz(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "11");
    }

    //收藏
    public void sc(Context ctx, String articleId) {
        addIntegration(ctx, articleId, "12");
    }

    // 登录积分上报
    public void login(Context ctx, String articleId) {
        Log.e("jifen", "登录积分上报");
        addIntegration(ctx, articleId, "16");
    }


    private void addIntegration(Context context, final String articleId, final String type) {
        Log.e("jifen", "积分上报前准备");
        // The id check runs before the login check, so a blank id is logged as a failure even when
        // logged out, while a logged-out user with a valid id gets no request and no further log.
        if (!MyStringUtils.isString(articleId)) {
            Log.e("jifen", "积分上报失败，articleId is null or [空白]");
            return;
        }
        if (AppHelper.isLogined()) {
            Log.e("jifen", "积分上报类型：" + type);
            final IntegrationAddRequest integrationAddRequest = new IntegrationAddRequest(articleId, type);
            // Serializes the same object that is sent below, so this log shows the exact request
            // body.
            Log.e("jifen", "积分上报：" + new Gson().toJson(integrationAddRequest));

            OkHttpUtils
                    .postString()
                    .url(BaseUrlList.IntegrationUrl + "ny-extends/bonus-point")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(integrationAddRequest))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Failures are only logged: there is no retry and the user sees no
                            // message.
                            Log.e("jifen", "积分上报失败：" + e.toString());

                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Log.e("jifen", "积分上报成功：" + response);
                            // Parse errors and a null result both throw inside this try and are
                            // swallowed, so the user then sees no toast.
                            try {
                                AddIntegrationResponse addIntegrationResponse = new Gson().fromJson(response, AddIntegrationResponse.class);
                                if (addIntegrationResponse.isSuccess()) {
                                    // Toast text is the remark, a plus sign, then the score; a
                                    // remark "Share" with score 2 shows "Share+2".
                                    AlertUtils.getsingleton().toast(addIntegrationResponse.getResult().getRemark() + "+" + addIntegrationResponse.getResult().getScore());
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    });
        }
    }

    /**
     * Mirrors addIntegration except for the endpoint and the missing body log.
     */
    private void remindIntegration(Context context, final String articoeId, final String type) {
        Log.e("jifen", "积分任务查询准备");
        if (!MyStringUtils.isString(articoeId)) {
            Log.e("jifen", "积分任务查询失败，articleId is null or [空白]");
            return;
        }
        if (AppHelper.isLogined()) {
            Log.e("jifen", "积分任务查询类型：" + type);
            final IntegrationAddRequest integrationAddRequest = new IntegrationAddRequest(articoeId, type);

            OkHttpUtils
                    .postString()
                    .url(BaseUrlList.IntegrationUrl + "integration/user/integration/commentRemind")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(integrationAddRequest))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("jifen", "积分任务查询失败：" + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Log.e("jifen", "积分任务查询成功：" + response);
                            try {
                                // Reuses the add-points response type, so a successful remind
                                // reply also shows a remark-plus-score toast.
                                AddIntegrationResponse addIntegrationResponse = new Gson().fromJson(response, AddIntegrationResponse.class);
                                if (addIntegrationResponse.isSuccess()) {
                                    AlertUtils.getsingleton().toast(addIntegrationResponse.getResult().getRemark() + "+" + addIntegrationResponse.getResult().getScore());
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    });
        }
    }


}
