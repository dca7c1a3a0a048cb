/*
 * Hosts the mall's web page in a WebView and bridges it to native features. The page calls methods
 * exposed under the name "Android" to read the login token and user data, change the title bar,
 * share, open a map, pay, jump to native screens and pick media for upload. Native results go back
 * by injecting JavaScript calls such as payCallback, postImageUploadArray or a stored callback
 * name into the same WebView. EventBus events posted elsewhere in the app are turned into such
 * calls in onEventMainThread. Media upload runs as a chain: limits from the page, count and
 * permission checks, the picker, compression, then resumable uploads whose last completion posts
 * every URL to the page.
 */
package cn.lornelor.international.m_walkmusic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.ShareObj;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.bean.UrlBean;
import cn.lornelor.international.bean.WeChatInfoBean;
import cn.lornelor.international.bean.WebImageUpdataBean;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.bean.request.CheckFileRequest;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.event.HomeTabSelectEvent;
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

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 商城页面
 */
public class ShopFragment extends ModuleFragment implements View.OnClickListener
{

    /**
     * Root view kept across onCreateView calls, so the WebView and its loaded page survive when
     * the fragment's view is requested again.
     */
    private View mView;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code given to the single-image picker in takePhoto and matched in
     * onActivityResultAboveL to answer the page's file chooser.
     */
    private final static int PHOTO_REQUEST = 100;//相册选择（照相收回调）
    public static final String HIDE_NAV = "WebNewsActivity_hideNav";
    private TextView mTitleTv;
    private ImageView mTitleImage;
    private ImageView mTopshareimg;
    private RelativeLayout mNav;
    private WebView myWebView;
    /**
     * Pending file-chooser callback from the page. WebView expects every callback to be answered,
     * so each path that ends a chooser calls onReceiveValue, with results or null, and then drops
     * the reference.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    private LoadingCover coverview;
    private ShareObj mShareObj;
    private boolean mIsDisableGestureBack;
    /**
     * Written by onPageStarted on the UI thread. Read by the bridge methods, which WebView calls
     * on its own background thread.
     */
    private volatile String currentUrl;
    /**
     * Name of a page function, set from H5CallBackNameBean. It is called once after a successful
     * login and then reset to empty, so one login triggers it at most once.
     */
    private String mH5CallBackName;
    /**
     * Set to true whenever a bridge call sends a logged-out user to the login screen.
     */
    private boolean IsToLogin = false;
    /**
     * Media already chosen for the current upload. Its size is subtracted from the limit in
     * openPic, and onAddMedia checks its first entry to block further picks after a video.
     */
    private List<UpLoadImgBean> mMediaList = new ArrayList<>();
    /**
     * Entries to compress and upload in the current batch. Its size is the number of finished
     * uploads that makes uploadFile post the results to the page.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    private ArrayList<LocalMedia> localMediaArrayList = new ArrayList<>();
    /**
     * tusUploaders and uploadedEntitys grow together, one element each per finished upload, so
     * index i pairs an uploader's returned link with its entity's width, height and duration.
     */
    private List<TusUploader> tusUploaders = new ArrayList<>();
    private List<UpLoadImgBean> uploadedEntitys = new ArrayList<>();
    /**
     * Results for the current batch, serialized as a JSON array into postImageUploadArray once
     * every upload has finished.
     */
    private List<UrlBean> urlBeans = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private Date startDate;
    /**
     * Duration limit in seconds and size limit in kilobytes, both parsed from requestImageUpdate.
     * Integer.MAX_VALUE means no limit until the page sends one, and an empty value in a later
     * request keeps the previous limit.
     */
    private int ztime = Integer.MAX_VALUE;
    private int zsize = Integer.MAX_VALUE;
    /**
     * Set from the most recently intercepted URL. When it contains "vedio", the next file chooser
     * records a video instead of picking a photo.
     */
    private boolean videoFlag = false;
    /**
     * True while the page title is exactly "qmy". In that state every file chooser is answered
     * with null straight away.
     */
    private boolean isUpload = false;
    /**
     * Holds the compression subscription. It is created in onCreateView, so withRx must not run
     * before the view has been created.
     */
    protected CompositeDisposable mCompositeDisposable;
    SelectMapDialog selectMapDialog;
    ShareSDKUtils shareSDKUtils;

