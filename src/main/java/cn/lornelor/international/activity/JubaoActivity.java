/*
 * Builds and submits a report about the item named by the JB_DXID extra, posting it as a form to
 * the reporting endpoint. The JB_STATUS extra chooses the type and source codes sent with the
 * report and the label shown above the item title; a missing status falls back to the news-article
 * case. The user picks one reason from eight radio buttons spread over three RadioGroups, whose
 * listeners keep the choice exclusive and record it in rdb. Submitting requires a reason, a ticked
 * agreement box and a logged-in user. The server's code then decides between a confirmation dialog
 * that closes the page and an error toast.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.XieyiActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.JubaoTipsDialog;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class JubaoActivity extends BaseActivity {

    /** 举报页面的 几个比较大的类型 确定 type 和 source 两个值 */
    public static final String JB_DXID = "jb_dxid";
    public static final String JB_TITLE1 = "jb_title1";
    /**
     * JB_TITLE1 is both displayed and sent as "title"; JB_TITLE2 is sent as "bename" only for the
     * comment, DXB and LYC statuses.
     */
    public static final String JB_TITLE2 = "jb_title2";
    /**
     * These values are compared with equals in initView and commit, and any unmatched value is
     * handled as a news article.
     */
    public static final String JB_STATUS = "jb_status";
    //                      新闻文章
    public static final String JB_STATUS_NEWS = "100";
    //                      评论
    public static final String JB_STATUS_COMMENT = "101";
    //                      南阳号
    public static final String JB_STATUS_DXH = "102";
    //                      南阳圈
    public static final String JB_STATUS_DXQ = "103";
    //                      线索
    public static final String JB_STATUS_DXB = "104";
    /**
     * This status maps to source "3" and type "4" in initView.
     */
    public static final String JB_STATUS_LYC = "105";
    //                      论坛
    public static final String JB_STATUS_LUNTAN = "106";

    /**
     * status, source and type are fixed during onCreate and initView and then only read by commit.
     */
    private String status;

    private String source;
    private String type;

    // 不同类型名字
    private TextView tvTitle1T;
    private TextView tvTitle1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jubao);
        StatusBarUtils.setStatusBarWhite(this);

        status = getIntent().getStringExtra(JB_STATUS);
        String id = getIntent().getStringExtra(JB_DXID);
        // The id is checked first; on failure the activity finishes and returns, so initView never
        // runs.
        if(!MyStringUtils.isString(id)){
            showToast("未获取到ID");
            finish();
            return;
        }
        if(!MyStringUtils.isString(status)){
            status = JB_STATUS_NEWS;
        }

        initView();
    }

    private void initView() {

        tvTitle1T = (TextView) findViewById(R.id.tv_title1_t);
        tvTitle1 =(TextView)  findViewById(R.id.tv_title1);
        // The status maps to source and type codes: news 3/1, comment 3/2, DXH 4/0, DXQ 5/0, DXB
        // 3/3, LYC 3/4 and LUNTAN 3/5. Every branch shows the JB_TITLE1 extra.
        if(JB_STATUS_COMMENT.equals(status)){
            source =  "3";
            type  = "2";
            tvTitle1T.setText("评论内容");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else if(JB_STATUS_DXH.equals(status)){
            source =  "4";
            type  = "0";
            tvTitle1T.setText("南阳号名称");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else if(JB_STATUS_DXQ.equals(status)){
            source =  "5";
            type  = "0";
            tvTitle1T.setText("南阳圈名称");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else if(JB_STATUS_DXB.equals(status)){
            source =  "3";
            type  = "3";
            tvTitle1T.setText("线索标题");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else if(JB_STATUS_LYC.equals(status)){
            source =  "3";
            type  = "4";
            tvTitle1T.setText("标题");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else if(JB_STATUS_LUNTAN.equals(status)){
            source =  "3";
            type  = "5";
            tvTitle1T.setText("标题");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        } else {
            // 其他情况就是 新闻文章
            source =  "3";
            type  = "1";
            tvTitle1T.setText("文章标题");
            tvTitle1.setText(getIntent().getStringExtra(JB_TITLE1));
        }

        // 举报类型
        rdg1 = (RadioGroup) findViewById(R.id.rdg_1);
        rdb1 = (RadioButton) findViewById(R.id.rdb_1);
        rdb2 = (RadioButton) findViewById(R.id.rdb_2);
        rdb3 = (RadioButton) findViewById(R.id.rdb_3);

        rdg2 = (RadioGroup) findViewById(R.id.rdg_2);
        rdb4 = (RadioButton) findViewById(R.id.rdb_4);
        rdb5 = (RadioButton) findViewById(R.id.rdb_5);
        rdb6 = (RadioButton) findViewById(R.id.rdb_6);

        rdg3 = (RadioGroup) findViewById(R.id.rdg_3);
        rdb7 = (RadioButton) findViewById(R.id.rdb_7);
        rdb8 = (RadioButton) findViewById(R.id.rdb_8);

        // clearCheck fires listeners with isChecked false. The guard ignores those calls so rdb
        // keeps the value of the button just checked.
        rdb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg2.clearCheck();
                rdg3.clearCheck();
                rdb = "1";
            }
        });
        rdb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg2.clearCheck();
                rdg3.clearCheck();
                rdb = "2";
            }
        });
        rdb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg2.clearCheck();
                rdg3.clearCheck();
                rdb = "3";
            }
        });

        // The second group's buttons clear the first and third groups.
        rdb4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg1.clearCheck();
                rdg3.clearCheck();
                rdb = "4";
            }
        });
        rdb5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg1.clearCheck();
                rdg3.clearCheck();
                rdb = "5";
            }
        });
        rdb6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg1.clearCheck();
                rdg3.clearCheck();
                rdb = "6";
            }
        });

        // The third group's buttons clear the first two groups.
        rdb7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg2.clearCheck();
                rdg1.clearCheck();
                rdb = "7";
            }
        });
        rdb8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rdg2.clearCheck();
                rdg1.clearCheck();
                rdb = "8";
            }
        });

        // Checks run in order: a reason, then the agreement box, and commit itself then checks
        // login.
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyStringUtils.isString(rdb)){
                    showToast("请填写必填项后再进行提交");
                    return;
                }
                // check is assigned further down in initView, which finishes before any click can
                // reach this listener.
                if(!check.isChecked()){
                    showToast("请先勾选我已阅读并同意");
                    return;
                }
                commit();
            }
        });

        // The description is optional and is sent trimmed.
        edit = (EditText) findViewById(R.id.edit);
        tvEditNum = (TextView) findViewById(R.id.tv_edit_num);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, 37 characters shows
                // "37/200".
                tvEditNum.setText(edit.getText().length() + "/200");
            }
        });
        check = (CheckBox) findViewById(R.id.check);

        // Opens XieyiActivity with a page title in "EXTRA" and a page address in "EXTRA_1".
        findViewById(R.id.tv_guifan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JubaoActivity.this,XieyiActivity.class);
                intent.putExtra("EXTRA", "举报处理规范");
                intent.putExtra("EXTRA_1", "https://res.broadcaster.example/app/reportCenter/index.html#/?articleId=1732605704081592322");
                startActivity(intent);
            }
        });

    }

    private RadioButton rdb1, rdb2, rdb3;
    private RadioButton rdb4, rdb5, rdb6;
    private RadioButton rdb7, rdb8;

    private CheckBox check;
    private EditText edit;


    private RadioGroup rdg1,rdg2,rdg3;
    private TextView tvEditNum;


    /**
     * Holds "1" to "8" for the checked reason. It is null until a button is checked, which blocks
     * submission.
     */
    private String rdb;

    private void commit() {
        // Login is checked only at submit time. A logged-out user is sent to login and returns to
        // a form that keeps its entries.
        if(!AppHelper.isLogined()){
            AppHelper.jumpLogin(this);
            return;
        }
        // The loading dialog is dismissed in both onError and onResponse.
        showLoadingDialog();
        // The request carries the stored bearer token in the Authorization header.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(BaseUrlList.UserTagUrl + "reporting/t/appreport")
                .addHeader("Authorization",SharePreferenceU.getBearToken());
        // The title extra goes through getMustString with a placeholder title as the second
        // argument.
        builder.addParams("type", type)
                .addParams("source", source)
                .addParams("describe", edit.getText().toString().trim())
                .addParams("question", rdb)
                .addParams("dxid",getIntent().getStringExtra(JB_DXID))
                .addParams("title",MyStringUtils.getMustString(getIntent().getStringExtra(JB_TITLE1),"未知标题"));

        // Only these three statuses send the JB_TITLE2 extra, with a placeholder user name as the
        // second argument.
        if(JB_STATUS_COMMENT.equals(status)||JB_STATUS_DXB.equals(status)||JB_STATUS_LYC.equals(status)){
            builder.addParams("bename",
                    MyStringUtils.getMustString(
                            getIntent().getStringExtra(JB_TITLE2),
                            "未知用户"));
        }


        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showToast("举报异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {

                            // The body is read as a raw BaseEntity: code 0 counts as success here,
                            // not the 200 that the list screens check.
                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                            if (entity.getCode() == 0) {
                                // The dialog's callback finishes the activity, so the page stays
                                // open until the dialog is acted on.
                                new JubaoTipsDialog(JubaoActivity.this,() -> {
                                    finish();
                                }).show();
                            } else if (entity.getCode() == -1) {
                                // A code of -1 shows the server's message, with a generic error
                                // text as the second argument.
                                showToast(MyStringUtils.getMustString(entity.getMsg(),"举报异常"));
                            }else{
                                showToast("举报异常");
                            }
                        }catch (Exception e){
                            showToast("举报异常");
                        }
                    }
                });
    }


}
