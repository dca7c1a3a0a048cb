/*
 * Fetches an article's detail through the CMS Retrofit API and reports one of three outcomes to a
 * callback. Each outcome is tagged with an operation type, so one callback can serve both entry
 * points. Both public methods go through request, which enqueues the call asynchronously.
 */
package cn.lornelor.international.utils;

import android.content.Context;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsDetailBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.SAASRetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取文章详情（CMS 的 api/article/{id}）
 */
public class ArticleInfoUtils {

    // 回调里的操作类型
    public static final int TYPE_ARTICLE_DETAIL = 0;
    public static final int TYPE_CMS_ARTICLE_DETAIL = 1;

    public interface OnGetArticleDetailCallBack {
        /**
         * 接口返回 200
         */
        void onSuccess(BaseEntity<NewsDetailBean> entity, int operationType);

        /**
         * 网络或解析失败
         */
        void onError(String error, int operationType);

        /**
         * 接口返回了别的 code，msg 为接口的提示
         */
        void onSuccess(String msg, int operationType);
    }

    /**
     * 列表条目的文章详情
     */
    public static void getArticleDetail(Context context, NewsItem newsItem, OnGetArticleDetailCallBack callBack) {
        // A null item still sends a request, using an empty id.
        request(newsItem == null ? "" : newsItem.getId(), TYPE_ARTICLE_DETAIL, callBack);
    }

    /**
     * 按文章 id 取详情
     */
    public static void getCmsArticleDetail(Context context, String articleId, OnGetArticleDetailCallBack callBack) {
        request(articleId, TYPE_CMS_ARTICLE_DETAIL, callBack);
    }

    private static void request(String articleId, final int type, final OnGetArticleDetailCallBack callBack) {
        SAASRetrofitFactory.createCmsApi().getArticleDetail(articleId).enqueue(new Callback<BaseEntity<NewsDetailBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<NewsDetailBean>> call, Response<BaseEntity<NewsDetailBean>> response) {
                BaseEntity<NewsDetailBean> body = response.body();
                // A missing body, as Retrofit gives for a non-2xx reply, becomes onError carrying
                // the HTTP status code.
                if (body == null) {
                    callBack.onError("服务器异常:" + response.code(), type);
                } else if (body.getCode() == 200) {
                    callBack.onSuccess(body, type);
                } else {
                    callBack.onSuccess(body.getMsg(), type);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<NewsDetailBean>> call, Throwable t) {
                // Network failures and conversion exceptions arrive here and are passed on as the
                // throwable's toString.
                callBack.onError(t.toString(), type);
            }
        });
    }
}
