/*
 * Fetches the statistics record for one news item and hands its result object to a listener.
 * getAllState derives an applicationId from the item through getAppId and then calls getState.
 * getState issues a GET to the statistics endpoint, with the item id in the path and the stored
 * bearer token. The listener must be set before the reply arrives, because it is read only inside
 * the callback.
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

public class NewsAllNum {
    /**
     * When null, replies are fetched but not reported. onFail fires only on transport errors,
     * while non-200 codes and unparsable bodies are dropped with no callback.
     */
    private OnStateGetListener onStateGetListener;

    public void setOnStateGetListener(NewsAllNum.OnStateGetListener onStateGetListener) {
        this.onStateGetListener = onStateGetListener;
    }

    /**
     * 获取新闻所有状态
     */
    public NewsAllNum getAllState(Context context, NewsItem newsItem) {
        // A null item makes the call do nothing, with no callback at all.
        if (newsItem != null)
            getState(context, newsItem.getId(), "WZ", getAppId(newsItem), newsItem.getFixOn());//资讯全部统计
        return this;
    }

    private void getState(final Context context, String id, String type, String appId, final int fixOn) {
        Log.e("翻译id", "" + id);


        GetBuilder builder = OkHttpUtils
                .get();
        builder.url(BaseUrlList.BehaviorUrl + "mobile/newcms/statistics" + "/" + id)
                .addHeader("Authorization", SharePreferenceU.getBearToken());
        // An empty applicationId, which getAppId returns for some fixOn items, leaves the query
        // parameter off.
        if (!TextUtils.isEmpty(appId)) {
            builder.addParams("applicationId", appId);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (onStateGetListener != null) {
                            onStateGetListener.onFail(call, e, id);
                        }
                        Log.e("错误A", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            LogUtils.e("返回ssss", response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Any other code is ignored, and the catch below swallows parse
                            // errors, so the caller hears nothing in either case.
                            if (code == 200) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                if (onStateGetListener != null) {
                                    onStateGetListener.onSuccess(result);
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                });
    }

    private String getAppId(NewsItem newsItem) {
        // Rules are checked in order. appId "1" gives "1"; rootin "yxw" gives the yxw id. A
        // non-zero fixOn whose two refer ids both fail MyStringUtils.isString gives an empty
        // string, so no parameter is sent. Anything else gets the default id. An item with appId
        // "1" and rootin "yxw" matches the first rule and gets "1".
        if ("1".equals(newsItem.getAppId())) {
            return "1";
        } else if (!TextUtils.isEmpty(newsItem.getRootin()) && newsItem.getRootin().equals("yxw")) {
            return "YOUR_YXW_APPLICATION_ID";
        } else if (newsItem.getFixOn() != 0 && !MyStringUtils.isString(newsItem.getReferArticleId()) && !MyStringUtils.isString(newsItem.getReferChannelId())) {
            return "";
        } else {
            return "YOUR_APPLICATION_ID";
        }

    }


    public interface OnStateGetListener {

        /**
         * Receives the reply's result object, and only for code 200.
         */
        void onSuccess(JSONObject jsonObject);

        void onFail(Call call, Exception e, int id);
    }

}