    public String[] mPermissions = new String[]{
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission()
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // On a repeat call the cached view is detached from its old parent, since a view can have
        // only one parent, and returned as is. Registration and WebView setup below therefore run
        // only once per fragment.
        if(mView != null)
        {
            ViewGroup parent = (ViewGroup)mView.getParent();
            if(parent != null)
            {
                parent.removeView(mView);
            }
            return mView;
        }

        mView = inflater.inflate(R.layout.activity_shop, container, false);

        // Registered once here and unregistered in onDetach. From then on onEventMainThread and
        // homeTabSelect receive posted events.
        EventBus.getDefault().register(this);

        View viewById = mView.findViewById(R.id.toolbar);
        // Moves the toolbar below the status bar by setting its top margin to the status bar
        // height. The cast requires the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewById.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        viewById.setLayoutParams(layoutParams);

        mNav = mView.findViewById(R.id.rl_nav);
        mTitleTv = mView.findViewById(R.id.title_tv);
        mTitleImage = mView.findViewById(R.id.title_image);
        mTopshareimg = mView.findViewById(R.id.topshareimg);


        mCompositeDisposable = new CompositeDisposable();


        mView.findViewById(R.id.backimg).setOnClickListener(this);
        mView.findViewById(R.id.rl_close).setOnClickListener(this);
        mTopshareimg.setOnClickListener(this);


        myWebView = mView.findViewById(R.id.webview);
        coverview = mView.findViewById(R.id.coverview);
        // Animated loading image covering the WebView until the first page finishes loading.
        Glide.with(this).load(R.drawable.loading).into(coverview);

        // Any page loaded in this WebView can call the @JavascriptInterface methods, so those that
        // hand out the token or user id, or start payments, routes and events, check the origin first.
        myWebView.addJavascriptInterface(ShopFragment.this, "Android");



        // Appends " dxpayua" to the WebView's default user agent, so every request the page makes
        // carries that marker.
        String ua = myWebView.getSettings().getUserAgentString();
        myWebView.getSettings().setUserAgentString(ua + " dxpayua");


        // Long-pressing an image offers to save it. Returning false leaves the WebView's own
        // long-press handling in place.
        myWebView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                WebView.HitTestResult result = myWebView.getHitTestResult();
                if(result != null)
                {
                    String url = result.getExtra();
                    // A valid network URL on an image hit type opens the save-photo dialog.
                    // Otherwise a PNG data URI, which cannot be downloaded as a URL, goes to the
                    // base64 save dialog.
                    if(!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url) &&
                            (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                                    result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
                                    result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE))
                    {
                        CommonUtils.showSavePhotoDialog(getContext(), url);
                    }
                    else if(MyStringUtils.isString(url) && url.startsWith("data:image/png;base64,"))
                    {
                        CommonUtils.showSaveBase64Dialog(getContext(), url);
                    }
                }
                return false;
            }
        });

        WebSettings webSettings = myWebView.getSettings();
        // JavaScript must be enabled for the "Android" bridge and for the injected javascript:
        // calls to work. DOM storage lets the page keep local state.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        //解决图片不显示
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 适用于开启混合模式
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW表示总是允许， 这当中包括含有第三方插件，
        // MIXED_CONTENT_NEVER_ALLOW表示绝对不允许，
        // MIXED_CONTENT_COMPATIBILITY_MODE表示兼容模式，
        // 即当webview从一个安全连接切换到另一个安全连接允许，
        // 从安全连接切换到非安全连接拒绝，
        // 从非安全连接切换到安全连接，不允许，非安全连接的资源可以加载，也就是兼容非安全资源了。
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 允许自动播放音乐
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 用于 h5 与 Android 事件统计的数据交互
        AnalysysAgent.setAnalysysAgentHybrid(myWebView);

        //设置可以解析的url
        myWebView.setWebViewClient(new WebViewClient()
        {
            // Records the URL of every page load as it starts. isPageOrigin reads it, so the
            // origin checks follow the page the WebView is actually loading.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //首次加载完成后隐藏加载动画
                if(once) {
                    coverview.setVisibility(View.INVISIBLE);
                    coverview.clearAnimation();
                    once = false;
                }
            }

            // Belongs to this client instance, so the loading cover is hidden after the first
            // finished page only, not after later navigations.
            boolean once = true;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {

                Log.e("webnews", "shouldOverrideUrlLoading url:" + request.getUrl().toString());
                // Returning true means the app handled the URL and the WebView must not load it.
                // False lets the WebView load it itself.
                String url = request.getUrl().toString();
                if(!TextUtils.isEmpty(url))
                {
                    // Every intercepted non-empty URL resets videoFlag. For example, a link
                    // containing "/vedio/" sets it to true, and the next link without that text
                    // sets it back to false.
                    videoFlag = url.contains("vedio");
                }
                // The WeChat pay URL scheme is handed to an external app. If no app handles it,
                // startActivity throws, and the page goes back while a toast suggests installing
                // WeChat or paying with Alipay.
                if(url.startsWith("weixin://wap/pay?"))
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    catch(Exception e)
                    {
                        view.goBack();
                        AlertUtils.getsingleton().toast("系统检测未安装微信，请先安装微信或者用支付宝支付");
                        return true;
                    }
                }
                else if(url.contains("tag=ExternalLink"))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if(url.startsWith("upwrp://"))
                {
                    try
                    {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    catch(Exception e)
                    {
                        return false;
                    }
                }
                // All other URLs are decided by IntentUtil.jumpFromHyperlink, and its return value
                // becomes the WebView's override decision.
                return IntentUtil.jumpFromHyperlink(getActivity(), view, url, true);
            }

        });
        myWebView.setWebChromeClient(new WebChromeClient()
        {
            // Returning true tells the WebView that the app owns the callback and will answer it
            // later, in takePhoto's denial branch or in onActivityResultAboveL.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uriValueCallback, FileChooserParams fileChooserParams)
            {
                mUploadCallbackAboveL = uriValueCallback;

                // When the title rule has set isUpload, the chooser is cancelled at once with
                // null, so the page gets no files.
                if(!isUpload)
                {
                    if(videoFlag)
                    {
                        recordVideo();
                    }
                    else
                    {
                        takePhoto();
                    }
                }
                else
                {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
            {
                new AlertDialog.Builder(getContext())
                        .setMessage("需要访问你的位置信息")
                        .setPositiveButton("允许", (dialog, which) ->
                        {
                            callback.invoke(origin, true, false);
                        })
                        .setNegativeButton("拒绝", (dialog, which) ->
                        {
                            callback.invoke(origin, false, false);
                        })
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request)
            {
                if(request.getResources() != null)
                {
                    if(Arrays.asList(request.getResources()).contains(request.RESOURCE_AUDIO_CAPTURE) &&
                            Arrays.asList(request.getResources()).contains(request.RESOURCE_VIDEO_CAPTURE))
                    {

                        new AlertDialog.Builder(getContext())
                                .setMessage("需要访问你的麦克风和摄像头")
                                .setPositiveButton("允许", (dialog, which) ->
                                {
                                    request.grant(request.getResources());
                                })
                                .setNegativeButton("拒绝", (dialog, which) ->
                                {
                                    request.deny();
                                })
                                .setCancelable(false)
                                .show();


                    }
                    else if(Arrays.asList(request.getResources()).contains(request.RESOURCE_AUDIO_CAPTURE))
                    {
                        new AlertDialog.Builder(getContext())
                                .setMessage("需要访问你的麦克风")
                                .setPositiveButton("允许", (dialog, which) ->
                                {
                                    request.grant(request.getResources());
                                })
                                .setNegativeButton("拒绝", (dialog, which) ->
                                {
                                    request.deny();
                                })
                                .setCancelable(false)
                                .show();
                    }
                    else if(Arrays.asList(request.getResources()).contains(request.RESOURCE_VIDEO_CAPTURE))
                    {
                        new AlertDialog.Builder(getContext())
                                .setMessage("需要访问你的摄像头")
                                .setPositiveButton("允许", (dialog, which) ->
                                {
                                    request.grant(request.getResources());
                                })
                                .setNegativeButton("拒绝", (dialog, which) ->
                                {
                                    request.deny();
                                })
                                .setCancelable(false)
                                .show();
                    }


                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if(title.equals("qmy"))
                {
                    isUpload = true;
                }
                else
                {
                    isUpload = false;
                }

            }
        });

        // The portal loads only when the user is logged in. Otherwise the WebView stays empty
        // until homeTabSelect finds no URL and loads it.
        if(AppHelper.isLogined())
            myWebView.loadUrl("https://mall.example/portal");
        return mView;
    }

    /**
     * Whether the page now shown has the mall's origin (scheme, host, port).
     */
    private boolean isPageOrigin()
    {
        // The volatile field is copied once, so the whole comparison uses a single value even if a
        // new page starts meanwhile. With no page started yet, the check fails.
        String url = currentUrl;
        if(url == null)
        {
            return false;
        }
        Uri page = Uri.parse("https://mall.example/portal");
        Uri current = Uri.parse(url);
        return page.getScheme().equalsIgnoreCase(current.getScheme())
                && page.getHost().equalsIgnoreCase(current.getHost())
                && page.getPort() == current.getPort();
    }

@JavascriptInterface
        public int getKeyBoardHeight() {
        return heights;
        }
private int heights;

@JavascriptInterface
        public int getStatusBarHeight(){
        return ScreenUtils.getStatusBarHeight(getContext());
        }


        @JavascriptInterface
        public void openAndroidMap(String str){
        // Any exception is swallowed, whether from bad JSON, a missing coordinate or a non-numeric
        // part, so the page gets no feedback in those cases.
        try {

final Location location = GSON.toObject(str, Location.class);
final String placeName = location.getPlaceName();
final String coordinate = location.getCoordinate();
// split never returns null. The check rejects a coordinate with fewer than two parts, for example
// "12.5". For "116.39,39.90", show receives 39.90 first and 116.39 second, because the parts are
// passed in reverse order.
final String[] split = coordinate.split(",");
        if(split==null||split.length==0||split.length==1){
        AlertUtils.getsingleton().toast("格式不正确");
        return;
        }
        if(selectMapDialog ==null)
        selectMapDialog = new SelectMapDialog(getActivity());
        selectMapDialog.show(Double.parseDouble(split[1]),Double.parseDouble(split[0]),placeName);

        } catch (Exception e) {
        }
        }

@JavascriptInterface
        public String getFirstToken(){
        if(!isPageOrigin()){
        return null;
        }
        if(AppHelper.isLogined()){
        return SharePreferenceU.getAccess_token();
        }else{
        return "";
        }
        }


@JavascriptInterface
        public void requestShareUrl(final String json)
        {

        // Views and activities may only be started from the main thread, so the work is posted
        // there.
        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
final ShareObj shareObj = GSON.toObject(json,ShareObj.class);
        showShare(shareObj);
        }
        });

        }

