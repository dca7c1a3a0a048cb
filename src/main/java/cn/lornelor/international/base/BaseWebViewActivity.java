/*
 * onCreate inflates the page, finds the views, and reads the WebInfo from the "EXTRA" extra. It
 * then runs the three hooks in order, and only after them loads the URL, so a subclass's settings
 * and clients apply to the first page. The back button walks back through the web history before
 * leaving, and onDestroy releases the WebView before the activity finishes tearing down.
 */
package cn.lornelor.international.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

import java.io.Serializable;

/**
 * 打开一个网页的页面：EXTRA 为 WebInfo（地址、标题栏是否显示应用图标），标题栏显示网页标题。
 * 子类可重写 afterSetContentView、setWebSetting、setWebView 三个步骤。
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * These fields are protected and set before the hooks run, so subclass hooks can use them.
     */
    protected WebView mWebView;
    protected TextView mTvTitle;
    protected ImageView mIvLogo;
    protected WebInfo mWebInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        mWebView = findViewById(R.id.base_web_view);
        mTvTitle = findViewById(R.id.tv_base_web_title);
        mIvLogo = findViewById(R.id.iv_base_web_logo);
        findViewById(R.id.iv_base_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If the extra is missing, mWebInfo is null: the hooks still run, but no page loads and
        // the title bar stays as laid out.
        mWebInfo = (WebInfo) getIntent().getSerializableExtra("EXTRA");
        afterSetContentView();
        setWebSetting();
        setWebView();
        if (mWebInfo != null) {
            // The app icon replaces the title text. The chrome client still sets the hidden title
            // as pages load.
            if (mWebInfo.isShowTitleLogo()) {
                mIvLogo.setImageResource(getApplicationInfo().icon);
                mIvLogo.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);
            }
            mWebView.loadUrl(mWebInfo.getUrl());
        }
    }

    /**
     * 设置内容之后：白色状态栏
     */
    protected void afterSetContentView() {
        ScreenUtils.setStatusBarWhite(this);
    }

    /**
     * 网页设置：开启 js 和本地存储，页面按屏幕宽度显示
     */
    protected void setWebSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * 网页内的链接在本页打开，标题栏显示网页标题
     */
    protected void setWebView() {
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the web history first, and leaves the activity only when there is
        // no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 要打开的网页
     */
    public static class WebInfo implements Serializable {
        /**
         * Serializable so that it can travel as an Intent extra; any field added later must be
         * serializable too.
         */
        private String url;
        /**
         * Defaults to false, which shows the web page's title instead of the app icon.
         */
        private boolean showTitleLogo;

        public WebInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowTitleLogo() {
            return showTitleLogo;
        }

        public void setShowTitleLogo(boolean showTitleLogo) {
            this.showTitleLogo = showTitleLogo;
        }
    }
}
