/*
 * Fetches an article's favorite status from the behavior server and hands the result to a
 * registered listener. The public getters pick the id and an app-id string for the item, then call
 * getState. getState sends an authorized GET to api/favorite/{id} and, when the JSON reply has
 * code 200, reads its boolean data field. Callbacks read the listener field when they fire, so it
 * must be set before the reply arrives, or the result is dropped. Getters return this so calls can
 * be chained after setOnStateGetListener.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class BusinessState {
    private OnStateGetListener onStateGetListener;

    /**
     * These start false and are passed unchanged to onSuccess, on either side of the fetched
     * value.
     */
    private boolean mDZ = false;
    private boolean mGZ = false;
    private boolean mSC = false;

    //上面挂上监听
    public void setOnStateGetListener(OnStateGetListener listener) {
        // Only one listener is kept; replacing it also redirects replies to requests already in
        // flight.
        this.onStateGetListener = listener;
    }

    /**
     * 获取网站文章的收藏状态
     *
     * @param ctx
     * @param item
     */
    public BusinessState getWzState(Context ctx, NewsItem item) {
        // A null item sends nothing and still returns this, so chains stay valid.
        if (item != null) {
            getState(ctx, item.getId(), "WZ", getAppId(item, 0), 0);
        }
        return this;
    }

    /**
     * 获取订阅号文章的收藏状态
     *
     * @param ctx
     * @param item
     */
    public BusinessState getDXHState(Context ctx, NewsItem item) {
        if (item != null) {
            // Subscription articles are looked up by their origin id rather than the item id.
            return getDXHState(ctx, item.getAppId(), item.getArticleOriginId());
        } else {
            return this;
        }

    }

    /**
     * 获取订阅号文章的收藏状态
     *
     * @param ctx
     * @param appId
     * @param id
     */
    public BusinessState getDXHState(Context ctx, String appId, String id) {
        // Only "1" is kept; any other appId, null included, becomes "0", so "7" is sent as "0".
        getState(ctx, id, "DXH",
                "1".equals(appId) ? appId : "0", 1);
        return this;
    }

    /**
     * 获取收藏状态
     *
     * @param ctx
     * @param id            查询收藏状态用到的文章id
     * @param tags          种类：DXH 订阅号类型，WZ 网站类型
     * @param count
     * @param getTagSuccess
     */
    private void getState(final Context ctx, final String id, final String tags, final String count,
                          final int getTagSuccess) {

        Log.e("翻译idoo", "" + id);

        GetBuilder getBuilder = OkHttpUtils
                .get();
        Log.e("getState: ", "66");
        // The id is concatenated as is, so a null id requests ".../api/favorite/null".
        getBuilder.url(BaseUrlList.BehaviorUrl + "api/favorite/" + id).addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID");
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport errors reach onFail before logging; a missing listener just
                        // means the error is only logged.
                        if (onStateGetListener != null) {
                            onStateGetListener.onFail(call, e, i);
                        }
                        Log.e("错误A", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            LogUtils.e("返回", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 200 reaches the listener; other codes, and JSON that fails
                            // to parse, produce neither onSuccess nor onFail.
                            if (jsonObject.getInt("code") == 200) {
                                // getBoolean throws if data is missing or not a boolean, and the
                                // empty catch below swallows that throw.
                                boolean isLikedBody = jsonObject.getBoolean("data");
                                if (onStateGetListener != null) {
                                    onStateGetListener.onSuccess(mDZ, isLikedBody, mGZ);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * An appId of "1" is returned as is; any other value yields the first fixed id when rootin is
     * "yxw" and the second otherwise. For example, appId "0" with a null rootin gives the second.
     * Both isDxh branches resolve the same way.
     */
    private String getAppId(NewsItem newsItem, int isDxh) {
        final String appId;
        if (isDxh == 1) {
            if (!"1".equals(newsItem.getAppId())) {

                if (TextUtils.isEmpty(newsItem.getRootin()) == false && newsItem.getRootin().equals("yxw")) {
                    appId = "1427918398613422082";
                } else {
                    appId = "1424643717856694273";
                }
            } else {
                appId = newsItem.getAppId();
            }
        } else {
            if (!"1".equals(newsItem.getAppId())) {

                if (TextUtils.isEmpty(newsItem.getRootin()) == false && newsItem.getRootin().equals("yxw")) {
                    appId = "1427918398613422082";
                } else {
                    if (newsItem.getFixOn() != 0
                            && (newsItem.getFixOn() != 1 || "0".equals(newsItem.getAppId()) || "1".equals(newsItem.getAppId()))
                            && !MyStringUtils.isString(newsItem.getReferArticleId())) {
                        MyStringUtils.isString(newsItem.getReferChannelId());
                    }
                    // Whatever the fixOn and refer checks above evaluate to, this path ends with
                    // the second fixed id.
                    appId = "1424643717856694273";
                }
            } else {
                appId = newsItem.getAppId();
            }
        }
        return appId;
    }


    /**
     * onSuccess fires only for a code-200 reply with a boolean data field; onFail fires only on
     * transport errors.
     */
    public interface OnStateGetListener {
        void onSuccess(boolean isLiked, boolean isAttentioned, boolean isFavorited);

        void onFail(Call call, Exception e, int i);
    }
}
