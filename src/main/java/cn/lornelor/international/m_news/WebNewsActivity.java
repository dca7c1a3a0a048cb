/*
 * Shows one news item in a WebView and lets the loaded page call native features through the
 * JavaScript bridge object "Android". onCreate loads newsItem's link directly; when the link is
 * empty, getArticleDetails fetches the article first and loads the link it returns. Picked media
 * runs onActivityResult → withRx or compressVideo → uploadFile. The upload callbacks share
 * resultEntitys, tusUploaders, uploadedEntitys and urlBeans, and post one JSON array to the page
 * once every file in the batch has finished. EventBus posts (registered in onCreate, unregistered
 * in onDestroy) and payment results come back to the page as javascript: calls. File-chooser
 * requests from the page are answered through the stored ValueCallback from takePhoto or
 * recordVideo.
 */
package cn.lornelor.international.m_news;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.FileDownloadService;
import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.DxqTabListBean;
import cn.lornelor.international.bean.ShareObj;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.bean.WeChatInfoBean;
import cn.lornelor.international.bean.WebImageUpdataBean;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.bean.request.CheckFileRequest;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FileUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.model.EventBusIconBean;
import cn.lornelor.international.model.EventBusNameBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.local.Location;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.SelectMapDialog;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.EventDistribute;
import cn.lornelor.international.uni_h5_event.bean.EventCommentResultBean;
import cn.lornelor.international.uni_h5_event.bean.EventDisableGestureBackForwardBean;
import cn.lornelor.international.uni_h5_event.bean.EventHideShareBean;
import cn.lornelor.international.uni_h5_event.bean.H5CallBackNameBean;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.tus.TusUploader;
import cn.lornelor.international.utils.AndroidBug5497Workaround;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.JsonUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.vincent.videocompressor.VideoCompress;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.unionpay.UPPayAssistEx;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Acts as both the bridge object added in onCreate and the click listener for the back, close and
 * share views. newsItem is not declared here, so it comes from the NewsDetailBaseActivity
 * hierarchy.
 */
