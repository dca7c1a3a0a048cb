/*
 * Gives account pages a token from a hidden web page. iniWebView, which must run after
 * setContentView, enables JavaScript, exposes FenJiJsInterface to the page as "android" and loads
 * HtmlList.GOOGLE_DISTINGUISH. The page's callback stores the token in Googletoken;
 * againGoogleToke empties it and reloads the page for the next one, and onDestroy destroys the
 * WebView.
 */
package cn.lornelor.international.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.network.HtmlList;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 账号页面（登录、注册、找回密码、验证码）的基类：页面里隐藏的 mywebview 打开用户分辨页面，
 * 页面通过 android.getGoogleToken(token) 交回分辨令牌，发送验证码时随请求带上（Googletoken）。
 * A token is used once, so againGoogleToke loads the page again for the next one. The pages
 * draw under a transparent status bar through setTranslucentStatus.
 */
public class BaseUserFenJiActivity extends BaseActivity {

    /**
     * Marked volatile because JavascriptInterface methods are called on a WebView thread rather
     * than the main thread; it stays empty until the page calls back.
     */
    protected volatile String Googletoken = "";
    private WebView mFenJiWebView;

    /**
     * 在 setContentView 之后调用
     */
    protected void iniWebView() {
        mFenJiWebView = findViewById(R.id.mywebview);
        // A layout without mywebview leaves the token empty and makes againGoogleToke only clear
        // it.
        if (mFenJiWebView == null) {
            return;
        }
        WebSettings webSettings = mFenJiWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mFenJiWebView.addJavascriptInterface(new FenJiJsInterface(), "android");
        mFenJiWebView.loadUrl(HtmlList.GOOGLE_DISTINGUISH);
    }

    /**
     * 内容延伸到透明的状态栏下
     */
    protected void setTranslucentStatus(boolean on) {
        if (on) {
            ScreenUtils.setWindowStatusBarTransparent(this);
        } else {
            // Resets the system UI flags to visible, which ends the transparent status bar layout.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 令牌用过一次后重新获取
     */
    protected void againGoogleToke() {
        Googletoken = "";
        if (mFenJiWebView != null) {
            mFenJiWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFenJiWebView != null) {
            mFenJiWebView.destroy();
            mFenJiWebView = null;
        }
    }

    private class FenJiJsInterface {
        @JavascriptInterface
        public void getGoogleToken(String token) {
            // A null token is stored as an empty string, so readers only need to check for
            // emptiness.
            Googletoken = token == null ? "" : token;
        }
    }
}
