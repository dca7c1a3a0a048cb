/*
 * Opens the detail screen for a single article, given its newsId. It fetches the article from the
 * CMS api/article/ endpoint, sending the bearer token, a tenant header and version v3, and adds
 * userId when someone is logged in. If the response code is 200, it wraps the result in a NewsItem
 * list with one entry and passes that list to jumpIntoDetail. The fetch is asynchronous, so the
 * handler returns null at once and the page never gets a reply.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开新闻详情
 */
public class EventOpenNewsDetail extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            // If the payload is not a JSON object or has no newsId, it raises JSONException, which
            // ends in the tip below before any request is made.
            JSONObject obj = new JSONObject(data.toString());
            String newsId = obj.getString("newsId");
            GetBuilder url = OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("articleId", newsId);
            // userId is sent only for a logged-in user, so anonymous requests leave the parameter
            // out.
            if (AppHelper.isLogined()) {
                url.addParams("userId", SharePreferenceU.getUserId());
            }
            url.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Network errors are only logged, and the user sees no message.
                    LogUtils.e("获取信息1", e.toString());
                }

                @Override
                public void onResponse(String result, int id) {
                    try {
                        LogUtils.str("获取信息6", result);
                        ArticleDetail articleDetail = GSON.toObject(result, ArticleDetail.class);
                        // Responses with any code other than 200 are dropped silently, and any
                        // exception while mapping the response is caught and logged below.
                        if (articleDetail.getCode() == 200) {
                            NewsItem newsItem = new NewsItem();
                            newsItem.set(articleDetail.getResult());
                            // The list holds only this article, so jumpIntoDetail has no
                            // neighbouring items to page through.
                            List<NewsItem> newsItems = new ArrayList<>();
                            newsItems.add(newsItem);
                            newsItem.jumpIntoDetail(context, newsItems);
                        }
                    } catch (Exception e) {
                        LogUtils.e("获取信息3", e.toString());
                    }
                }
            });
        } catch (JSONException e) {
            showTip(context, "获取文章失败");
        }
        return null;
    }
}
