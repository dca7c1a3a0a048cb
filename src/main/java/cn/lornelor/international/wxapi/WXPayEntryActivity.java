/*
 * Handles WeChat SDK callbacks and, on a successful authorization response, completes an app login
 * through WeChat's OAuth endpoints. The incoming intent is routed through an IWXAPI to onReq or
 * onResp; an authorization response stores its code, and dealLoginErrCode then starts a two-step
 * network chain, first getAccessToken and then getUserInfo, ending in LoginHelper.wechatLogin.
 * Shared app-extend messages have their extInfo text shown as a toast, and any other ShareSDK
 * message relaunches the app.
 */
package cn.lornelor.international.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_mine.LoginHelper;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.wxapi.bean.WXAccessTokenEntity;
import cn.lornelor.international.wxapi.bean.WXUserInfoEntity;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 分享微信登录回调类，包名、类名必须一致，否则微信无法回调
 */
public class WXPayEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    /**
     * Set by onResp from the SendAuth response just before dealLoginErrCode runs; getAccessToken
     * sends it as the code parameter, so it must be assigned first.
     */
    private String code;
    /**
     * Built in onCreate and used again by onNewIntent to dispatch later intents.
     */
    private IWXAPI api;

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Any non-null message relaunches the app through its own launcher intent; the message
        // body is not examined.
        if (msg != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend objects are handled; their extInfo string is shown as a short toast as
        // is, without parsing.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            AlertUtils.getsingleton().makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false skips the SDK's signature check; handleIntent then dispatches to onReq or
        // onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //处理intent,回调微信分享结果到程序等
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this running instance go through the same handler that
        // onCreate set up.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq iLaunchMyself) {
        // Only show-message requests are examined, and only to log messageExt; other requests get
        // no handling.
        if (iLaunchMyself.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
                && iLaunchMyself instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req)iLaunchMyself;
            Log.e("----onReq", String.valueOf(req.message.messageExt));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXEntryActivity", "baseResp");
        // Authorization responses continue the login, mini-program results are only logged and
        // keep the activity open, and every other response type finishes it.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // COMMAND_SENDAUTH responses are SendAuth.Resp, so the cast holds; the code must
                // be stored before dealLoginErrCode triggers getAccessToken.
                code = ((SendAuth.Resp)baseResp).code;
                dealLoginErrCode(baseResp.errCode);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData =launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                Log.e("----onResp", String.valueOf(extraData));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Here code is the SDK error code, shadowing the authorization-code field. All branches finish
     * the activity; ERR_OK alone starts the token exchange, and any unlisted code shows the same
     * toast as ERR_UNSUPPORT.
     */
    private void dealLoginErrCode(int code) {
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                // The request runs asynchronously; the loading event and loading view set next
                // cover the wait until its callbacks fire.
                getAccessToken();
                EventBus.getDefault().post(new EventLogin("showLoading"));
                OneKeyLoginManager.getInstance().setLoadingVisibility(true);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                AlertUtils.getsingleton().toast("用户取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                AlertUtils.getsingleton().toast("认证被否决");
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                AlertUtils.getsingleton().toast("不支持错误");
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                AlertUtils.getsingleton().toast("发送失败");
                finish();
                break;
            default:
                AlertUtils.getsingleton().toast("不支持错误");
                finish();
                break;
        }
    }

    /**
     * Posts the stored authorization code with app id and secret to exchange it for an access
     * token. A network error or a reply with no access_token stops the chain with a toast;
     * otherwise the parsed entity goes to getUserInfo.
     */
    private void getAccessToken() {
        OkHttpUtils.post().url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", "YOUR_WECHAT_APP_ID")
                .addParams("secret", "YOUR_WECHAT_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WXAccessTokenEntity accessTokenEntity = GSON.toObject(response, WXAccessTokenEntity.class);
                        // Null entity means the body did not parse; null token means it parsed but
                        // held no access_token.
                        if (accessTokenEntity == null || accessTokenEntity.getAccess_token() == null) {
                            AlertUtils.getsingleton().toast("授权失败,请您尝试重新登录");
                            return;
                        }
                        getUserInfo(accessTokenEntity);
                    }
                });
    }

    /**
     * Requests the user profile using the access token and openid from the token exchange, then
     * starts the app login.
     */
    private void getUserInfo(WXAccessTokenEntity accessTokenEntity) {
        OkHttpUtils.post().url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", accessTokenEntity.getAccess_token())
                .addParams("openid", accessTokenEntity.getOpenid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WXUserInfoEntity userInfoEntity = GSON.toObject(response, WXUserInfoEntity.class);
                        if (userInfoEntity == null) {
                            AlertUtils.getsingleton().toast("授权失败,请您尝试重新登录");
                            return;
                        }
                        // Stores the avatar URL under USER_ICON, then passes the raw JSON
                        // response, a login map built from openid and token, and the token itself
                        // to wechatLogin.
                        SharePreferenceU.write("USER_ICON", userInfoEntity.getHeadimgurl());
                        LoginHelper.wechatLogin(WXPayEntryActivity.this, AppHelper.getLoginMapWechat(accessTokenEntity.getOpenid(), accessTokenEntity.getAccess_token()), response, accessTokenEntity.getAccess_token());
                    }
                });
    }
}