@JavascriptInterface
public String getAppInfo() {
        if(!isPageOrigin()){
        return null;
        }
        if(AppHelper.isLogined()){
final User user = SharePreferenceU.getUser();
        // A raw HashMap is serialized, so the key order in the JSON is not fixed.
        HashMap map = new HashMap<>();
        if(user != null && user.getData() != null && user.getData().getUser() != null){
        map.put("username", user.getData().getUser().getUserName());
        map.put("name", user.getData().getUser().getNickName());
        map.put("nickname", user.getData().getUser().getNickName());
        map.put("avatar", user.getData().getUser().getAvatar());
        map.put("sex", user.getData().getUser().getSex());
        map.put("token", SharePreferenceU.getAccess_token());
        }
        return GSON.toJson(map);
        }else{
        IsToLogin = true;
        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        AppHelper.jumpLogin(getActivity());
        }
        });
        return "";
        }
        }
@JavascriptInterface
        public String addToken(){
        if(!isPageOrigin()){
        return null;
        }

        if(AppHelper.isLogined()){
        return SharePreferenceU.getAccess_token();
        }else{
        IsToLogin = true;
        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        AppHelper.jumpLogin(getActivity());
        }
        });
        return "";
        }
        }
@JavascriptInterface
public void hideShare(final String param)
{
        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        EventDistribute eventDistribute = new EventDistribute();
        String res = eventDistribute.distribute(getActivity(),myWebView,"hideShare",param);
final boolean b = "1".equals(res) || "true".equals(res);
        if(b){
        mTopshareimg.setVisibility(View.INVISIBLE);
        }else{
        mTopshareimg.setVisibility(View.VISIBLE);
        }
        }
        });

        }

@JavascriptInterface
public void appNavTitle(final String param)
{

        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        EventDistribute eventDistribute = new EventDistribute();
        String res = eventDistribute.distribute(getActivity(),myWebView,"appNavTitle",param);
        if(TextUtils.isEmpty(res)){
        mTitleTv.setVisibility(View.GONE);
        mTitleImage.setVisibility(View.VISIBLE);
        }else{
        mTitleTv.setText(res);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleImage.setVisibility(View.GONE);
        }

        }
        });

        }

@JavascriptInterface
        public String getUserId(){
        if(!isPageOrigin()){
        return null;
        }
        if(AppHelper.isLogined()){
        return SharePreferenceU.getUserId();
        }else{
        return "";
        }
        }
@JavascriptInterface
        public String getUserInfo(){
        if(!isPageOrigin()){
        return null;
        }
        if(AppHelper.isLogined()){
        return SharePreferenceU.getUserId();
        }else{
        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        AppHelper.jumpLogin(getActivity());
        }
        });
        return "";
        }
        }

