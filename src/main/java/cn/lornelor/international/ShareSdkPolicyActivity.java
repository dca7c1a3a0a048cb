/*
 * Reuses the policy layout to show a fixed title and load a fixed remote privacy-policy page;
 * unlike the other policy screens it leaves the WebView's JavaScript setting untouched.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.webkit.WebView;

import cn.lornelor.international.widgets.TitleLayout;

// 打开分享sdk隐私政策页面
public class ShareSdkPolicyActivity extends BaseActivity {

    private TitleLayout titleLayout;

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        webview = (WebView) findViewById(R.id.webview);
        titleLayout.setTitleText("MobTech-隐私政策");
            webview.loadUrl("http://www.mob.com/policy/zh");
    }

}
