/*
 * Deletes one comment through the behaviour Retrofit service and reports the outcome with toasts
 * and an optional listener. The service is created on first use and kept, the user must be logged
 * in, and a loading dialog covers the request. A body code of 0 means deleted, 610 an expired
 * login, and a transport failure whose text contains 401 clears the login and opens the login
 * screen.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDelAction {
    private SAASNetworkService saasNetworkService;
    private OnCommentDelListener onCommentDelListener;

    public void setOnCommentDelListener(OnCommentDelListener onCommentDelListener) {
        this.onCommentDelListener = onCommentDelListener;
    }

    /**
     * The string argument is passed as delComment's commentId and is the id sent to the server.
     */
    public CommentDelAction commentDelAction(final Context mContext, String potselectby, int id) {
        if (saasNetworkService == null)
            saasNetworkService = SAASRetrofitFactory.createBehaviorApi();
        delComment(mContext, potselectby, id);
        return CommentDelAction.this;
    }

    public interface OnCommentDelListener {
        void onSuccess();
        void onFail(Call<BaseEntity> call, Throwable t);
    }

    private void delComment(final Context mContext, String commentId, int potselectby) {
        // A logged-out user is sent to login before any dialog or request is created.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(mContext);
            return;
        }
        final LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();

        Call<BaseEntity> call = saasNetworkService.delComment(commentId);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // A missing body makes getCode throw; the catch turns that into the "数据有误" toast,
                // and the dialog is already dismissed by then.
                try {
                    mLoadingDialog.dismiss();
                    // Success here is code 0, and only this branch notifies the listener; 610 and
                    // other codes only show toasts.
                    if (response.body().getCode() == 0) {
                        AlertUtils.getsingleton().toast("删除成功");
                        if (onCommentDelListener != null) {
                            onCommentDelListener.onSuccess();
                        }
                    } else if (response.body().getCode() == 610) {
                        AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                        AppHelper.cleanLoginState();
                        AppHelper.jumpLogin(mContext);
                    } else {
                        AlertUtils.getsingleton().toast("操作失败");
                    }
                } catch (Exception e) {
                    AlertUtils.getsingleton().toast("数据有误");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                String e = t.toString();
                mLoadingDialog.dismiss();
                Log.e("错误", e);
                // The listener hears of the failure before the 401 check, so it is told even when
                // the user is sent to login.
                if (onCommentDelListener != null) {
                    onCommentDelListener.onFail(call, t);
                }
                if (e.contains("401")) {
                    AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                    AppHelper.cleanLoginState();
                    AppHelper.jumpLogin(mContext);
                } else {
                        AlertUtils.getsingleton().toast("操作失败");
                }
            }
        });
    }
}