@JavascriptInterface
        public void requestImageUpdate(final String json){
        getActivity().runOnUiThread(new Runnable() {
@Override
public void run() {
        try {
final WebImageUpdataBean webImageUpdataBean = GSON.toObject(json, WebImageUpdataBean.class);
        Log.e("卡卡卡", webImageUpdataBean.toString());
final String type = webImageUpdataBean.getType();
final String time = webImageUpdataBean.getTime();
final String size = webImageUpdataBean.getSize();
        if(!TextUtils.isEmpty(time)){
        ztime = Integer.parseInt(time);
        }
        if(!TextUtils.isEmpty(size)){
        zsize = Integer.parseInt(size);
        }
        if(type.equals("3")){
final Intent intent = new Intent(getActivity(), AudioActivity.class);
        // The default Integer.MAX_VALUE also passes this check, so an extra is always added unless
        // the page sent zero or a negative size.
        if(zsize>0){
        intent.putExtra(AudioActivity.MAX_TIME,zsize);
        }
        startActivityForResult(intent,112);
        }else {
        // maxImageCount is static, so this page-supplied value applies to every ShopFragment
        // instance until the next request changes it.
        maxImageCount = Integer.parseInt(webImageUpdataBean.getNum());
        onAddMedia(type);
        }

        } catch (Exception e) {
        Log.e("卡卡卡", e.toString());
        }

        }
        });

        }

        public String getVersion() {
        int versionCode = 0;
        try {
        versionCode = getContext().getPackageManager()
        .getPackageInfo("cn.lornelor.international", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        }
        return versionCode+"";
        }

@JavascriptInterface
        public void showImg(int type, String[] list) {

DisclosureBean disclosureBean = new DisclosureBean();
        ArrayList<DisclosureBean.VideoUrlBean> videoUrls =  new ArrayList<>();
        for (String s : list) {
final DisclosureBean.VideoUrlBean videoUrlBean = new DisclosureBean.VideoUrlBean();
        videoUrlBean.setDataUrl(s);
        videoUrls.add(videoUrlBean);
        }
        disclosureBean.setVideoUrl(videoUrls);

final Intent intent = new Intent(getActivity(), BigPhotoActivity.class);
        intent.putExtra("EXTRA_1", type);
        intent.putExtra("EXTRA", disclosureBean);
        startActivity(intent);
        }


/**
 * Both appRoute overloads are exposed, and JavaScript picks one by argument count. Each runs only
 * for the portal origin and hands the route to IntentUtil.appRouteJump.
 */
@JavascriptInterface
        /**
         * 跳转到app原生界面
         * @param route
         */
public void appRoute(String route)
{
        if(!isPageOrigin()){
        return;
        }
        Log.e("跳转",route);

        IntentUtil.appRouteJump(getActivity(), route);
        }


@JavascriptInterface
        /**
         * 跳转到app原生界面
         * @param route
         * @param json
         */
public void appRoute(String route, String json)
{
        if(!isPageOrigin()){
        return;
        }

        Log.e("跳转",route + "    " + json);

        IntentUtil.appRouteJump(getActivity(), route, json);
        }

/**
 * A generic channel from the page to EventDistribute, allowed only for the portal origin. Dispatch
 * happens on the main thread because handlers may touch views and the WebView.
 */
@JavascriptInterface
        /**
         * 各种通用的 h5 事件回调 app 用这个方法
         */
public void tongYong(final String event, final String data)
{
        if(!isPageOrigin()){
        return;
        }

        Log.e("BaseEvent", "tongyong event:" + event + "    data:" + data);

        getActivity().runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        /***********
         * 如果是分享，需要单独处理一下，app需要向h5要一列「articleId」的参数,data不是json的话，直接传递参数，可能会有bug
         *
         *************/
        String newData = data;
        // The articleId test is a plain substring match, so the text anywhere in data, even inside
        // a value, skips the addition. For the "share" event with data {"title":"a"},
        // JsonUtils.addJsonElem is called with key articleId and an empty value.
        if(("shareMed".equals(event) || "share".equals(event) || "requestShareUrl".equals(event)) &&
        !TextUtils.isEmpty(data) &&
        !data.contains("articleId"))
        newData = JsonUtils.addJsonElem(data, "articleId", "");

        EventDistribute eventDistribute = new EventDistribute();
        eventDistribute.distribute(getActivity(),myWebView, event, newData);
        }
        });
        }

/**
 * Only the portal origin may start a payment. channelCode selects Alipay, WeChat or UnionPay, and
 * any other code shows a toast. Alipay and WeChat report back through window.payCallback; UnionPay
 * reports nothing here.
 */
@JavascriptInterface
/**
 * h5 调此方法跳转支付客户端
 * @param data
 */
public void h5Pay(String data)
{
        if(!isPageOrigin()){
        return;
        }

        try
        {
// getString also accepts a nested object and returns its text, so appPayment may be an embedded
// object or a JSON string. All three fields must be present, or a JSONException leads to the
// payment-error toast.
String appPayment = new JSONObject(data).getString("appPayment");

final JSONObject jsonObject = new JSONObject(appPayment);
final String channelCode = jsonObject.getString("channelCode");
final String tradeNo = jsonObject.getString("tradeNo");
final String body = jsonObject.getString("body");


        // ALIPAY_NATIVE 支付宝 App
        // WECHAT_PAY_NATIVE 微信 App
        // UNIONPAY_NATIVE 银联 App

        if("ALIPAY_NATIVE".equals(channelCode))
        {
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        alipayInfoImpli.setOrderInfo(body);
        // For Alipay, body is passed unchanged as the signed order string.
        alipay(alipayInfoImpli);
        }
        else if("WECHAT_PAY_NATIVE".equals(channelCode))
        {
final Gson gson = new Gson();
// For WeChat, body must be JSON with the fields copied one by one into WXPayInfoImpli.
final WeChatInfoBean weChatInfoBean = gson.fromJson(body, WeChatInfoBean.class);
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setAppid(weChatInfoBean.getAppId());
        wxPayInfoImpli.setNonceStr(weChatInfoBean.getNonceStr());
        wxPayInfoImpli.setPackageValue(weChatInfoBean.getPackageValue());
        wxPayInfoImpli.setPartnerid(weChatInfoBean.getPartnerId());
        wxPayInfoImpli.setPrepayId(weChatInfoBean.getPrepayId());
        wxPayInfoImpli.setSign(weChatInfoBean.getSign());
        wxPayInfoImpli.setTimestamp(weChatInfoBean.getTimeStamp());
        wxpay(wxPayInfoImpli);
        }
        else if("UNIONPAY_NATIVE".equals(channelCode))
        {
// 银联的信息
        UPPayAssistEx.startPay(getActivity(), null, null, tradeNo, "00");
        }
        else
        {
        ShowToast.showToast("未知的支付方式");
        }

        }
        catch(JSONException e)
        {
        ShowToast.showToast("支付异常");
        }

        }

