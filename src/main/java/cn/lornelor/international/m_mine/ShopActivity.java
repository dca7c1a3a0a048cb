/*
 * Hosts a WebView shop page and bridges it to native features: page script calls the methods
 * exposed under the name Android, and native results flow back by running page functions such as
 * payCallback, postImageUploadArray or sendUserInfoChange. Media uploads run picker, then
 * compression (Luban through RxJava for images, VideoCompress for video), then one upload per
 * file, gathering results in shared lists until their count matches the selection before posting
 * them to the page. Payments go to the SDK named by the page's channel code and report 1, 2 or 3
 * for success, failure or cancel. EventBus events, activity results and lifecycle hooks also push
 * data into the page, and the activity stays registered with EventBus from onCreate to onDestroy.
 */
package cn.lornelor.international.m_mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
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

import androidx.annotation.RequiresApi;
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
import cn.lornelor.international.m_news.AudioActivity;
import cn.lornelor.international.model.EventBusIconBean;
import cn.lornelor.international.model.EventBusNameBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.local.Location;
import cn.lornelor.international.model.mybeans.User;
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

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ShopActivity extends NewsDetailBaseActivity implements View.OnClickListener {
    private WebView myWebView;
    private boolean hideNav = false;
    /**
     * Intent extra key read in onCreate into hideNav; a missing extra leaves hideNav false.
     */
    public static final String HIDE_NAV = "WebNewsActivity_hideNav";
    private LoadingCover coverview;
    ShareSDKUtils shareSDKUtils;
    /**
     * Last keyboard height reported by KeyBoardUtils and returned to the page by
     * getKeyBoardHeight; it stays 0 until the keyboard is first shown.
     */
    private int heights;
    /**
     * Set when getToken or addToken sends a logged-out user to login; onResume then pushes the new
     * token through sendVoteToken once and resets the flag.
     */
    private boolean IsToLogin = false;
    /**
     * Single-Uri form of the file-chooser callback, answered in onActivityResult only when the
     * array form is absent.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array-form chooser callback stored by onShowFileChooser; each path answers it once
     * and then sets it to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request codes for the page's file chooser: PHOTO_REQUEST comes back from the picker opened
     * by takePhoto, VIDEO_REQUEST from the system camera opened by recordVideo.
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;
    private RelativeLayout mNav;
    private TextView mTitleTv;
    private ImageView mTitleImage;
    private ImageView mTopshareimg;
    /**
     * Holds the compression-and-upload chain started in withRx.
     */
    protected CompositeDisposable mCompositeDisposable;//订阅管理器
    /**
     * Media accepted into the current upload batch; its first element decides the mode, because a
     * queued video admits nothing more and images are capped at maxImageCount. Emptied by clear().
     */
    private List<UpLoadImgBean> mMediaList = new ArrayList<>();
    /**
     * Copy of the latest picker selection; its size is the number of finished uploads that
     * uploadFile waits for before posting results.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Appended in upload-finish order together with uploadedEntitys, so index i of both lists
     * refers to the same file.
     */
    private List<TusUploader> tusUploaders = new ArrayList<>();
    private List<UpLoadImgBean> uploadedEntitys = new ArrayList<>();
    /**
     * Result rows built once every upload of the batch has finished, serialized with Gson for
     * postImageUploadArray.
     */
    private List<UrlBean> urlBeans = new ArrayList<>();
    /**
     * Name of a page function to call after login, set by an H5CallBackNameBean event and consumed
     * once by the EventLogin branch.
     */
    private String mH5CallBackName;
    /**
     * Static and overwritten by requestImageUpdate from the page's num field, so the value is
     * shared by every instance of this activity and persists between requests.
     */
    static int maxImageCount = 9;
    static final int maxVideoCount = 1;
    /**
     * Video duration limit in seconds and size limit in kilobytes, as compared in compressVideo;
     * both start unlimited and only change when the page sends a non-empty value, so a limit from
     * an earlier request stays in force.
     */
    private int ztime = Integer.MAX_VALUE;
    private int zsize = Integer.MAX_VALUE;
    private String redirectPath;
    /**
     * Set from the last intercepted URL: true when it contains the text vedio, which makes
     * onShowFileChooser record a video instead of picking a photo.
     */
    private boolean videoFlag = false;
    /**
     * True while the page title is exactly qmy; onShowFileChooser then answers the chooser with
     * null at once instead of opening a picker.
     */
    private boolean isUpload = false;
    /**
     * Set in the compression onStart callback so onSuccess can log the elapsed milliseconds.
     */
    private Date startDate;
    /**
     * Media read permissions that downloadFile checks and requests before saving; only indexes 0
     * and 1 are read.
     */
    public String[] mPermissions = new String[]{
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
    };
    /**
     * Set by EventDisableGestureBackForwardBean; while true, onBackPressed does nothing at all,
     * though the toolbar back button still navigates.
     */
    private boolean mIsDisableGestureBack;
    /**
     * Share data from the latest ShareObj event whose isShareContent is true, used by showShare
     * when the page supplies none.
     */
    private ShareObj mShareObj;
    HashMap<String, String> shareInfoMap = new HashMap<>();

    /**
     * Builds the screen: registers with EventBus (undone in onDestroy), wires the toolbar clicks,
     * configures the WebView and both clients, then loads the shop portal last so the bridge, user
     * agent and clients are in place for the first page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        EventBus.getDefault().register(this);
        redirectPath = getIntent().getStringExtra("EXTRA_2");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_shop);
        AndroidBug5497Workaround.assistActivity(this);
        hideNav = getIntent().getBooleanExtra(HIDE_NAV, false);
        mNav = (RelativeLayout) findViewById(R.id.rl_nav);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mTitleImage = (ImageView) findViewById(R.id.title_image);
        mTopshareimg = (ImageView) findViewById(R.id.topshareimg);
        mCompositeDisposable = new CompositeDisposable();
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
        mTopshareimg.setOnClickListener(this);
        myWebView = (WebView) findViewById(R.id.webview);
        coverview = findViewById(R.id.coverview);
        // Loading animation that stays visible until the first page finishes.
        Glide.with(this).load(R.drawable.loading).into(coverview);
        // Exposes this activity to page script as window.Android; only methods annotated
        // @JavascriptInterface are callable, and they run on a WebView background thread, which is
        // why UI work in them is posted with runOnUiThread.
        myWebView.addJavascriptInterface(this, "Android");
        String userAgent = myWebView.getSettings().getUserAgentString();
        // Appends dxpayua to the default user-agent string, keeping the rest unchanged, so every
        // request from this WebView carries the combined value.
        myWebView.getSettings().setUserAgentString(userAgent + " dxpayua");
        // A long press on an image offers to save it: a valid URL on any of the three image hit
        // types opens the URL save dialog, otherwise an extra starting with the PNG base64 data
        // prefix opens the base64 save dialog. Returning false leaves the default long-press
        // handling in place.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = myWebView.getHitTestResult();
                if (null == result) {
                    return false;
                }
                String imgUrl = result.getExtra();// 获取长按的URL
                int type = result.getType();
                if (!TextUtils.isEmpty(imgUrl) && URLUtil.isValidUrl(imgUrl) && (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    CommonUtils.showSavePhotoDialog(ShopActivity.this, imgUrl);
                } else if (MyStringUtils.isString(imgUrl) && imgUrl.startsWith("data:image/png;base64,")) {
                    CommonUtils.showSaveBase64Dialog(ShopActivity.this, imgUrl);
                }
                return false;
            }
        });
        // Repeats the translucent format set before setContentView and makes the keyboard resize
        // the window and start hidden.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);// 可任意比例缩放
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置文本编码
        // MIXED_CONTENT_ALWAYS_ALLOW lets a secure page load insecure subresources such as video.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//解决h5视频
        // Lets page media start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        AnalysysAgent.setAnalysysAgentHybrid(myWebView); //AnalysysAgent SDK桥接H5统计
        myWebView.setWebViewClient(new WebViewClient() {
            // Hides the loading cover on the first finished page only; later navigations leave it
            // hidden.
            boolean once = true;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (once) {
                    coverview.setVisibility(View.INVISIBLE);
                    coverview.clearAnimation();
                    once = false;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("webnews", "shouldOverrideUrlLoading url:" + request.getUrl().toString());
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    // Remembered for onShowFileChooser; every intercepted non-empty URL resets the
                    // flag.
                    videoFlag = url.contains("vedio");
                }
                // A weixin wap pay URL goes to an external app; when no activity can take it,
                // startActivity throws, so the page steps back and a toast asks the user to
                // install WeChat or pay with Alipay.
                if (url.startsWith("weixin://wap/pay?")) {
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
                } else if (url.contains("tag=ExternalLink")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("upwrp://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    // All other URLs go to the shared hyperlink router, whose return value decides
                    // whether the WebView loads them.
                    return IntentUtil.jumpFromHyperlink(ShopActivity.this, view, url, true);
                }
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                if (!isUpload) {
                    if (videoFlag) {
                        recordVideo();
                    } else {
                        takePhoto();
                    }
                    return true;
                }
                // In upload mode (page title qmy) the chooser is cancelled immediately by
                // answering null.
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page origin gets location only if the user taps allow; the dialog cannot be
                // cancelled, so one of its two buttons answers the callback. The retain argument
                // is false, so the choice is not remembered.
                new AlertDialog.Builder(ShopActivity.this)
                        .setMessage("需要访问你的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (request.getResources() != null) {
                    if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                            && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        new AlertDialog.Builder(ShopActivity.this)
                                .setMessage("需要访问你的麦克风和摄像头")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    } else if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        new AlertDialog.Builder(ShopActivity.this)
                                .setMessage("需要访问你的麦克风")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    } else if (Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        new AlertDialog.Builder(ShopActivity.this)
                                .setMessage("需要访问你的摄像头")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setCancelable(false)
                                .show();
                    }
                }
            }

            //获取标题名字
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Title qmy switches the chooser into upload mode; any other title turns it off
                // again.
                super.onReceivedTitle(webView, s);
                if (s.equals("qmy")) {
                    isUpload = true;
                } else {
                    isUpload = false;
                }
            }
        });

        // Loaded only after the bridge, settings and clients above are in place.
        myWebView.loadUrl("https://www.hndt.com/eicc-mall/portal");
        // Tracks the soft keyboard: the height reported on show is kept for getKeyBoardHeight, and
        // hiding it calls the page's androidClose when the page defines one; the script result is
        // ignored.
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                heights = height;
            }

            @Override
            public void keyBoardHide(int height) {
                myWebView.evaluateJavascript("javascript:window.androidClose && window.androidClose()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppHelper.isLogined() && IsToLogin) {
            // The token is placed inside a double-quoted JavaScript string literal.
            myWebView.loadUrl("javascript:sendVoteToken(\"" + SharePreferenceU.getAccess_token() + "\")");
            IsToLogin = false;

        }
        if (myWebView != null) {
            myWebView.loadUrl("javascript:viewAppear && viewAppear()");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myWebView != null) {
            myWebView.loadUrl("javascript:viewDisappear && viewDisappear()");

        }
    }

    @JavascriptInterface
    public int getKeyBoardHeight() {
        return heights;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(ShopActivity.this);
    }

    SelectMapDialog selectMapDialog;

    @JavascriptInterface
    public void openAndroidMap(final String data) {
        try {
            Location mapResultBean = GSON.toObject(data, Location.class);
            String coordinate = mapResultBean.getCoordinate();
            String placeName = mapResultBean.getPlaceName();
            String[] split = coordinate.split(",");
            if (split == null || split.length == 0 || split.length == 1) {
                AlertUtils.getsingleton().toast("格式不正确");
                return;
            }
            // Created on first use and reused for later calls.
            if (selectMapDialog == null) {
                selectMapDialog = new SelectMapDialog(this);
            }
            selectMapDialog.show(Double.parseDouble(split[1]), Double.parseDouble(split[0]), placeName);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public String getFirstToken() {
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        } else {
            return "";
        }
    }

    @SuppressLint("ResourceAsColor")
    @JavascriptInterface
    public void downloadFile(String result, String fileName) {
        if (MyStringUtils.isString(result)) {
            if (PermissionUtil.checkPermissionArray(this, new String[]{mPermissions[0], mPermissions[1]}).length != 0) {
                PermissionUtil.requestPermissionsWrapper(this, new String[]{mPermissions[0], mPermissions[1]}, 103);
            } else {
                // Matches a data URI header whose MIME type uses only word characters and slashes;
                // a type containing a dot or hyphen does not match and is sent to the service as a
                // plain URL.
                String s = "^data:[\\w/]*;base64,";
                Pattern p = Pattern.compile(s);
                Matcher m = p.matcher(result);
                AlertUtils.getsingleton().makeText(this, "正在下载中....", Toast.LENGTH_LONG).show();
                if (m.find()) {
                    try {
                        // For data:image/png;base64,AAAA, i is 14, sub is data:image/png;base64,
                        // the last slash in it is at 10, so fileType is png, the payload starts at
                        // 22, and the file name is the current milliseconds plus .png.
                        int i = result.indexOf(";base64,");
                        String sub = result.substring(0, i + 7);
                        int i1 = sub.lastIndexOf("/");
                        String fileType = result.substring(i1 + 1, i);
                        String loc = System.currentTimeMillis() + "." + fileType;
                        File file = FileDownloadService.decoderBase64Filef(result.substring(i + 8), loc);
                        showDialogForFile(file, fileType);
                    } catch (Exception e) {
                        // Decode failures and a missing viewer both land here, since the open step
                        // runs inside the try.
                        showToast("文件解析失败");
                    }
                } else {
                    Intent i = new Intent(this, FileDownloadService.class);
                    i.putExtra("EXTRA", result);
                    i.putExtra("EXTRA_1", fileName);
                    startService(i);
                    return;
                }
            }
        } else {
            showToast("文件下载地址不能为空");
        }
    }

    private void showDialogForFile(File file, String fileType) {
        // Opens the decoded file in another app through a content Uri from the FileProvider
        // authority formed by the package name plus .provider, with a read grant so the receiver
        // can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        intent.setType(type);
        Uri uri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + ".provider", file);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }


    @JavascriptInterface
    public void requestShareUrl(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareObj shareObj = GSON.toObject(result, ShareObj.class);
                showShare(shareObj);
            }
        });
    }

    @JavascriptInterface
    public String getToken() {
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        } else {
            IsToLogin = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(ShopActivity.this);
                }
            });
            return "";
        }
    }

    @JavascriptInterface
    public String addToken() {
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getAccess_token();
        } else {
            IsToLogin = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(ShopActivity.this);
                }
            });
            return "";
        }
    }

    @JavascriptInterface
    public void hideShare(final String signal) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String distribute = new EventDistribute().distribute(ShopActivity.this, myWebView, "hideShare", signal);
                if ("1".equals(distribute) || "true".equals(distribute)) {
                    mTopshareimg.setVisibility(View.INVISIBLE);
                } else {
                    mTopshareimg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @JavascriptInterface
    public void appNavTitle(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String title = new EventDistribute().distribute(ShopActivity.this, myWebView, "appNavTitle", json);
                if (!TextUtils.isEmpty(title)) {
                    mTitleTv.setText(title);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleImage.setVisibility(View.GONE);
                } else {
                    mTitleTv.setVisibility(View.GONE);
                    mTitleImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @JavascriptInterface
    public String getUserId_2() {
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getUserId();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        if (AppHelper.isLogined()) {
            return SharePreferenceU.getUserId();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.jumpLogin(ShopActivity.this);
                }
            });
            return "";
        }
    }

    @JavascriptInterface
    public void requestImageUpdate(final String h5Info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebImageUpdataBean webImageUpdataBean = GSON.toObject(h5Info, WebImageUpdataBean.class);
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
                    if (type.equals("3")) {//音频
                        Intent intent = new Intent(ShopActivity.this, AudioActivity.class);
                        // Any positive zsize, including the untouched MAX_VALUE default, is passed
                        // as the recording limit.
                        if (zsize > 0) {
                            intent.putExtra(AudioActivity.MAX_TIME, zsize);
                        }
                        startActivityForResult(intent, 112);
                    } else {//图片或视频
                        // num must be present and numeric; otherwise parseInt throws inside the
                        // try and the request ends with a log line.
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
     * Not annotated, so page script cannot call it; returns the versionCode as text, or 0 when the
     * package lookup fails.
     */
    public String getVersion() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo("cn.lornelor.international", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "" + versionCode;
    }

    @JavascriptInterface
    public void showImg(int position, String[] strings) {
        DisclosureBean disclosureBean = new DisclosureBean();
        ArrayList<DisclosureBean.VideoUrlBean> list = new ArrayList<>();
        for (String string : strings) {
            DisclosureBean.VideoUrlBean urlBean = new DisclosureBean.VideoUrlBean();
            urlBean.setDataUrl(string);
            list.add(urlBean);
        }
        disclosureBean.setVideoUrl(list);
        Intent intent = new Intent(this, BigPhotoActivity.class);
        intent.putExtra("EXTRA_1", position);
        intent.putExtra("EXTRA", disclosureBean);
        startActivity(intent);
    }

    @JavascriptInterface
    public void appRoute(String data) {
        Log.e("跳转", data);
        IntentUtil.appRouteJump(this, data);
    }

    @JavascriptInterface
    public void appRoute(String data, String templateData) {
        Log.e("跳转", data + "    " + templateData);
        IntentUtil.appRouteJump(this, data, templateData);
    }

    @JavascriptInterface
    public void tongYong(final String event, final String data) {
        Log.e("BaseEvent", "tongyong event:" + event + "    data:" + data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String json = data;
                if (("shareMed".equals(event) || "share".equals(event) || "requestShareUrl".equals(event)) && !TextUtils.isEmpty(json) && !json.contains("articleId")) {
                    json = JsonUtils.addJsonElem(json, "articleId", newsItem == null ? "" : newsItem.getId());
                }
                new EventDistribute().distribute(ShopActivity.this, myWebView, event, json);
            }
        });
    }

    @JavascriptInterface//新的支付
    public void h5Pay(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String appPayment = jsonObject.getString("appPayment");
            JSONObject jsonObject1 = new JSONObject(appPayment);
            String channelCode = jsonObject1.getString("channelCode");
            String tradeNo = jsonObject1.getString("tradeNo");
            String body = jsonObject1.getString("body");
            if ("ALIPAY_NATIVE".equals(channelCode)) {//支付宝支付
                AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
                alipayInfo.setOrderInfo(body);//调用后台返回的body值
                alipay(alipayInfo);
            } else if ("WECHAT_PAY_NATIVE".equals(channelCode)) {//微信支付
                Gson gson = new Gson();
                WeChatInfoBean weChatInfoBean = gson.fromJson(body, WeChatInfoBean.class);
                WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                wxPayInfo.setAppid(weChatInfoBean.getAppId());
                wxPayInfo.setNonceStr(weChatInfoBean.getNonceStr());
                wxPayInfo.setPackageValue(weChatInfoBean.getPackageValue());
                wxPayInfo.setPartnerid(weChatInfoBean.getPartnerId());
                wxPayInfo.setPrepayId(weChatInfoBean.getPrepayId());
                wxPayInfo.setSign(weChatInfoBean.getSign());
                wxPayInfo.setTimestamp(weChatInfoBean.getTimeStamp());
                wxpay(wxPayInfo);
            } else if ("UNIONPAY_NATIVE".equals(channelCode)) {
                // This channel's outcome arrives later in onActivityResult as a pay_result extra.
                UPPayAssistEx.startPay(this, null, null, tradeNo, "00");
            } else {
                ShowToast.showToast("未知的支付方式");
            }
        } catch (JSONException e) {
            ShowToast.showToast("支付异常");
        }
    }

    private void alipay(AlipayInfoImpli data) {
        // Maps the SDK outcomes onto payCallback codes shared with wxpay and the pay_result
        // branch: 1 success, 2 failure, 3 cancel.
        AliPay aliPay = new AliPay();
        EasyPay.pay(aliPay, ShopActivity.this, data, new IPayCallback() {
            @Override
            public void success() {
                myWebView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int i, String s) {
                myWebView.loadUrl("javascript:window.payCallback(\"2\")");
            }

            @Override
            public void cancel() {
                myWebView.loadUrl("javascript:window.payCallback(\"3\")");
            }
        });
    }

    private void wxpay(WXPayInfoImpli data) {
        // Uses the WXPay singleton; outcome codes match alipay.
        EasyPay.pay(WXPay.getInstance(), ShopActivity.this, data, new IPayCallback() {
            @Override
            public void success() {
                myWebView.loadUrl("javascript:window.payCallback(\"1\")");
            }

            @Override
            public void failed(int i, String s) {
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
        if (!mIsDisableGestureBack) {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void webBack() {
        finish();
    }

    @JavascriptInterface
    public void back() {
        finish();
    }

    private void showShare(ShareObj shareObj) {
        // The page's own share data, else what it set for the share button, else the page shown.
        if (shareObj == null) shareObj = mShareObj;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareObj != null ? shareObj.getShareUrl() : myWebView.getUrl());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "选择分享应用"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backimg) {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (id == R.id.rl_close) {
            finish();
        } else if (id == R.id.topshareimg) {
            myWebView.evaluateJavascript("javascript:window.getShareUrl()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (s == null || s.equals("null")) {
                        showShare(null);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(Object event) {
        if (event instanceof EventDisableGestureBackForwardBean) {
            mIsDisableGestureBack = ((EventDisableGestureBackForwardBean) event).isDisable();
        } else if (event instanceof CheckAudioRequest) {
            CheckAudioRequest checkAudioRequest = (CheckAudioRequest) event;
            myWebView.loadUrl("javascript:uploadAudioSuccess('" + new Gson().toJson(checkAudioRequest) + "')");
        } else if (event instanceof EventCommentResultBean) {
            EventCommentResultBean commentResultBean = (EventCommentResultBean) event;
            myWebView.loadUrl("javascript:replySuccess('" + new Gson().toJson(commentResultBean) + "')");
        } else if (event instanceof EventLogin) {
            EventLogin eventLogin = (EventLogin) event;
            // A pending callback name is answered once after a successful login: sendVoteToken
            // gets the raw token, any other name gets the UniInfoRequest's string form; clearing
            // the name stops repeats on later login events.
            if ("yes".equals(eventLogin.getIsLogind()) && !TextUtils.isEmpty(mH5CallBackName)) {
                String token = SharePreferenceU.getAccess_token();
                String userId = SharePreferenceU.getUserId();
                User user = SharePreferenceU.getUser();
                String orgId = user.getResult().getOrgId();
                String positionId = user.getResult().getPositionId();
                UniInfoRequest request = new UniInfoRequest(token, orgId, positionId, userId, user);
                if ("sendVoteToken".equals(mH5CallBackName)) {
                    myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + token + "')");
                } else {
                    myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + request + "')");
                }
                mH5CallBackName = "";
            } else if ("no".equals(eventLogin.getIsLogind())) {
                myWebView.loadUrl("javascript:sendLogout()");
            } else if ("cancel".equals(eventLogin.getIsLogind())) {
                myWebView.loadUrl("javascript:cancelLogin()");
            }
        } else if (event instanceof H5CallBackNameBean) {
            mH5CallBackName = ((H5CallBackNameBean) event).getH5CallBackName();
        } else if (event instanceof EventBusIconBean) {
            EventBusIconBean eventBusIconBean = (EventBusIconBean) event;
            myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusIconBean) + "')");
        } else if (event instanceof EventBusNameBean) {
            EventBusNameBean eventBusNameBean = (EventBusNameBean) event;
            myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusNameBean) + "')");
        } else if (event instanceof EventHideShareBean) {
            EventHideShareBean eventHideShareBean = (EventHideShareBean) event;
            // Unlike hideShare, values other than 1, true, 0 or false leave the icon unchanged.
            if ("1".equals(eventHideShareBean.isHide()) || "true".equals(eventHideShareBean.isHide())) {
                mTopshareimg.setVisibility(View.INVISIBLE);
            } else if ("0".equals(eventHideShareBean.isHide()) || "false".equals(eventHideShareBean.isHide())) {
                mTopshareimg.setVisibility(View.VISIBLE);
            }
        } else if (event instanceof ShareObj) {
            ShareObj shareObj = (ShareObj) event;
            // Only share-content objects are kept for the share button; any other ShareObj clears
            // the stored one.
            if (shareObj.isShareContent()) {
                mShareObj = shareObj;
            } else {
                mShareObj = null;
            }
        } else if (event instanceof CheckFileRequest) {
            CheckFileRequest checkFileRequest = (CheckFileRequest) event;
            // Calls the page function named in the event with the file URL as a single-quoted
            // argument.
            myWebView.loadUrl("javascript:" + checkFileRequest.callBackName + "('" + checkFileRequest.fileUrl + "')");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWebView != null) {
            myWebView.loadUrl("javascript:viewDestory && viewDestory ()");
        }

        AnalysysAgent.resetAnalysysAgentHybrid(myWebView);//AnalysysAgent SDK解除桥接
        EventBus.getDefault().unregister(this);

        myWebView.setWebViewClient(null);
        myWebView.setWebChromeClient(null);
        myWebView.destroy();

        try {

            //清空Cookies
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieManager.getInstance().flush();
        } catch (Exception e) {

        }
    }


    //拍照录像开始
    public void onAddMedia(final String type) {
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
            return;
        }
        if (localMediaArrayList.size() > 0) {
            if (mMediaList.get(0).isVideo()) {
                AlertUtils.getsingleton().toast("最多上传一个视频");
                return;
            }
            if (mMediaList.size() >= maxImageCount) {
                AlertUtils.getsingleton().toast(String.format("最多上传%d张图片", maxImageCount));
                return;
            }
            openPic(false);
        } else {
            if (type.equals("1")) {
                openPic(false);
            } else {
                openPic(true);
            }
        }
    }

    private void openPic(final boolean isVideo) {
        // remaincount is the space left in the batch: with maxImageCount 9 and 2 queued images the
        // picker allows 7; for video it is 1 minus the queue size.
        final int remaincount = isVideo ? maxVideoCount - mMediaList.size() : maxImageCount - mMediaList.size();
        // Camera and both media read permissions are all required; a denial shows a tip naming
        // camera and storage, and nothing else happens.
        new RxPermissions(this)
                .request(PermissionUtil.getReadImagesPermission(),
                        PermissionUtil.getReadVideoPermission(),
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelecter(isVideo, remaincount);
                        } else {
                            PermissionTipUtil.tip(ShopActivity.this, "拍照，存储");
                        }
                    }
                });
    }

    private void openPictureSelecter(boolean isVideo, int remaincount) {
        // Opens the picker limited to one media type, with camera capture through the app's
        // fileprovider authority, numbered selection up to remaincount and portrait orientation;
        // results return with code 107.
        Matisse.from(this)
                .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                .countable(true)
                .maxSelectable(remaincount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MyGlideEngine())
                .forResult(107);
    }

    private ArrayList<LocalMedia> localMediaArrayList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // The loading dialog is shown before validation, so every early return below dismisses
            // it.
            showLoading();
            List<UpLoadImgBean> result = UpLoadImgBean.result(intent);
            if (result.isEmpty()) {
                cleanLoading();
                return;
            } else {
                // Replaces rather than appends: resultEntitys holds just this selection, and its
                // size is what uploadFile waits for.
                resultEntitys.clear();
                resultEntitys.addAll(result);
            }
            // temp aliases mMediaList; a queued video blocks any addition, and a queued image
            // batch refuses new videos.
            List<UpLoadImgBean> temp = mMediaList;
            if (!temp.isEmpty()) {
                if (temp.get(0).isVideo()) {
                    cleanLoading();
                    AlertUtils.getsingleton().toast("最多上传一个视频");
                    return;
                }
                for (UpLoadImgBean entity : resultEntitys) {
                    if (entity.isVideo()) {
                        cleanLoading();
                        AlertUtils.getsingleton().toast("请单独上传视频内容");
                        return;
                    }
                }
            }

            // The picker shows one media type, so the first item decides the branch; images are
            // queued and compressed together, a video on its own.
            UpLoadImgBean media = resultEntitys.get(0);
            if (!media.isVideo()) { //压缩多张图片
                List<String> pathList = new ArrayList<>();
                for (UpLoadImgBean upmedia : resultEntitys) {
                    pathList.add(upmedia.getLocalPath());
                    mMediaList.add(upmedia);
                }
                withRx(pathList);
            } else {    //压缩视频
                mMediaList.add(media);
                compressVideo(media);
            }
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            myWebView.loadUrl("javascript:postImageUploadArray('" + intent.getStringExtra("url") + "')");
        } else if (requestCode == 116 && resultCode == RESULT_OK) {

            DxqTabListBean getDxqType = (DxqTabListBean) intent.getSerializableExtra("getDxqType");
            myWebView.loadUrl("javascript:getDxqType('" + new Gson().toJson(getDxqType) + "')");
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            DxqInfoBean getDxqInfo = (DxqInfoBean) intent.getSerializableExtra("getDxqInfo");
            DxqInfoBean dxqInfo = getDxqInfo.getDxqInfo(getDxqInfo);

            myWebView.loadUrl("javascript:getDxqInfo('" + new Gson().toJson(dxqInfo) + "')");
        } else if (requestCode == PHOTO_REQUEST) {
            // Nothing to answer when no chooser callback is pending; the array form, including
            // cancelled results, is handled by onActivityResultAboveL.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // A recorded video answers with its Uri; a cancel answers with an empty array, so the
            // page receives no file and the chooser can open again.
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
                }
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                }
                mUploadMessage = null;
            }
        } else {
            // Payment results are matched case-insensitively to the same payCallback codes as
            // alipay; other strings are ignored.
            if (intent != null && intent.getExtras() != null) {
                String str = intent.getExtras().getString("pay_result");
                if (!TextUtils.isEmpty(str)) {
                    if (str.equalsIgnoreCase("success")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"1\")");
                    } else if (str.equalsIgnoreCase("fail")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"2\")");
                    } else if (str.equalsIgnoreCase("cancel")) {
                        myWebView.loadUrl("javascript:window.payCallback(\"3\")");
                    }
                }
            }
        }
    }


    /**
     * 使用RxJava压缩图片后上传
     */
    private <T> void withRx(List<T> string) {
        mCompositeDisposable.add(
                Flowable.just(string)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<T>, List<File>>() {
                            @Override
                            public List<File> apply(List<T> list) throws Exception {
                                return Luban.with(ShopActivity.this)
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
                                // Resets the upload accumulators and mMediaList before starting,
                                // so the finish count in uploadFile begins at zero for this batch.
                                clear();
                                if (resultEntitys != null && resultEntitys.size() > 0) {
                                    for (int i = 0; i < resultEntitys.size(); i++) {
                                        UpLoadImgBean upmedia = resultEntitys.get(i);
                                        // Compressed files pair with selections by index; when
                                        // fewer come back, such as 2 files for 3 picks, the third
                                        // uploads its original path marked uncompressed.
                                        if (files.size() > i) {
                                            File file = files.get(i);
                                            int[] size = computeSize(file);
                                            // file.length() >> 10 is the size in KiB: 153600 bytes
                                            // logs as 150k.
                                            String format = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", size[0], size[1], file.length() >> 10);
                                            Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + format);
                                            upmedia.setCompressPath(file.getAbsolutePath());
                                        } else {
                                            upmedia.setCompressPath(upmedia.getLocalPath());
                                            upmedia.setCompressed(false);
                                        }
                                        uploadFile(upmedia);
                                    }
                                } else {
                                    cleanLoading();
                                }
                            }
                        })
        );
    }

    /**
     * Makes sure the compression target directory exists before Luban writes there.
     */
    private String getImgPath() {
        String path = Constant.File.IMG_DIR;
        new File(path).mkdirs();
        return path;
    }

    /**
     * 获取图片的宽高
     *
     * @param file
     * @return
     */
    private int[] computeSize(File file) {
        // inJustDecodeBounds reads only the image header, so no bitmap is allocated; both values
        // are -1 when decoding fails.
        int[] size = new int[2];
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        size[0] = o.outWidth;
        size[1] = o.outHeight;
        return size;
    }

    /**
     * 校验大小和时长后压缩视频并上传
     */
    private void compressVideo(final UpLoadImgBean first) {
        // The size check divides bytes by 1024, so zsize is in KiB: with zsize 51200, a 60 MB file
        // (61440 KiB) is rejected. Duration in whole seconds is compared with ztime; an unreadable
        // file reads as 0 and passes. Each rejection clears the batch and dismisses the dialog.
        File file = new File(first.getLocalPath());
        first.getLocalPath();
        if (file.length() / 1024 > zsize) {
            AlertUtils.getsingleton().toast("您提交的视频大小超过了规定限制");
            clear();
            cleanLoading();
            return;
        }
        if (getLocalVideoDuration(file.getPath()) > ztime) {
            AlertUtils.getsingleton().toast("您提交的视频时长超过了规定限制");
            clear();
            cleanLoading();
            return;
        }

        // Compresses into the video directory; success and failure both end in uploadFile, with
        // the original file used when compression gives nothing usable.
        VideoCompress.compressVideoLow(first.getLocalPath(), getVideoPath(), 4, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startDate = new Date();
                Log.e("compressVideo----", "开始压缩时间：" + new SimpleDateFormat("HH:mm:ss").format(startDate));
                Log.e("compressVideo----", "压缩前大小：" + first.getSize() / 1000 + "K");
                long compreessMaxSize = first.getSize() * 3 / 1000 / 1000;
            }

            @Override
            public void onSuccess(String outPath) {
                Log.e("compressVideo----", "压缩成功：" + outPath);
                Date endDate = new Date();
                Log.e("compressVideo----", "结束压缩：" + new SimpleDateFormat("HH:mm:ss").format(endDate));
                Log.e("compressVideo----", "压缩耗时：" + (endDate.getTime() - startDate.getTime()));

                File file = new File(outPath);
                Log.e("compressVideo----", "压缩后大小：" + file.length() / 1000 + "K");
                // Output under 1000 bytes counts as too small, and the original file is uploaded
                // instead.
                if (file.length() / 1000 == 0) {
                    Log.e("compressVideo----", "压缩后太小！！！");
                    first.setCompressPath(first.getLocalPath());
                    clear();
                    uploadFile(first);
                } else {
                    first.setCompressPath(outPath);
                    clear();
                    uploadFile(first);
                }

            }

            @Override
            public void onFail() {
                Log.e("compressVideo----", "压缩失败");
                first.setCompressPath(first.getLocalPath());
                first.setCompressed(false);
                clear();
                uploadFile(first);
            }

            @Override
            public void onProgress(int percent) {

            }
        });
    }

    private void uploadFile(final UpLoadImgBean mediaEntity) {
        // Marks the item pending, then resumes its upload; onFinish appends to tusUploaders and
        // uploadedEntitys together, and once their count equals resultEntitys.size(), for example
        // on the third of three images, builds one UrlBean per upload in finish order and posts
        // the array to postImageUploadArray. The dialog is dismissed after each finish or error.
        mediaEntity.setUploaded(false);
        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void OnDXFinish(String result) {
            }

            @Override
            public void onFinish(TusUploader tusUploader) {
                try {
                    mediaEntity.setOnlinePath(tusUploader.getTusHeaderBean().getLink());
                    mediaEntity.setUploaded(true);
                    tusUploaders.add(tusUploader);
                    uploadedEntitys.add(mediaEntity);
                    if (tusUploaders.size() == resultEntitys.size()) {
                        for (int i = 0; i < tusUploaders.size(); i++) {
                            UrlBean bean = new UrlBean();
                            bean.setLocation(tusUploaders.get(i).getTusHeaderBean().getLink());
                            bean.setThumb(tusUploaders.get(i).getTusHeaderBean().getThump());
                            UpLoadImgBean entity = uploadedEntitys.get(i);
                            bean.setWidth(entity.getWidth());
                            bean.setHeight(entity.getHeight());
                            // Duration is only filled for video rows.
                            if (entity.isVideo()) {
                                bean.setDuration(entity.getDuration());
                            }
                            urlBeans.add(bean);
                        }
                        myWebView.loadUrl("javascript:postImageUploadArray('" + new Gson().toJson(urlBeans) + "')");
                    }
                    cleanLoading();
                    // Local sources under the image directory are deleted after their upload.
                    if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)) {
                        FileUtils.deleteFile(mediaEntity.getLocalPath());
                    }
                } catch (Exception e) {
                    cleanLoading();
                }
            }

            @Override
            public void onError(Exception e) {
                // An error only dismisses the dialog; no result is posted for this item.
                cleanLoading();
            }
        }).resumeUpload(mediaEntity, this);
    }

    /**
     * Makes VIDEO_COM a directory: a plain file at that path is deleted and replaced by a
     * directory.
     */
    private String getVideoPath() {
        FileUtils.ensureHomeDir();
        File video = new File(Constant.File.VIDEO_COM);
        if (video.exists()) {
            if (!video.isDirectory()) {
                video.delete();
                video.mkdir();
            }
        } else {
            video.mkdir();
        }
        return video.getPath();
    }

    /**
     * Empties the per-batch lists; called before uploads start and when a video is rejected.
     */
    private void clear() {
        if (tusUploaders.size() > 0) {
            tusUploaders.clear();
        }
        uploadedEntitys.clear();
        if (urlBeans.size() > 0) {
            urlBeans.clear();
        }
        if (mMediaList.size() > 0) {
            mMediaList.clear();
        }
    }

    /**
     * 获取本地视频的时长（秒）
     */
    public static int getLocalVideoDuration(String videoPath) {
        try {
            android.media.MediaMetadataRetriever retr = new android.media.MediaMetadataRetriever();
            retr.setDataSource(videoPath);
            String duration = retr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            String videoWidth = retr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return Integer.parseInt(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * One dialog instance is reused; it cannot be cancelled by touch or back, so only cleanLoading
     * closes it.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // 设置点击屏幕Dialog不消失
        loadingDialog.setCanceledOnTouchOutside(false);
        // 设置点击返回Dialog不消失
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void cleanLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();

        }
    }

    // 拍照或选择单张图片
    private void takePhoto() {
        final int remaincount = 1;
        new RxPermissions(this)
                .request(PermissionUtil.getReadImagesPermission(),
                        PermissionUtil.getReadVideoPermission(),
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Matisse.from(ShopActivity.this)
                                    .choose(MimeType.ofImage(), false)
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                                    .countable(true)
                                    .maxSelectable(remaincount)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.8f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(PHOTO_REQUEST);
                        } else {
                            PermissionTipUtil.tip(ShopActivity.this, "拍照，存储");
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        }
                    }
                });
    }

    // 视频录制
    private void recordVideo() {
        // Launches the system camera for video at EXTRA_VIDEO_QUALITY 1, high quality, with a
        // 10-second limit; the Uri comes back under VIDEO_REQUEST.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                List<String> imgPath = Matisse.obtainPathResult(intent);
                if (imgPath != null) {
                    results = new Uri[imgPath.size()];
                    for (int i = 0; i < imgPath.size(); i++) {
                        results[i] = getUriOfUrl(imgPath.get(i));
                    }
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    private Uri imageUri;

    /**
     * Turns a picker file path into a file-scheme Uri for the chooser answer.
     */
    private Uri getUriOfUrl(String url) {
        File imagePath = new File(url);
        return Uri.fromFile(imagePath);
    }
}
