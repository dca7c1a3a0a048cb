/*
 * Shows one of three fixed info pages in a WebView with JavaScript on, picked by the "type" intent
 * extra and by whether AppHelper.isEn() reports English. Each case sets a matching title string
 * resource on the title bar and loads the English or Chinese variant of the page.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class PolicyActivity extends AppCompatActivity {


    public int type = 0;//0用户协议1隐私政策，其他为联系我们

    private TitleLayout titleLayout;

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // A missing extra gives 0, so the user-agreement page is the default.
        type = getIntent().getIntExtra("type", 0);
        ScreenUtils.setStatusBarWhite(this);
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // The language check sits inside each type branch, so every title resource and page come
        // as an English and a Chinese pair.
        if (type == 0) {
            if (AppHelper.isEn()) {
                titleLayout.setTitleText(getString(R.string.app_yhxyen));
                webview.loadUrl("https://share.example/info/userAgreement/en");
            } else {
                titleLayout.setTitleText(getString(R.string.app_yhxy));
                webview.loadUrl("https://share.example/info/userAgreement/cn");
            }
        } else if (type == 1) {
            if (AppHelper.isEn()) {
                titleLayout.setTitleText(getString(R.string.app_ysxyen));
                webview.loadUrl("https://share.example/info/privacyPolicy/en");
            } else {
                titleLayout.setTitleText(getString(R.string.app_ysxy));
                webview.loadUrl("https://share.example/info/privacyPolicy/cn");
            }

        } else {
            // Reached for any type other than 0 or 1, e.g. 2 or -1, which shows the contact page.
            if (AppHelper.isEn()) {
                titleLayout.setTitleText(getString(R.string.app_lxwmen));
                webview.loadUrl("https://share.example/info/contactUs/en");
            } else {
                titleLayout.setTitleText(getString(R.string.app_lxwm));
                webview.loadUrl("https://share.example/info/contactUs/cn");
            }
        }
    }

}
