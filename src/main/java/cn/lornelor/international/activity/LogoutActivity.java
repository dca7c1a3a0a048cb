/*
 * Lists what closing the account will do, then sends a logout request built from the stored user's
 * mobile and the password extra. Subclasses can change the title, the tips and the confirm step by
 * overriding the three protected methods. On success the login state is cleared and the page
 * closes. On failure the server message is shown and the button is enabled again.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LogoutAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.LogoutRequest;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号确认：列出注销后的影响，确认后提交注销申请并退出登录。
 * "EXTRA" carries the password asked for on the page before; it goes with the application.
 */
public class LogoutActivity extends BaseActivity {
    /**
     * Created in onCreate from the login API factory; onConfirm sends the request through it.
     */
    protected SAASNetworkService mSaasNetworkService;
    protected TextView mTvTitle;
    protected TextView mTvLogout;
    protected TextView mTvCancel;
    protected LogoutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_logout);
        mSaasNetworkService = SAASRetrofitFactory.createLoginApi();
        mTvTitle = findViewById(R.id.title);
        mTvLogout = findViewById(R.id.tv_logout);
        mTvCancel = findViewById(R.id.tv_cancel);
        RecyclerView rlvLogout = findViewById(R.id.rlv_logout);
        rlvLogout.setLayoutManager(new LinearLayoutManager(this));
        // The tips are read only once, when the page is created. Overriding getTips changes what
        // is listed.
        mAdapter = new LogoutAdapter(getTips());
        rlvLogout.setAdapter(mAdapter);
        mTvTitle.setText(getPageTitle());
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /**
     * Overridable title, written into mTvTitle during onCreate.
     */
    protected String getPageTitle() {
        return "注销账号";
    }

    /**
     * 注销后的影响，逐条显示
     */
    protected List<String> getTips() {
        List<String> tips = new ArrayList<>();
        tips.add("注销后，该账号将无法登录和使用");
        tips.add("账号的个人资料、收藏、关注、评论等信息将被清除");
        tips.add("账号绑定的第三方登录关系将被解除");
        tips.add("注销申请提交后，在审核期内登录可撤销注销");
        return tips;
    }

    /**
     * 提交注销申请，成功后清除登录状态
     */
    protected void onConfirm() {
        LogoutRequest request = new LogoutRequest();
        // The mobile comes from the locally stored user, so this screen needs a logged-in user
        // with a stored result.
        request.setMobile(SharePreferenceU.getUser().getResult().getMobile());
        // The same fixed source value goes with every request sent from this screen.
        request.setSource("ysny");
        // 上一页输入的密码，服务端据此确认是本人
        request.setPassword(getIntent().getStringExtra("EXTRA"));
        // The button is disabled while the request is in flight, so repeated taps cannot send a
        // second application. Only onFail enables it again, because success closes the page.
        mTvLogout.setEnabled(false);
        mSaasNetworkService.doLogout(request).enqueue(new MyBaseCallback<BaseEntity>(this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // In both branches the super method is called before this page's own steps.
                super.onSuccess(entity);
                AlertUtils.getsingleton().toast("注销申请已提交");
                // Login state is cleared before finish, so it is already gone by the time the page
                // closes.
                AppHelper.cleanLoginState();
                finish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                AlertUtils.getsingleton().toast(message);
                mTvLogout.setEnabled(true);
            }
        });
    }
}