/**
 * Reports the outcome to window.payCallback as "1" for success, "2" for failure and "3" for
 * cancel. The failure code and message are not passed on.
 */
private void alipay(AlipayInfoImpli alipayInfoImpli)
{
        EasyPay.pay(new AliPay(), getActivity(), alipayInfoImpli, new IPayCallback()
        {
@Override
public void success()
        {
        myWebView.loadUrl("javascript:window.payCallback(\"1\")");
        }

@Override
public void failed(int code, String msg)
        {
        myWebView.loadUrl("javascript:window.payCallback(\"2\")");
        }

@Override
public void cancel()
        {
        myWebView.loadUrl("javascript:window.payCallback(\"3\")");
        }
        });
        }

/**
 * Uses the same payCallback codes as alipay: "1" success, "2" failure, "3" cancel.
 */
private void wxpay(WXPayInfoImpli wxPayInfoImpli)
{
        EasyPay.pay(WXPay.getInstance(), getActivity(), wxPayInfoImpli, new IPayCallback()
        {
@Override
public void success()
        {
        myWebView.loadUrl("javascript:window.payCallback(\"1\")");
        }

@Override
public void failed(int code, String msg)
        {
        myWebView.loadUrl("javascript:window.payCallback(\"2\")");
        }

@Override
public void cancel()
        {
        myWebView.loadUrl("javascript:window.payCallback(\"3\")");
        }
        });
        }

/**
 * Shares plain text through the system chooser. A null ShareObj shares the portal URL instead.
 */
private void showShare(ShareObj shareContent)
{
final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareContent != null ? shareContent.getShareUrl() : "https://mall.example/portal");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent,"选择分享应用"));
        }


@Override
public void onClick(View view)
        {
        // The back image only steps back in WebView history and does nothing when there is none.
        int id = view.getId();
        if(id == R.id.backimg)
        {
        if(myWebView.canGoBack())
        myWebView.goBack();
        }
        else if(id == R.id.topshareimg)
        {
        // evaluateJavascript returns the result as JSON text, so a JavaScript null or undefined
        // arrives as the string "null". Only in that case does the app share the portal URL; any
        // other value leaves sharing to the page.
        myWebView.evaluateJavascript("javascript:window.getShareUrl()", new ValueCallback<String>()
        {
@Override
public void onReceiveValue(String s)
        {
        if(s == null || s.equals("null"))
        showShare(null);
        }
        });
        }
        }

@Subscribe(threadMode = ThreadMode.MainThread)
public void onEventMainThread(final Object event)
        {

        if(event instanceof EventDisableGestureBackForwardBean)
        {//关闭掉手势返回
        mIsDisableGestureBack = ((EventDisableGestureBackForwardBean) event).isDisable();
        }
        else if(event instanceof CheckAudioRequest)
        {//音频录制成功后，将结果返回
final CheckAudioRequest checkAudioRequest = (CheckAudioRequest) event;
        myWebView.loadUrl("javascript:uploadAudioSuccess('" + new Gson().toJson(checkAudioRequest) + "')");
        }
        else if(event instanceof EventCommentResultBean)
        {//评论回复成功后的回调
final EventCommentResultBean eventCommentResultBean = (EventCommentResultBean) event;
        myWebView.loadUrl("javascript:replySuccess('" + new Gson().toJson(eventCommentResultBean) + "')");
        }
        else if(event instanceof EventLogin)
        {
        // After a successful login, the pending callback runs only if a name was stored.
        // "sendVoteToken" receives the raw token, and any other name receives the string form of
        // UniInfoRequest.
        if("yes".equals(((EventLogin) event).getIsLogind()))
        {
        if(!TextUtils.isEmpty(mH5CallBackName))
        {
final String access_token = SharePreferenceU.getAccess_token();
final String userId = SharePreferenceU.getUserId();
final User user = SharePreferenceU.getUser();
final String orgId = user.getResult().getOrgId();
final String positionId = user.getResult().getPositionId();
        UniInfoRequest uniinfoRequers = new UniInfoRequest(access_token, orgId, positionId, userId, user);

        if("sendVoteToken".equals(mH5CallBackName))
        {//答题发送token
        myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + access_token + "')");
        }
        else
        {
        myWebView.loadUrl("javascript:" + mH5CallBackName + "('" + uniinfoRequers + "')");
        }

        // Cleared so the same callback is not called again on a later login.
        mH5CallBackName = "";
        }

        }
        else if("no".equals(((EventLogin) event).getIsLogind()))
        {// 退出登录

        myWebView.loadUrl("javascript:sendLogout()");
        }
        else if("cancel".equals(((EventLogin) event).getIsLogind()))
        {// 取消登录

        myWebView.loadUrl("javascript:cancelLogin()");
        }

        }
        else if(event instanceof H5CallBackNameBean)
        {// 设置H5回调函数名
        mH5CallBackName = ((H5CallBackNameBean) event).getH5CallBackName();
        }
        else if(event instanceof EventBusIconBean)
        {// 头像更新后H5那边结果返回去

        EventBusIconBean eventBusBean = (EventBusIconBean) event;

        myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusBean) + "')");
        }
        else if(event instanceof EventBusNameBean)
        {// 昵称更新后H5那边结果返回去

        EventBusNameBean eventBusBean = (EventBusNameBean) event;

        myWebView.loadUrl("javascript:sendUserInfoChange('" + new Gson().toJson(eventBusBean) + "')");
        }
        else if(event instanceof EventHideShareBean)
        {// 隐藏或显示分享按钮
        EventHideShareBean eventHideShareBean = (EventHideShareBean) event;
        // "1" or "true" hides the button and "0" or "false" shows it. Any other value leaves it
        // unchanged, unlike the hideShare bridge method, which shows it.
        if("1".equals(eventHideShareBean.isHide()) || "true".equals(eventHideShareBean.isHide()))
        {
        mTopshareimg.setVisibility(View.INVISIBLE);
        }
        else if("0".equals(eventHideShareBean.isHide()) || "false".equals(eventHideShareBean.isHide()))
        {
        mTopshareimg.setVisibility(View.VISIBLE);
        }
        }
        else if(event instanceof ShareObj)
        {// 记录要分享的内容
        ShareObj shareObj = (ShareObj) event;
        // Keeps the ShareObj only when it marks share content. Otherwise any stored one is
        // cleared.
        if(shareObj.isShareContent())
        {
        mShareObj = shareObj;
        }
        else
        {
        mShareObj = null;
        }
        }
        else if(event instanceof CheckFileRequest)
        {// 文件根据文件类型返回给H5

        CheckFileRequest checkFileRequest = (CheckFileRequest) event;

        // Calls the page function named in the event with the file URL as a single-quoted
        // argument.
        myWebView.loadUrl("javascript:" + checkFileRequest.callBackName + "('" + checkFileRequest.fileUrl + "')");
        }

        }

