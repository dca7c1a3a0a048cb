/*
 * Hosts a web chat page in a WebView, loading it with the stored user id and bearer token in the
 * query string and letting page script call getToken through the "Android" bridge. MyWebViewClient
 * records each started page URL in currentUrl, which isPageOrigin reads to decide whether getToken
 * answers. It also sets videoFlag from the navigated URL, and MyChromeWebClient reads that flag to
 * start either photo selection or video capture when the page opens a file chooser. The chooser's
 * callback is kept in mUploadCallbackAboveL until onActivityResult or a permission denial answers
 * it. When getToken finds no login, it sets IsToLogin and opens the login screen; onResume then
 * pushes the access token into the page.
 */
package cn.lornelor.international.m_dxh;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.utils.CommonUtils;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 *  AI微聊
 */
public class AIChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to null in onDestroy after the view is destroyed.
     */
    private WebView myWebView;
    /**
     * Loading image that covers the page until onProgressChanged passes 98, then stays up another
     * 500 ms.
     */
    private ImageView coverview;
    /**
     * Request codes that onActivityResult uses to route camera, gallery and video results back to
     * the page's file callback.
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;
    /**
     * Sent as the only result by onActivityResultAboveL when a successful photo result comes back
     * with no intent.
     */
    private Uri imageUri;
    /**
     * Single-URI file callback, answered by onActivityResult only when no array callback is
     * pending.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser; each path that answers it sets it back to null, so
     * the page gets one value per chooser.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private static final String url ="your_url";
    ShareSDKUtils shareSDKUtils;
    /**
     * showShare clears and refills this same instance before each showPop.
     */
    HashMap<String, String> shareInfoMap = new HashMap();
    /**
     * Last page title from onReceivedTitle, used as the share title; null until a title arrives.
     */
    String title;
    /**
     * Set by getToken on the bridge thread when login is needed; read and cleared in onResume.
     */
    private  boolean IsToLogin=false;
    /**
     * Set from the last navigated URL in shouldOverrideUrlLoading and read by onShowFileChooser.
     */
    private boolean videoFlag = false;  //是否需要调用视频录制
    /**
     * Written by onPageStarted on the UI thread. Read by getToken, which WebView calls on its own
     * background thread.
     */
    private volatile String currentUrl;

    /**
     * Builds the header, cover and WebView, then sets up the clients and the bridge before
     * loadUrl, because a JavaScript interface is injected only on a later page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_aichat);
        ScreenUtils.setStatusBarWhite(this);
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.topshareimg).setOnClickListener(this);
        findViewById(R.id.title_image).setVisibility(View.INVISIBLE);
        myWebView = (WebView) findViewById(R.id.webview);
        coverview = (ImageView) findViewById(R.id.coverview);
        Glide.with(this).load(R.drawable.loading).into(coverview);
        // A long press offers to save only when the hit is one of the three image types with a
        // valid URL; returning false leaves default long-press handling in place.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = myWebView.getHitTestResult();
                if (null != result) {
                    String img_url = result.getExtra();
                    // 如果图片可用的话
                    if (!TextUtils.isEmpty(img_url) && URLUtil.isValidUrl(img_url)) {
                        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            // 弹出保存图片的对话框
                            CommonUtils.showSavePhotoDialog(AIChatActivity.this, img_url);

                        }
                    }
                }
                return false;
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Resizing the window for the keyboard shrinks the WebView, so the chat input is not
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final WebSettings webSettings = myWebView.getSettings();
        myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        webSettings.setDomStorageEnabled(true);                //显示web储存的数据
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//设置可以运行JS脚本、
        webSettings.setBuiltInZoomControls(true);//设置可以支持缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放大视图
        webSettings.setSupportMultipleWindows(true);//设置是否支持多窗口
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//缩放至屏幕的大小
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//使用mixedMode
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new MyChromeWebClient());
        // The chat page calls getToken through this object; getToken answers only the chat's own origin.
        myWebView.addJavascriptInterface(this, "Android");
        // The first load carries the user id and bearer token as query parameters, so the page has
        // credentials before it calls getToken.
        myWebView.loadUrl("https://www.radio.example/eicc-chat/?userId="+ SharePreferenceU.getUserId()+"&clientId=YOUR_CLIENT_ID"+"&token="+ SharePreferenceU.getBearToken());

        // The logged URL leaves out the token parameter.
        Log.e("onReceivedSslError:9 ", "https://www.radio.example/eicc-chat/?userId="+ SharePreferenceU.getUserId()+"&clientId=YOUR_CLIENT_ID");

    }

    /**
     * Runs on first start too, but IsToLogin is only true after getToken has sent the user to
     * login. The token is embedded in a quoted JavaScript call to the page's sendVoteToken, and
     * the flag is cleared so this happens once per login trip.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(AppHelper.isLogined()&&IsToLogin)
        {
            myWebView.loadUrl("javascript:sendVoteToken(\"" + SharePreferenceU.getAccess_token() + "\")");
            IsToLogin=false;
        }
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // Asks for image-read, video-read and camera permission together. If granted, Matisse
        // opens for one image with in-app capture through the file provider authority, and the
        // result returns under PHOTO_REQUEST.
        new RxPermissions(this)
                .request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Matisse.from(AIChatActivity.this)
                                    .choose(MimeType.ofImage(), false)
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                                    .countable(true)
                                    .maxSelectable(1)
                                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.8f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(PHOTO_REQUEST);
                        } else {
                            PermissionTipUtil.tip(AIChatActivity.this, "拍照，存储");
                            // On denial the pending chooser gets null, so the page is not left
                            // waiting for a file.
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        }
                    }
                });

    }

    /**
     * 录制视频获取
     */
    private void recordVideo() {
        // The camera app gets EXTRA_VIDEO_QUALITY 1, which MediaStore defines as high quality, and
        // a duration cap of 10 seconds; its result returns under VIDEO_REQUEST.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //限制录制视频的时长
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Routes results by request code to whichever file callback is pending. Photo results for the
     * array callback go to onActivityResultAboveL to parse the Matisse path list, while the single
     * callback takes data.getData() directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            // Nothing waits for a file, for example after a permission denial has already answered
            // the callback, so the result is dropped.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            Uri resultUri = null;
            if (data != null && resultCode == RESULT_OK) {
                resultUri = data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(resultUri);
                mUploadMessage = null;
            }
        } else if (VIDEO_REQUEST == requestCode) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            Uri resultUri = null;
            if (data != null && resultCode == RESULT_OK) {
                resultUri = data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{resultUri});
                    mUploadCallbackAboveL = null;
                } else {
                    // A cancelled recording sends an empty array, which the page sees as no files
                    // chosen.
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(resultUri);
                    mUploadMessage = null;
                } else {
                    // The single-URI callback gets Uri.EMPTY on cancel rather than null.
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Turns a Matisse result into file URIs for the array callback. For example, one chosen photo
     * gives a one-element array, while a cancel or a null path list leaves results null, which
     * WebView treats as cancelling the chooser.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PHOTO_REQUEST && mUploadCallbackAboveL != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{imageUri};
                } else {
                    List<String> value = Matisse.obtainPathResult(intent);
                    if (value != null) {
                        results = new Uri[value.size()];
                        for (int i = 0; i < value.size(); i++) {
                            results[i] = getUriOfUrl(value.get(i));
                        }
                    }
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private Uri getUriOfUrl(String url) {
        return Uri.fromFile(new File(url));
    }

    /**
     * Back steps through the WebView's history first and leaves the activity only when there is
     * none.
     */
    @Override
    public void onBackPressed() {
        if(myWebView.canGoBack()){
            myWebView.goBack();
        }else {
            super.onBackPressed();
        }

    }
   /**
    * The share helper is created once and given shareInfoMap. Each call then refills the map with
    * the chat root URL, without user id or token, and the current page title, which may be null.
    */
   private void showShare()
   {
       if(shareSDKUtils==null)
       {
           shareSDKUtils = new ShareSDKUtils(AIChatActivity.this);
           shareSDKUtils.setHashMap(shareInfoMap);
       }
       shareInfoMap.clear();
       shareInfoMap.put("share_url", "https://www.radio.example/eicc-chat/?");
       shareInfoMap.put("share_title", title);
       shareSDKUtils.showPop();
   }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backimg:
                // Mirrors onBackPressed, calling the superclass directly once history is
                // exhausted.
                if(myWebView.canGoBack()){
                    myWebView.goBack();
                }else {
                    super.onBackPressed();
                }
                break;
            case R.id.topshareimg:
                showShare();
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Written on the UI thread; getToken reads it through isPageOrigin on the bridge thread,
         * hence the volatile field.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentUrl = url;
        }

        /**
         * Returning true keeps the WebView from loading the URL itself. The checks run in order: a
         * fixed download prefix and tel links go to an external app, then the port test, and
         * finally IntentUtil decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
            Log.e("onReceivedSslError:3 ","66"+requestUrl);
            if (!TextUtils.isEmpty(requestUrl)) {
                // The flag keeps the value from the last non-empty URL until the next navigation,
                // so a later file chooser follows whichever page was opened last.
                videoFlag = requestUrl.contains("vedio");
            }
            if (requestUrl.contains("http://imtt.dd.qq.com/sjy.20002/16891/apk/")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(requestUrl));
                startActivity(intent);  //启动浏览器下载
                return true;
            }
            if (requestUrl.trim().startsWith("tel")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(requestUrl));
                startActivity(intent);
            } else {
                int colonIndex = requestUrl.lastIndexOf(":");
                int slashIndex = requestUrl.lastIndexOf("/");
                String requestPort = colonIndex < slashIndex ? requestUrl.substring(colonIndex + 1, slashIndex) : "";
                if (requestPort.equals("808")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(requestUrl));
                    startActivity(intent);
                } else {
                    return IntentUtil.jumpFromHyperlink(AIChatActivity.this, webView, requestUrl, true);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only logged; the page keeps its default error display.
            super.onReceivedError(view, request, error);
            // 加载页面错误处理
            Log.e("onReceivedSslError:5", "Error loading page: " + error.getDescription());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("onReceivedSslError:6 ","66"+error.toString());
                handler.cancel(); //证书无效时停止加载页面
        }
    }


    public class MyChromeWebClient extends WebChromeClient {

        /**
         * Stores the title for showShare; the superclass is not called.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            AIChatActivity.this.title = title;
        }

        /**
         * 选择图片的回调，5.0以上版本的方法
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is held until onActivityResult or takePhoto's denial branch answers it.
            mUploadCallbackAboveL = filePathCallback;
            //拍照或相机
            //1.打开相机拍照，2.录制视频
            if (videoFlag) {
                recordVideo();
            } else {
                takePhoto();
            }
            // Returning true tells WebView this code will answer filePathCallback.
            return true;
        }

        /**
         * Values 99 and 100 both pass the check, so this can fire more than once; repeats only
         * scroll again and re-hide the cover.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress > 98) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Content height is in CSS pixels, so multiplying by the scale gives the
                        // view-pixel offset of the page bottom.
                        view.scrollTo(0,(int)(view.getContentHeight()*view.getScale())); // 滚动到页面底部
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                coverview.setVisibility(View.INVISIBLE);
                                coverview.clearAnimation();
                            }
                        }, 500);
                    }
                });
            }
        }
    }


    /**
     * Whether the page now shown has the chat page's origin (scheme, host, port).
     */
    private boolean isPageOrigin() {
        // Reads the volatile field once, so all three comparisons use the same URL. Uri.getPort
        // gives -1 when no port is written, so a current URL with an explicit ":443" compares 443
        // with -1 and is rejected. "about:blank" has no host and is rejected as well.
        String url = currentUrl;
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse("https://www.radio.example/eicc-chat/");
        Uri current = Uri.parse(url);
        return page.getScheme().equalsIgnoreCase(current.getScheme())
                && page.getHost().equalsIgnoreCase(current.getHost())
                && page.getPort() == current.getPort();
    }

        /**
         * Called on WebView's bridge thread. It returns null to any other origin and the access
         * token when logged in. Otherwise it returns "" and starts login on the UI thread, and
         * onResume delivers the token afterward.
         */
        @JavascriptInterface
        public String getToken() {
            if (!isPageOrigin()) {
                return null;
            }
            if (AppHelper.isLogined()) {
                Log.e("获取","666");
                return SharePreferenceU.getAccess_token();
            } else {
                // Set before the login screen starts, so onResume sees it when the user returns.
                IsToLogin=true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.jumpLogin(AIChatActivity.this);
                    }
                });
                return "";
            }
        }

    /**
     * Detaching both clients stops callbacks into the finished activity. Loading an empty page and
     * clearing history before destroy leaves the view holding no page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWebView != null) {
            myWebView.setWebViewClient(null);
            myWebView.setWebChromeClient(null);
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            myWebView.clearHistory();
            myWebView.destroy();
            myWebView = null;
        }
    }

    /**
     * Parcelable holder for a page URL and a flag for showing the title logo.
     */
    public static class WebInfo implements Parcelable {
        String url;
        boolean showTitleLogo;

        public WebInfo() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public WebInfo(String url) {
            this.url = url;
        }

        public boolean isShowTitleLogo() {
            return showTitleLogo;
        }

        public void setShowTitleLogo(boolean showTitleLogo) {
            this.showTitleLogo = showTitleLogo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The string is written before the byte, and the Parcel constructor must read them in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            // The boolean travels as a byte, and reading treats any nonzero byte as true.
            dest.writeByte(this.showTitleLogo ? (byte) 1 : (byte) 0);
        }

        protected WebInfo(Parcel in) {
            this.url = in.readString();
            this.showTitleLogo = in.readByte() != 0;
        }

        /**
         * Used by Parcel to rebuild WebInfo objects and arrays; it delegates to the protected
         * Parcel constructor.
         */
        public static final Creator<WebInfo> CREATOR = new Creator<WebInfo>() {
            @Override
            public WebInfo createFromParcel(Parcel source) {
                return new WebInfo(source);
            }

            @Override
            public WebInfo[] newArray(int size) {
                return new WebInfo[size];
            }
        };
    }
}
