/*
 * Generic WebView screen with JavaScript enabled: the caller passes the title in the "EXTRA"
 * string extra and the page address in "EXTRA_1", and both are applied unchanged.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class XieyiActivity extends AppCompatActivity {

    private TitleLayout titleLayout;

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the policy screen's layout, so it has the same title bar and WebView ids.
        setContentView(R.layout.activity_policy);
        ScreenUtils.setStatusBarWhite(this);
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        titleLayout.setTitleText(getIntent().getStringExtra("EXTRA"));
        webview.loadUrl(getIntent().getStringExtra("EXTRA_1"));
    }

}