@Override
public void onDetach()
        {
        // Teardown order matters: the page is notified first (the && guard avoids an error when
        // viewDestory is undefined), then analytics and EventBus are detached, and the clients are
        // removed before destroy so no callback reaches this fragment afterwards.
        super.onDetach();

        if(myWebView != null)
        myWebView.loadUrl("javascript:viewDestory && viewDestory ()");

        // 用于 h5 与 Android 事件统计的数据交互
        AnalysysAgent.resetAnalysysAgentHybrid(myWebView);
        EventBus.getDefault().unregister(this);
        myWebView.setWebViewClient(null);
        myWebView.setWebChromeClient(null);
        myWebView.destroy();
        try
        {
        // Removes every cookie in the app's WebView cookie store, not just the mall's, so later
        // WebViews start without web sessions. Any exception here is ignored.
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().flush();
        }
        catch(Exception e)
        {
        }
        }


/**
 * Logged-out users are sent to login first. If media was chosen before, a video blocks further
 * picks and the image count is capped. For example, with maxImageCount 9 and 9 items already
 * chosen, a toast is shown. With nothing chosen before, type "1" opens the image picker and any
 * other type opens the video picker.
 */
public void onAddMedia(String type) {
        if(!AppHelper.isLogined()){
        AppHelper.jumpLogin(getActivity());
        return;
        }
        if(localMediaArrayList.size()>0){
        if(mMediaList.get(0).isVideo()){
        AlertUtils.getsingleton().toast("最多上传一个视频");
        return;
        }
        if(mMediaList.size()>=maxImageCount){
        AlertUtils.getsingleton().toast(String.format("最多上传%d张图片",maxImageCount));
        return;
        }else {
        openPic(false);
        }
        }else {
        if(type.equals("1")){
        openPic(false);
        }else {
        openPic(true);
        }
        }

        }

private void openPic(boolean isVideo) {

        // The remaining count is the limit minus the items already chosen. For example, 9 images
        // allowed with 3 chosen leaves 6, and the video limit of 1 leaves 0 once one item is
        // chosen.
        int remaincount ;
        if(isVideo){
        remaincount = maxVideoCount;
        remaincount = remaincount-mMediaList.size();
        }else{
        remaincount = maxImageCount;
        remaincount = remaincount-mMediaList.size();
        }
final int finalRemaincount = remaincount;
        // RxPermissions emits true only when all three permissions are granted. Otherwise a tip
        // asks for camera and storage access.
        new RxPermissions(getActivity())
        .request(
        PermissionUtil.getReadImagesPermission(),
        PermissionUtil.getReadVideoPermission(),
        Manifest.permission.CAMERA)
        .subscribe(new Consumer<Boolean>() {
@Override
public void accept(Boolean granted) throws Exception {
        if(granted) {
        openPictureSelecter(isVideo, finalRemaincount);
        } else {
        PermissionTipUtil.tip(getActivity(),"拍照，存储");
        }
        }
        });
        }

private void openPictureSelecter(boolean isVideo, int remaincount) {
        // Started from the activity, so the selection returns to the activity's onActivityResult
        // under request code 107. Captured photos are shared through the app's FileProvider
        // authority.
        Matisse.from(getActivity())
        .choose(isVideo ? MimeType.ofVideo() : MimeType.ofImage(),false)//视频或图片
        .showSingleMediaType(true)
        .capture(true)
        .captureStrategy(new
        CaptureStrategy(true,"cn.lornelor.international.fileprovider"))
        .countable(true)
        .maxSelectable(remaincount)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .thumbnailScale(0.8f)
        .theme(R.style.Matisse_Dracula)
        .imageEngine(new MyGlideEngine())
        .forResult(107);

        }


        /**
         * At most one video per upload. The image limit is static and mutable, defaults to 9 and
         * is overwritten by requestImageUpdate.
         */
        static final int maxVideoCount = 1;
        static int maxImageCount = 9;

