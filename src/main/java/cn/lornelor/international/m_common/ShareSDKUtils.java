/*
 * A bottom-anchored dialog that shows up to two horizontal rows of share targets and sends a
 * tapped target to a share platform, the clipboard, a home-screen shortcut, a report screen or
 * feedback. Every constructor funnels into initShareSDKUtils, which builds the rows from the
 * supplied list or a default first row and routes each row's taps to setItemClick. Callers must
 * supply the share data through setHashMap before an item is tapped, because the share, copy and
 * report branches all read that map. showShare configures a one-key share from the map, reports
 * the outcome to the attached WebView, and records an integration action and an analytics event.
 * After an item is handled, unless a branch returns early, the bean's callback name goes to the
 * WebView or the mini-program callback, the item listener is notified, and the dialog closes.
 */
package cn.lornelor.international.m_common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.activity.LoadingDialogActivity;
import cn.lornelor.international.activity.ShareBean;
import cn.lornelor.international.adapter.ShareNewsDetailAdapter;
import cn.lornelor.international.business.AddIntegrationAction;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.ShareItemClickInterface;
import cn.lornelor.international.m_mine.UserfeedbackActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.LanguageUtil;
import cn.lornelor.international.widgets.BuGanXingQuDialog;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareSDKUtils extends Dialog implements View.OnClickListener {

    /**
     * Keys into the share map that showShare and setItemClick read; SHARE_STATUS also goes to the
     * report screen, where the values "104", "105" and "106" decide which titles it receives.
     */
    public static final String SHARE_STATUS = "share_status";
    public static final String SHARE_VALUE_FALSE = "share_value_false";
    public static final String SHARE_VALUE_TRUE = "share_value_true";
    public static final String SHARE_IMAGE_URL = "share_imageurl";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_ORIGIN = "share_origin";
    public static final String SHARE_TEXT_CONTENT = "share_context";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_APPID = "SHARE_APPID";
    public static final String SHARE_SPM = "SHARE_SPM";
    public static final String SHARE_REQUEST_ID = "share_request_id";

    /**
     * Only when this key maps to SHARE_VALUE_TRUE and SHARE_IMAGE_URL is non-empty does showShare
     * use the supplied image; any other value falls back to YXW_SHARE_LOGO.
     */
    public static final String SHARE_IS_SHOW_CUS_IMAGE = "share_is_show_cus_image";


    /**
     * Fallback share image that showShare uses whenever the custom image is not enabled or is
     * empty.
     */
    public static final String YXW_SHARE_LOGO = "https://media.example/download/logo.png";
    /**
     * Selects the analytics event in showShare: true records ShareXS keyed by xsId, false records
     * ShareArticle keyed by articleId.
     */
    private boolean isRx = false;
    private boolean noJubao = false;
    private Context activity;
    /**
     * When set, receives a ShareSuccess() call after a share completes or is cancelled, and each
     * item's callback as a javascript: URL.
     */
    private WebView webView;
    private BuGanXingQuDialog buGanXingQuDialog;
    /**
     * Created in initShareSDKUtils; only the dingding branch queries it, to check whether the
     * client is installed and supports the share API.
     */
    private IDDShareApi iddShareApi;

    public NewsItem getBuganxingquItem() {
        return buganxingquItem;
    }

    public void setBuganxingquItem(NewsItem buganxingquItem) {
        this.buganxingquItem = buganxingquItem;
    }

    /**
     * Held for callers through the getter and setter; the constructors that take a NewsItem also
     * set showBuganxingqu.
     */
    private NewsItem buganxingquItem;

    public boolean isRx() {
        return isRx;
    }

    public void setRx(boolean rx) {
        isRx = rx;
    }

    /**
     * Mini-program counterpart of webView: receives the bean's callback name through invoke,
     * independently of whether a WebView is attached.
     */
    private DCUniMPJSCallback uniCallBack;

    /**
     * Notified after each handled item that does not return early, just before the dialog
     * dismisses.
     */
    private ShareItemClickInterface itemClickBack;

    public ShareItemClickInterface getItemClickBack() {
        return itemClickBack;
    }

    public void setItemClickBack(ShareItemClickInterface itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    /**
     * Every constructor uses the dialog_bottom_pop style and delegates to initShareSDKUtils; flag
     * fields are assigned before that call so they are already in place while the rows are built.
     */
    public ShareSDKUtils(Context activity) {
        super(activity, R.style.dialog_bottom_pop);
        initShareSDKUtils(activity, null, null, null);
    }

    public ShareSDKUtils(Context activity, WebView webView) {
        super(activity, R.style.dialog_bottom_pop);
        initShareSDKUtils(activity, webView, null, null);
    }

    private boolean jumpYanzhengLogin = false;

    public ShareSDKUtils(Context activity, WebView webView, NewsItem buganxingquItem) {
        super(activity, R.style.dialog_bottom_pop);
        // Field initializers such as showBuganxingqu = false run before this constructor body, so
        // the true assigned here is kept.
        showBuganxingqu = true;
        this.buganxingquItem = buganxingquItem;
        initShareSDKUtils(activity, webView, null, null);
    }

    private boolean showBuganxingqu = false;

    public ShareSDKUtils(Context activity, WebView webView, List<List<ShareBean>> shareslist) {
        super(activity, R.style.dialog_bottom_pop);
        initShareSDKUtils(activity, webView, null, shareslist);
    }

    public ShareSDKUtils(Context activity, DCUniMPJSCallback callback, List<List<ShareBean>> shareslist) {
        super(activity, R.style.dialog_bottom_pop);
        initShareSDKUtils(activity, null, callback, shareslist);
    }

    public ShareSDKUtils(Context activity, List<List<ShareBean>> shareslist) {
        super(activity, R.style.dialog_bottom_pop);
        initShareSDKUtils(activity, null, null, shareslist);
    }

    public ShareSDKUtils(Context activity, boolean noJubao) {
        super(activity, R.style.dialog_bottom_pop);
        this.noJubao = noJubao;
        initShareSDKUtils(activity, null, null, null);
    }

    public ShareSDKUtils(Context activity, boolean noJubao, NewsItem buganxingquItem) {
        super(activity, R.style.dialog_bottom_pop);
        this.noJubao = noJubao;
        showBuganxingqu = true;
        this.buganxingquItem = buganxingquItem;
        initShareSDKUtils(activity, null, null, null);
    }

    /**
     * setContentView must run first, because each findViewById below looks up a view in
     * dialog_share_layout. The first row uses shareslist[0] when it is non-empty; otherwise it
     * falls back to four defaults. The second row is filled only from shareslist[1] and is
     * otherwise left empty.
     */
    private void initShareSDKUtils(final Context activity, WebView webView, DCUniMPJSCallback uniCallBack, List<List<ShareBean>> shareslist) {
        this.activity = activity;
        this.webView = webView;
        this.uniCallBack = uniCallBack;
        //        需在new IDDShareApi接口前，先createDDShareApi接口进行初始化，以确定IDDShareApi是否真正创建成功
        iddShareApi = DDShareApiFactory.createDDShareApi(activity, "DINGTALK_APP_ID", true);


        setContentView(R.layout.dialog_share_layout);
        RecyclerView rlv_share = (RecyclerView) findViewById(R.id.rlv_share1);
        List<ShareBean> shareBeans = new ArrayList<>();
        if (shareslist != null && shareslist.size() > 0 && shareslist.get(0) != null && shareslist.get(0).size() > 0) {
            // The caller's inner list is used directly rather than copied into shareBeans.
            shareBeans = shareslist.get(0);
        } else {
            shareBeans.add(new ShareBean("weixin", "", ""));
            shareBeans.add(new ShareBean("pengyouquan", "", ""));
            shareBeans.add(new ShareBean("fuzhilianjie", "", ""));
            shareBeans.add(new ShareBean("buganxingqu", "", ""));
        }

        ShareNewsDetailAdapter adapter = new ShareNewsDetailAdapter(shareBeans);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_share.setLayoutManager(manager);
        rlv_share.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Both adapters forward the bean at the tapped position to setItemClick, so the
                // two rows behave the same way.
                setItemClick(activity, (ShareBean) baseQuickAdapter.getData().get(i));
            }
        });
        String language = LanguageUtil.getAppLanguage(activity);

        RecyclerView rlv_share2 = (RecyclerView) findViewById(R.id.rlv_share2);
        List<ShareBean> shareBeans2 = new ArrayList<>();
        if (shareslist != null && shareslist.size() > 1 && shareslist.get(1) != null && shareslist.get(1).size() > 0) {
            // The padding adds blank-typed beans to the caller's inner list in place. For example,
            // a second row of 3 items gains one blank bean and ends with 4, while a row of 5 is
            // left unchanged. setItemClick ignores blank beans through its empty-type check.
            shareBeans2 = shareslist.get(1);
            // pad the second row to four slots
            for(int i=shareBeans2.size();i<4;i++){
                shareBeans2.add(new ShareBean("", "", ""));
            }
        }

        ShareNewsDetailAdapter adapter2 = new ShareNewsDetailAdapter(shareBeans2);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_share2.setLayoutManager(manager2);
        rlv_share2.setAdapter(adapter2);


        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                setItemClick(activity, (ShareBean) baseQuickAdapter.getData().get(i));
            }
        });
        // An app language of "en" selects the ecancel string for the dismiss label, and any other
        // language selects cancel.
        if (language.equals("en")) {
            ((TextView) findViewById(R.id.share_dismiss)).setText(activity.getString(R.string.ecancel));
        } else {
            ((TextView) findViewById(R.id.share_dismiss)).setText(activity.getString(R.string.cancel));
        }
        // The cancel label and the title view share this dialog as their listener, and onClick
        // dismisses for either one.
        findViewById(R.id.share_dismiss).setOnClickListener(this);
        findViewById(R.id.share_title).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom edge at full screen width, with its height wrapping the
        // rows.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //全屏显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // The view id is read but not compared, so any view registered with this listener simply
        // closes the dialog.
        v.getId();
        dismiss();
    }

    /**
     * Share data keyed by the SHARE_* constants; setHashMap accepts a raw HashMap, so its entry
     * types are not checked at compile time.
     */
    private HashMap<String, String> hashMap;

    public void setHashMap(HashMap hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * 分享
     *
     * @param platform
     * @param hashMap
     */
    public void showShare(Activity activity, String platform, HashMap<String, String> hashMap) {
        // Delegates with a null WebView, so no ShareSuccess() call is made back to a page.
        showShare(activity, platform, hashMap, null);
    }

    /**
     * 分享功能
     *
     * @param platform
     * @param hashMap
     */
    public void showShare(Context activity, String platform, HashMap<String, String> hashMap, WebView webView) {
        // 隐私协议传递
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.d("dlskafjlda", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("dlskafjlda", "隐私协议授权结果提交：失败");
            }
        });

        // hashMap must be non-null here; each missing entry is replaced by an empty string, so the
        // share builder never receives a null title, URL or text.
        LogUtils.i("fkdsalkfdsaf", hashMap.toString());
        String share_title = hashMap.get(SHARE_TITLE);
        if (share_title == null) share_title = "";
        String share_url = hashMap.get(SHARE_URL);
        if (share_url == null) share_url = "";
        String share_text = hashMap.get(SHARE_TEXT_CONTENT);
        if (share_text == null) share_text = "";
        String share_imageurl = hashMap.get(SHARE_IMAGE_URL);
        if (share_imageurl == null) share_imageurl="";
        String share_is_show_cus_image = hashMap.get(SHARE_IS_SHOW_CUS_IMAGE);
        if (share_is_show_cus_image == null) share_is_show_cus_image="";
        OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the target unset, so OnekeyShare offers the platform choice
        // itself.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(share_title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(share_url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(share_text);
        // For example, is_show_cus_image "share_value_true" with an image URL "a.png" shares
        // a.png, while is_show_cus_image "" or an empty URL shares the default logo.
        if (SHARE_VALUE_TRUE.equals(share_is_show_cus_image) && !TextUtils.isEmpty(share_imageurl)) {
            oks.setImageUrl(share_imageurl);
        }else{
            oks.setImageUrl(YXW_SHARE_LOGO);
        }
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(share_url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(share_text);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(activity.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(share_url);
        // onComplete and onCancel both notify the page through ShareSuccess(); onError leaves the
        // page uninformed.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (webView != null) {
                    webView.loadUrl("javascript:ShareSuccess()");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (webView != null) {
                    webView.loadUrl("javascript:ShareSuccess()");
                }
            }
        });
        // 启动分享GUI
        oks.show(activity);


        // Runs as soon as show returns, so the integration action is recorded whatever the share
        // callback later reports.
        new AddIntegrationAction().share(activity, hashMap.get(SHARE_ID));

        // This unbraced if governs the whole isRx if/else, so neither analytics event is tracked
        // when SHARE_ID is absent.
        if (hashMap.get(SHARE_ID) != null)
            if (isRx) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("xsId", hashMap.get(SHARE_ID));
                    properties.put("type", platform);
                    // A SHARE_APPID of "1" adds isDXH "Y" and applicationId "1" to the event; any
                    // other value adds neither.
                    if ("1".equals(hashMap.get(SHARE_APPID))) {
                        properties.put("isDXH", "Y");
                        properties.put("applicationId", "1");
                    }
                    SensorsDataAPI.sharedInstance().
                            track("ShareXS", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("articleId", hashMap.get(SHARE_ID));
                    properties.put("type", platform);
                    if ("1".equals(hashMap.get(SHARE_APPID))) {
                        properties.put("isDXH", "Y");
                        properties.put("applicationId", "1");
                    }
                    // requestId and spm are added only when MyStringUtils.isString accepts the spm
                    // value.
                    if (MyStringUtils.isString(hashMap.get(SHARE_SPM))) {
                        properties.put("requestId", hashMap.get(SHARE_REQUEST_ID));
                        properties.put("spm", hashMap.get(SHARE_SPM));
                    }
                    SensorsDataAPI.sharedInstance().
                            track("ShareArticle", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }


    /**
     * 这里是调用这个点击那个类型的相关方法
     *
     * @param activity
     * @param bean
     */
    private void setItemClick(Context activity, ShareBean bean) {
        // A null bean or an empty type is ignored entirely, including the blank padding beans of
        // the second row: no callback runs and the dialog stays open.
        if (bean == null || TextUtils.isEmpty(bean.getType())) {
            return;
        }
        // A type with no matching case does nothing here but still runs the callback, listener and
        // dismiss steps below.
        switch (bean.getType()) {
            case "weixin":
                showShare(activity, Wechat.NAME, hashMap, webView);
                break;
            case "pengyouquan":
                showShare(activity, WechatMoments.NAME, hashMap, webView);
                break;

            case "weibo":
                showShare(activity, SinaWeibo.NAME, hashMap, webView);
                break;
            case "qq":
                showShare(activity, QQ.NAME, hashMap, webView);
                break;
            case "dingding":
                // Both checks return early with a toast, which skips the callback, the listener
                // and the dismiss, so the dialog stays open.
                boolean isDingDingInstalled = iddShareApi.isDDAppInstalled();

                // 判断手机钉钉客户端是否已安装
                if (!isDingDingInstalled) {
                    // 手机未安装
                    AlertUtils.getsingleton().makeText(activity, "您未安装钉钉", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断手机钉钉客户端是否支持相关功能
                if (!iddShareApi.isDDSupportAPI()) {
                    // 手机不支持该功能
                    AlertUtils.getsingleton().makeText(activity, "您的钉钉不支持分享，可能是因为版本过低", Toast.LENGTH_SHORT).show()
                    ;
                    return;
                }
                showShare(activity, Dingding.NAME, hashMap, webView);
                break;


            case "fuzhilianjie":
                // Copies SHARE_URL as plain text labelled "content", then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("content", hashMap.get(SHARE_URL)));
                AlertUtils.getsingleton().makeText(activity, "链接已经复制", Toast.LENGTH_SHORT).show();
                break;
            case "tianjiazhuomian":
                // LoadingDialogActivity opens only when the isShowShortCutDialog preference is
                // true (it defaults to true) and the API level is 26 or higher. Separately, the
                // shortcut is requested only when the name, logo and link are all non-empty.
                if (SharePreferenceU.read("isShowShortCutDialog", true)&&Build.VERSION.SDK_INT >= 26) {
                    activity.startActivity(new Intent(activity, LoadingDialogActivity.class));
                }
                if (!TextUtils.isEmpty(bean.getShortCutName()) && !TextUtils.isEmpty(bean.getShortCutLogo())
                        && !TextUtils.isEmpty(bean.getDesktopLink())) {
                    addShortCut(activity, bean.getShortCutName(), bean.getShortCutLogo(), bean.getDesktopLink());
                }
                break;

            case "jubao":

                MyApp myApp = MyApp.myApp;
                // A login is required only when the current process name equals the app package.
                // The return for a logged-out user skips the callback and dismiss, leaving the
                // dialog open.
                if ("cn.lornelor.international".equals(myApp.getProcessName(MyApp.myApp, android.os.Process.myPid()))) {
                    // 进程为cn.hnr.international
                    if (!AppHelper.isLogined()) { // 没有登录
                        AppHelper.jumpLogin(activity);
                        return;
                    }

                }

                Intent jubao = new Intent(activity, JubaoActivity.class);
                jubao.putExtra("jb_status", hashMap.get(SHARE_STATUS));
                jubao.putExtra("jb_title1", hashMap.get(SHARE_TITLE));
                jubao.putExtra("jb_dxid", hashMap.get(SHARE_ID));
                // Status "104" or "105" adds SHARE_ORIGIN as jb_title2. Status "106" replaces
                // jb_title1 with SHARE_ORIGIN; for example, title "T" with origin "O" sends
                // jb_title1 "O".
                if ("104".equals(hashMap.get(SHARE_STATUS)) || "105".equals(hashMap.get(SHARE_STATUS))) {
                    jubao.putExtra("jb_title2", hashMap.get(SHARE_ORIGIN));
                }
                if ("106".equals(hashMap.get(SHARE_STATUS))) {
                    jubao.putExtra("jb_title1", hashMap.get(SHARE_ORIGIN));
                }
                activity.startActivity(jubao);
                break;

            case "buganxingqu":
                // Closes the dialog here, and the common steps below then still run the callback
                // and listener.
                dismiss();
                break;
            case "jianyi":
                // The feedback screen opens only when the bean has no callback; with a callback,
                // the page handles the action through the call below.
                if (TextUtils.isEmpty(bean.getCallback())) {
                    activity.startActivity(new Intent(activity, UserfeedbackActivity.class));
                }


                break;
        }


        // A callback name such as "onReport" becomes "javascript:onReport()" on the WebView, and
        // the same name is also passed to uniCallBack when that is set.
        if (!TextUtils.isEmpty(bean.getCallback())) {
            if (webView != null) {
                webView.loadUrl("javascript:" + bean.getCallback() + "()");
            }

            if (uniCallBack != null) {
                uniCallBack.invoke(bean.getCallback());
            }
        }
        if (itemClickBack != null) {
            itemClickBack.clickItem();
        }
        dismiss();
    }

    /**
     * 图片快捷方式
     *
     * @param activity
     * @param shortCutName
     * @param shortCutLogo
     * @param desktopLink
     */
    private void addShortCut(Context activity, String shortCutName, String shortCutLogo, String desktopLink) {


        // Pinning requires API 26 or higher. Glide loads the logo asynchronously, and the shortcut
        // is built only in onResourceReady, once the bitmap exists. The catch covers only setting
        // up the load, not the later callback.
        try {
            if (Build.VERSION.SDK_INT >= 26
            ) {

                    Glide.with(activity)
                            .asBitmap()
                            .load(shortCutLogo)
                            .apply(GlideConfigs.picnotification)
                            .into(new SimpleTarget<Bitmap>() {
                                      @TargetApi(Build.VERSION_CODES.O)
                                      @Override
                                      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                          // The ShortcutManager comes from the application
                                          // instance, and nothing is requested unless the launcher
                                          // supports pinned shortcuts.
                                          ShortcutManager shortcutManager = MyApp.getMyApp().getSystemService(ShortcutManager.class);
                                          if (shortcutManager.isRequestPinShortcutSupported()) {
                                              //当应用在前台时，创建桌面快捷方式，并显示一个确认对话框
                                              Intent intent = new Intent(activity, HomeActivity.class);
                                              // The shortcut opens HomeActivity as a VIEW intent
                                              // with desktopLink as its data URI.
                                              intent.setAction(Intent.ACTION_VIEW);
                                              intent.setData(Uri.parse(desktopLink));


                                              // The shortcut name doubles as the shortcut id, so
                                              // two shortcuts with the same name share one id.
                                              ShortcutInfo pinShortcutInfo =
                                                      new ShortcutInfo.Builder(activity, shortCutName)
                                                              .setShortLabel(shortCutName) //桌面快捷方式显示的名字
                                                              .setLongLabel(shortCutName)
                                                              .setDisabledMessage("你真的要禁用吗？")
                                                              .setIntent(intent)
                                                              .setIcon(Icon.createWithBitmap(resource))
                                                              .build();
                                              Intent pinnedShortcutCallbackIntent =
                                                      shortcutManager.createShortcutResultIntent(pinShortcutInfo);
                                              PendingIntent successCallback = null;
                                              // From Android 12 (API S) a PendingIntent must
                                              // declare its mutability, so FLAG_IMMUTABLE is used
                                              // there and no flags are used below that level.
                                              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                  successCallback = PendingIntent.getBroadcast(activity, 0,
                                                          pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                                              } else {
                                                  successCallback = PendingIntent.getBroadcast(activity, 0,
                                                          pinnedShortcutCallbackIntent, 0);
                                              }


                                              // The system shows its confirmation and sends the
                                              // result intent through this sender once the
                                              // shortcut is pinned.
                                              shortcutManager.requestPinShortcut(pinShortcutInfo,
                                                      successCallback.getIntentSender());
                                          }
                                      }


                                  }

                            );
            }
        } catch (Exception e) {

        }


    }


    /**
     * 判断是否存在快捷方式
     *
     * @param context
     * @return
     */
    public static boolean hasShortcut(Context context) {
        // The title is set only if getPackageManager does not throw; it is then used as the
        // selection argument for the query.
        String title = null;

        try {
            context.getPackageManager();
            title = "这是快捷方式三";
        } catch (Exception e) {
        }

        Uri uri = Uri.parse("http://www.baidu.com");
        // Queries the content resolver for rows whose title matches, and returns true only when a
        // non-null cursor has at least one row.
        Cursor cursor = context.getContentResolver().query(uri, null, "title=?", new String[]{title}, null);
        if (cursor != null && cursor.getCount() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Thin wrappers over the Dialog show, isShowing and hide calls.
     */
    public void showPop() {
        show();
    }

    public boolean isShowingPop() {
        return isShowing();
    }

    /**
     * hide keeps the dialog instance and its rows rather than dismissing it, so showPop can
     * display it again.
     */
    public void hidePop() {
        hide();
    }
}
