/*
 * Shows the account-closing notice by loading the user agreement page into a WebView. The user can
 * go on to PrivacySetVerCodeActivity only after ticking the agreement box. A loading cover hides
 * the WebView until the page finishes. A load error swaps that cover for a network cover whose
 * refresh button reloads the page. The confirm button's selected state mirrors the checkbox, and
 * tapping it while unticked only shows a toast.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.HtmlList;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 注销账号须知：阅读并勾选同意后，进入身份验证页面
 */
public class LogoutTreatyActivity extends BaseActivity {
    private WebView mWebView;
    private View mCoverView;
    private View mNetworkCover;
    private AppCompatCheckBox mCheckBox;
    private TextView mTvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_logout_treaty);
        ((TextView) findViewById(R.id.main_title)).setText("注销账号");
        mWebView = findViewById(R.id.mywebview);
        mCoverView = findViewById(R.id.coverview);
        mNetworkCover = findViewById(R.id.networkcover);
        mCheckBox = findViewById(R.id.checkbox);
        mTvConfirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击整行也可勾选
        findViewById(R.id.agree_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes through setChecked, so the change listener below still updates the
                // confirm button.
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button is made selected, not enabled, so it stays clickable and an unticked
                // tap can still show the reminder.
                mTvConfirm.setSelected(isChecked);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckBox.isChecked()) {
                    AlertUtils.getsingleton().toast("请先阅读并同意注销须知");
                    return;
                }
                startActivity(new Intent(LogoutTreatyActivity.this, PrivacySetVerCodeActivity.class));
                // Finishes here so that going back from the verification page skips this notice.
                finish();
            }
        });
        mNetworkCover.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTreaty();
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mCoverView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Both covers are switched here so that after an error the network cover, not the
                // loading cover, is visible. loadTreaty reverses the pair.
                mCoverView.setVisibility(View.GONE);
                mNetworkCover.setVisibility(View.VISIBLE);
            }
        });
        loadTreaty();
    }

    /**
     * 注销须知在用户协议页面中
     */
    private void loadTreaty() {
        // Resets both covers before loading, so a retry from the refresh button starts again from
        // the loading state.
        mNetworkCover.setVisibility(View.GONE);
        mCoverView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(HtmlList.USER_AGREEMENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity itself is destroyed.
        mWebView.destroy();
    }
}