private <T> void withRx(List<T> list) {
        // Luban compresses the files on the IO scheduler into IMG_DIR. Back on the main thread,
        // the compressed files are paired with resultEntitys by index and each entity is uploaded.
        mCompositeDisposable.add(Flowable.just(list)
        .observeOn(Schedulers.io())
        .map(new Function<List<T>, List<File>>() {
@Override
public List<File> apply(List<T> list) throws Exception {
        return Luban.with(getContext())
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
        Log.e("jsdaifueaew",throwable.getMessage());
        }
        })
        .onErrorReturnItem(new ArrayList<File>())
        .subscribe(new Consumer<List<File>>() {
@Override
public void accept(List<File> list) {
        // Resets the upload accumulators so that finished uploads are counted against this batch
        // only.
        clear();
        if (resultEntitys != null && resultEntitys.size() > 0) {
        for (int i = 0; i < resultEntitys.size(); i++) {
        UpLoadImgBean mediaEntity = resultEntitys.get(i);
        // Index pairing relies on Luban returning files in input order. For example, with 3
        // entities and 2 returned files, the third entity uses its original path and is marked
        // uncompressed.
        if (list.size() > i) {
        File file = list.get(i);
        int[] size = computeSize(file);
// Shifting by 10 converts bytes to whole kilobytes, rounded down: 150000 bytes gives 146k.
final String result = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", size[0], size[1], file
        .length() >> 10);
        Log.i("jsdaifueaew", file.getAbsolutePath() + "===" + result);

        mediaEntity.setCompressPath(file.getAbsolutePath());
        } else {
        //此处是压缩失败的数据，使用压缩前的图片并将标志置为false（未压缩）
        mediaEntity.setCompressPath(mediaEntity.getLocalPath());
        mediaEntity.setCompressed(false);
        }

        uploadFile(mediaEntity);
        }
        } else {
        cleanLoading();
        }
        }
        }));
        }

private String getImgPath() {
        // mkdirs creates any missing levels. Its boolean result is ignored, so an existing
        // directory is not an error.
        String defImgDir = Constant.File.IMG_DIR;
        new File(defImgDir).mkdirs();
        return defImgDir;
        }

private int[] computeSize(File file) {
        int[] results = new int[2];
final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header and allocates no pixels. If decoding
        // fails, the bounds come back as -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(),options);
        results[0] = options.outWidth;
        results[1] = options.outHeight;
        return results;
        }

private void compressVideo(final UpLoadImgBean mediaEntity) {
        File file = new File(mediaEntity.getLocalPath());

        String localPath = mediaEntity.getLocalPath();

        // The size is compared in kilobytes: with zsize 20480, a 25 MB file (25600 KiB) is
        // rejected. The batch is then cleared and the loading dialog hidden without any upload.
        if (file.length() / 1024 > zsize) {
        AlertUtils.getsingleton().toast("您提交的视频大小超过了规定限制");
        clear();
        cleanLoading();
        return;
        }
final int localVideoDuration = getLocalVideoDuration(file.getPath());
        // Compared in whole seconds. A file whose duration cannot be read counts as 0 seconds and
        // passes.
        if (localVideoDuration>ztime) {
        AlertUtils.getsingleton().toast("您提交的视频时长超过了规定限制");
        clear();
        cleanLoading();
        return;
        }
        // Compresses into the VIDEO_COM directory. Success and failure both end in uploadFile,
        // with the compressed or the original path.
        VideoCompress.compressVideoLow(mediaEntity.getLocalPath(), getVideoPath(), 4, new
        VideoCompress.CompressListener() {
@Override
public void onStart() {
        startDate = new Date();
        Log.e("compressVideo----", "开始压缩时间：" + new SimpleDateFormat("HH:mm:ss").format(startDate));
        Log.e("compressVideo----", "压缩前大小：" + mediaEntity.getSize() / 1000 + "K");
final long i = 3 * mediaEntity.getSize() / 1000000;

        }

@Override
public void onSuccess(String outputPath) {
        Log.e("compressVideo----", "压缩成功：" + outputPath);
final Date endDate = new Date();
        Log.e("compressVideo----", "结束压缩：" + new SimpleDateFormat("HH:mm:ss").format(endDate));
        Log.e("compressVideo----", "压缩耗时：" + (endDate.getTime() - startDate.getTime()));


final File file1 = new File(outputPath);
        Log.e("compressVideo----", "压缩后大小：" + file1.length() / 1000 + "K");


        // Integer division treats any output under 1000 bytes as empty. For example, 800 bytes
        // gives 0, and the original file is uploaded instead.
        if (file1.length() / 1000 == 0) {
        Log.e("compressVideo----", "压缩后太小！！！");
        mediaEntity.setCompressPath(mediaEntity.getLocalPath());
        } else {
        mediaEntity.setCompressPath(outputPath);
        }

        clear();
        uploadFile(mediaEntity);
        }


@Override
public void onFail() {
        Log.e("compressVideo----", "压缩失败");
        // A failed compression still uploads, using the original file marked as uncompressed.
        mediaEntity.setCompressPath(mediaEntity.getLocalPath());
        mediaEntity.setCompressed(false);
        clear();
        uploadFile(mediaEntity);
        }

@Override
public void onProgress(int percent) {

        }

        });
        }



