/*
 * Toggles a follow (GZ) on an article or hotline item and keeps a GzLayout in step with the
 * server's answer. The public methods fix the objectType and hand off to solveGz. solveGz posts a
 * JSON body to the behaviour service with the stored bearer token and tenant header. The reply
 * decides the layout: on 200 or -5 its selected state is flipped, and otherwise a toast reports
 * the failure according to the state it still shows. The listener field is shared by every request
 * from one instance and is read only when a reply arrives.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.GzLayout;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class GzAction {
    /**
     * Notified on 200 replies and on transport errors only. Codes -5, 610 and all others never
     * reach it.
     */
    private onGzChangeListener onGzChangeListener;

    public void setOnGzChangeListener(GzAction.onGzChangeListener onGzChangeListener) {
        this.onGzChangeListener = onGzChangeListener;
    }

    /**
     * 操作关注
     */
    public GzAction gzDetail(Context context, SaMyAttentions.Result.Content content, GzLayout gzLayout) {
        // WZ type, so no objectInfo is sent.
        solveGz(context, content, gzLayout, "WZ");
        return this;
    }

    /**
     * 操作 热线问政关注
     */
    public GzAction gzHotline(Context context, SaMyAttentions.Result.Content content, GzLayout gzLayout) {
        // RXZZ type, so the whole content object is serialised with Gson into objectInfo.
        solveGz(context, content, gzLayout, "RXZZ");
        return this;
    }

    private void solveGz(final Context context, SaMyAttentions.Result.Content content, GzLayout gzLayout, String type) {
        // Without a login no request is made: the user is sent to login and the listener is not
        // called.
        if (AppHelper.isLogined()) {
            String URL = "";
            // gzLayout must not be null, since it is read here. Both branches give the same URL,
            // so its state does not change the request; it is read again in the callback to decide
            // the flip.
            if (gzLayout.isSelected()) {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            } else {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            }
            final String finalURL = URL;


            HashMap<String, String> params = new HashMap<>();
            // content must not be null, because its object id is read here.
            params.put("objectId", content.getObjectId());
            params.put("objectType",  type);
            if (type.equals("RXZZ")) {
                //当类型是热线问政时 附带内容的json
                params.put("objectInfo", new Gson().toJson(content));
            }

            params.put("applicationId", "YOUR_APPLICATION_ID");
            params.put("operationType", "GZ");
            params.put("userId", SharePreferenceU.getUserId());
            JSONObject jsonObject = new JSONObject(params);
            String jsonStr = jsonObject.toString();

            // The post is asynchronous, so the layout changes only when the reply arrives.
            OkHttpUtils.postString().url(finalURL)
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonStr)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // onFail runs before any toast. Every error without "401" in its text
                            // also shows an unknown-error toast.
                            if (onGzChangeListener != null) {
                                onGzChangeListener.onFail(call, e, id);
                            }
                            String errorMsg = e.toString();
                            Log.e("错误", errorMsg);
                            if (errorMsg.contains("401")) {
                                AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                                AppHelper.cleanLoginState();
                                AppHelper.jumpLogin(context);
                            } else {
                                AlertUtils.getsingleton().toastCenter("未知错误");
                            }

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e("返回", response);
                                // A body that is not JSON, or has no integer code, lands in the
                                // catch, which logs it and toasts without touching the layout or
                                // the listener.
                                JSONObject jsonObject1 = new JSONObject(response);
                                int code = jsonObject1.getInt("code");
                                if (code == 200) {
                                    // Flips whatever state the layout shows when the reply
                                    // arrives: selected becomes unselected and the reverse, using
                                    // the two-argument setSelected.
                                    if (gzLayout.isSelected()) {
                                        gzLayout.setSelected(false, false);
                                    } else {
                                        gzLayout.setSelected(true, false);
                                    }
                                    if (onGzChangeListener != null) {
                                        onGzChangeListener.onSuccess();
                                    }
                                } else if (code == 610) {
                                    AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                    AppHelper.cleanLoginState();
                                    AppHelper.jumpLogin(context);
                                } else if (code == -5) {
                                    if (gzLayout.isSelected()) {
                                        gzLayout.setSelected(false);
                                    } else {
                                        gzLayout.setSelected(true);
                                    }
                                } else {
                                    // The toast text follows the state still shown: selected means
                                    // the cancel failed, and unselected means the follow failed.
                                    if (gzLayout.isSelected()) {
                                        AlertUtils.getsingleton().toast("取消关注失败");
                                    } else {
                                        AlertUtils.getsingleton().toast("关注失败");
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("Exception", e.toString());
                                AlertUtils.getsingleton().toast("返回数据有误");
                            }


                        }

                    });
        } else {
            AppHelper.jumpLogin(context);
        }
    }


    /**
     * onSuccess carries no code; it fires only on a 200 reply, after the layout has been flipped.
     */
    public interface onGzChangeListener {

        void onSuccess();

        void onFail(Call call, Exception e, int id);
    }
}