public class WebNewsActivity extends NewsDetailBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. When it is true and the link's own query flags left the nav bar visible,
     * onCreate hides the bar.
     */
    public static final String HIDE_NAV = "WebNewsActivity_hideNav";

    /**
     * Request code for the single-image Matisse picker that takePhoto opens to answer a page file
     * chooser. onActivityResult routes this code to onActivityResultAboveL.
     */
    private static final int PHOTO_REQUEST = 100;
    /**
     * Request code for the system camera started by recordVideo. Its result fills the page's
     * file-chooser callback directly in onActivityResult.
     */
    private static final int VIDEO_REQUEST = 120;

    private WebView myWebView;
    private LoadingCover coverview;
    private ImageView mTopshareimg;
    private boolean hideNav = false;
    private boolean IsToLogin = false;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * File-chooser callback stored by onShowFileChooser. The code answers it once with
     * onReceiveValue and then nulls it, so the WebView can open the chooser again.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    SelectMapDialog selectMapDialog;
    ShareSDKUtils shareSDKUtils;
    /**
     * Last keyboard height reported by keyBoardShow and returned to the page by getKeyBoardHeight.
     * It is 0 until the keyboard first shows, and keyBoardHide does not reset it.
     */
    private int heights;

    /**
     * Media accepted into the current batch. onAddMedia and onActivityResult use it to keep videos
     * apart from images, and openPic subtracts its size from the cap. clear() empties it once
     * compression is done.
     */
    private List<UpLoadImgBean> mMediaList = new ArrayList<>();
    /**
     * Items from the latest picker result. Its size is the count that uploadFile's finish callback
     * waits for before it posts results to the page.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    private ArrayList<LocalMedia> localMediaArrayList = new ArrayList<>();
    /**
     * Filled in the order uploads finish, in step with uploadedEntitys: index i of both lists
     * refers to the same upload when urlBeans is built.
     */
    private List<TusUploader> tusUploaders = new ArrayList<>();
    private List<UpLoadImgBean> uploadedEntitys = new ArrayList<>();
    private List<UrlBean> urlBeans = new ArrayList<>();
    /**
     * Static, so the last "num" sent by any page through requestImageUpdate stays the image cap
     * for later instances too.
     */
    static int maxImageCount = 9;
    static final int maxVideoCount = 1;
    private ImageView mTitleImage;
    private TextView mTitleTv;
    private String mH5CallBackName;
    private RelativeLayout mNav;
    private ShareObj mShareObj;
    private LoadingDialog loadingDialog;
    private String redirectPath;
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Upload limits sent by the page through requestImageUpdate. They start at Integer.MAX_VALUE,
     * so nothing is limited until the page sends values, and later calls keep earlier values when
     * a field is empty. compressVideo compares zsize against kilobytes and ztime against seconds.
     * For type "3", zsize is also passed to AudioActivity as MAX_TIME.
     */
    private int ztime = Integer.MAX_VALUE;
    private int zsize = Integer.MAX_VALUE;
    /**
     * Recomputed in shouldOverrideUrlLoading from whether the URL contains "vedio". It picks
     * recordVideo over takePhoto when the page opens a file chooser.
     */
    private boolean videoFlag = false;
    /**
     * Follows every title update from onReceivedTitle: true only while the title equals "qmy".
     * While true, file-chooser requests are answered at once with null.
     */
    private boolean isUpload = false;
    private Date startDate = null;

    /**
     * Set from EventDisableGestureBackForwardBean events. While true, onBackPressed ignores the
     * key entirely, though the on-screen back view still works.
     */
    private boolean mIsDisableGestureBack; //禁用无头导航左滑退后退功能
    /**
     * Written by onPageStarted on the UI thread. Read by the bridge methods, which WebView calls
     * on its own background thread.
     */
    private volatile String currentUrl;

    /**
     * Read permissions for images and video. downloadFile requests both with code 103 when either
     * is missing and returns without downloading, so the page has to call again after the grant.
     */
    public String[] mPermissions =
            {
                    PermissionUtil.getReadImagesPermission(),
                    PermissionUtil.getReadVideoPermission(),
            };
    HashMap<String, String> shareInfoMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        EventBus.getDefault().register(this);
        // Only used when the link comes from getArticleDetails, where it is merged into the query
        // as redirectPath.
        redirectPath = getIntent().getStringExtra("EXTRA_2");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web_news);
        //软键盘高度遮挡问题
        AndroidBug5497Workaround.assistActivity(this);
        // Sets the field. Inside the block below, a local String of the same name shadows it, so
        // the check after the block reads this boolean.
        hideNav = getIntent().getBooleanExtra(HIDE_NAV, false);
        mNav = (RelativeLayout) findViewById(R.id.rl_nav);
        mTitleTv = findViewById(R.id.title_tv);
        mTitleImage = findViewById(R.id.title_image);
        mTopshareimg = (ImageView) findViewById(R.id.topshareimg);
        // Each flag is tested both as a parsed query parameter and as a raw substring. A
        // "hideNav=true" that sits after a '#' is not a query parameter to Uri, but contains()
        // still catches it.
        if (newsItem.getLinkTo() != null) {
            Uri uri = Uri.parse(newsItem.getLinkTo());
            String hideNav = uri.getQueryParameter("hideNav");
            String fullScreen = uri.getQueryParameter("fullScreen");
            String hideShare = uri.getQueryParameter("hideShare");
            if ("1".equals(hideNav) || newsItem.getLinkTo().contains("hideNav=1") || newsItem.getLinkTo().contains("hideNav=true")) {
                mNav.setVisibility(View.GONE);
            } else {
                mNav.setVisibility(View.VISIBLE);
            }
            // Lays the content under a transparent status bar with light-bar icons, so the page
            // draws from the top edge.
            if ("1".equals(fullScreen) || newsItem.getLinkTo().contains("fullScreen=1") || newsItem.getLinkTo().contains("fullScreen=true")) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if ("1".equals(hideShare) || newsItem.getLinkTo().contains("hideShare=1") || newsItem.getLinkTo().contains("hideShare=true")) {
                // INVISIBLE rather than GONE keeps the share button's space in the nav layout.
                mTopshareimg.setVisibility(View.INVISIBLE);
            }


        }


        // The intent extra and newsItem.isHideNav() can only hide a bar the link flags left
        // visible. They never show it.
        if (mNav.getVisibility() == View.VISIBLE && (hideNav || newsItem.isHideNav())) {
            mNav.setVisibility(View.GONE);
        }

        // The ext field is compared with a literal that includes the double quotes, so only the
        // JSON-quoted form of the value grays the whole decor view.
        if ("\"是\"".equals(newsItem.getExtField("是否置灰"))) {
            UIUtils.setViewColorGray(getWindow().getDecorView());
        }
        // Holds the image compression subscription created in withRx.
        mCompositeDisposable = new CompositeDisposable();
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
        mTopshareimg.setOnClickListener(this);
        myWebView = (WebView) findViewById(R.id.webview);
        coverview = (LoadingCover) findViewById(R.id.coverview);
        // Animated loading drawable shown over the WebView until the first page finishes in
        // onPageFinished.
        Glide.with(this).load(R.drawable.loading).into(coverview);
        // Any page loaded in this WebView can call the @JavascriptInterface methods, so those that
        // hand out the token or user id, or start payments, routes and events, check the origin first.
        myWebView.addJavascriptInterface(this, "Android");
        // Appends " dxpayua" to the default user agent, so every request from this WebView carries
        // that marker.
        String userAgent = myWebView.getSettings().getUserAgentString();
        myWebView.getSettings().setUserAgentString(userAgent + " dxpayua");

        // Images with a valid URL offer a save dialog, and data:image/png;base64 extras offer a
        // base64 save. Returning false in every case lets the default long-press handling
        // continue.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = myWebView.getHitTestResult();
                if (null == result) {
                    return false;
                }
                String extra = result.getExtra();
                int type = result.getType();
                if (!TextUtils.isEmpty(extra) && URLUtil.isValidUrl(extra)
                        && (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE)) {
                    CommonUtils.showSavePhotoDialog(WebNewsActivity.this, extra);
                } else if (MyStringUtils.isString(extra) && extra.startsWith("data:image/png;base64,")) {
                    CommonUtils.showSaveBase64Dialog(WebNewsActivity.this, extra);
                }
                return false;
            }
        });

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Adjust-resize works together with AndroidBug5497Workaround above so the page resizes
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//操作软键盘
        WebSettings webSettings = myWebView.getSettings();
        // 支持 JS 跳转
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持 JS
        webSettings.setJavaScriptEnabled(true);
        // 缩放操作
        webSettings.setBuiltInZoomControls(true);
        //设置使用够根据HTML的viewport meta tag的值
        webSettings.setUseWideViewPort(true);
        // 多窗口
        webSettings.setSupportMultipleWindows(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 支持 DOM storage API
        webSettings.setDomStorageEnabled(true);
        // 自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否显示图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Lets https pages load http subresources instead of having them blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //播放音频，多媒体需要用户手动？设置为false为可自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Hooks the analytics SDK into this WebView. onDestroy calls the matching reset before
        // destroying the view.
        AnalysysAgent.setAnalysysAgentHybrid(myWebView);

        myWebView.setWebViewClient(new WebViewClient() {
            // Makes the cover hide only on the first finished load, so later in-page navigations
            // don't touch it.
            boolean once = true;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load updates currentUrl before the page's scripts can call the
                // bridge, so isPageOrigin judges the page that is loading now.
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (once) {
                    coverview.setVisibility(View.INVISIBLE);
                    coverview.clearAnimation();
                    once = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Checks run in order: videoFlag update, the pay scheme, the ExternalLink tag, the
                // upwrp scheme, then IntentUtil for the rest. Returning true stops the WebView
                // from loading the URL itself.
                Log.e("webnews", "shouldOverrideUrlLoading url:" + request.getUrl().toString());
                String url = request.getUrl().toString();

                if (!TextUtils.isEmpty(url)) {
                    videoFlag = url.contains("vedio");
                }

                // Hands the pay URL to an external app. If starting it throws, the WebView goes
                // back a page and a toast asks for the app to be installed. Both outcomes return
                // true.
                if (url.startsWith("weixin://wap/pay?")) { // 微信支付
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        view.goBack();
                        AlertUtils.getsingleton().toast("系统检测未安装微信，请先安装微信或者用支付宝支付");
                        return true;
                    }
                }
                // A URL with this tag anywhere in it goes to the system ACTION_VIEW handler
                // instead of staying in the WebView.
                if (url.contains("tag=ExternalLink")) {
                    Intent intent = new Intent();
                    //为Intent设置Action、Category属性
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    //设置intent的data和Type属性。
                    intent.setData(content_url);
                    //启动浏览器
                    startActivity(intent);
                    return true;
                }

                // Opened by an external app. If that fails, returning false lets the WebView try
                // the URL itself.
                if (url.startsWith("upwrp://")) {
                    try {
                        Intent wxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(wxIntent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }

                }

                // All other URLs: IntentUtil's result decides whether the WebView still loads the
                // URL.
                return IntentUtil.jumpFromHyperlink(WebNewsActivity.this, view, url, true);
            }
        });

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Kept so onActivityResult, takePhoto or onActivityResultAboveL can answer it
                // later. Returning true tells the WebView that a chooser is being handled.
                mUploadCallbackAboveL = filePathCallback;//最关键的就是把从系统返回的回调保存起来
                if (!isUpload) {
                    if (videoFlag) {
                        recordVideo();
                    } else {
                        takePhoto();
                    }
                } else {
                    // An "qmy"-titled page gets an immediate null answer, which cancels its
                    // chooser.
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // The answer arrives from the dialog buttons. Passing false as the last argument
                // means the choice is not remembered, so the page is asked again next time.
                new AlertDialog.Builder(WebNewsActivity.this)
                        .setMessage("需要访问你的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Requests that include audio capture, video capture or both get a dialog. Allow
                // grants the full resource array and deny refuses it.
                if (request.getResources() != null) {
                    if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) &&
                            Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        new AlertDialog.Builder(WebNewsActivity.this)
                                .setMessage("需要访问你的麦克风和摄像头")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    } else if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        new AlertDialog.Builder(WebNewsActivity.this)
                                .setMessage("需要访问你的麦克风")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    } else if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        new AlertDialog.Builder(WebNewsActivity.this)
                                .setMessage("需要访问你的摄像头")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // isUpload is true only for the "qmy" title, which onShowFileChooser checks.
                if (title.equals("qmy")) {
                    isUpload = true;
                } else {
                    isUpload = false;
                }
            }
        });

        Log.e("onCreate: ", newsItem.getArticleId() + "   " + newsItem.getId()
                + "   " + newsItem.getLinkTo() + "  " + GSON.toJson(newsItem));
        // With no link on the item, the article is fetched first and its link loaded from the
        // response. Otherwise the link loads now.
        if (TextUtils.isEmpty(newsItem.getLinkTo())) {
            getArticleDetails();
        } else {
            myWebView.loadUrl(newsItem.getLinkTo());
        }
        // keyBoardShow keeps the height for getKeyBoardHeight. keyBoardHide calls the page's
        // window.androidClose if it exists, and the returned value is ignored.
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                heights = height;
            }

            @Override
            public void keyBoardHide(int height) {
                myWebView.evaluateJavascript("javascript:window.androidClose && window.androidClose()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IsToLogin is set when addToken or getToken sent the user to login. On the first resume
        // after a successful login the token goes to sendVoteToken once, and the flag is cleared
        // so later resumes don't resend it.
        if (AppHelper.isLogined() && IsToLogin) {

            //发送token
            myWebView.loadUrl("javascript:sendVoteToken(\"" + SharePreferenceU.getAccess_token() + "\")");
            IsToLogin = false;

        }
        if (null != myWebView) {
            // Page lifecycle hook, paired with viewDisappear in onPause and viewDestory in
            // onDestroy. The && keeps the call from running when the name is falsy.
            myWebView.loadUrl("javascript:viewAppear && viewAppear()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != myWebView) {
            myWebView.loadUrl("javascript:viewDisappear && viewDisappear()");
        }
    }

    /**
     * GET on the CMS article endpoint with the bearer token, a tenant header, version v3 and
     * articleId taken from newsItem.getId(). The userId parameter is added only when logged in. On
     * error the cover is just hidden. On code 200 with a result, the returned link is loaded and
     * the title, origin and share fields are copied into newsItem for sharing.
     */
    private void getArticleDetails() {
        coverview.setVisibility(View.VISIBLE);
        GetBuilder builder = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("articleId", newsItem.getId());
        if (AppHelper.isLogined()) {
            builder.addParams("userId", SharePreferenceU.getUserId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        coverview.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("翻译", response);
                            ArticleDetail articleDetail = GSON.toObject(response, ArticleDetail.class);

                            if (articleDetail.getCode() == 200) {
                                if (articleDetail.getResult() != null) {
                                    String linkTo = articleDetail.getResult().getLinkTo();
                                    if (!TextUtils.isEmpty(linkTo)) {
                                        if (!TextUtils.isEmpty(redirectPath)) {
                                            if (linkTo.contains("?")) {
                                                // The redirectPath parameter goes right after the
                                                // first '?'. For example, "page?a=1" with
                                                // redirectPath "x" becomes
                                                // "page?redirectPath=x&a=1", and "page" becomes
                                                // "page?redirectPath=x".
                                                linkTo = linkTo.replaceFirst("\\?", "?redirectPath=" + redirectPath + "&");
                                            } else {
                                                linkTo += "?redirectPath=" + redirectPath;
                                            }
                                            myWebView.loadUrl(linkTo);
                                        } else {
                                            myWebView.loadUrl(linkTo);
                                        }
                                    }
                                    // These fields are copied after loadUrl returns. showShare and
                                    // tongYong read newsItem, so they see the fetched values.
                                    newsItem.setTitle(articleDetail.getResult().getArticleTitle());
                                    newsItem.setVisitUrl(articleDetail.getResult().getVisitUrl());
                                    newsItem.setOrigin(articleDetail.getResult().getArticleOrigin());
                                    newsItem.setShareDesc(articleDetail.getResult().getShareDesc());
                                    newsItem.setShareImg(articleDetail.getResult().getShareImg());
                                    newsItem.setShareTitle(articleDetail.getResult().getShareTitle());
                                    newsItem.set(articleDetail.getResult());
                                    // Unlike the graying check in onCreate, this ext field is
                                    // compared with the bare string "true".
                                    if ("true".equals(newsItem.getExtField("隐藏导航栏"))) {
                                        mNav.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Whether the page now shown has the origin (scheme, host, port) of the one this screen
     * opened, newsItem's linkTo.
     */
    private boolean isPageOrigin() {
        // Reads the volatile field once into a local, so an onPageStarted running at the same time
        // cannot change the value between the null check and the parse.
        String url = currentUrl;
        if (url == null || TextUtils.isEmpty(newsItem.getLinkTo())) {
            return false;
        }
        Uri page = Uri.parse(newsItem.getLinkTo());
        Uri current = Uri.parse(url);
        // An opening link without a scheme or host never matches. Ports are compared as returned
        // by Uri.getPort, which gives -1 when none is written, so a link with an explicit :443 and
        // one without it count as different origins.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(current.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(current.getHost())
                && page.getPort() == current.getPort();
    }

    /**
     * HTML调用JS获取软键盘高度
     */

    @android.webkit.JavascriptInterface
    public int getKeyBoardHeight() {
        // Bridge call from the page. Returns the last value stored by keyBoardShow.
        return heights;
    }


    /**
     * HTML调用JS获取状态栏高度
     */

    @android.webkit.JavascriptInterface
    public int getStatusBarHeight() {
        // Bridge call that measures the status bar through ScreenUtils at the time of the call.
        return ScreenUtils.getStatusBarHeight(this);
    }

    /**
     * HTML调用JS获取打开手机默认地图
     */

    @android.webkit.JavascriptInterface
    public void openAndroidMap(String json) {
        try {
            // Coordinate text is split on a comma, and the second part is passed to the dialog
            // first. For example, "116.4,39.9" calls show(39.9, 116.4, placeName). Bad JSON, a
            // null location or an unparsable number ends in the empty catch.
            Location location = GSON.toObject(json, Location.class);
            String latlon = location.getCoordinate();
            String placeName = location.getPlaceName();
            String[] split = latlon.split(",");
            // Text without a comma splits into one part, which gets the format toast.
            if (split == null || split.length == 0 || split.length == 1) {
                AlertUtils.getsingleton().toast("格式不正确");
                return;
            }
            if (selectMapDialog == null) {
                selectMapDialog = new SelectMapDialog(this);
            }
            selectMapDialog.show(Double.parseDouble(split[1]), Double.parseDouble(split[0]), placeName);
        } catch (Exception e) {
        }
    }

    /**
     * HTML获取在线时长接口调用前需要添加TOKEN
     */

    @android.webkit.JavascriptInterface
    public String getFirstToken() {
        // Other origins get null, a logged-in user gets the token, and otherwise "" is returned.
        // Unlike addToken, this method never opens the login screen.
        if (!isPageOrigin()) {
            return null;
        }
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        }
        return "";
    }

    /**
     * HTML文件下载方法回调
     */

    @android.webkit.JavascriptInterface
    public void downloadFile(String url, String filaName) {

        // Data URLs are decoded to a local file and opened at once. Any other URL goes to
        // FileDownloadService with the URL as EXTRA and the name as EXTRA_1.
        if (!MyStringUtils.isString(url)) {
            showToast("文件下载地址不能为空");
            return;
        }

        String[] ss = new String[]{mPermissions[0], mPermissions[1]};
        String[] strings = PermissionUtil.checkPermissionArray(this, ss);
        if (strings.length != 0) {
            PermissionUtil.requestPermissionsWrapper(this, ss, 103);
            return;
        }
        // Matches only at the start, so only a data URL whose media type is followed by ";base64,"
        // counts as inline content.
        String re = "^data:[\\w/]*;base64,";
        Pattern pattern = Pattern.compile(re);
        Matcher matcher = pattern.matcher(url);//判断是否是base64 数据

        // The toast is shown before either path runs, including the service download.
        AlertUtils.getsingleton().makeText(this, "正在下载中....", Toast.LENGTH_LONG).show();
        if (matcher.find()) {
            try {
                //base64 文件
                int startIndex = url.indexOf(";base64,");
                String endStr = url.substring(0, startIndex + 7);
                int start = endStr.lastIndexOf("/") + 1;
                String extension = url.substring(start, startIndex);
                String fileName = System.currentTimeMillis() + "." + extension;
                String base64Data = url.substring(startIndex + 8);
                File file = FileDownloadService.decoderBase64Filef(base64Data, fileName);
                showDialogForFile(file, extension);
            } catch (Exception e) {
                showToast("文件解析失败");
            }
        } else {
            Intent intent = new Intent(this, FileDownloadService.class);
            intent.putExtra("EXTRA", url);
            intent.putExtra("EXTRA_1", filaName);
            startService(intent);
        }


    }

    /**
     * Resolves the MIME type from the extension and wraps the file in a content URI from this
     * package's ".provider" FileProvider. The read grant lets the viewing app open that URI.
     */
    private void showDialogForFile(File file, String extension) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        intent.setType(type);// 设置获取数据类型
        Uri fromFile = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + ".provider", file);
        intent.setData(fromFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * HTML调用JS获取分享方法
     */

    @android.webkit.JavascriptInterface
    public void requestShareUrl(final String json) {
        // Parsing and sharing run on the UI thread because bridge calls arrive on a WebView
        // background thread. If the parse gives null, showShare falls back to newsItem's link.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareObj obj = GSON.toObject(json, ShareObj.class);
                showShare(obj);
            }
        });
    }


    /**
     * HTML调用JS获取token
     */

    @android.webkit.JavascriptInterface
    public String addToken() {
        // Other origins get null and a logged-in user gets the token. Otherwise login opens on the
        // UI thread, "" is returned, and IsToLogin is set so onResume can push the token to
        // sendVoteToken after login.
        if (!isPageOrigin()) {
            return null;
        }
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        } else {
            IsToLogin = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(WebNewsActivity.this);
                }
            });
            return "";
        }

    }

    /**
     * HTML调用JS获取token
     */

    @android.webkit.JavascriptInterface
    public String getToken() {
        // Same results and login handling as addToken: null for other origins, the token when
        // logged in, otherwise "" with login opened and IsToLogin set.
        if (!isPageOrigin()) {
            return null;
        }
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        } else {
            IsToLogin = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(WebNewsActivity.this);
                }
            });
            return "";
        }

    }

    @android.webkit.JavascriptInterface
    public void hideShare(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventDistribute eventDistribute = new EventDistribute();
                String s = eventDistribute.distribute(WebNewsActivity.this, myWebView, "hideShare", json);
                if (("1".equals(s)) || ("true".equals(s))) {
                    mTopshareimg.setVisibility(View.INVISIBLE);
                } else {
                    mTopshareimg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void appNavTitle(String json) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventDistribute eventDistribute = new EventDistribute();
                String s = eventDistribute.distribute(WebNewsActivity.this, myWebView, "appNavTitle", json);
                if (!TextUtils.isEmpty(s)) {
                    mTitleTv.setText(s);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleImage.setVisibility(View.GONE);
                } else {
                    mTitleTv.setVisibility(View.GONE);
                    mTitleImage.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * HTML调用JS获取用户id
     */

    @android.webkit.JavascriptInterface
    public String getUserId_2() {
        // Other origins get null. Otherwise the stored user id is returned when logged in and ""
        // when not, without opening login.
        if (!isPageOrigin()) {
            return null;
        }
        if (AppHelper.isLogined()) {

            return SharePreferenceU.getUserId();
        } else {

            return "";
        }
    }


    /**
     * HTML调用JS获取用户id
     */

    @android.webkit.JavascriptInterface
    public String getUserInfo() {
        // Returns the user id, not a user object. When logged out it opens login but leaves
        // IsToLogin false, so onResume sends nothing after login.
        if (!isPageOrigin()) {
            return null;
        }

        if (AppHelper.isLogined()) {

            return SharePreferenceU.getUserId();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(WebNewsActivity.this);
                }
            });
            return "";
        }

    }


    /**
     * HTML调用JS选择图片上传
     */

    @android.webkit.JavascriptInterface
    public void requestImageUpdate(final String json) {

        // Example: {"type":"1","num":"3","size":"","time":""} keeps the earlier limits, sets
        // maxImageCount to 3 and opens the image picker with 3 minus the current batch size slots.
        // Type "3" opens AudioActivity with code 112, passing zsize as MAX_TIME only when it is
        // positive. A parse failure only logs, though any limit parsed before the failure stays
        // set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebImageUpdataBean webImageUpdataBean = GSON.toObject(json, WebImageUpdataBean.class);
                    Log.e("卡卡卡", webImageUpdataBean.toString());
                    String type = webImageUpdataBean.getType();
                    String time = webImageUpdataBean.getTime();
                    String size = webImageUpdataBean.getSize();
                    if (!TextUtils.isEmpty(time)) {
                        ztime = Integer.parseInt(time);
                    }
                    if (!TextUtils.isEmpty(size)) {
                        zsize = Integer.parseInt(size);
                    }

                    if (type.equals("3")) {
                        Intent intent = new Intent(WebNewsActivity.this, AudioActivity.class);
                        if (zsize > 0) {
                            intent.putExtra(AudioActivity.MAX_TIME, zsize);
                        }
                        startActivityForResult(intent, 112);
                    } else {
                        maxImageCount = Integer.parseInt(webImageUpdataBean.getNum());
                        onAddMedia(type);
                    }
                } catch (Exception e) {
                    Log.e("卡卡卡", e.toString());
                }

            }
        });
    }

    /**
     * 获取版本号
     */

    public String getVersion() {
        // Not annotated as a bridge method, so pages cannot call it. Returns the versionCode of
        // the fixed package name as text, or "0" when the lookup throws NameNotFoundException.
        int currentVersionCode = 0;
        try {
            currentVersionCode = this.getPackageManager().getPackageInfo("cn.lornelor.international", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode + "";
    }


    /**
     * HTML 调用JS 图片,轮播图片查看
     *
     * @param index
     */

    @android.webkit.JavascriptInterface
    public void showImg(int index, String[] urls) {
        // Each URL becomes a VideoUrlBean in one DisclosureBean. BigPhotoActivity gets the bean as
        // EXTRA and the start index as EXTRA_1.
        DisclosureBean disclosureBean = new DisclosureBean();
        ArrayList<DisclosureBean.VideoUrlBean> list = new ArrayList<>();
        for (String url : urls) {
            DisclosureBean.VideoUrlBean videoUrlBean = new DisclosureBean.VideoUrlBean();
            videoUrlBean.setDataUrl(url);
            list.add(videoUrlBean);
        }

        disclosureBean.setVideoUrl(list);
        Intent intent = new Intent(this, BigPhotoActivity.class);
        intent.putExtra("EXTRA_1", index);
        intent.putExtra("EXTRA", disclosureBean);
        startActivity(intent);
    }


    /**
     * 调用各页面的方法
     *
     * @param url
     */
    @android.webkit.JavascriptInterface
    public void appRoute(final String url) {
        // One-argument form: routing is left entirely to IntentUtil.appRouteJump, and the call is
        // ignored for other origins.
        if (!isPageOrigin()) {
            return;
        }
        Log.e("跳转", url);
        IntentUtil.appRouteJump(this, url);
    }

    /**
     * 调用各页面的方法
     *
     * @param url
     */
    @android.webkit.JavascriptInterface
    public void appRoute(final String urlType, final String url) {
        // Two-argument form: the route type is passed alongside the URL.
        if (!isPageOrigin()) {
            return;
        }
        Log.e("跳转", urlType + "    " + url);
        IntentUtil.appRouteJump(this, urlType, url);
    }


    @android.webkit.JavascriptInterface
    public void tongYong(String event, final String data) {
        // Generic event entry point, dispatched through EventDistribute on the UI thread. For the
        // three share events, non-empty data without an "articleId" key gets newsItem's id added.
        // For example, event "share" with {"title":"t"} gains articleId before dispatch.
        if (!isPageOrigin()) {
            return;
        }
        Log.e("BaseEvent", "tongyong event:" + event + "    data:" + data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //是分享
                String newJson = data;
                if (("shareMed".equals(event) || "share".equals(event) ||
                        "requestShareUrl".equals(event))
                        && !TextUtils.isEmpty(newJson) && !newJson.contains("articleId")) {
                    newJson = JsonUtils.addJsonElem(newJson, "articleId", newsItem.getId());
                }
                EventDistribute distribute = new EventDistribute();
                distribute.distribute(WebNewsActivity.this, myWebView, event, newJson);
            }
        });

    }


    @android.webkit.JavascriptInterface
    public void h5Pay(String appPayment) {
        // The payload is double-encoded: the outer object's "appPayment" value is a string holding
        // JSON with channelCode, tradeNo and body. A missing key or invalid JSON throws
        // JSONException and shows the payment-error toast. The ALIPAY_NATIVE body is passed as
        // order info, the WECHAT_PAY_NATIVE body is JSON for WeChatInfoBean, and UNIONPAY_NATIVE
        // uses only tradeNo with mode "00".
        if (!isPageOrigin()) {
            return;
        }

        try {
            JSONObject appPaystr = new JSONObject(appPayment);
            String appPay = appPaystr.getString("appPayment");
            JSONObject paynew = new JSONObject(appPay);
            String channelCode = paynew.getString("channelCode");
            String tradeNo = paynew.getString("tradeNo");
            String body = paynew.getString("body");
            if ("ALIPAY_NATIVE".equals(channelCode)) {
                AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
                alipayInfoImpli.setOrderInfo(body);
                alipay(alipayInfoImpli);
            } else if ("WECHAT_PAY_NATIVE".equals(channelCode)) {
                Gson gson = new Gson();
                WeChatInfoBean weChatInfoBean = gson.fromJson(body, WeChatInfoBean.class);
                WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
                wxPayInfoImpli.setAppid(weChatInfoBean.getAppId());
                wxPayInfoImpli.setNonceStr(weChatInfoBean.getNonceStr());
                wxPayInfoImpli.setPackageValue(weChatInfoBean.getPackageValue());
                wxPayInfoImpli.setPartnerid(weChatInfoBean.getPartnerId());
                wxPayInfoImpli.setPrepayId(weChatInfoBean.getPrepayId());
                wxPayInfoImpli.setSign(weChatInfoBean.getSign());
                wxPayInfoImpli.setTimestamp(weChatInfoBean.getTimeStamp());
                wxpay(wxPayInfoImpli);
            } else if ("UNIONPAY_NATIVE".equals(channelCode)) {

                // This channel's result comes back through onActivityResult as a "pay_result"
                // extra. The two other channels report through the IPayCallback below.
                UPPayAssistEx.startPay(this, null, null, tradeNo, "00");
            } else {
                ShowToast.showToast("未知的支付方式");
            }
        } catch (JSONException e) {


            ShowToast.showToast("支付异常");
        }


    }

    /**
     * Outcomes map to window.payCallback: "1" for success, "2" for failure and "3" for cancel.
     * These codes match the pay_result branch of onActivityResult.
     */
    private void alipay(AlipayInfoImpli alipayInfoImpli) {
        EasyPay.pay(new AliPay(), WebNewsActivity.this, alipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                myWebView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                myWebView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                myWebView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }

    /**
     * Same callback mapping as alipay, using the WXPay singleton as the pay strategy.
     */
    private void wxpay(WXPayInfoImpli wxPayInfoImpli) {
        EasyPay.pay(WXPay.getInstance(), WebNewsActivity.this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                myWebView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                myWebView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                myWebView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }


    @Override
    public void onBackPressed() {
        // WebView history is used before leaving the screen. When the page has disabled back, the
        // key does nothing at all.
        if (!mIsDisableGestureBack) {    //允许后退，设置拦截事件后正常跳转
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    //关闭webView
    @android.webkit.JavascriptInterface
    public void webBack() {
        // Both back() and webBack() close the screen, with no origin check.
        finish();
    }

    //关闭webView
    @android.webkit.JavascriptInterface
    public void back() {
        finish();
    }

    /**
     * Plain-text share through the system chooser. The text is the ShareObj's share URL when an
     * object is given, otherwise newsItem's link.
     */
    private void showShare(final ShareObj obj) {

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, obj != null ? obj.getShareUrl() : newsItem.getLinkTo());//添加分享内容
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, "选择分享应用");//创建分享对话框
        startActivity(share_intent);

    }

    @Override
    public void onClick(View v) {
        // The back view goes back in WebView history first, then calls super.onBackPressed
        // directly, so it works even while mIsDisableGestureBack is set.
        int id = v.getId();
        if (id == R.id.backimg) {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (id == R.id.rl_close) {
            finish();
        } else if (id == R.id.topshareimg) {
            // The value is the JSON text of the script's result, so a missing or empty result
            // arrives as "null" and falls back to the native share. Any other value does nothing
            // native here.
            myWebView.evaluateJavascript("javascript:window.getShareUrl()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (value == null || value.equals("null")) {
                        showShare(null);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(Object object) {
        // Receives every EventBus post on the main thread and dispatches by type. Each handled
        // type becomes a javascript: call or a UI change, and unknown types are ignored.
        if (object instanceof EventDisableGestureBackForwardBean) {
            EventDisableGestureBackForwardBean event = (EventDisableGestureBackForwardBean) object;
            mIsDisableGestureBack = event.isDisable();
        } else if (object instanceof CheckAudioRequest) { //语音上传成功
            CheckAudioRequest audioRequest = (CheckAudioRequest) object;
            // Gson JSON of the event, placed inside a single-quoted JS string argument.
            myWebView.loadUrl("javascript:uploadAudioSuccess('" + new Gson().toJson(audioRequest) + "')");
        } else if (object instanceof EventCommentResultBean) {
            EventCommentResultBean commentResult = (EventCommentResultBean) object;
            myWebView.loadUrl("javascript:replySuccess('" + new Gson().toJson(commentResult) + "')");
        } else if (object instanceof EventLogin) {
            EventLogin loginEvent = (EventLogin) object;
            // "yes" needs a callback name set earlier by H5CallBackNameBean. sendVoteToken gets
            // only the token, and any other name gets UniInfoRequest's string form. The name is
            // then cleared, so one login answers one callback.
            if ("yes".equals(loginEvent.getIsLogind()) && !TextUtils.isEmpty(mH5CallBackName)) {
                String token = SharePreferenceU.getAccess_token();
                String userId = SharePreferenceU.getUserId();
                User user = SharePreferenceU.getUser();
                String orgId = user.getResult().getOrgId();
                String positionId = user.getResult().getPositionId();
                UniInfoRequest uniInfoRequest = new UniInfoRequest(token, orgId, positionId, userId, user);
                if ("sendVoteToken".equals(mH5CallBackName)) {
                    myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + token + "')");
                } else {
                    myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + uniInfoRequest + "')");
                }
                mH5CallBackName = "";
            } else if ("no".equals(loginEvent.getIsLogind())) {
                myWebView.loadUrl("javascript:sendLogout()");
            } else if ("cancel".equals(loginEvent.getIsLogind())) {
                myWebView.loadUrl("javascript:cancelLogin()");
            }
        } else if (object instanceof H5CallBackNameBean) {
            H5CallBackNameBean h5CallBackName = (H5CallBackNameBean) object;
            // Remembers which page function the next successful login should call.
            mH5CallBackName = h5CallBackName.getH5CallBackName();
        } else if (object instanceof EventBusIconBean) {
            EventBusIconBean eventBusIconBean = (EventBusIconBean) object;
            myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusIconBean) + "')");
        } else if (object instanceof EventBusNameBean) {
            EventBusNameBean eventBusNameBean = (EventBusNameBean) object;
            myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusNameBean) + "')");
        } else if (object instanceof EventHideShareBean) {
            EventHideShareBean bean = (EventHideShareBean) object;
            // Only "1"/"true" hide and "0"/"false" show. Any other value leaves the share button
            // as it is.
            if ("1".equals(bean.isHide()) || ("true".equals(bean.isHide()))) {
                mTopshareimg.setVisibility(View.INVISIBLE);
            } else if ("0".equals(bean.isHide()) || ("false".equals(bean.isHide()))) {
                mTopshareimg.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof ShareObj) {
            ShareObj shareObj = (ShareObj) object;
            // Keeps the latest share object only when it carries share content, otherwise clears
            // it.
            if (shareObj.isShareContent()) {
                mShareObj = shareObj;
            } else {
                mShareObj = null;
            }
        } else if (object instanceof CheckFileRequest) {//提交文件给BServer成功
            CheckFileRequest request = (CheckFileRequest) object;
            // Calls the page function named in the event with the stored file URL.
            myWebView.loadUrl("javascript:" + request.callBackName + "('" + request.fileUrl + "')");
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the page's viewDestory hook, detaches analytics and EventBus, clears both clients
        // and destroys the WebView. It then removes all cookies from the process-wide
        // CookieManager, which also affects other WebViews in the app.
        super.onDestroy();
        if (null != myWebView) {
            myWebView.loadUrl("javascript:viewDestory && viewDestory ()");
        }
        AnalysysAgent.resetAnalysysAgentHybrid(myWebView);
        EventBus.getDefault().unregister(this);
        myWebView.setWebViewClient(null);
        myWebView.setWebChromeClient(null);
        myWebView.destroy();
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Login is required first. Type "1" opens the image picker, and any other type opens the video
     * picker.
     */
    public void onAddMedia(String type) {
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
        } else {
            if (localMediaArrayList.size() > 0) {
                if (mMediaList.get(0).isVideo()) {
                    AlertUtils.getsingleton().toast("最多上传一个视频");//例如视频上传时点击上传图片
                } else if (mMediaList.size() >= maxImageCount) {
                    AlertUtils.getsingleton().toast(String.format("最多上传%d张图片", maxImageCount));//例如已经打开了图片选择
                } else {
                    openPic(false);//打开图片选择
                }
            } else {
                if (type.equals("1")) {
                    openPic(false);
                } else {
                    openPic(true);
                }

            }
        }
    }

    private void openPic(boolean isVideo) {
        // Example: with maxImageCount 9 and 2 items already in the batch, 7 slots remain. For
        // video the count is 1 minus the batch size.
        int remaincount = !isVideo ? maxImageCount - mMediaList.size() : maxVideoCount - mMediaList.size();
        // RxPermissions emits true only when all three permissions are granted. Otherwise a tip
        // names the missing capabilities and no picker opens.
        new RxPermissions(WebNewsActivity.this)
                .request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelecter(isVideo, remaincount);
                        } else {
                            PermissionTipUtil.tip(WebNewsActivity.this, "拍照，存储");
                        }
                    }
                });
    }

    private void openPictureSelecter(boolean isVideo, int remaincount) {

        // Opens Matisse for one media type with camera capture through the app's FileProvider
        // authority, capped at remaincount. The result arrives as code 107.
        Matisse.from(this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)//单一媒体文件类型模式（选择视频同时选择图片）
                .capture(true)//提供捕获功能
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))//提供捕获功能，并使用FileProvider获取Uri（兼容7.0+）
                .countable(true)
                .maxSelectable(remaincount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 107 shows the loading dialog first. Every early return here dismisses it, since the
        // upload path dismisses it otherwise.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            showLoading();
            List<UpLoadImgBean> select = UpLoadImgBean.result(data);
            if (select.isEmpty()) {
                cleanLoading();
                return;
            }

            resultEntitys.clear();
            resultEntitys.addAll(select);
            // A batch that already holds a video rejects any new pick, and a batch of images
            // rejects a selection containing a video.
            if (!mMediaList.isEmpty()) {
                if (mMediaList.get(0).isVideo()) {
                    cleanLoading();
                    AlertUtils.getsingleton().toast("最多上传一个视频");
                    return;
                }

                for (UpLoadImgBean uploadInfoEntity : resultEntitys) {
                    if (uploadInfoEntity.isVideo()) {
                        cleanLoading();
                        AlertUtils.getsingleton().toast("请单独上传视频内容");
                        return;
                    }
                }
            }
            // The first item's type decides the route. Images all join mMediaList and are
            // compressed together, while only the first video is added and compressed.
            UpLoadImgBean uploadInfoEntity = resultEntitys.get(0);
            if (!uploadInfoEntity.isVideo()) {
                ArrayList<String> paths = new ArrayList<>();
                for (UpLoadImgBean resultEntity : resultEntitys) {
                    paths.add(resultEntity.getLocalPath());
                    mMediaList.add(resultEntity);
                }
                withRx(paths);
            } else {
                mMediaList.add(uploadInfoEntity);
                //视频压缩
                compressVideo(uploadInfoEntity);
            }

        } else if (requestCode == 112 && resultCode == RESULT_OK) { //语音返回
            // Audio result: the returned URL is passed unchanged to the same page function used
            // for media uploads.
            String outputPath = data.getStringExtra("url");
            myWebView.loadUrl("javascript:postImageUploadArray('" + outputPath + "')");
        } else if (requestCode == 116 && resultCode == RESULT_OK) { //话题返回
            // Codes 116 and 117 send the returned serializable beans back as Gson JSON to
            // getDxqType and getDxqInfo.
            DxqTabListBean bean = (DxqTabListBean) data.getSerializableExtra("getDxqType");
            myWebView.loadUrl("javascript:getDxqType('" + new Gson().toJson(bean) + "')");
        } else if (requestCode == 117 && resultCode == RESULT_OK) { //话题详情的 信息返回
            DxqInfoBean bean = (DxqInfoBean) data.getSerializableExtra("getDxqInfo");
            DxqInfoBean dxqInfo = bean.getDxqInfo(bean);
            myWebView.loadUrl("javascript:getDxqInfo('" + new Gson().toJson(dxqInfo) + "')");
        } else if (requestCode == PHOTO_REQUEST) {
            // Ignored unless the page has a chooser callback waiting.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri resultv = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                // OK gives a one-element array with the camera's URI, which is null when no Intent
                // came back. Any other result gives an empty array. The callback is nulled
                // afterwards either way.
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{resultv});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                }
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(resultv);
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                }
                mUploadMessage = null;
            }
        } else if (data != null) {
            // Fallback for any other request code whose result Intent carries "pay_result".
            // success, fail and cancel map to payCallback "1", "2" and "3", and any other value is
            // ignored.
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                String result2 = bundle.getString("pay_result");
                if (!TextUtils.isEmpty(result2)) {
                    if (result2.equalsIgnoreCase("success")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"1\")");
                    } else if (result2.equalsIgnoreCase("fail")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"2\")");
                    } else if (result2.equalsIgnoreCase("cancel")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"3\")");
                    }
                }
            }
        }
    }


    /**
     * Luban compresses the paths off the main thread into getImgPath's directory, and the result
     * is handled on the main thread. On error the dialog is dismissed and an empty list stands in,
     * so every item below uploads its original file.
     */
    private <T> void withRx(List<T> list) {
        mCompositeDisposable.add(Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(List<T> list) throws Exception {
                        return Luban.with(WebNewsActivity.this)
                                .setTargetDir(getImgPath())
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        cleanLoading();
                        Log.e("jsdaifueaew", throwable.getMessage());
                    }
                })
                .onErrorReturnItem(new ArrayList<File>())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // Resets the batch lists, including mMediaList, so the next pick gets the
                        // full cap again. resultEntitys stays set as the finish count.
                        clear();

                        if (resultEntitys != null && resultEntitys.size() > 0) {
                            for (int i = 0; i < resultEntitys.size(); i++) {
                                UpLoadImgBean upLoadImgBean = resultEntitys.get(i);
                                // Compressed files are matched to entities by index. When Luban
                                // returns fewer files, the items without one upload uncompressed
                                // from their local path.
                                if (files.size() > i) {
                                    File file = files.get(i);
                                    int[] size = computeSize(file);
                                    String format = String.format(Locale.CHINA,
                                            "压缩后参数：%d*%d, %dk",
                                            size[0], size[1],//设置图片
                                            file.length() >> 10//设置图片大小
                                    );
                                    Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + format);
                                    upLoadImgBean.setCompressPath(file.getAbsolutePath());

                                } else {
                                    upLoadImgBean.setCompressPath(upLoadImgBean.getLocalPath());
                                    upLoadImgBean.setCompressed(false);
                                }
                                // Every entity starts its own upload, so finish callbacks can
                                // arrive in any order.
                                uploadFile(upLoadImgBean);
                            }
                        } else {
                            cleanLoading();
                        }
                    }
                }));
    }


    private String getImgPath() {
        String fileDir = Constant.File.IMG_DIR;
        File dirFile = new File(fileDir);
        // The mkdirs result is not checked. An existing directory is fine.
        dirFile.mkdirs();
        return fileDir;
    }

    private int[] computeSize(File srcImg) {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header and allocates no bitmap. If the file cannot be decoded, both
        // values stay -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        BitmapFactory.decodeFile(srcImg.getAbsolutePath(), options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }


    private void compressVideo(UpLoadImgBean first) {
        File file = new File(first.getLocalPath());
        String videoPath = first.getLocalPath();
        // zsize is in KB. For example, zsize 10240 rejects a 12 MB file because 12288 > 10240. A
        // rejection clears the batch and dismisses the dialog, and nothing is sent to the page.
        if ((file.length() / 1024) > zsize) {
            AlertUtils.getsingleton().toast("您提交的视频大小超过了规定限制");
            clear();
            cleanLoading();
            return;
        }
        // Seconds from getLocalVideoDuration, which returns 0 when the metadata cannot be read.
        if (getLocalVideoDuration(file.getPath()) > ztime) {
            AlertUtils.getsingleton().toast("您提交的视频时长超过了规定限制");
            clear();
            cleanLoading();
            return;
        }
        VideoCompress.compressVideoLow(first.getLocalPath(), getVideoPath(), 4, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startDate = new Date();
                Log.e("compressVideo----", "开始压缩时间：" + new SimpleDateFormat("HH:mm:ss").format(startDate));
                Log.e("compressVideo----", "压缩前大小：" + first.getSize() / 1000 + "K");
                long longValue = first.getSize() * 3 / 1000000;

            }

            @Override
            public void onSuccess(String outputPath) {
                Log.e("compressVideo----", "压缩成功：" + outputPath);

                Date endDate = new Date();
                Log.e("compressVideo----", "结束压缩：" + new SimpleDateFormat("HH:mm:ss").format(endDate));
                Log.e("compressVideo----", "压缩耗时：" + (endDate.getTime() - startDate.getTime()));

                File outfile = new File(outputPath);
                Log.e("compressVideo----", "压缩后大小：" + (outfile.length() / 1000) + "K");

                // Output under 1000 bytes counts as invalid, so the original file is uploaded
                // instead.
                if ((outfile.length() / 1000) == 0) {
                    //outfile.length()的结果是字节数，除以1000就是1K以下了，所以我们认为这个文件就无效了。
                    Log.e("compressVideo----", "压缩后太小！！！");
                    first.setCompressPath(first.getLocalPath());
                } else {
                    first.setCompressPath(outputPath);
                }
                // Clears the batch lists first, so the finish count for this one video starts from
                // zero against resultEntitys.
                clear();
                uploadFile(first);
            }

            @Override
            public void onFail() {
                Log.e("compressVideo----", "压缩失败");
                // On failure the original file is uploaded, marked as not compressed.
                first.setCompressPath(first.getLocalPath());
                first.setCompressed(false);
                clear();
                uploadFile(first);
            }

            @Override
            public void onProgress(int progress) {
            }
        });


    }

    /**
     * Resumable upload through UpLoadFileUtil.resumeUpload. Progress and OnDXFinish are ignored,
     * and the result is handled in onFinish.
     */
    private void uploadFile(final UpLoadImgBean mediaEntity) {
        mediaEntity.setUploaded(false);
        new UpLoadFileUtil()
                .setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinish(TusUploader tusUpload) {
                        try {
                            mediaEntity.setOnlinePath(tusUpload.getTusHeaderBean().getLink());
                            mediaEntity.setUploaded(true);
                            tusUploaders.add(tusUpload);
                            uploadedEntitys.add(mediaEntity);
                            // Example: with three images, the third finish makes the size 3 == 3.
                            // The three UrlBeans, built in finish order with the link, thumbnail,
                            // size and video duration, are posted as one JSON array to
                            // postImageUploadArray.
                            if (tusUploaders.size() == resultEntitys.size()) {
                                for (int i = 0; i < tusUploaders.size(); i++) {
                                    UrlBean urlBean = new UrlBean();
                                    urlBean.setLocation(tusUploaders.get(i).getTusHeaderBean().getLink());
                                    urlBean.setThumb(tusUploaders.get(i).getTusHeaderBean().getThump());
                                    UpLoadImgBean uploadedEntity = uploadedEntitys.get(i);
                                    urlBean.setWidth(uploadedEntity.getWidth());
                                    urlBean.setHeight(uploadedEntity.getHeight());
                                    if (uploadedEntity.isVideo()) {
                                        urlBean.setDuration(uploadedEntity.getDuration());
                                    }
                                    urlBeans.add(urlBean);

                                }
                                String url = new Gson().toJson(urlBeans);
                                myWebView.loadUrl("javascript:postImageUploadArray('" + url + "')");
                            }
                            // Runs after every finished upload, so the dialog closes when the
                            // first file of a batch finishes.
                            cleanLoading();
                            // Only source files whose local path lies under IMG_DIR are deleted
                            // after upload.
                            if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                                FileUtils.deleteFile(mediaEntity.getLocalPath());
                            }
                        } catch (Exception e) {
                            cleanLoading();
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed upload only closes the dialog. The finish count is then never
                        // reached, so the page gets no result for that batch.
                        cleanLoading();
                    }

                    @Override
                    public void OnDXFinish(String str) {

                    }
                })
                .resumeUpload(mediaEntity, this);
    }


    /**
     * Replaces a plain file at VIDEO_COM with a directory. mkdir creates only the last path level,
     * and ensureHomeDir runs first.
     */
    private String getVideoPath() {
        FileUtils.ensureHomeDir();
        File diskCacheDir = new File(Constant.File.VIDEO_COM);
        if (diskCacheDir.exists()) {
            if (!diskCacheDir.isDirectory()) {
                diskCacheDir.delete();
                diskCacheDir.mkdir();
            }
        } else {
            diskCacheDir.mkdir();
        }
        return diskCacheDir.getPath();
    }


    /**
     * Resets per-batch upload state, but resultEntitys is left for the next picker result to
     * replace.
     */
    private void clear() {
        if (tusUploaders.size() > 0) {
            tusUploaders.clear();
        }
        if (uploadedEntitys.size() > 0) {
            uploadedEntitys.clear();
        }
        if (urlBeans.size() > 0) {
            urlBeans.clear();
        }
        if (mMediaList.size() > 0) {
            mMediaList.clear();
        }
    }


    /**
     * 获得指定文件的时长 秒
     * * MediaMetadataRetriever是android中定义好的一个类，提供了统一
     * * 的接口，用于从输入的媒体文件中取得帧和元数据；
     *
     * @param filePath
     * @return
     */
    public static int getLocalVideoDuration(String filePath) {
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            // Metadata gives milliseconds, which integer division truncates to seconds, for
            // example 59999 to 59. Any exception leaves 0.
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;

            //获得视频的宽度
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            //获得视频的高度
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }


    /**
     * Created once and reused. It cannot be dismissed by the user, so only cleanLoading closes it.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void cleanLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void takePhoto() {
        new RxPermissions(WebNewsActivity.this)
                .request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // With permission, Matisse opens for a single image under PHOTO_REQUEST.
                        // Without it, the waiting chooser callback gets null so the page isn't
                        // left waiting.
                        if (aBoolean) {
                            // 单独拍照
                            Matisse.from(WebNewsActivity.this)
                                    .choose(MimeType.ofImage(), false)
                                    .showSingleMediaType(true)//单一媒体文件类型模式（选择视频同时选择图片）
                                    .capture(true)//提供捕获功能
                                    .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))//提供捕获功能，并使用FileProvider获取Uri（兼容7.0+）
                                    .countable(true)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.8f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(PHOTO_REQUEST);

                        } else {
                            PermissionTipUtil.tip(WebNewsActivity.this, "拍照，存储");
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        }
                    }
                });
    }

    private void recordVideo() {
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera for high quality, and EXTRA_DURATION_LIMIT caps recording at
        // 10 seconds.
        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(i, VIDEO_REQUEST);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }

        // Results stay null when the pick was not OK. OK without an Intent uses imageUri. OK with
        // data turns each Matisse path into a file Uri, so two picked paths give two Uris.
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                List<String> path = Matisse.obtainPathResult(data);

                if (path != null) {
                    results = new Uri[path.size()];
                    for (int i = 0; i < path.size(); i++) {
                        results[i] = getUriOfUrl(path.get(i));
                    }
                }


            }

        }

        // Answers the callback and nulls it.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    private Uri getUriOfUrl(String path) {
        // Builds a file-scheme Uri for the given path.
        return Uri.fromFile(new File(path));
    }
}
