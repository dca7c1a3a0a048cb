/*
 * Shows one web page in a WebView, taking its address, share title and share text from a JSON list
 * passed in the "EXTRA" intent extra, where entry 2 holds the URL and entry 0 the title and
 * description. onCreate parses that list, configures the WebView through init, exposes the
 * activity to page scripts as "Android" and loads the URL. A two-finger gesture tracked in onTouch
 * steps the page text zoom in tens and stores it under "defaultsize", which the next launch reads
 * back before init applies it. Back walks the WebView history before closing, and onDestroy clears
 * cookies and the cache.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Functions;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.Utils;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FunctionWebActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    WebView web;
    WebSettings settings;
    ImageView imageView3;
    RelativeLayout rela_back;
    LayoutInflater inflater;
    LoadingDialog loadingDialog;
    /**
     * Only indices 0 and 2 are read, here and in showShare, so the list must hold at least three
     * entries or those reads throw.
     */
    List<Functions.ResultBean.KvFieldListBean> sourceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.page_web);
        loadingDialog = new LoadingDialog(this);
        SharePreferenceU.initPrefers(this);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so
        // GSON.toList can build typed entries from the JSON string.
        sourceData = GSON.toList(getIntent().getStringExtra("EXTRA"), new TypeToken<List<Functions.ResultBean.KvFieldListBean>>() {
        }.getType());
        // Read before init runs, because init hands textsize to setTextZoom; 100 means no scaling.
        textsize = SharePreferenceU.read("defaultsize", 100);
        web = (WebView) findViewById(R.id.web);
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The hit test describes what lay under the pressed point; only image hits with a
                // non-empty, valid URL open the save dialog.
                WebView.HitTestResult result = web.getHitTestResult();
                if (null == result)
                    return false;
                //获取当前点击的数据类型
                int type = result.getType();
                // 图片类型
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取点击图片的链接
                    String url = result.getExtra();
                    // 弹出保存图片的对话框
                    if (!TextUtils.isEmpty(url)) {
                        if (URLUtil.isValidUrl(url)){
                            CommonUtils.showSavePhotoDialog(FunctionWebActivity.this, url);
                        }
                    }
                }
                // Returning false leaves the long press unconsumed, so the WebView still runs its
                // own long-press handling.
                return false;
            }
        });

        web.setOnTouchListener(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        init();
        rela_back = (RelativeLayout) findViewById(R.id.backimg);
        imageView3 = (ImageView) findViewById(R.id.shareshow);
        rela_back.setOnClickListener(this);
        imageView3.setOnClickListener(this);

        // Page scripts reach the methods marked @JavascriptInterface, here intivideo, through the
        // global name Android.
        web.addJavascriptInterface(this,"Android");

        // Entry 2 carries the page address; an empty value leaves the WebView blank.
        String url = sourceData.get(2).getValue();
        Log.e("onCreate: ",url);
        if (Utils.isNotEmpty(url)) {
            web.loadUrl(url);
        }

        String ua = web.getSettings().getUserAgentString();//取出原有的ua值
        // Appends a marker to the default user agent string used by this WebView.
        web.getSettings().setUserAgentString(ua + "HNDTBrowser");//拼接自己需要添加的字符串

    }

    /**
     * 给页面中播放视频的元素添加点击事件用的js方法
     *
     * @param url
     */
    @JavascriptInterface
    public void intivideo(String url) {
        // Only http and https URLs pass isNetworkUrl; anything else is ignored without notice. The
        // intent hands the stream to an installed video player instead of the WebView.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
       Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        i.setDataAndType(uri, "video/*");
        startActivity(i);
    }

    private void init() {
        settings = web.getSettings();

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);                      //不支持缩放
        /**
         * LayoutAlgorithm是一个枚举用来控制页面布局，有三个类型：
         NARROW_COLUMNS：可能的话使所有列的宽度不超过屏幕宽度
         NORMAL:正常显示不做任何渲染
         SINGLE_COLUMN:把所有内容放到WebView组件等宽的一列中
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //设置缓存模式
        settings.setLoadsImagesAutomatically(true);         //支持自动加载图片
        settings.setDefaultTextEncodingName("UTF-8");
        // Applies the stored percentage, so the size chosen by pinching carries over to later
        // launches.
        settings.setTextZoom(textsize);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView arg0, int arg1) {
                super.onProgressChanged(arg0, arg1);
                // Closes the spinner once progress passes 95 percent, which can happen before
                // onPageFinished fires.
                if (arg1 > 95) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each navigation, including links followed inside the page, not only the
                // first load.
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Entry 0 supplies both the share title (its value) and the share text (its description);
        // the title link is the same URL loaded in onCreate.
        oks.setTitle(sourceData.get(0).getValue());
        oks.setTitleUrl(sourceData.get(2).getValue());

        // text是分享文本
        oks.setText(sourceData.get(0).getDescription());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())) { // 判断是否是新浪微博
                    // Clears the link only for Sina Weibo; other platforms keep the URL set above.
                    paramsToShare.setUrl(null);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.shareshow:
                showShare();
                break;
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every lookup, which discards settings such as
        // the system font scale before the resources are returned.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private void zoom(float rate) {
    }

    /**
     * Needs at least two pointers in the event, which is why onTouch calls it only after
     * ACTION_POINTER_DOWN has raised mode to 2 or more.
     */
    private float spacing(MotionEvent event) {
        // 两个手指屏幕上的距离
        // x轴距离的平方+y轴距离的平方，然后开平方
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * mode counts fingers on the view; oldDist is the last measured finger gap and end keeps the
     * last pinch direction, 1 for spreading and 2 for closing.
     */
    private int mode = 0;
    float start = 0;
    float oldDist;
    int end = 0;
    int textsize = 100;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index from the action, so second-finger events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录一个初始状态  就是两线段的距离
                oldDist = start = spacing(event);
                mode += 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode >= 2) {
                    float distance = spacing(event);
                    // The one-pixel margin ignores small jitter; oldDist is updated at each step,
                    // so end reflects the most recent direction of movement.
                    if (distance > oldDist + 1) {
                        // 字体放大
                        zoom(distance / oldDist);
                        oldDist = distance;
                        end = 1;
                    }
                    if (distance < oldDist - 1) {
                        // 字体缩小
                        zoom(distance / oldDist);
                        oldDist = distance;
                        end = 2;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The zoom changes only when a finger lifts, by one step of 10 in the last pinch
                // direction, kept between 100 and 140. Example: at 130 a spread gives 140; at 140
                // a further spread fails 150 < 150 and stays; at 100 a pinch fails 90 >= 100 and
                // stays.
                if (end == 2 &&
                        ((textsize - 10) >= 100 && (textsize - 10) >= 100)
                        ) {
                    //字体缩小
                    settings.setTextZoom(textsize - 10);
                    textsize -= 10;
                } else if (end == 1
                        && ((textsize + 10) <= 150 && (textsize + 10) < 150)) {
                    //字体放大
                    settings.setTextZoom(textsize + 10);
                    textsize += 10;
                }
                // Saved on every finger lift, even when unchanged, so the next launch starts at
                // this size.
                SharePreferenceU.write("defaultsize", textsize);
                mode -= 1;
                break;
        }
        // Returning false lets the WebView still scroll and handle taps itself.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog)
            loadingDialog.dismiss();
        web.reload();
        // removeAllCookie empties the process-wide cookie store, so it affects every WebView in
        // the app; sync flushes that removal to storage.
        CookieSyncManager.createInstance(this);// this is context
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        web.setWebChromeClient(null);
        web.setWebViewClient(null);
        web.getSettings().setJavaScriptEnabled(false);
        // Passing true also deletes the cached files on disk.
        web.clearCache(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("走了真这一步了吗", keyCode + "");
        // Back steps through page history and consumes the key; only when no history is left does
        // it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
                return true;
            } else {
                finish();
            }
        }
        Log.e("走了真这一步了吗", "");
        return super.onKeyDown(keyCode, event);
    }


}
