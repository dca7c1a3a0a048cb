/*
 * Runs the email sign-up screen. The address is the text typed in the first field plus a domain
 * suffix picked from a spinner. The send-code button requests a code by GET and starts a 60-second
 * countdown, driven by a Handler that posts itself a message once a second. commit checks the
 * agreement toggle, the code and the password, then posts the JSON form and closes the screen on
 * code 200. A second path (loginCheckLogout, checkLogout, showLogoutDialog, cancelLogout) fetches
 * a token, checks whether the account is marked deleted, and then falls through to commit. Every
 * touch is filtered first so that tapping outside the focused EditText hides the keyboard.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.PolicyActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.BaseUserFenJiActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.LogoutBean;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.LanguageUtil;
import cn.lornelor.international.utils.UserInfoUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyDialog;
import cn.lornelor.international.widgets.UserToKnowDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseUserFenJiActivity {
    /**
     * 邮箱地址后缀名
     */
    private String email;
    /**
     * 邮箱地址前缀名
     */
    EditText editText_01;
    /**
     * 验证码
     */
    EditText editText_02;
    /**
     * 密码
     */
    EditText editText_03;

    EditText editText_04;
    /**
     * 获取验证码按钮
     */
    TextView phoneCodeText;
    /**
     * Holds the domain suffixes; picking one writes the chosen text into email.
     */
    private AppCompatSpinner spinner;
    /**
     * 眼睛
     */
    private ImageView bkj_text;
    private EditText edittext_05;
    /**
     * Created on the first cancelLogout call and reused after that.
     */
    private SAASNetworkService mSaasNetworkService;
    /**
     * Shows the agreement sentence, with clickable spans for the two policy links set up in
     * iniview.
     */
    private TextView tinttext;
    /**
     * Acts as a checkbox whose checked state lives only in its tag string: "ture" means agreed and
     * "false" means not; commit reads the same tag.
     */
    private Button checkBox;



    private TextView tvYhxy;
    private TextView tvYsxy;
    /**
     * Created on the first getCode2 call if it is still null.
     */
    SAASNetworkService service;

    /**
     * Resets the countdown: removes any pending tick so a running timer stops, puts curTime back
     * to 60, re-enables sending and restores the button label. It runs at start-up, when the timer
     * reaches zero, and whenever sending fails.
     */
    private void initPhoneCodeTextState() {
        handler.removeMessages(MSG_TIMER);
        curTime = 60;
        phoneCodeBtnEnabledFlag = true;
        phoneCodeText.setText(getString(R.string.app_persion_sendcode));
    }

    /**
     * True while the send-code button may start a request; getCode2 clears it and
     * initPhoneCodeTextState sets it again.
     */
    boolean phoneCodeBtnEnabledFlag;

    /**
     * Message code for the one-second countdown tick.
     */
    final int MSG_TIMER = 100;
    /**
     * Built with the no-argument constructor, so it handles messages on the thread that creates
     * the activity, the UI thread. Trace from getCode2: the label shows "60 s"; at 1 s curTime
     * becomes 59; at 60 s it becomes 0 and "0 s" shows; the tick at 61 s finds 0 and resets the
     * button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMER:
                    if (curTime == 0) {
                        initPhoneCodeTextState();
                    } else {
                        curTime--;
                        phoneCodeText.setText(curTime + " s");
                        sendEmptyMessageDelayed(MSG_TIMER, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Seconds left before another code may be requested.
     */
    private int curTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTranslucentStatus(true);
        // iniview must run first, because inidata's reset writes to phoneCodeText, which stays
        // null until findViewById runs.
        iniview();
        inidata();
    }

    private void inidata() {
        initPhoneCodeTextState();
    }
    private LoadingDialog loadingDialog;
    /**
     * Binds the views and wires every listener; by the end of this method phoneCodeText,
     * editText_01 to 03, checkBox and tinttext are set.
     */
    private void iniview() {

        phoneCodeText = findViewById(R.id.send_code);
        spinner = findViewById(R.id.spinner);
        editText_01 = findViewById(R.id.edittext_admin);
        editText_02 = findViewById(R.id.edittext_sendcode);
        editText_03 = findViewById(R.id.edittext_password);
        bkj_text = findViewById(R.id.bkj_text);
        tinttext = findViewById(R.id.tinttext);
        checkBox = findViewById(R.id.cbx_register);
        // Index 0 is selected first, so "@gmail.com" is the default suffix.
        final List<String> codeNamesList = new ArrayList<>();
        codeNamesList.add("@gmail.com");
        codeNamesList.add("@qq.com");
        codeNamesList.add("@163.com");
        codeNamesList.add("@sina.com");
        codeNamesList.add("@sohu.com");
        codeNamesList.add("@tom.com");
        // The last argument is the text size in sp, used for both the closed spinner and its
        // drop-down rows.
        MyAdapter adapter = new MyAdapter(this, R.layout.custom_spinner_layout, codeNamesList, 12);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // email stays null until the spinner reports its first selection; after that it
                // always holds one of the six suffixes.
                email = codeNamesList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner.setSelection(0);

        phoneCodeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getCode2();
            }
        });
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("注册", "444");
        bkj_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null transformation means the password shows as plain text, so a tap masks it;
                // otherwise a tap unmasks it. The icon is swapped to match.
                if (editText_03.getTransformationMethod() == null) {
                    editText_03.setTransformationMethod(new PasswordTransformationMethod());
                    bkj_text.setImageResource(R.drawable.ic_pass_bkj);
                } else {
                    editText_03.setTransformationMethod(null);
                    bkj_text.setImageResource(R.drawable.ic_pass_kj);
                }
            }
        });
        findViewById(R.id.commitbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("注册","555");
                commit();
            }
        });
        // The toggle starts unchecked, so commit refuses until the user taps it.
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

        // The span ranges are fixed character offsets into the localized string: 25–38 and 42 to
        // the end for English, 7–13 and 14 to the end otherwise. Editing the string resource means
        // updating these offsets, and setSpan throws if an offset runs past the text length.
        SpannableStringBuilder sp = new SpannableStringBuilder(getString(R.string.app_persion_wyty));
        if (LanguageUtil.getAppLanguage(this).equals("en")) {
            sp.setSpan(new TextAgreementClick(), 25, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextPrivacyClick(), 42, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new TextAgreementClick(), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextPrivacyClick(), 14, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        tinttext.setMovementMethod(LinkMovementMethod.getInstance());
        tinttext.setText(sp);

    }

    /**
     * Opens PolicyActivity with no extra; the privacy span below differs only by passing type 1.
     */
    private class TextAgreementClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Recolors the link text and removes the default underline.
            ds.setColor(Color.parseColor("#8C52FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(RegisterActivity.this, PolicyActivity.class);
            startActivity(intent);
        }
    }

    private class TextPrivacyClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8C52FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(RegisterActivity.this, PolicyActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode2() {
        String emailUrl = editText_01.getText().toString().trim();
        if (service==null) {
            service=SAASRetrofitFactory.createUserApi();
        }
        // While a countdown runs the flag is false, and a tap only shows the waiting toast.
        if (phoneCodeBtnEnabledFlag) {
                if (!TextUtils.isEmpty(emailUrl)) {
                    // The flag is cleared and the timer started before the request goes out, so
                    // repeated taps during the call are rejected.
                    phoneCodeBtnEnabledFlag = false;
                    phoneCodeText.setText(curTime + " s");
                    handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                    OkHttpUtils.get().url(BaseUrlList.UserUrl + "resource/email/code")
                            .addHeader("Authorization", SharePreferenceU.getBearToken())
                            .addHeader("clientId", "YOUR_CLIENT_ID")
                            .addParams("email", emailUrl + email)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            Log.e("发送", e.toString());
                            // A network error resets the countdown so the user can request again
                            // at once.
                            initPhoneCodeTextState();
                            AlertUtils.getsingleton().toast("发送失败");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // A body that fails to parse leaves result null, which takes the
                            // failure branch below.
                            Result result = null;
                            try {
                                result = GSON.toObject(response, Result.class);
                            } catch (Exception e) {
                                Log.e("发送", e.toString());
                            }
                            if (result != null && result.getCode() == 200) {
                                AlertUtils.getsingleton().toast("发送成功");
                            } else {
                                // Falls back to a generic message when there is no parsed result
                                // or its message is empty.
                                AlertUtils.getsingleton().toast(result == null || TextUtils.isEmpty(result.getMsg()) ? "发送失败" : result.getMsg());
                                initPhoneCodeTextState();
                            }
                        }
                    });

                } else {
                    AlertUtils.getsingleton().toast(getString(R.string.app_mine_qsryxdz));

                }
            } else {
                AlertUtils.getsingleton().toast("已为您发送验证码，请等待...");
            }
    }

    private void commit() {
        // The agreement toggle is checked before any field, so an unchecked box blocks submission
        // whatever was typed.
        if (!checkBox.getTag().equals("ture")) {
            if (AppHelper.isEn())
                AlertUtils.getsingleton().makeText(this, "Please read and agree to the User Agreement and Privacy Policy", Toast.LENGTH_SHORT).show();
            else
                AlertUtils.getsingleton().makeText(this, "请先勾选我已阅读并同意", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 邮箱
         */
        String admin__url = editText_01.getText().toString().trim();
        /**
         * 验证码
         */
        String sendcode_url = editText_02.getText().toString().trim();
        /**
         * 密码
         */
        String password_url = editText_03.getText().toString().trim();
        // Both the email part and the code must be non-empty; otherwise the else branch shows the
        // code-empty message.
        if (!TextUtils.isEmpty(admin__url) && !TextUtils.isEmpty(sendcode_url)) {
            // The length is measured after trim, so "12345 " has length 5 and is rejected.
            if (password_url.length() < 6) {
                if (AppHelper.isEn())
                    AlertUtils.getsingleton().makeText(this, "Password cannot be less than 6 characters", Toast.LENGTH_SHORT).show();
                else
                    AlertUtils.getsingleton().makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap hashmap = new HashMap();
            hashmap.put("clientId", "YOUR_CLIENT_ID");
            hashmap.put("grantType", "password");
            hashmap.put("userType", "app_user");
            hashmap.put("code", sendcode_url);
            hashmap.put("username", admin__url + email);
            hashmap.put("uuid", admin__url + email);
            hashmap.put("password", password_url);

            // Created once and shared with the logout-check path, which also shows and dismisses
            // it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(RegisterActivity.this);
            }
            if (!loadingDialog.isShowing()) loadingDialog.show();

            // The body is the map above as JSON, sent to the login base URL.
            OkHttpUtils.postString().url(BaseUrlList.LoginUrl + "auth/register")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .mediaType(MediaType.parse("application/json"))
                    .content(GSON.toJson(hashmap))
                    .build()
                    .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The dialog is dismissed on both the error and the response path, so it never
                    // stays up after the call ends.
                    loadingDialog.dismiss();
                    AlertUtils.getsingleton().toast(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("注册", response);
                    loadingDialog.dismiss();
                    Result result = null;
                    try {
                        result = GSON.toObject(response, Result.class);
                    } catch (Exception e) {
                        Log.e("注册", e.toString());
                    }
                    // Only code 200 counts as success. In that case the server message is shown
                    // and the screen closes. Any other code or an unreadable body keeps the form
                    // open for another try.
                    if (result == null) {
                        AlertUtils.getsingleton().toast("注册失败!");
                    } else if (result.getCode() == 200) {
                        AlertUtils.getsingleton().makeText(RegisterActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        RegisterActivity.this.finish();
                    } else {
                        AlertUtils.getsingleton().toast(result.getMsg());
                    }
                }
            });
            // This runs right after the request is queued, without waiting for its response.
            UserToKnowDialog.reInitSDK();
        } else {
            if (AppHelper.isEn())
                AlertUtils.getsingleton().makeText(this, "The verification code cannot be empty", Toast.LENGTH_SHORT).show();
            else
                AlertUtils.getsingleton().makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 隐藏键盘
     */
    List<View> list = new ArrayList<View>();

    /**
     * Acts only on ACTION_DOWN. A touch inside any excluded view returns at once. Otherwise the
     * keyboard hides when the focused view is an EditText and the touch falls outside it.
     */
    public static final void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> excludeViews) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (excludeViews != null && !excludeViews.isEmpty()) {
                for (int i = 0; i < excludeViews.size(); i++) {
                    if (isTouchView(excludeViews.get(i), ev)) {
                        return;
                    }
                }
            }

            // getCurrentFocus may return null; isShouldHideInput returns false for null, so
            // getWindowToken is reached only with a real view.
            View v = activity.getCurrentFocus();
            boolean hide = isShouldHideInput(v, ev);
            if (hide) {
                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 是否touch在view上面
     */
    public static final boolean isTouchView(View view, MotionEvent ev) {
        // The bounds come from getLocationInWindow and are compared with raw screen coordinates.
        // The comparisons are strict, so with left 100 and width 200, rawX 100 and 300 both count
        // as outside.
        if (view == null || ev == null) {
            return false;
        }
        int[] leftTop = {0, 0};
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();

        return ev.getRawX() > left
                && ev.getRawX() < right
                && ev.getRawY() > top
                && ev.getRawY() < bottom;
    }

    /**
     * True only when the view is an EditText and the touch lies outside it.
     */
    public static final boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            if (!isTouchView(v, event)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /*
     * 输入框自动消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first passes through the keyboard check, then normal dispatch goes on
        // through super, whose result is returned.
        hideInputWhenTouchOtherView(this, ev, list);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 创建MyAdapter添加spinner
     */
    public class MyAdapter extends ArrayAdapter<String> {
        /**
         * Keeps the font size applied in getView and getDropDownView; the base ArrayAdapter still
         * supplies the row text.
         */
        private Context context;
        private List<String> data;
        private int textSize;

        public MyAdapter(Context context, int resource, List<String> data, int textSize) {
            super(context, resource, data);
            this.context = context;
            this.data = data;
            this.textSize = textSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast needs the row layout's root to be a TextView, or a ClassCastException is
            // thrown.
            TextView textView = (TextView) super.getView(position, convertView, parent);
            textView.setCompoundDrawablePadding(0);
            textView.setTextSize(textSize);
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
            textView.setTextSize(textSize);
            return textView;
        }
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to Configuration defaults, which include a font scale
        // of 1, so the system font-size setting does not enlarge this screen's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Reads editText_02 as the phone number and editText_03 as the code and asks for a token. With
     * a token it stores the login and checks the account's deletion state; without one it goes
     * straight to commit.
     */
    private void loginCheckLogout() {
        final String phoneNumber = editText_02.getText().toString().trim();
        String verifyCode = editText_03.getText().toString();
        if (TextUtils.isEmpty(editText_02.getText()) ||
                TextUtils.isEmpty(editText_03.getText())) {
            AlertUtils.getsingleton().makeText(this, "用户名或验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // The constant second argument is passed through to NetUtils unchanged.
        NetUtils.getTokenNoCreate(AppHelper.getLoginMapCode(phoneNumber, verifyCode), "123456", new Login.LoginCallback() {
            @Override
            public void onResponse(Login login, int i) {
                try {
                    if (login != null && !TextUtils.isEmpty(login.getAccess_token())) {
                        // The login is stamped with the current time before AppHelper stores it.
                        login.setLoginTime(System.currentTimeMillis());
                        AppHelper.setLoginIn(login, null);
                        checkLogout(login, phoneNumber);
                    } else {
                        commit();
                    }
                } catch (Exception e) {
                    // Any exception while handling the login ends the flow with a failure toast
                    // and closes the loading dialog.
                    loadingDialog.dismiss();
                    showToast("注册失败!");
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                showToast("注册失败!");
            }
        });
    }

    /**
     * Reads the deleted field when the result code is 200. A value of 0 offers account recovery; a
     * value of 1, or a missing bean, clears the login and goes on to commit. Any other result code
     * shows a failure toast.
     */
    private void checkLogout(Login login, final String mobile) {
        UserInfoUtils.checkIsLogout(this, login.getAccess_token(), mobile, new UserInfoUtils.OnGetLogoutCallBack() {
            @Override
            public void onResponse(BaseEntity<LogoutBean> result) {
                if (result != null && result.getCode() == 200) {
                    LogoutBean logoutBean = result.getResult();
                    if (logoutBean != null) {
                        int deleted = logoutBean.getDeleted();
                        if (deleted == 0) {
                            loadingDialog.dismiss();
                            showLogoutDialog();
                        } else if (deleted == 1) {
                            AppHelper.cleanLoginState();
                            commit();
                        }
                    } else {
                        AppHelper.cleanLoginState();
                        commit();
                    }
                } else {
                    loadingDialog.dismiss();
                    showToast("注册失败!");
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                AppHelper.cleanLoginState();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Confirming calls cancelLogout. The dismiss listener clears the login state on every
     * dismissal, including the one after confirming.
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

        // Styles and labels the two dialog buttons before it is shown.
        Button btnDisView = myDialog.getBtnDisView();
        btnDisView.setTextColor(Color.parseColor("#ff444444"));
        btnDisView.setText("取消");
        Button btnOkView = myDialog.getBtnOkView();
        btnOkView.setTextColor(Color.parseColor("#ff2f6cb2"));
        btnOkView.setText("确认");
        btnOkView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        TextView dialogContent = myDialog.getDialogContentView();
        dialogContent.setText("我要取消注销申请");

        TextView dialogTitle = myDialog.getDialogTitleView();
        dialogTitle.setText("恢复账号");
        myDialog.show();
    }

    /**
     * Sends the phone number from editText_02 with a fixed source tag. Success clears the login
     * and retries commit, which checks the agreement and fields again; failure clears the login
     * and closes the loading dialog.
     */
    private void cancelLogout() {
        if (mSaasNetworkService == null) {
            mSaasNetworkService = SAASRetrofitFactory.createLoginApi();
        }
        loadingDialog.show();
        String phoneNumber = editText_02.getText().toString().trim();
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setMobile(phoneNumber);
        logoutRequest.setSource("ysny");
        mSaasNetworkService.cancelLogout(logoutRequest).enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                super.onSuccess(entity);
                AppHelper.cleanLoginState();
                commit();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                AppHelper.cleanLoginState();
                loadingDialog.dismiss();
            }
        });
    }
}
