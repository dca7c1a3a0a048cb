/*
 * Runs the login screen, which has three parts: a password login that sends the typed account
 * joined with a chosen mail suffix, a WeChat login driven by ShareSDK callbacks, and a hidden
 * switch between test and production settings. Both login paths end in getUserInfo, which fetches
 * the profile with the returned token, stores the session through AppHelper, posts
 * EventLogin("yes") and finishes. ShareSDK callbacks pass their results to handleMessage through
 * UIHandler, using arg1 codes to pick the toast on the UI thread. The agreement checkbox keeps its
 * state in its view tag, and that state gates both login paths. A sticky EventBus subscription
 * lets other screens show or hide the loading dialog or close this screen.
 */
package cn.lornelor.international.m_mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.PolicyActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.BaseUserFenJiActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.event.FinishAPPEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.AlerDialogOneBtn;
import cn.lornelor.international.pysh.EncryptData;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.LanguageUtil;
import cn.lornelor.international.utils.UserInfoUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import sun.misc.BASE64Encoder;

/**
 * 说明：登录页面，包括微信登录、账号密码登录、测试/正式环境切换
 */
public class LoginActivity extends BaseUserFenJiActivity implements View.OnClickListener, Handler.Callback, PlatformActionListener {
    /**
     * imageView_weixin shares its click branch in onClick with wechatimg, so both start the same
     * WeChat authorization.
     */
    ImageView imageView_qq, imageView_weibo, imageView_weixin;
    /**
     * editText01 holds the account name, which is trimmed and gets the spinner's mail suffix
     * appended on login. editText02 holds the password, which is sent as typed.
     */
    EditText editText01, editText02;

    private ImageView wechatimg;

    /**
     * Created lazily by whichever path needs it first. It is shared by the password login, the
     * WeChat login, the EventBus loading events and the account-restore flow.
     */
    LoadingDialog loadingDialog;
    /**
     * Submit button. It is assigned in onCreate after the text watcher is added; that order works
     * because the watcher reads this field only when the text changes.
     */
    Button button;

    /**
     * 判断是否勾选用户协议
     */
    private Button checkBox;
    /**
     * Shows the agreement sentence, whose two clickable spans open the user agreement and the
     * privacy policy.
     */
    private TextView tinttext;

    /**
     * Filled in onComplete from the ShareSDK platform database and result map. openid is built
     * with String.valueOf, so a missing key becomes the text "null".
     */
    String username, openid, usericon;
    /**
     * Environment-switch dialog. It is built on first need and then reused, so its prompt text is
     * fixed at the time it is first built.
     */
    private AlerDialog aler;
    //连续点击次数，超过10次弹出环境切换框
    private int count_for_click;

    private TextView tv_yhxy, text_he, tv_ysxy;
    private ImageView bkj_text;
    /**
     * Built lazily in cancelLogout the first time an account restore is requested.
     */
    private SAASNetworkService mSaasNetworkService;


