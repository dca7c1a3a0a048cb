/*
 * Retrofit callback shared by requests whose body is a BaseEntity, which turns each outcome into
 * one of three overridable hooks. A parsed body with code 200 goes to onSuccess. Code 610, a 401
 * HTTP status, or a failure whose text contains 401 clears the login and opens the login screen.
 * Every other outcome reaches onFail with a message, after onResponseFail when the body carried a
 * non-200 code. Subclasses override only the hooks they need, and the empty defaults ignore the
 * rest.
 */
package cn.lornelor.international.network;

import android.content.Context;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 中心统一的使用的callback
 */
public class MyBaseCallback<T extends BaseEntity> implements Callback<T> {
    /**
     * Only used as the context for opening the login screen.
     */
    Context activity;
    //内部标记，需要在外部和内部进行弹窗的分离时使用
    private boolean isHideFailToast;


    public MyBaseCallback(Context activity, boolean isHideFailToast) {
        this.activity = activity;
        this.isHideFailToast = isHideFailToast;
    }

    /**
     * Leaves isHideFailToast at its default of false.
     */
    public MyBaseCallback(Context activity) {
        this.activity = activity;

    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Retrofit leaves body() null for non-2xx HTTP statuses. Such responses are logged here;
        // a 401 clears the login and opens the login screen, anything else calls onFail.
        if (response == null || response.body() == null) {
            // Reading errorBody().string() consumes the error body, so it can be read only once
            // here.
            try {
                if (response != null && response.errorBody() != null) {
                    Log.e("Retrofit---服务器异常时的数据", response.errorBody().string());
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("服务器异常时的数据", e.toString());
            }
            if (response != null && response.code() == 401) {
                AppHelper.cleanLoginState();
                AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                AppHelper.jumpLogin(activity);
            } else {
                onFail("服务器异常");
            }
            return;
        }

        // From here on the body is known to be non-null, so getCode and getMsg cannot hit a null
        // body.
        LogUtils.str("fjdksajlkdsa1", response.body().toString());

        // The code comes from the JSON body, not from the HTTP status, so an HTTP 200 can still
        // end in the failure branch.
        switch (response.body().getCode()) {
            case 200:
                LogUtils.str("成功", response.body().toString());

                onSuccess(response.body());

                break;

            // 登录失效
            case 610:

                AppHelper.cleanLoginState();
                AppHelper.jumpLogin(activity);

                break;


            // onResponseFail gets the whole Response first, then onFail gets the server's message
            // text.
            default:
                onResponseFail(response);
                onFail(response.body().getMsg());
                break;
        }

    }

    //200状态码，但是200不一定都是成功的
    public void onSuccess(T response) {

    }

    //失败
    public void onFail(String msg) {
    }

    //返回非200，处理异常
    public void onResponseFail(Response<T> response) {
    }


    /**
     * The branches are tested in order and the first match wins, so a new exception type must go
     * above any superclass branch that would catch it first.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String arg = t.toString();

        LogUtils.i("fjdksajlkdsa", arg);
        // This is a substring test on toString(), so any exception whose class name or message
        // contains 401 takes the login path.
        if (arg.contains("401")) {
            AppHelper.cleanLoginState();
            AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
            AppHelper.jumpLogin(activity);
        } else if (t instanceof SocketTimeoutException) {
            onFail("连接超时");
        } else if (t instanceof ConnectException) {
            onFail("网络未连接");
        } else if (t instanceof RuntimeException) {
            onFail("网络错误");
        } else if (t instanceof UnknownHostException) {
            onFail("网络未连接");
        } else if (t instanceof JsonSyntaxException) {
            onFail("数据异常");
        } else {

            onFail("未知异常");
        }
    }

}
