/*
 * Holds a password step and a six-digit SMS code step. In onCreate, the commit button checks that
 * the trimmed password is non-empty and then opens CancelLogoutActivity with it. The code-entry
 * part keeps typed digits in mCodes and mirrors them into six boxes through showCode, setColor and
 * callBack. It then hands the finished code to the OnInputListener, which initListener sets to
 * open LogoutActivity. getVerCode sends a code request for the stored phone number and runs a
 * 60-second resend countdown on mVerCodeHandler; it shares mCurTime and mPhoneCodeBtnEnabledFlag
 * with initPhoneCodeTextState, which resets both. initView has to run before initListener,
 * showCode or getVerCode, since they use the views it looks up.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.SendMessageBean;
import cn.lornelor.international.bean.SendMessageResponse;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.DateUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.SHAUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySetVerCodeActivity extends BaseUserFenJiActivity {
    private EditText mEtCode;
    private TextView mTvCode1;
    private TextView mTvCode2;
    private TextView mTvCode3;
    private TextView mTvCode4;
    private TextView mTvCode5;
    private TextView mTvCode6;
    private TextView mTvPhone;
    private TextView mTvResend;
    private ImageView mBackimg;
    private String mPhone;
    /**
     * Entered digits in box order, at most six. Its size decides which boxes show text and which
     * box is highlighted.
     */
    private List<String> mCodes = new ArrayList<>();
    private OnInputListener onInputListener;
    private EditText pwdedit1;
    private SAASNetworkService mSaasNetworkService;
    /**
     * Seconds left before another code may be requested. initPhoneCodeTextState sets it to 60 and
     * the handler counts it down.
     */
    private int mCurTime;
    /**
     * True while a new code request is allowed. getVerCode clears it before sending, and
     * initPhoneCodeTextState sets it back.
     */
    private boolean mPhoneCodeBtnEnabledFlag;
    /**
     * Message id used for the countdown tick.
     */
    private final int MSG_TIMER = 60;
    /**
     * Ticks once a second while the countdown runs. Each tick lowers mCurTime and reschedules
     * itself; the tick that finds it at 0 resets the button instead of rescheduling. Starting from
     * 60, the label reads 59s after one second and 0s after sixty seconds, and the next tick
     * restores the request label.
     */
    private Handler mVerCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIMER) {
                if (mCurTime == 0) {
                    //逻辑跟开始一样的
                    initPhoneCodeTextState();
                } else {
                    --mCurTime;
                    mTvResend.setText("重新发送(" + mCurTime + "s)");
                    sendEmptyMessageDelayed(MSG_TIMER, 1000);
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_privacy_set_ver_code);
        pwdedit1 = findViewById(R.id.pwdedit1);
        findViewById(R.id.commitText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input stops here with a toast; otherwise the trimmed
                // password is passed on as the "EXTRA" extra.
                if (TextUtils.isEmpty(pwdedit1.getText().toString().trim())) {
                    AlertUtils.getsingleton().toast(getString(R.string.app_mine_qsrmm));
                    return;
                }
                Intent intent = new Intent(PrivacySetVerCodeActivity.this, CancelLogoutActivity.class);
                intent.putExtra("EXTRA", pwdedit1.getText().toString().trim());
                startActivity(intent);
            }
        });
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mBackimg = findViewById(R.id.backimg);
        mEtCode = findViewById(R.id.et_code);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvResend = findViewById(R.id.tv_resend);
        mTvCode1 = findViewById(R.id.tv_code1);
        mTvCode2 = findViewById(R.id.tv_code2);
        mTvCode3 = findViewById(R.id.tv_code3);
        mTvCode4 = findViewById(R.id.tv_code4);
        mTvCode5 = findViewById(R.id.tv_code5);
        mTvCode6 = findViewById(R.id.tv_code6);
        // The phone number comes from the stored user record, and getVerCode later validates it
        // and sends the code to it.
        mPhone = SharePreferenceU.getUser().getResult().getMobile();
        mTvPhone.setText("已发送至手机" + mPhone);
        iniWebView();
        showSoftInput();
        // Called last so that mTvResend has already been found; it enables the resend button with
        // a fresh 60-second count.
        initPhoneCodeTextState();
    }

    private void initListener() {
        //输入回调
        setOnInputListener(new OnInputListener() {
            @Override
            public void onSucess(String code) {
                Intent intent = new Intent(PrivacySetVerCodeActivity.this, LogoutActivity.class);
                intent.putExtra("EXTRA", code);
                startActivity(intent);
            }

            @Override
            public void onInput() {

            }
        });
        //键盘监听
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The EditText acts only as a buffer: each accepted digit is moved into mCodes and
                // the field is emptied. That setText call re-enters this method with length 0,
                // which matches neither branch.
                if (s != null) {
                    if (s.length() == 1 && CommonUtils.isNumeric(s.toString())) {
                        // The field is cleared before the size check, so a seventh digit is
                        // dropped rather than left in the field.
                        mEtCode.setText("");
                        if (mCodes.size() >= 6) {
                            return;
                        }
                        mCodes.add(s.toString());
                        showCode();
                    } else if (s.length() == 6 && CommonUtils.isNumeric(s.toString())) {
                        CommonUtils.clearClipboard(PrivacySetVerCodeActivity.this);
                        mCodes.clear();
                        mEtCode.setText("");
                        for (int i = 0; i < 6; i++) {
                            mCodes.add(String.format("%s", s.toString().charAt(i) + ""));
                        }
                        showCode();
                    }
                }
            }
        });
        //删除键盘
        mEtCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int KeyCode, KeyEvent event) {
                // Delete removes the last digit and consumes the event. With no digits left it
                // returns false, so the key goes on to the field's default handling.
                if ((KeyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mCodes.size() > 0) {
                        mCodes.remove(mCodes.size() - 1);
                        showCode();
                        return true;
                    }
                }
                return false;
            }
        });
        //重新发送验证码
        mTvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
        mBackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field pastes from the clipboard when it holds exactly six digits;
                // for example, "123456" fills boxes 1 to 6 and fires onSucess directly. The boxes
                // are set here rather than through showCode, so setColor and callBack do not run.
                String copyValue = CommonUtils.getClipboardContentTest(PrivacySetVerCodeActivity.this);
                if (CommonUtils.isNumeric(copyValue) && copyValue.length() == 6) {
                    mCodes.clear();
                    for (int i = 0; i < copyValue.length(); i++) {
                        mCodes.add(String.format("%s", copyValue.charAt(i)));
                    }
                    mTvCode1.setText(String.format("%s", copyValue.charAt(0)));
                    mTvCode2.setText(String.format("%s", copyValue.charAt(1)));
                    mTvCode3.setText(String.format("%s", copyValue.charAt(2)));
                    mTvCode4.setText(String.format("%s", copyValue.charAt(3)));
                    mTvCode5.setText(String.format("%s", copyValue.charAt(4)));
                    mTvCode6.setText(String.format("%s", copyValue.charAt(5)));
                    // The clipboard is cleared and the code reported only when a listener is set.
                    if (onInputListener != null) {
                        CommonUtils.clearClipboard(PrivacySetVerCodeActivity.this);
                        onInputListener.onSucess(copyValue);
                    }
                }
            }
        });
    }

    private void showCode() {
        // Boxes beyond the number of digits get empty text, so deleting a digit blanks its box.
        String code1 = "", code2 = "", code3 = "", code4 = "", code5 = "", code6 = "";
        if (mCodes.size() >= 1) {
            code1 = mCodes.get(0);
        }
        if (mCodes.size() >= 2) {
            code2 = mCodes.get(1);
        }
        if (mCodes.size() >= 3) {
            code3 = mCodes.get(2);
        }
        if (mCodes.size() >= 4) {
            code4 = mCodes.get(3);
        }
        if (mCodes.size() >= 5) {
            code5 = mCodes.get(4);
        }
        if (mCodes.size() >= 6) {
            code6 = mCodes.get(5);
        }
        mTvCode1.setText(code1);
        mTvCode2.setText(code2);
        mTvCode3.setText(code3);
        mTvCode4.setText(code4);
        mTvCode5.setText(code5);
        mTvCode6.setText(code6);
        // Highlighting and the callback run after the text update, so both see the current mCodes.
        setColor();
        callBack();
    }

    /**
     * Highlights only the box holding the latest digit, so n digits select box n; for example,
     * three digits select the third box. No box is highlighted when mCodes is empty.
     */
    private void setColor() {
        if (mCodes.size() == 0) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 1) {
            mTvCode1.setSelected(true);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 2) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(true);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 3) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(true);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 4) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(true);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 5) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(true);
            mTvCode6.setSelected(false);
        }
        if (mCodes.size() == 6) {
            mTvCode1.setSelected(false);
            mTvCode2.setSelected(false);
            mTvCode3.setSelected(false);
            mTvCode4.setSelected(false);
            mTvCode5.setSelected(false);
            mTvCode6.setSelected(true);
        }

    }

    private void callBack() {
        if (onInputListener == null) return;
        // Exactly six digits report the joined code. Any smaller count, including zero after
        // deletes, reports onInput instead.
        if (mCodes.size() == 6) {
            onInputListener.onSucess(getPhoneCode());
        } else onInputListener.onInput();
    }

    /**
     * 回调
     */
    public interface OnInputListener {
        /**
         * Receives the joined code once all six boxes are filled.
         */
        void onSucess(String code);

        /**
         * Called after each change that leaves fewer than six digits.
         */
        void onInput();
    }

    /**
     * 设置回调
     */
    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        if (mEtCode != null) {
            // The keyboard is shown after a 500 ms delay on a new Handler rather than at once.
            // Nothing happens if mEtCode has not been set yet.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.showKeyBoard(mEtCode);
                }
            }, 500);
        }
    }

    /**
     * 获取完整的验证码
     *
     * @return 验证码
     */
    public String getPhoneCode() {
        // Joins the digits in entry order; with fewer than six digits the result is simply
        // shorter.
        StringBuilder code = new StringBuilder();
        for (String s : mCodes) {
            code.append(s);
        }
        return code.toString();
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        // The user API service is created on first use and reused afterwards.
        if (mSaasNetworkService == null) {
            mSaasNetworkService = SAASRetrofitFactory.createUserApi();
        }
        // While the countdown runs the flag is false, so repeat taps only get a toast.
        if (!mPhoneCodeBtnEnabledFlag) {
            AlertUtils.getsingleton().toast("已为您发送验证码，请等待...");
            return;
        }
        // Only the length is checked: the number must be exactly 11 characters.
        if (TextUtils.isEmpty(mPhone) || mPhone.length() != 11) {
            AlertUtils.getsingleton().toast("手机号错误");
            return;
        }
        // Sending is disabled before the request goes out, so a second tap during the call is
        // refused.
        mPhoneCodeBtnEnabledFlag = false;
        String time = DateUtil.getSecondTimeMillis();
        // The signature input joins the token, the timestamp and the phone number as a query
        // string. The same time value goes into SendMessageBean.
        String pam = "customToken=YOUR_CUSTOM_TOKEN"
                + "&timestamp=" + time
                + "&phoneNumber=" + mPhone;
        // The digest from SHAUtil.encrypt384 is Base64-encoded with URL_SAFE. Without NO_WRAP,
        // Android's encoder inserts line breaks, which replaceAll strips.
        String pam2 = Base64.encodeToString(SHAUtil.encrypt384(pam), Base64.URL_SAFE)
                .replaceAll("[\n\r]", "");
        SendMessageBean sendMessageBean = new SendMessageBean(mPhone, time, pam2, Googletoken);
        // The countdown starts at once, before any response arrives, from mCurTime as last reset.
        mTvResend.setText("重新发送(" + mCurTime + "s)");
        mVerCodeHandler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
        mSaasNetworkService.sendCode(sendMessageBean)
                .enqueue(new Callback<SendMessageResponse>() {
                    @Override
                    public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                        // Runs on every response, before the result is inspected.
                        againGoogleToke();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                AlertUtils.getsingleton().toast("发送成功");
                            } else {
                                AlertUtils.getsingleton().toast(TextUtils.isEmpty(response.body().getMessage())
                                        ? "发送失败" : response.body().getMessage());
                                // A rejected request resets the button so the user can retry
                                // immediately.
                                initPhoneCodeTextState();
                            }
                        } else {
                            AlertUtils.getsingleton().toast("发送失败");
                            initPhoneCodeTextState();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                        // A network failure also re-enables sending.
                        initPhoneCodeTextState();
                        AlertUtils.getsingleton().toast("发送失败");
                        LogUtils.e("onError: ", t.toString());
                    }
                });
    }

    //获取验证码失败或者验证码获取完毕后的一些重置工作
    private void initPhoneCodeTextState() {
        // Shared reset for startup, the end of the countdown and failed sends. It restores the
        // full 60 seconds, allows sending and puts the label back to the request text.
        mCurTime = 60;
        mPhoneCodeBtnEnabledFlag = true;
        mTvResend.setText("获取验证码");
    }
}