    /**
     * Receives messages posted from the ShareSDK callbacks through UIHandler and shows the
     * matching toast on the UI thread, keyed by arg1: 1100 comes from onComplete, 2200 from
     * onError and 3300 from onCancel. Returning false leaves the message unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1100: {
                AlertUtils.getsingleton().makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            }
            break;
            case 2200: {
                AlertUtils.getsingleton().makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                Object o = msg.obj;
                // For code 2200, obj is the Throwable from onError. Its simple class name is
                // compared as text, so when the WeChat client is missing or cannot share to
                // timeline or favorites, a second toast asks the user to install it.
                String name = o.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(name)
                        || "WechatTimelineNotSupportedException".equals(name)
                        || "WechatFavoriteNotSupportedException".equals(name)) {

                    AlertUtils.getsingleton().makeText(LoginActivity.this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 3300: {
                AlertUtils.getsingleton().makeText(this, "取消····", Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * Forwards a cancelled authorization to handleMessage with code 3300, keeping the action code
     * in arg2.
     */
    @Override
    public void onCancel(Platform platform, int arg1) {
        Message msg = new Message();
        msg.arg1 = 3300;
        msg.arg2 = arg1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Handles a completed WeChat authorization. It posts the success toast, reads the user's name,
     * icon, openid and access token, and then exchanges openid and token for an app token through
     * NetUtils.getTokenNoCreate.
     */
    @Override
    public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {
        // A missing or empty result ends here, with no toast and no request.
        if (hashMap == null || hashMap.isEmpty()) {
            return;
        }

        // The whole result map serialized as JSON. It is kept because a response with code 110004
        // passes it to BindPhoneActivity as the EXTRA string.
        String info = GSON.toJson(hashMap);
        if (TextUtils.isEmpty(info)) return;

        Message msg = new Message();
        msg.arg1 = 1100;
        msg.arg2 = arg1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

        PlatformDb platDB = platform.getDb(); //获取数平台数据DB
        //通过DB获取各种数据
        username = platDB.getUserName();
        usericon = platDB.getUserIcon();
        Object platformId = hashMap.get("openid"); //获取平台授权ID
        openid = String.valueOf(platformId);
        Object unionid = hashMap.get("unionid");
        String unionid1 = unionid.toString();
        Object accessToken = hashMap.get("access_token");
        String token = String.valueOf(accessToken); //微信授权的Token

        // The avatar is stored under USER_ICON before the token request, so it stays saved even if
        // the login later fails.
        SharePreferenceU.write("USER_ICON", usericon);
        // Posting to a view runs the dialog code on the UI thread, since this callback is not
        // required to arrive there.
        wechatimg.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(LoginActivity.this);
                }
                loadingDialog.show();
            }
        });

        Log.e("翻译", "66" + openid);
        NetUtils.getTokenNoCreate(AppHelper.getLoginMapWechat(openid, token), "123456", new Login.LoginCallback() {
            @Override
            public void onResponse(Login response, int id) {
                try {
                    // Success means both error and error_description are empty. With an access
                    // token the flow goes on to getUserInfo; without one the server msg, or a
                    // generic text, is shown.
                    if (TextUtils.isEmpty(response.getError()) && TextUtils.isEmpty(response.getError_description())) {
                        if (TextUtils.isEmpty(response.getAccess_token())) {
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                AlertUtils.getsingleton().makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                AlertUtils.getsingleton().makeText(LoginActivity.this, "出错了~", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            getUserInfo(response);
                        }
                    } else {
                        // Code 110004 opens BindPhoneActivity with request code 109, and
                        // onActivityResult closes this screen when that activity returns
                        // RESULT_OK. Any other error shows error_description.
                        if (response.getCode() == 110004) {
                            startActivityForResult(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("EXTRA", info), 109);
                        } else {
                            AlertUtils.getsingleton().toast(response.getError_description());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, including one thrown from
                    // getUserInfo, ends in this toast.
                    AlertUtils.getsingleton().toast("数据解析异常");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                AlertUtils.getsingleton().toast("登录失败，请检查您的网络");
            }
        });
    }

    /**
     * Logs the failure and hands the Throwable to handleMessage with code 2200, so the UI thread
     * can choose the toast by its class.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();

        Message msg = new Message();
        msg.arg1 = 2200;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
        ShareSDK.logDemoEvent(4, platform);
    }

    /**
     * Only the bind-phone result (request 109) is handled. A successful binding passes RESULT_OK
     * up to the caller and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Binds the views, wires the clicks, builds the agreement text and sets up the mail-suffix
     * spinner. The EventBus registration is guarded because registering the same subscriber twice
     * throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTranslucentStatus(true);
        SharePreferenceU.initPrefers(this);
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.user_check).setOnClickListener(this);
        imageView_qq = (ImageView) findViewById(R.id.imageview_qq);
        // Sizes the status-bar placeholder to the height from EncryptData.getStateBar, so the
        // content starts below the translucent status bar.
        findViewById(R.id.statusbar).getLayoutParams().height = EncryptData.getStateBar(this);
        imageView_weibo = (ImageView) findViewById(R.id.imageview_weibo);
        imageView_weixin = (ImageView) findViewById(R.id.imagview_weixin);
        wechatimg = (ImageView) findViewById(R.id.wechatimg);
        editText01 = (EditText) findViewById(R.id.edittext_admin);
        editText02 = (EditText) findViewById(R.id.edittext_password);
        checkBox = (Button) findViewById(R.id.cbx_register);
        tinttext = (TextView) findViewById(R.id.tinttext);
        bkj_text = (ImageView) findViewById(R.id.bkj_text);
        tv_yhxy = (TextView) findViewById(R.id.tv_yhxy);
        text_he = (TextView) findViewById(R.id.text_he);
        tv_ysxy = (TextView) findViewById(R.id.tv_ysxy);

        // The agreement state lives in the tag: "ture" when checked and "false" otherwise. Both
        // login and the WeChat branch compare against "ture".
        checkBox.setTag("false");
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.getTag().equals("ture")) {
                    checkBox.setBackgroundResource(R.drawable.unchecked_mine);
                    checkBox.setTag("false");
                } else {
                    checkBox.setBackgroundResource(R.drawable.checked_mine);
                    checkBox.setTag("ture");
                }
            }
        });
        findViewById(R.id.tv_yhxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
                startActivity(intent);
            }
        });
        bkj_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null transformation means the password is currently shown as plain text, so a
                // click hides it again; otherwise removing the transformation reveals it. The icon
                // swaps to match.
                if (null == editText02.getTransformationMethod()) {
                    editText02.setTransformationMethod(new PasswordTransformationMethod());
                    bkj_text.setImageResource(R.drawable.ic_pass_bkj);
                } else {
                    editText02.setTransformationMethod(null);
                    bkj_text.setImageResource(R.drawable.ic_pass_kj);
                }
            }
        });


        // The spans are placed at fixed character offsets into the app_persion_wyty string. For
        // English they cover 25 to 38 and 42 to the end; for other languages they cover 7 to 13
        // and 14 to the end. Changing that string's wording in any language shifts which words are
        // clickable.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.app_persion_wyty));
        if(LanguageUtil.getAppLanguage(this).equals("en")){
            builder.setSpan(new TextAgreementClick(), 25,38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextPrivacyClick(), 42,builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(new TextAgreementClick(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextPrivacyClick(), 14,builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        tinttext.setMovementMethod(LinkMovementMethod.getInstance());
        tinttext.setText(builder);
        //打开隐私政策
        findViewById(R.id.tv_ysxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Both fields are read on every change in either one, so the submit button is
                // enabled only while both trimmed texts are non-empty. For example, a password
                // made only of spaces keeps the button disabled.
                String admin = editText01.getText().toString().trim();
                String psw = editText02.getText().toString().trim();
                if (!TextUtils.isEmpty(admin) && !TextUtils.isEmpty(psw)
                ) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // One watcher serves both fields.
        editText01.addTextChangedListener(watcher);
        editText02.addTextChangedListener(watcher);
        findViewById(R.id.textView28).setOnClickListener(this);
        findViewById(R.id.zhuche).setOnClickListener(this);
        button = (Button) findViewById(R.id.commitbtn);

        button.setOnClickListener(this);
        wechatimg.setOnClickListener(this);
        imageView_weibo.setOnClickListener(this);
        imageView_weixin.setOnClickListener(this);
        imageView_qq.setOnClickListener(this);
        Log.e("登录", "进入");
        iniSpinner();
        iniWebView();
    }


    /**
     * Mail-domain picker; its current choice is kept in email.
     */
    private AppCompatSpinner spinner;
    private String email;

    /**
     * Fills the spinner with six fixed mail suffixes through a MyAdapter at text size 12, and
     * stores each selection in email.
     */
    private void iniSpinner() { // Spinner控件(邮箱后缀)
        spinner = (AppCompatSpinner) findViewById(R.id.spinner);
        List<String> codeNamesList = new ArrayList<>();
        codeNamesList.add("@gmail.com");
        codeNamesList.add("@qq.com");
        codeNamesList.add("@163.com");
        codeNamesList.add("@sina.com");
        codeNamesList.add("@sohu.com");
        codeNamesList.add("@tom.com");
        MyAdapter adapter = new MyAdapter(this, R.layout.custom_spinner_layout, codeNamesList, 12);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                email = codeNamesList.get(arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Selects the first suffix, so the listener fills email with "@gmail.com" once the spinner
        // reports its selection, without any user action.
        spinner.setSelection(0);
    }

    /**
     * Span over the privacy-policy words. It is drawn in color #8C52FF without an underline and
     * opens PolicyActivity with type 1, the same target that tv_ysxy opens.
     */
    private class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8C52FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

    }

    /**
     * Span over the user-agreement words. It opens PolicyActivity without a type extra, as tv_yhxy
     * does.
     */
    private class TextAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8C52FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Central click dispatcher for the views registered with this listener in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                // Tells subscribers the login was cancelled before closing the screen.
                EventBus.getDefault().post(new EventLogin("cancel"));
                finish();
                break;
            // login() adds the agreement check on top of the empty-field rule that the watcher
            // already applies to the button.
            case R.id.commitbtn: {
                Log.e("登录", "点击");
                login();
            }
            break;
            case R.id.zhuche:

                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.imagview_weixin:
            case R.id.wechatimg: {
                // WeChat authorization starts only after the agreement box is checked.
                if (checkBox.getTag().equals("ture")) {
                    LoginHelper.openWeChat(this);
                } else {
                    toast("请先勾选我已阅读并同意");
                }

            }
            break;
            case R.id.textView28: {
                startActivity(new Intent(this, ChangePwdByPhoneActivity.class));

            }
            break;
            case R.id.user_check:

                // The hidden environment switch works only when Constant.isDebug reports debug.
                // The counter never resets, so from the eleventh click onward every click shows
                // the dialog, unless it is already showing.
                if (Constant.isDebug(this)) {
                    //debug模式 连续点击 切换正式或测试环境
                    count_for_click++;
                    if (count_for_click > 10) {
                        // The prompt offers the opposite of the current Constant.DEBUG.
                        String tips = Constant.DEBUG ? "是否切换为正式环境(适配14)" : "是否切换为测试环境(适配14)";
                        if (null == aler) {
                            aler = new AlerDialog(LoginActivity.this, tips, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //切换环境时清空本地存储的浏览记录
                                    VideoUtils.clearLocalVideoRecordDatas(LoginActivity.this);
                                    // Confirming clears the stored video records, two preference
                                    // keys and the login state, and writes the inverted DEBUG_MODE
                                    // flag. It then closes this screen and posts FinishAPPEvent.
                                    SharePreferenceU.delete("channel");
                                    SharePreferenceU.delete("WelcomeActivity0");
                                    SharePreferenceU.write("DEBUG_MODE", !Constant.DEBUG);
                                    AppHelper.cleanLoginState();
                                    EventBus.getDefault().post(new EventLogin("no"));
                                    dialog.dismiss();
                                    finish();
                                    EventBus.getDefault().post(new FinishAPPEvent());
                                }
                            });
                            aler.setCanceledOnTouchOutside(false);
                        }
                        if (!aler.isShowing()) {
                            aler.show();
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sticky main-thread subscriber, so a sticky EventLogin posted before registration is
     * delivered at register time. "yes" closes the screen, which is also how notifyLogin from
     * getUserInfo reaches this activity. "showLoading" and "dismissLoading" let other screens
     * drive the loading dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin msg) {
        if ("yes".equals(msg.getIsLogind())) {
            finish();
        } else if ("showLoading".equals(msg.getIsLogind())) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } else if ("dismissLoading".equals(msg.getIsLogind())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the window, and unregisters from EventBus to
     * match the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    //账号密码登录
    private void login() {
        // The agreement check runs before the empty-field check. The username is trimmed, but the
        // password is sent exactly as typed.
        final String username = editText01.getText().toString().trim();
        String password = editText02.getText().toString();
        //未勾选用户协议时提示
        if (!checkBox.getTag().equals("ture")) {
            // The prompt text is chosen in English or Chinese by AppHelper.isEn.
            if (AppHelper.isEn()) {
                AlertUtils.getsingleton().makeText(LoginActivity.this, "Please read and agree to the User Agreement and Privacy Policy", Toast.LENGTH_SHORT).show();
            } else {
                AlertUtils.getsingleton().makeText(LoginActivity.this, "请先勾选我已阅读并同意", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // Sends the account joined with the chosen suffix. Code 200 goes on to getUserInfo,
            // which completes the session; otherwise the server msg, or a generic text, is shown.
            // The dialog is dismissed first in every outcome.
            NetUtils.getTokenByPwd(username + email, password, new Login.LoginCallback() {
                @Override
                public void onResponse(Login response, int id) {
                    loadingDialog.dismiss();
                    try {
                        if (response != null && response.getCode() == 200) {
                            getUserInfo(response);
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                AlertUtils.getsingleton().makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                AlertUtils.getsingleton().makeText(LoginActivity.this, "出错了~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        AlertUtils.getsingleton().makeText(LoginActivity.this, "数据解析异常，登录失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingDialog.dismiss();
                    Log.e("登录———————————————————————————", e.toString());
                    AlertUtils.getsingleton().makeText(LoginActivity.this, "连接异常", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (AppHelper.isEn()) {
                AlertUtils.getsingleton().makeText(LoginActivity.this, "Username or password cannot be empty", Toast.LENGTH_SHORT).show();
            } else {
                AlertUtils.getsingleton().makeText(LoginActivity.this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fetches the profile, sending the token from login.getData() as a Bearer header. On success
     * it parses the User, stamps the login time, stores both through AppHelper.setLoginIn, posts
     * EventLogin("yes") and finishes. Errors only show a toast and leave the screen open.
     */
    private void getUserInfo(Login login) {
        /**
         * 获取用户信息
         */
        UserInfoUtils.getUserInfo("Bearer " + login.getData().getAccess_token(), new UserInfoUtils.OnGetUserInfoCallBack() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.e("onError: ", errorMsg);
                if (!TextUtils.isEmpty(errorMsg)) {
                    AlertUtils.getsingleton().toast(errorMsg);
                } else {
                    AlertUtils.getsingleton().toast("出错了~");
                }
            }

            @Override
            public void onResponse(String response, ArrayList<DxhUserInfoBean> list) {
                AlertUtils.getsingleton().makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                User user = GSON.toObject(response, User.class);
                // The login time is stamped before storing, so the saved session carries it.
                login.setLoginTime(System.currentTimeMillis());
                AppHelper.setLoginIn(login, user);
                notifyLogin(LoginActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every resource lookup first resets this Resources object to the Configuration defaults, so,
     * for example, the font scale is held at 1 on this screen whatever the system setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults(); // 设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Alternative password login. It encodes the password, requests a token for the plain account
     * name without a suffix, saves the session and then asks checkLogout whether the account has
     * been deactivated.
     */
    private void loginCheckLogout() {
        final String username = editText01.getText().toString().trim();
        String password = editText02.getText().toString();

        if (!TextUtils.isEmpty(editText01.getText())
                && !TextUtils.isEmpty(editText02.getText())) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Encoding chain: URL-encode, Base64, prefix "em", URL-encode again, then Base64
            // again. If any step throws, the password is sent in whatever form it had reached at
            // that point.
            try {
                password = URLEncoder.encode(password, "UTF-8");
                BASE64Encoder encoder = new BASE64Encoder();
                password = encoder.encode(password.getBytes("UTF-8"));
                password = URLEncoder.encode("em" + password, "UTF-8");
                password = encoder.encode(password.getBytes("UTF-8"));
            } catch (Exception e) {
            }
            final String finalUserName = username;

            NetUtils.getTokenByPwd(AppHelper.getLoginMapPassword(username), password,
                    new Login.LoginCallback() {
                        @Override
                        public void onResponse(Login response, int id) {

                            try {
                                // With a token, both the profile fetch and the deactivation check
                                // start. Without one, the dialog is closed and the server msg, or
                                // a generic text, is shown.
                                if (response != null && !TextUtils.isEmpty(response.getAccess_token())) {
                                    getUserInfo(response);
                                    response.setLoginTime(System.currentTimeMillis());
                                    AppHelper.setLoginIn(response, null);
                                    checkLogout(response, finalUserName);
                                } else {
                                    loadingDialog.dismiss();
                                    if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                        AlertUtils.getsingleton().makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        AlertUtils.getsingleton().makeText(LoginActivity.this, "出错了~", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                loadingDialog.dismiss();
                                AlertUtils.getsingleton().makeText(LoginActivity.this, "数据解析异常，登录失败", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            AlertUtils.getsingleton().makeText(LoginActivity.this, "连接异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            AlertUtils.getsingleton().makeText(LoginActivity.this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts EventLogin("yes") to every subscriber, this activity included.
     */
    private static void notifyLogin(Context context) {
        EventBus.getDefault().post(new EventLogin("yes"));
    }

    /**
     * Asks the server whether the account behind the token has been deactivated. Deleted 0 offers
     * to restore it; deleted 1 shows a one-button notice and clears the login; a missing result
     * clears the login and runs login() again. A non-200 code only dismisses the dialog and shows
     * a toast, while onError also clears the login.
     */
    private void checkLogout(Login response, final String username) {
        UserInfoUtils.checkIsLogout(this, response.getAccess_token(), username, new UserInfoUtils.OnGetLogoutCallBack() {
            @Override
            public void onError(String msg) {
                showToast(msg);
                AppHelper.cleanLoginState();
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(BaseEntity<LogoutBean> response) {
                if (response != null && response.getCode() == 200) {
                    LogoutBean result = response.getResult();
                    if (result != null) {
                        if (result.getDeleted() == 0) {
                            loadingDialog.dismiss();
                            showLogoutDialog();
                        } else if (result.getDeleted() == 1) {
                            loadingDialog.dismiss();
                            new AlerDialogOneBtn(LoginActivity.this, "账号已注销，如需恢复请在工作日内周一至周五上午8:30-12:00，下午3:00-17:30联系技术人员：13000000000进行更改").show();
                            AppHelper.cleanLoginState();
                        }
                    } else {
                        AppHelper.cleanLoginState();
                        login();
                    }
                } else {
                    loadingDialog.dismiss();
                    showToast("登录失败!");
                }
            }
        });
    }

    /**
     * Builds the restore prompt. Its confirm button calls cancelLogout, and any dismissal of the
     * dialog clears the stored login state.
     */
    private void showLogoutDialog() {
        MyDialog myDialog = new MyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelLogout();
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppHelper.cleanLoginState();
            }
        });
        Button btnDisView = myDialog.getBtnDisView();
        btnDisView.setTextColor(Color.parseColor("#ff444444"));
        btnDisView.setText("取消");
        Button btnOkView = myDialog.getBtnOkView();
        btnOkView.setTextColor(Color.parseColor("#ff2f6cb2"));
        btnOkView.setText("确认");
        btnOkView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myDialog.getDialogContentView().setText("我要取消注销申请");
        myDialog.getDialogTitleView().setText("恢复账号");
        myDialog.show();
    }

    /**
     * Withdraws the deactivation request for the typed account, using source "ysny". Success
     * clears the login state and retries login(); failure clears it and hides the dialog. The
     * network service is created on first use.
     */
    private void cancelLogout() {
        if (mSaasNetworkService == null) {
            mSaasNetworkService = SAASRetrofitFactory.createLoginApi();
        }
        loadingDialog.show();
        String username = editText01.getText().toString().trim();
        LogoutRequest request = new LogoutRequest();
        request.setMobile(username);
        request.setSource("ysny");
        mSaasNetworkService.cancelLogout(request)
                .enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        super.onSuccess(response);
                        AppHelper.cleanLoginState();
                        login();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        AppHelper.cleanLoginState();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * ArrayAdapter that applies one fixed text size to both the closed spinner view and each
     * drop-down row. The size is in sp, as TextView.setTextSize(float) uses.
     */
    public class MyAdapter extends ArrayAdapter<String> {
        private Context context;
        private List<String> data;
        private int textSize;

        public MyAdapter(Context context, int textViewResourceId, List<String> data, int textSize) {
            super(context, textViewResourceId, data);
            this.context = context;
            this.data = data;
            this.textSize = textSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast relies on the item layout's root being a TextView. In the closed view, the
            // padding between the text and its compound drawables is set to 0.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setCompoundDrawablePadding(0);
            view.setTextSize(textSize);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows get the same text size but keep their drawable padding.
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTextSize(textSize);
            return view;
        }
    }
}