private void uploadFile(UpLoadImgBean mediaEntity) {
        // Starts a resumable TUS upload through UpLoadFileUtil.resumeUpload. Errors only hide the
        // loading dialog.
        mediaEntity.setUploaded(false);
        UpLoadFileUtil upLoadFileUtil = new UpLoadFileUtil();
        upLoadFileUtil.setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
@Override
public void onError(Exception error) {
        cleanLoading();
        }

@Override
public void onProgress(int progress) {

        }

@Override
public void onFinish(TusUploader uploader) {
        try {
        mediaEntity.setOnlinePath(uploader.getTusHeaderBean().getLink());
        mediaEntity.setUploaded(true);
        tusUploaders.add(uploader);
        uploadedEntitys.add(mediaEntity);
        // Posts once the finished count reaches the batch size. For example, with 3 entities the
        // third completion posts all three. Entries follow completion order, not selection order.
        if (tusUploaders.size() == resultEntitys.size()) {
        for (int i = 0; i < tusUploaders.size(); i++) {
final UrlBean urlBean = new UrlBean();
        urlBean.setLocation(tusUploaders.get(i).getTusHeaderBean().getLink());
        urlBean.setThumb(tusUploaders.get(i).getTusHeaderBean().getThump());

        UpLoadImgBean entity = uploadedEntitys.get(i);
        urlBean.setWidth(entity.getWidth());
        urlBean.setHeight(entity.getHeight());
        if(entity.isVideo()){
        urlBean.setDuration(entity.getDuration());
        }
        urlBeans.add(urlBean);
        }
        myWebView.loadUrl("javascript:postImageUploadArray('"+new Gson().toJson(urlBeans)+"')");
        }
        // The loading dialog is hidden after every completion, not only the last.
        cleanLoading();

        // Only files whose local path lies under IMG_DIR are deleted, so files the user picked
        // from elsewhere are kept.
        if (mediaEntity.getLocalPath().startsWith(Constant.File.IMG_DIR)){
        FileUtils.deleteFile(mediaEntity.getLocalPath());
        }
        } catch (Exception e) {
        cleanLoading();
        }
        }

@Override
public void OnDXFinish(String md5) {

        }
        }).resumeUpload(mediaEntity,getActivity());
        }

/**
 * 视频本地压缩路径
 */
private String getVideoPath() {
        // Ensures VIDEO_COM is a directory: a plain file with that name is deleted and replaced by
        // a directory. mkdir creates only the final level of the path, so its parent must already
        // exist.
        FileUtils.ensureHomeDir();
final File file = new File(Constant.File.VIDEO_COM);
        if(file.exists()) {
        if(!file.isDirectory()){
        file.delete();
        file.mkdir();}
        } else file.mkdir();
        return file.getPath();
        }

/**
 * Resets the upload accumulators and mMediaList. resultEntitys and localMediaArrayList are left
 * unchanged.
 */
private void clear() {
        if (tusUploaders.size() > 0) {
        tusUploaders.clear();
        }
        uploadedEntitys.clear();
        if (urlBeans.size() > 0) {
        urlBeans.clear();
        }
        if(mMediaList.size()>0){
        mMediaList.clear();
        }

        }

        /**
 * 获取本地视频时长
 * @param videoPath
 * @return 时长(s)
 */
public static int getLocalVideoDuration(String videoPath) {
        try {
final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);

        // The metadata duration is in milliseconds, and integer division truncates it to seconds:
        // 10999 ms gives 10. Any failure returns 0.
        int duration =
        Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) /
        1000; // 视频总长度 时长(s)
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽度
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高度
        return duration;

        } catch (Exception e) {
        e.printStackTrace();
        return 0;
        }

        }

/**
 * The dialog is created lazily, then shown as non-cancelable so taps outside or the back key
 * cannot dismiss it.
 */
private void showLoading() {
        if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        }

private void cleanLoading() {
        // Does nothing when no dialog was ever created.
        if (loadingDialog != null) {
        loadingDialog.dismiss();
        }
        }

private void takePhoto(){
        new RxPermissions(getActivity())
        .request(
        PermissionUtil.getReadImagesPermission(),
        PermissionUtil.getReadVideoPermission(),
        Manifest.permission.CAMERA)
        .subscribe(new Consumer<Boolean>() {
@Override
public void accept(Boolean granted) throws Exception {
        if(granted) {
        // A single-image picker started under request code 100, which equals PHOTO_REQUEST, so
        // onActivityResultAboveL can answer the page's pending chooser.
        Matisse.from(getActivity())
        .choose(MimeType.ofImage(),false)
        .showSingleMediaType(true)
        .capture(true)
        .captureStrategy(new
        CaptureStrategy(true,"cn.lornelor.international.fileprovider"))
        .countable(true)
        .maxSelectable(1)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .thumbnailScale(0.8f)
        .theme(R.style.Matisse_Dracula)
        .imageEngine(new MyGlideEngine())
        .forResult(100);

        } else {
        PermissionTipUtil.tip(getContext(),"拍照，存储");
        // When permission is denied, the pending chooser is answered with null so the page is not
        // left waiting for files.
        if(mUploadCallbackAboveL != null) {
        mUploadCallbackAboveL.onReceiveValue(null);
        mUploadCallbackAboveL = null;
        }
        }
        }
        });
        }


        /**
         * Request code for the system video capture started by recordVideo.
         */
        private static final int VIDEO_REQUEST = 120;

private void recordVideo() {
// Uses the system camera app rather than Matisse, and no runtime permission is requested before
// starting it. The outcome arrives under VIDEO_REQUEST.
final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置相机拍摄视频模式为高质量模式
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //录制的视频最长时间10秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        //启动录制
        startActivityForResult(intent, VIDEO_REQUEST);
        }

private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent)
        {
        // Only PHOTO_REQUEST is handled. A cancelled or failed result passes null, which cancels
        // the page's selection, and the callback is always cleared afterwards.
        if(requestCode == PHOTO_REQUEST)
        {
        if(mUploadCallbackAboveL != null)
        {
        Uri[] results = null;
        if(resultCode == Activity.RESULT_OK)
        {
        if(intent == null)
        {
        results = new Uri[]{imageUri};
        }
        else
        {
final List<String> strings = Matisse.obtainPathResult(intent);
        if(strings != null)
        {
        results = new Uri[strings.size()];
        for (int i = 0,strings1Length = strings.size(); i < strings1Length; i++) {
        final String str = strings.get(i);
        results[i] = getUriOfUrl(str);
        }
        }
        }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
        }
        }
        }


private Uri getUriOfUrl(String str)
        {
        return Uri.fromFile(new File(str));
        }

@Subscribe(threadMode = ThreadMode.MainThread)
public void homeTabSelect(HomeTabSelectEvent event)
        {
        // When the shop tab is selected and nothing has loaded yet, for example because the user
        // was logged out at creation, the portal is loaded now. An existing page is kept.
        String url = myWebView.getUrl();
        if(TextUtils.isEmpty(url))
        {
        myWebView.loadUrl("https://mall.example/portal");
        }
        }
}
