/*
 * Lets the user type text and post it as feedback or as a message. EXTRA_TYPE sets type (default
 * "0"), which picks the title and is sent as the type parameter. On commit the text is trimmed and
 * empty input is refused. Otherwise a loading dialog is shown and a form is posted with the stored
 * bearer token. A reply code of 200 toasts and closes, while 610 or an error mentioning 401 clears
 * login and opens the login screen.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.Result;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.TitleLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserfeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedback);
        ScreenUtils.setStatusBarWhite(this);
        titleLayout = findViewById(R.id.titlebar);
        findViewById(R.id.commitbtn).setOnClickListener(this);

        editText=findViewById(R.id.edittext);
       // A missing or empty extra keeps the default "0".
       String type1=getIntent().getStringExtra("EXTRA_TYPE");
        if(!TextUtils.isEmpty(type1))
            type=type1;
        // Only "0" gets the feedback title; every other value gets the message title.
        if(type.equals("0"))
            titleLayout.setTitleText("意见反馈");
        else
            titleLayout.setTitleText("留言");
    }


    private EditText editText;
    private TitleLayout titleLayout;
    /**
     * The initializer runs when the activity is constructed, so the default is set before onCreate
     * reads it.
     */
    String type = "0";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.commitbtn:
                // Trimming makes whitespace-only input count as empty, so it is refused with a
                // toast.
                String content=editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    AlertUtils.getsingleton().toast("请填写内容后再提交");
                    return;
                }
                // A new dialog is made for each submit, and both callbacks dismiss it.
                final LoadingDialog loadingDialog=new LoadingDialog(UserfeedbackActivity.this);
                loadingDialog.show();
                OkHttpUtils.post()
                        .url(BaseUrlList.PaikeUrl + "ny_news/addFeedback")
                        .addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                        .addParams("content", content).addParams("tenantId","YOUR_TENANT_ID")
                        .addParams("type", type).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                String err=e.toString();
                                loadingDialog.dismiss();
                                Log.e("错误", err);
                                // A 401 is detected only as a substring of the exception text.
                                // Other errors just log and leave the user on this screen.
                                if(err.contains("401")){
                                    AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                    AppHelper.cleanLoginState();
                                    AppHelper.jumpLogin(UserfeedbackActivity.this);
                                }
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.e("呵呵呵呵", s);
                                loadingDialog.dismiss();
                                Result result = GSON.toObject(s,Result.class);
                                // Codes other than 200 and 610 only dismiss the dialog, keeping
                                // the screen and the typed text.
                                if (result.getCode() == 200){
                                    AlertUtils.getsingleton().toast("留言成功");
                                    finish();
                                } else if(result.getCode()==610){
                                    AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                    AppHelper.cleanLoginState();
                                    AppHelper.jumpLogin(UserfeedbackActivity.this);
                                }

                            }
                        });
                break;

        }
    }


}
