/*
 * Drives a WeChat-based login in stages through chained asynchronous callbacks. openWeChat sends
 * an authorization request. wechatLogin then trades a code for a token with NetUtils.getToken and
 * fetches the user info. checkLogout asks the server about the account's deletion state. Finally
 * login stores the session, binds ids and announces success. Every failure path calls
 * dismissLoading, which hides the loading UI through an EventBus event and the one-key login
 * manager. AppHelper login state is set before the deletion check and is cleared again on several
 * of its outcomes.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.CancelLogoutActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.personview.AlerDialogOneBtn;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.UserInfoUtils;
import cn.lornelor.international.utils.VideoUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

public class LoginHelper {

    /**
     * Creates the WeChat API handle on each call; if the WeChat app is absent it only shows a
     * toast and sends nothing.
     */
    public static void openWeChat(Context context){
        IWXAPI mWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!mWXAPI.isWXAppInstalled()) {
            AlertUtils.getsingleton().toast("您还没有安装微信");
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        // Requests the "snsapi_userinfo" scope with a fixed state string that the auth response
        // can echo back for matching.
        request.scope = "snsapi_userinfo";
        request.state = "wechat_sdk_dxxw";
        mWXAPI.sendReq(request);
    }

    /**
     * Uses mMyActivity both to start activities and, further down the chain, to show a dialog that
     * casts it to Activity, so callers should pass an Activity.
     */
    public static void wechatLogin(Context mMyActivity, String code, String wxUserInfo, String accessToken) {
        String password = "123456";
        NetUtils.getToken(code, password, new Login.LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
            }

            @Override
            public void onResponse(final Login response, int id) {
                try {
                    Log.e("翻译", "66" + response.getCode());
                    // An empty access token means the exchange did not yield a session. The
                    // response code then decides between opening the phone-binding screen and
                    // showing the server's error description.
                    if (TextUtils.isEmpty(response.getAccess_token())) {
                        dismissLoading();
                        // Only this code leads to BindPhoneActivity, which receives the WeChat
                        // user info as "EXTRA" and the WeChat access token as "EXTRA_1".
                        if (response.getCode() == 110004) {
                            Log.e("翻译", "66" + response.getCode());
                            mMyActivity.startActivity(new Intent(mMyActivity, BindPhoneActivity.class)
                                    .putExtra("EXTRA", wxUserInfo)
                                    .putExtra("EXTRA_1", accessToken));
                        } else {
                            AlertUtils.getsingleton().toast(response.getError_description());
                        }

                    } else {
                        // The user-info request is authorized with a "Bearer " prefix plus the new
                        // token.
                        UserInfoUtils.getUserInfo("Bearer " + response.getAccess_token(), new UserInfoUtils.OnGetUserInfoCallBack() {
                            @Override
                            public void onResponse(String jsonStr, ArrayList<DxhUserInfoBean> dxhInfoBeans) {

                                response.setLoginTime(System.currentTimeMillis());
                                // Login state is stored with a null user before the deletion
                                // check; checkLogout either clears it or lets login() overwrite it
                                // with the parsed user.
                                AppHelper.setLoginIn(response, null);
                                checkLogout(mMyActivity, jsonStr, dxhInfoBeans, response);
                            }

                            @Override
                            public void onError(String error) {
                                dismissLoading();
                                if (!TextUtils.isEmpty(error)) {
                                    AlertUtils.getsingleton().toast(error);
                                } else {
                                    AlertUtils.getsingleton().toast("出错了~");
                                }
                                LogUtils.e("onError: ", error);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any exception thrown synchronously in onResponse, such as a null response,
                    // ends as a parse-error toast with loading dismissed.
                    dismissLoading();
                    AlertUtils.getsingleton().toast("数据解析异常");
                }
            }


        });
    }

    /**
     * Takes its result from UserInfoUtils.checkIsLogout's callback. When the check returns code
     * 200 and a null result, it continues to login(); every other outcome ends the flow without
     * calling it.
     */
    private static void checkLogout(final Context mMyActivity, final String jsonStr, final ArrayList<DxhUserInfoBean> dxhInfoBeans, final Login response) {
        final User parsedUser = GSON.toObject(jsonStr, User.class);
        // Guards both a failed parse and a missing result, so a null mobile is sent rather than
        // throwing.
        User.ResultBean resultBean = parsedUser != null ? parsedUser.getResult() : null;
        UserInfoUtils.checkIsLogout(mMyActivity, response.getAccess_token(), resultBean != null ? resultBean.getMobile() : null, new UserInfoUtils.OnGetLogoutCallBack() {
            @Override
            public void onResponse(BaseEntity<LogoutBean> logoutBeanBaseEntity) {
                dismissLoading();
                // A null entity or any code other than 200 shows a failure toast. Loading is
                // already dismissed, but login state is not cleared on this path.
                if (logoutBeanBaseEntity != null && logoutBeanBaseEntity.getCode() == 200) {
                    LogoutBean logoutBean = logoutBeanBaseEntity.getResult();
                    if (logoutBean != null) {
                        // Only 0 and 1 are handled. Any other value leaves the stored login state
                        // in place and shows nothing.
                        int deleted = logoutBean.getDeleted();
                        if (deleted == 0) {//未注销
                            response.setLoginTime(System.currentTimeMillis());
                            // The LogoutBean is filled with the parsed user, the login response
                            // and the account list so CancelLogoutActivity gets everything in one
                            // Serializable or Parcelable extra.
                            logoutBean.setUser(parsedUser);
                            logoutBean.setLogin(response);
                            logoutBean.setDxhUserInfoBeans(dxhInfoBeans);
                            Intent intent = new Intent(mMyActivity, CancelLogoutActivity.class);
                            intent.putExtra("EXTRA", logoutBean);
                            mMyActivity.startActivity(intent);
                        } else if (deleted == 1) {//已注销
                            AlerDialogOneBtn alerDialogOneBtn = new AlerDialogOneBtn((Activity) mMyActivity, "账号已注销，如需恢复请在工作日内周一至周五上午8:30-12:00，下午3:00-17:30联系技术人员：13800001234进行更改");
                            alerDialogOneBtn.show();
                            AppHelper.cleanLoginState();
                        }
                    } else {
                        // A null result clears the state set in wechatLogin, and login() then sets
                        // it again, this time with the parsed user.
                        AppHelper.cleanLoginState();
                        login(mMyActivity, jsonStr, dxhInfoBeans, response);
                    }
                } else {
                    AlertUtils.getsingleton().makeText(mMyActivity, "登录失败!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                AlertUtils.getsingleton().toast(error);
                dismissLoading();
                AppHelper.cleanLoginState();
            }
        });
    }

    /**
     * Commits the session. It stores the login with the parsed user, binds the app id and, when
     * the user has a non-empty id, binds that id too. It then closes the one-key auth page and
     * branches on how many accounts came back.
     */
    private static void login(final Context mMyActivity, final String jsonStr, final ArrayList<DxhUserInfoBean> dxhInfoBeans, final Login response) {
        LogUtils.e("onResponse: ", jsonStr);
        AlertUtils.getsingleton().toast("登录成功");
        final User u = GSON.toObject(jsonStr, User.class);
        response.setLoginTime(System.currentTimeMillis());
        AppHelper.setLoginIn(response, u);
        AppHelper.bindAPPId();
        if (u != null && u.getResult() != null && !TextUtils.isEmpty(u.getResult().getId())) {
            AppHelper.bindHuaYu(u.getResult().getId());
        }
        //关闭登录页面
        OneKeyLoginManager.getInstance().finishAuthActivity();
        VideoUtils.transferVideoRecordToNet(mMyActivity);
        // Exactly one account is saved and login is announced. More than one goes to an
        // account-binding screen without announcing login here. Zero or null accounts announce
        // login directly.
        if (dxhInfoBeans != null) {
            //判断账号个数是否大于1
            if (dxhInfoBeans.size() == 1) {
                SharePreferenceU.writeDxhInfo(dxhInfoBeans.get(0));
                notifyLogin(mMyActivity);
            } else if (dxhInfoBeans.size() > 1) {
                DxhUtils.jumpBindDxhActivity(dxhInfoBeans);
            } else {
                notifyLogin(mMyActivity);
            }
        } else {
            notifyLogin(mMyActivity);
        }
    }

    /**
     * Announces success twice: through an EventBus EventLogin("yes") and through a broadcast with
     * action "notifyEventLogin" carrying the same event under "EventLogin".
     */
    private static void notifyLogin(Context mMyActivity) {
        EventBus.getDefault().post(new EventLogin("yes"));
        Intent intent = new Intent();
        intent.setAction("notifyEventLogin");
        intent.putExtra("EventLogin", new EventLogin("yes"));
        mMyActivity.sendBroadcast(intent);//发送广播 通知 登录成功
    }

    /**
     * Posts EventLogin("dismissLoading") for EventBus listeners and also hides the one-key login
     * manager's loading view.
     */
    private static void dismissLoading() {
        EventBus.getDefault().post(new EventLogin("dismissLoading"));
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }
}
