/*
 * Lets a signed-in user change the password by entering the current one and the new one twice. One
 * click handler reads the three fields and checks that they are filled and that the two new
 * entries match. It then sends the old and new passwords as a JSON body in a PUT request with the
 * stored bearer token. A code 200 reply opens a dialog whose button closes the screen, and any
 * other reply shows the server message.
 */
package cn.lornelor.international.m_mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePwdbyPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current password, sent as oldPassword.
     */
    private EditText editText;
    /**
     * New password, sent as newPassword.
     */
    private EditText editText1;
    /**
     * Repeat of the new password, used only for the match check.
     */
    private EditText editText2;

    @Override  //重写
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwdby_pwd);
        ScreenUtils.setStatusBarWhite(this);
        editText=(EditText)findViewById(R.id.pwdedit);
        editText1=(EditText)findViewById(R.id.pwdedit1);
        editText2=(EditText)findViewById(R.id.pwdedit2);
        //初始化点击事件
        findViewById(R.id.commitText).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the submit label is registered with this listener, so commitText is the one case
        // handled.
        switch (v.getId()) { //判断点击事件
            case R.id.commitText:
                //读取输入的值
                String pwdT = editText.getText().toString().trim();
                String pwdT1 = editText1.getText().toString().trim();
                String pwdT2= editText2.getText().toString().trim();
                if (!TextUtils.isEmpty(pwdT)&&!TextUtils.isEmpty(pwdT1)&& !TextUtils.isEmpty(pwdT2)){
                    // A mismatch clears only the two new-password fields; the current password
                    // stays filled in.
                    if (pwdT2.equals(pwdT1)==false) {
                        AlertUtils.getsingleton().toastCenter("输入的两次密码不相同，请再次输入");
                        editText1.setText("");
                        editText2.setText("");
                        return;
                    }
                    MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
                    // The map is serialised into a JSON object with oldPassword and newPassword
                    // keys, sent as the request body.
                    Map<String, String> params = new HashMap<>();
                    params.put("oldPassword", pwdT);
                    params.put("newPassword", pwdT1);
                    String jsonStr = GSON.toJson(params);

                    RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonStr);
                    // A PUT carrying the JSON body, the stored bearer token and the clientId
                    // header; each timeout below is 60 000 ms.
                    OtherRequestBuilder builder = OkHttpUtils.put().url(BaseUrlList.UserUrl + "system/user/profile/updatePwd")
                            .addHeader("Authorization", SharePreferenceU.getBearToken());
                    builder.addHeader("clientId", "YOUR_CLIENT_ID");
                    builder.requestBody(requestBody);
                    // Shown here and dismissed first in both callbacks.
                    showLoadingDialog();
                    builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000).execute(
                            new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    dismissLoadingDialog();
                                    String err = e.toString();
                                    Log.e("错误", err);
                                    AlertUtils.getsingleton().toast(err);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    dismissLoadingDialog();
                                    try {
                                        //封装类   解析
                                        Result result = GSON.toObject(response, Result.class);
                                        // On success the screen stays open until the dialog button
                                        // is pressed, which dismisses the dialog and then finishes
                                        // the activity.
                                        if (result.getCode() == 200) {
                                            new AlerDialog(ChangePwdbyPwdActivity.this, getString(R.string.app_cgxgmm), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                        } else {
                                            AlertUtils.getsingleton().toast(result.getMsg());
                                        }
                                    } catch (Exception e) {
                                        // Any exception while parsing or reading the result is
                                        // shown as its text.
                                        AlertUtils.getsingleton().toast(e.toString());
                                    }
                                }
                            });
                    // Returns once the request is queued; nothing more happens until a callback
                    // fires.
                    return;
                }else {
                    // Reached when any of the three fields is empty after trimming.
                    AlertUtils.getsingleton().toastCenter("请输入密码");
                }
                break;
        }
    }
}
