/*
 * Shows a program detail web page in a full-screen WebView and exposes this activity to the page's
 * script as "Android". onCreate parses the program item passed as JSON in the "item" extra, then
 * configures the WebView and loads the fixed page while a loading dialog shows until the first
 * page finishes. The WebView client records each started URL in currentUrl, which the token
 * methods check so the user id and access token are only returned while the current page shares
 * the fixed page's scheme, host and port. Script calls can also close the activity or open the
 * login screen.
 */
package cn.lornelor.international.m_video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.bean.PadcastBean;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingDialog;

/*** 节目
 *
 */
public class PodcastActivity extends SwipeBackActivity {
    private static final String PAGE_URL = "https://cmsres.example/zhlfres/dxnew/app/nblog/#/programDetail";
    /**
     * Written by the WebView client on the UI thread but read by the script interface methods,
     * which run on a WebView background thread; volatile makes the latest URL visible there.
     */
    private volatile String currentUrl;
    private WebView web;
    private WebSettings settings;
    private LoadingDialog loadingDialog;
    private PadcastBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        setContentView(R.layout.activity_podcast2);
        ScreenUtils.setStatusBarWhite(this);
        // The item's catid and itemid are later sent to the page by getToken.
        listBean = GSON.toObject(getIntent().getStringExtra("item"),PadcastBean.DataBean.ListBean.class);
        intiview();
        initweb();
    }

    private void initweb() {
        settings = web.getSettings();
        //开启JavaScript支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // Every public @JavascriptInterface method of this activity becomes callable from page
        // script as Android.<method>.
        web.addJavascriptInterface(this, "Android");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null) {
                    // Closes the dialog shown before loadUrl; it fires on each finished page,
                    // including later navigations.
                    loadingDialog.dismiss();
                }

            }
        });
        loadingDialog.show();
        web.loadUrl(PAGE_URL);
    }

    private boolean isPageOrigin() {
        String url = currentUrl;
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(PAGE_URL);
        Uri current = Uri.parse(url);
        // Uri.getPort gives -1 when no port is written, so an https URL with an explicit :443 does
        // not match one without a port.
        return page.getScheme().equalsIgnoreCase(current.getScheme())
                && page.getHost().equalsIgnoreCase(current.getHost())
                && page.getPort() == current.getPort();
    }

    private void intiview() {
        web = findViewById(R.id.web);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.destroy();

    }

    //后退
    @JavascriptInterface
    public void back() {
        // Lets the page close this screen.
        finish();
    }

    //分享
    @JavascriptInterface
    public void share(String tital) {
        // Closes the screen; the title argument is not read.
        finish();

    }

    @JavascriptInterface
    public String getToken() {
        // Returns null unless the last started page has the fixed page's origin.
        if (!isPageOrigin()) {
            return null;
        }
        Bean bean = new Bean();
        // Serialized to JSON so the page receives ids, user and token in one string.
        bean.setId(listBean.getCatid());
        bean.setUserid(SharePreferenceU.getUserId());
        bean.setToken(SharePreferenceU.getAccess_token());
        bean.setItemId(listBean.getItemid());
        String s = GSON.toJson(bean);
        LogUtils.i("flksdaflkdsa", "getToken");
        return s;
    }

    @JavascriptInterface
    public void gotoLoginPage() {
        LogUtils.i("jfldksajlkda","gotoLoginPage");
        AppHelper.jumpLogin(this);
    }

    @JavascriptInterface
    public String   addToken() {
        LogUtils.i("jfldksajlkda","addToken");
        if (!isPageOrigin()) {
            return null;
        }
        // Returns the raw stored access token, gated by the same origin check as getToken.
        return SharePreferenceU.getAccess_token();
    }

    /**
     * JSON payload built by getToken.
     */
    private class Bean {

        private String id;
        private String userId;
        private String itemId;
        private String token;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Alias of getUserId; both spellings read and write the same userId field.
         */
        public String getUserid() {
            return userId;
        }

        public void setUserid(String userid) {
            this.userId = userid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
