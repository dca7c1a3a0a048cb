/*
 * Sends the logged-in user's token, user id, org id, position id and full stored user object as
 * JSON. When no one is logged in it sends an empty reply and starts a login prompt.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventGetInfo extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        if (AppHelper.isLogined()) {
            //已经登录
            String access_token = SharePreferenceU.getAccess_token();//获取token
            String userId = SharePreferenceU.getUserId();//获取用户id
            User user = SharePreferenceU.getUser();
            User.ResultBean resultBean = user.getResult();
            // The stored Dxh id is copied into the user's result before serialising, so the JSON
            // carries it as dxnumId.
            resultBean.setDxnumId(SharePreferenceU.getDxhId());
            user.setResult(resultBean);
            // orgId and positionId come from the same result object, so a stored user and its
            // result must exist whenever isLogined is true.
            String orgId = user.getResult().getOrgId();//获取orgid
            String userDuty = user.getResult().getPositionId();//获取岗位id
            UniInfoRequest uniInfoRequest = new UniInfoRequest(access_token, orgId, userDuty, userId, user);
            if (webView != null) {
                h5ExecuteCallBack(webView,h5CallBackName,new Gson().toJson(uniInfoRequest));
            } else {
                callback.invoke(new Gson().toJson(uniInfoRequest));
            }
        } else {
            //没有登录
            if (webView != null) {
                //直接跳转登录界面
                h5ExecuteCallBack(webView,h5CallBackName,"");
                // The empty reply is sent before the login page opens, so the caller does not wait
                // on login.
                AppHelper.jumpLogin(context);
            } else {
                //没有传入回调方法，通过广播弹出登录界面
                callback.invoke("");
                // The uni path only broadcasts action uni_event with type login; the receiver
                // decides what to open.
                Intent intent = new Intent();
                intent.setAction("uni_event");
                intent.putExtra("uni_event_type", "login");
                context.sendBroadcast(intent);
            }
        }
        return null;
    }
}
