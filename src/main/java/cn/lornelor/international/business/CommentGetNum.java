/*
 * Requests the total comment count for an id with a GET to the behavior base URL plus a fixed
 * path, and reports the count to OnCommentGetNumListener. getComment and getSpComment both build
 * the URL in getComNum; getSpComment appends a typeId query parameter to the id first.
 */
package cn.lornelor.international.business;

import android.content.Context;

import cn.lornelor.international.network.BaseUrlList;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class CommentGetNum {
    private OnCommentGetNumListener onCommentGetNumListener;

    public void setOnCommentGetNumListener(OnCommentGetNumListener onCommentGetNumListener) {
        this.onCommentGetNumListener = onCommentGetNumListener;
    }

    public CommentGetNum getComment(Context context, String id) {
        getComNum(context, id);
        return this;
    }
    public CommentGetNum getSpComment(Context context, String id) {
        getComNum(context, id+"?typeId=1392047446073212939");
        return this;
    }
    private void getComNum(Context context, String id) {
        // The id is appended as is, so a value that carries a query string, as from getSpComment,
        // ends the path and starts the query.
        final String url = BaseUrlList.BehaviorUrl + "dx-bridge/total-comment-num/" + id;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onCommentGetNumListener != null)
                    onCommentGetNumListener.onFail(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 calls onSuccess; any other code or a parse error produces no
                    // callback, so the listener may never hear back.
                    if (jsonObject.getInt("code") == 0) {
                        int num = jsonObject.getInt("result");
                        if (onCommentGetNumListener != null)
                            onCommentGetNumListener.onSuccess(num);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public interface OnCommentGetNumListener {
        void onSuccess(int num);

        void onFail(Call call, Exception e, int id);
    }
}
