/*
 * Fetches a count read from the dzNum field of the behavior service's getPraiseNums result for an
 * id and reports it to OnCommentOrDzGetNumListener. The Retrofit service is created lazily on
 * first use and reused afterwards.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.text.TextUtils;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentOrDzGetNum {
    private SAASNetworkService saasNetworkService;
    OnCommentOrDzGetNumListener onCommentOrDzGetNumListener;

    public void setOnCommentOrDzGetNumListener(OnCommentOrDzGetNumListener onCommentOrDzGetNumListener) {
        this.onCommentOrDzGetNumListener = onCommentOrDzGetNumListener;
    }

    public CommentOrDzGetNum getCommentNum(Context context, String id) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        return this;
    }

    public CommentOrDzGetNum getDzNum(Context context, String id) {
        if (saasNetworkService == null) {
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        }
        getPraiseNums(context, id);
        return this;
    }

    private void getPraiseNums(Context context, String id) {
        // The second argument is a fixed fusion id.
        saasNetworkService.getPraiseNums(id, "1424643717856694273").enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                try {
                    // A non-200 code, an empty list, an empty first map or an empty dzNum produces
                    // no callback at all.
                    if (response != null &&
                            response.body() != null &&
                            response.body().getCode() == 200) {
                        // Gson deserializes an untyped result into lists of LinkedTreeMap, hence
                        // the cast; the count is taken from the first element only.
                        ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) response.body().getResult();
                        if (list != null &&
                                list.size() > 0) {
                            LinkedTreeMap treeMap = list.get(0);
                            if (treeMap != null &&
                                    treeMap.size() > 0) {
                                // dzNum is cast to String; a non-string value or non-numeric text
                                // throws, and the catch then reports 0 through onSuccess instead
                                // of calling onFail.
                                String dzNum = (String) treeMap.get("dzNum");
                                if (!TextUtils.isEmpty(dzNum)) {
                                    int dzNumInt = Integer.parseInt(dzNum);

                                    if (onCommentOrDzGetNumListener != null)
                                        onCommentOrDzGetNumListener.onSuccess(dzNumInt);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (onCommentOrDzGetNumListener != null)
                        onCommentOrDzGetNumListener.onSuccess(0);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Network failures go to onFail.
                if (onCommentOrDzGetNumListener != null)
                    onCommentOrDzGetNumListener.onFail(call, t);
            }
        });
    }

    public interface OnCommentOrDzGetNumListener {
        void onSuccess(int num);

        void onFail(Call<BaseEntity> call, Throwable t);
    }
}
