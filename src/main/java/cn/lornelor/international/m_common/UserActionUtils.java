/*
 * Sends a follow toggle for an account to the behaviour service, then reflects the outcome on the
 * button and the callback. Logged-out users are sent to login and no request is made. On code 200
 * the new state is the button's selection flipped, or true when there is no button. A 401 error or
 * code 610 clears the login and opens the login page. Every failure path runs fail, which reports
 * the button's unchanged state.
 */
package cn.lornelor.international.m_common;

import android.content.Context;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.useraction.GzStateInterface;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 用户行为：关注/取消关注大象号（公众号、个人号）。
 * 和 GzAction 一样向 api/favorite 发同一个请求，服务器按当前状态切换；成功后先把关注按钮设为新状态，再回调。
 */
public class UserActionUtils {

    private static final String TAG = "UserActionUtils";

    /**
     * 关注操作的结果，按需覆写
     */
    public static class ResultCallBack {
        /**
         * @param success 操作是否成功
         */
        public void onResult(boolean success) {
        }

        /**
         * @param current 操作后的关注状态（失败时为操作前的状态）
         * @param isError 是否失败
         */
        public void onResult(boolean current, boolean isError) {
        }

        /**
         * 成功后回调
         *
         * @param positiveOrNegative 操作后是否为已关注
         * @param position           列表位置，这里没有列表时为 -1
         */
        public void onResult(boolean positiveOrNegative, int position) {
        }
    }

    /**
     * 关注或取消关注一个号
     *
     * @param appId    号的应用 id："1" 个人号，"0" 公众号
     * @param dxnumId  号的 id
     * @param iconUrl  头像
     * @param nickname 名称
     * @param gzLayout 关注按钮（GzLayout、GzImage 等），选中为已关注
     */
    public static void solveDxhGz(final Context context, String appId, String dxnumId, String iconUrl, String nickname,
                                  final ResultCallBack callBack, final GzStateInterface gzLayout) {
        // Without a login the callback is never called and the button is left as it is.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(context);
            return;
        }
        // Account details travel as a JSON string nested inside the outer JSON body, with the icon
        // URL in dictDetailRemark.
        HashMap<String, String> objectInfo = new HashMap<>();
        objectInfo.put("appId", appId);
        objectInfo.put("dictDetailId", dxnumId);
        objectInfo.put("dictDetailName", nickname);
        objectInfo.put("dictDetailRemark", iconUrl);

        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", dxnumId);
        params.put("objectType", "LY");
        params.put("objectInfo", new JSONObject(objectInfo).toString());
        params.put("applicationId", "YOUR_APPLICATION_ID");
        params.put("operationType", "GZ");
        params.put("userId", SharePreferenceU.getUserId());

        OkHttpUtils.postString().url(BaseUrlList.BehaviorUrl + "api/favorite")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new JSONObject(params).toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.toString());
                        // An expired login is detected by "401" appearing anywhere in the
                        // exception text; every other error gets the generic network toast.
                        if (e.toString().contains("401")) {
                            AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                            AppHelper.cleanLoginState();
                            AppHelper.jumpLogin(context);
                        } else {
                            AlertUtils.getsingleton().toastCenter("网络错误");
                        }
                        fail(callBack, gzLayout);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        int code;
                        try {
                            // A body that is not JSON or has no integer code is treated as a
                            // failure.
                            code = new JSONObject(response).getInt("code");
                        } catch (Exception e) {
                            AlertUtils.getsingleton().toast("返回数据有误");
                            fail(callBack, gzLayout);
                            return;
                        }
                        if (code == 200) {
                            // The new state comes from the button, not the reply: a selected
                            // button becomes unselected, and with no button it is taken as true.
                            boolean newState = gzLayout == null || !gzLayout.isSelected();
                            if (gzLayout != null) {
                                gzLayout.setSelected(newState, false);
                            }
                            if (callBack != null) {
                                callBack.onResult(true);
                                callBack.onResult(newState, false);
                                callBack.onResult(newState, -1);
                            }
                        } else if (code == 610) {
                            AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                            AppHelper.cleanLoginState();
                            AppHelper.jumpLogin(context);
                            fail(callBack, gzLayout);
                        } else {
                            // The message depends on the still-unchanged button: a selected button
                            // means the unfollow attempt failed.
                            AlertUtils.getsingleton().toast(gzLayout != null && gzLayout.isSelected() ? "取消关注失败" : "关注失败");
                            fail(callBack, gzLayout);
                        }
                    }
                });
    }

    /**
     * Reports the button's current selection, which no failure path changes, so the reported state
     * equals the state before the request; the position overload is not called.
     */
    private static void fail(ResultCallBack callBack, GzStateInterface gzLayout) {
        if (callBack != null) {
            callBack.onResult(false);
            callBack.onResult(gzLayout != null && gzLayout.isSelected(), true);
        }
    }

    /**
     * 关注文章的来源号
     */
    public static void solveDxhGz(Context context, GzStateInterface gzLayout, NewsItem newsItem, ResultCallBack callBack) {
        // A null item does nothing, not even the login check.
        if (newsItem == null) {
            return;
        }
        // Article sources are always sent with appId "0", using the item's origin id, logo and
        // name.
        solveDxhGz(context, "0", newsItem.getArticleOriginId(), newsItem.getArticleOriginLogo(), newsItem.getOrigin(),
                callBack, gzLayout);
    }

    /**
     * Argument-order variants that forward to the NewsItem version; the last one passes no
     * callback.
     */
    public static void solveDxhGz(Context context, NewsItem newsItem, ResultCallBack callBack, GzStateInterface gzLayout) {
        solveDxhGz(context, gzLayout, newsItem, callBack);
    }

    public static void solveDxhGz(Context context, NewsItem newsItem, GzStateInterface gzLayout) {
        solveDxhGz(context, gzLayout, newsItem, null);
    }
}
