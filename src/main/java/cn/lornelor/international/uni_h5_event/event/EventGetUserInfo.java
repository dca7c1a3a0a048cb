/*
 * Sends the logged-in user's info JSON to the H5 or uni caller. When no one is logged in,
 * needLogin decides between an empty reply and starting login while handing the pending callback
 * on. getUserInfoJson builds the same payload for both paths.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.bean.EventGetTokenBean;
import cn.lornelor.international.uni_h5_event.bean.H5CallBackNameBean;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 获取用户信息，可通过needLogin控制未登录时是否弹出登录界面
 */
public class EventGetUserInfo extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        // Only needLogin "false" or "0" disables the login prompt; a missing message or field
        // leaves it on.
        boolean isNeedLogin = true;
        if (message != null) {
            //是否需要弹出登录界面
            EventGetTokenBean eventGetTokenBean = new Gson().fromJson(message.toString(), EventGetTokenBean.class);
            if (eventGetTokenBean != null) {
                isNeedLogin = !("false".equals(eventGetTokenBean.getNeedLogin())||"0".equals(eventGetTokenBean.getNeedLogin()));
            }
        }
        if (webView != null) {
            if (AppHelper.isLogined()) {
                //已经登录
                h5ExecuteCallBack(webView, h5CallBackName, getUserInfoJson());
            } else {
                // With login needed and a WebView, no reply is sent now. The callback name is
                // posted on EventBus as an H5CallBackNameBean before the login page opens. A
                // context that is not an Activity gets neither the post nor the jump.
                if (isNeedLogin) {
                    //没有登录
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                H5CallBackNameBean h5CallBackNameBean = new H5CallBackNameBean();
                                h5CallBackNameBean.setH5CallBackName(h5CallBackName);
                                EventBus.getDefault().post(h5CallBackNameBean);
                                AppHelper.jumpLogin(context);
                            }
                        });
                    }
                } else {
                    // With needLogin off, the H5 callback gets an empty string at once.
                    h5ExecuteCallBack(webView, h5CallBackName, "");
                }
            }
        } else {
            if (AppHelper.isLogined()) {
                callback.invoke(getUserInfoJson());
            } else {
                //没有登录
                if (isNeedLogin) {
                    // Two broadcasts go out: uni_event of type login first, then get_uni_call_back
                    // carrying the uni callback under extra "call". The callback itself is not
                    // invoked here.
                    Intent intent = new Intent();
                    intent.setAction("uni_event");
                    intent.putExtra("uni_event_type", "login");
                    context.sendBroadcast(intent);

                    //需要将回调方法传入，待登录后直接调用
                    Intent intent1 = new Intent();
                    intent1.setAction("get_uni_call_back");
                    intent1.putExtra("call", callback);
                    context.sendBroadcast(intent1);
                } else {
                    callback.invoke("");
                }
            }
        }
        return null;
    }

    /**
     * Reads the token, user id and stored user; orgId and positionId come from the user's result,
     * so a stored user with a result must exist. Unlike EventGetInfo, it does not copy the Dxh id
     * into the result.
     */
    private String getUserInfoJson() {
        String access_token = SharePreferenceU.getAccess_token();//获取token
        String userId = SharePreferenceU.getUserId();//获取用户id
        User user = SharePreferenceU.getUser();
        String orgId = user.getResult().getOrgId();//获取orgid
        String userDuty = user.getResult().getPositionId();//获取岗位id
        UniInfoRequest uniInfoRequest = new UniInfoRequest(access_token, orgId, userDuty, userId, user);
        return new Gson().toJson(uniInfoRequest);
    }

}
