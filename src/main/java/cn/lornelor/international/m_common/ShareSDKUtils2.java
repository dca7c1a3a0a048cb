/*
 * Presents a bottom-anchored share dialog for one news item, and reuses one static instance while
 * the owning activity stays the same. getInstance stores the item and flattens it into a string
 * map of share fields. A click then sends that map to showShare for the chosen platform, copies
 * the link, follows the origin, or toggles the favorite. The dialog closes after the click unless
 * a DingTalk check fails first. showPop records optional callbacks before showing, so follow and
 * favorite results go to whoever opened the dialog last.
 */
package cn.lornelor.international.m_common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lornelor.international.R;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.GzImage;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.android.dingtalk.share.ddsharemodule.plugin.SignatureCheck;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every button in the layout, so all actions pass through the
 * single switch in onClick.
 */
public class ShareSDKUtils2 extends Dialog implements View.OnClickListener {

    /**
     * checkDingdingInfo compares these four values with each other, the running package name and
     * the signing MD5.
     */
    private static final String CURRENT_USING_APP_ID = "package_app_id_holder";
    private static final String ONLINE_APP_ID = "app_id_holder";
    private static final String ONLINE_PACKAGE_NAME = "package_name_holder";
    private static final String ONLINE_SIGNATURE = "signature_holder";
    /**
     * Keys of the map built by getInstance; showShare and the copy action read it when a button is
     * clicked.
     */
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_TEXT_CONTENT = "share_context";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_IMAGE_URL = "share_imageurl";
    public static final String SHARE_ORIGIN = "share_origin";
    public static final String SHARE_ORIGIN_LOGO = "share_origin_logo";
    /**
     * Shared across calls to getInstance, so at most one dialog per activity is kept here; a call
     * from another activity replaces it.
     */
    static ShareSDKUtils2 shareSDKUtils2;
    /**
     * Overwritten on every showPop call, so showPop() without arguments clears callbacks left by
     * an earlier caller.
     */
    UserActionUtils.ResultCallBack gzResultCallBack, collectResultCallBack;
    private HashMap<String, String> hashMap;
    private NewsItem newsItem;
    private IDDShareApi iddShareApi;
    private GzImage gzImage;
    private ImageView collectImg;

    public ShareSDKUtils2(Activity context) {
        super(context, R.style.dialog_bottom_pop);
        setOwnerActivity(context);
        // Used here only to check that DingTalk is installed and supports the API before a
        // DingTalk share; the share itself goes through ShareSDK.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, "DINGTALK_APP_ID", true);
        setContentView(R.layout.dialog_share_layout2);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_wechatmoment).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_dingding).setOnClickListener(this);
        findViewById(R.id.share_collect).setOnClickListener(this);
        findViewById(R.id.share_copy).setOnClickListener(this);
        findViewById(R.id.share_attention).setOnClickListener(this);
        findViewById(R.id.share_dismiss).setOnClickListener(this);
        // Kept so that setState and the favorite result can change the selection state of the
        // icons.
        gzImage = (GzImage) findViewById(R.id.attentionimg);
        collectImg = (ImageView) findViewById(R.id.collectimg);
        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom and stretches it to full width, with height set by the
        // content, so it appears as a bottom sheet.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_attention:
                // Follows the item's origin account. Reads the item set by getInstance, so
                // getInstance or setNewsItem must run before any click.
                UserActionUtils.solveDxhGz(getOwnerActivity(), gzImage, newsItem, gzResultCallBack);
                break;
            case R.id.share_collect:
                // Videos and live items are saved as "SP" and anything else as "WZ"; for example,
                // a live item gives "SP".
                String type = (newsItem.isVideo() || newsItem.isLive()) ? "SP" : "WZ";
                SCAction scAction = new SCAction();
                // The current selection is passed before it changes, so the request knows whether
                // to add or remove the favorite; onSuccess then flips the icon.
                scAction.SC(getOwnerActivity(), newsItem.getId(), newsItem.getTitle(), type, collectImg.isSelected(), newsItem).setOnSCChangeListener(new SCAction.onSCChangeListener() {
                    @Override
                    public void onSuccess(String response) {
                        if (collectImg.isSelected()) {
                            AlertUtils.getsingleton().toastCenter("取消收藏");
                            collectImg.setSelected(false);
                        } else {
                            AlertUtils.getsingleton().toastCenter("收藏成功");
                            collectImg.setSelected(true);
                        }
                        // Runs after the flip, so the selection-based overloads report the new
                        // state.
                        if (collectResultCallBack != null) {
                            collectResultCallBack.onResult(true);
                            collectResultCallBack.onResult(collectImg.isSelected(), false);
                            collectResultCallBack.onResult(collectImg.isSelected(), -1);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // On failure the icon is left as it was, and the callback gets false plus
                        // the unchanged selection with a true flag.
                        if (collectResultCallBack != null) {
                            collectResultCallBack.onResult(false);
                            collectResultCallBack.onResult(collectImg.isSelected(), true);
                        }
                    }
                });
                break;
            case R.id.share_copy:
                ClipboardManager clipboard = (ClipboardManager) getOwnerActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever URL getInstance stored, which is the item's visit URL and may be
                // null.
                ClipData mClipData = ClipData.newPlainText("content", hashMap.get(SHARE_URL));
                clipboard.setPrimaryClip(mClipData);
                AlertUtils.getsingleton().makeText(getOwnerActivity(), "链接已经复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_dingding:
                // Returns early instead of breaking, so the dialog stays open after either
                // DingTalk warning.
                if (!iddShareApi.isDDAppInstalled()) {
                    AlertUtils.getsingleton().makeText(getOwnerActivity(), "您未安装钉钉", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!iddShareApi.isDDSupportAPI()) {
                    AlertUtils.getsingleton().makeText(getOwnerActivity(), "您的钉钉不支持分享，可能是因为版本过低", Toast.LENGTH_SHORT).show();
                    return;
                }
                showShare(getOwnerActivity(), Dingding.NAME, hashMap);
                break;
            case R.id.share_qq:
                showShare(getOwnerActivity(), QQ.NAME, hashMap);
                break;
            case R.id.share_wechat:
                showShare(getOwnerActivity(), Wechat.NAME, hashMap);
                break;
            case R.id.share_wechatmoment:
                showShare(getOwnerActivity(), WechatMoments.NAME, hashMap);
                break;
            case R.id.share_weibo:
                showShare(getOwnerActivity(), SinaWeibo.NAME, hashMap);
                break;
        }
        // Also reached for share_dismiss and for any id not listed, so every other click closes
        // the dialog.
        dismiss();
    }

    /**
     * Rebuilds the share map on every call, even when the cached dialog is reused, so the fields
     * always match the item just passed in.
     */
    public static ShareSDKUtils2 getInstance(Activity mContext, NewsItem myNewsItem) {
        if (shareSDKUtils2 == null || shareSDKUtils2.getOwnerActivity() != mContext) {
            shareSDKUtils2 = new ShareSDKUtils2(mContext);
        }
        shareSDKUtils2.setNewsItem(myNewsItem);
        HashMap hashMap = new HashMap<>();
        hashMap.put(SHARE_URL, myNewsItem.getVisitUrl());
        hashMap.put(SHARE_TITLE, myNewsItem.getTitle());
        // Share text falls back from summary to origin to the literal "Elephant"; for example, an
        // empty summary with origin "X" gives "X".
        if (!TextUtils.isEmpty(myNewsItem.getSummary())) {
            hashMap.put(SHARE_TEXT_CONTENT, myNewsItem.getSummary());
        } else if (!TextUtils.isEmpty(myNewsItem.getOrigin())) {
            hashMap.put(SHARE_TEXT_CONTENT, myNewsItem.getOrigin());
        } else {
            hashMap.put(SHARE_TEXT_CONTENT, "Elephant");
        }
        hashMap.put(SHARE_ORIGIN, myNewsItem.getArticleOriginCode());
        hashMap.put(SHARE_ORIGIN_LOGO, myNewsItem.getArticleOriginLogo());
        hashMap.put(SHARE_ID, myNewsItem.getId());
        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = myNewsItem.getCoverImagesList();
        ArrayList<NewsItem.ArticleAttachmentsListBean> articleAttachmentsList = myNewsItem.getArticleAttachmentsList();
        // The image is the first cover image if there is one, else the first attachment, else
        // null.
        String imgurl = null;
        if (coverImagesList != null && !coverImagesList.isEmpty()) {
            imgurl = coverImagesList.get(0).getUrl();
        } else if (articleAttachmentsList != null && !articleAttachmentsList.isEmpty()) {
            imgurl = articleAttachmentsList.get(0).getUrl();
        }
        hashMap.put(SHARE_IMAGE_URL, imgurl);
        shareSDKUtils2.setShareInfo(hashMap);
        return shareSDKUtils2;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    /**
     * Replaces the whole map; clicks read it at click time, so a later call changes what the next
     * share sends.
     */
    public void setShareInfo(HashMap hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * 校验应用信息
     */
    void checkDingdingInfo() {
        // The three checks are independent and only show toasts, so one call can show up to three
        // messages and never stops a share.
        if (!TextUtils.equals(ONLINE_PACKAGE_NAME, getOwnerActivity().getPackageName())) {
            AlertUtils.getsingleton().makeText(getOwnerActivity(), "包名与线上申请的不匹配", Toast.LENGTH_SHORT).show();
        }
        if (!TextUtils.equals(ONLINE_APP_ID, CURRENT_USING_APP_ID)) {
            AlertUtils.getsingleton().makeText(getOwnerActivity(), "APP_ID 与生成的不匹配", Toast.LENGTH_SHORT).show();
        }

        if (!TextUtils.equals(ONLINE_SIGNATURE, SignatureCheck.getMD5Signature(getOwnerActivity(), getOwnerActivity().getPackageName()))) {
            AlertUtils.getsingleton().makeText(getOwnerActivity(), "签名与线上生成的不符", Toast.LENGTH_SHORT).show();
        }
    }


    private void sendWebPageMessage(boolean toDingTalk) {
        DDWebpageMessage webpageMessage = new DDWebpageMessage();
        webpageMessage.mUrl = "http://www.baidu.com";

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpageMessage;
        mediaMessage.mTitle = "title";
        mediaMessage.mContent = null;
        mediaMessage.mThumbUrl = "http://img.qdaily.com/uploads/20160606152752iqaH5t4KMvn18BZo.gif";
        mediaMessage.mThumbUrl = "http://static.dingtalk.com/media/lAHPBY0V4shLSVDMlszw_240_150.gif";

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        if (toDingTalk) {
            iddShareApi.sendReqToDing(req);
        } else {
            iddShareApi.sendReq(req);
        }
    }

    /**
     * Static, so it can be called without the dialog; it needs only an activity, a platform name
     * and the share map.
     */
    public static void showShare(Activity fromActivity, String platform, HashMap<String, String> map) {
        LogUtils.i("fkdsalkfdsaf", map.toString());
        //分享发起
        String title = map.get(SHARE_TITLE);
        // Missing title, URL or text become empty strings before they are handed to OnekeyShare.
        if (title == null) {
            title = "";
        }
        String url = map.get(SHARE_URL);
        if (url == null) {
            url = "";
        }
        String context = map.get(SHARE_TEXT_CONTENT);
        if (context == null) {
            context = "";
        }
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        oks.setTitleUrl(url);

        // text是分享文本，所有平台都需要这个字段
        oks.setText(context);
        oks.setImageUrl("");

        oks.setUrl(url);
        // The comment is filled with the same text as the share body.
        oks.setComment(context);
        // site是分享此内容的网站名称，仅在QZone使用
        oks.setSite(fromActivity.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QZone使用
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(fromActivity);

        // A share event is recorded only when the map holds an id. It carries the article id and
        // the platform name, which is null when no platform was given.
        if (map.get(SHARE_ID) != null) {
            try {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("articleId", map.get(SHARE_ID));
                mJsonObject.put("type", platform);
                SensorsDataAPI.sharedInstance().track("ShareArticle", mJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets both icons directly without a request, such as the item's current follow and favorite
     * status before the dialog is shown.
     */
    public void setState(boolean gzImageSelected, boolean collectImageSelected) {
        gzImage.setSelected(gzImageSelected, false);
        collectImg.setSelected(collectImageSelected);
    }

    /**
     * Refuses to open, with a toast, when no item is set or the item's extra field in the check
     * equals "true"; otherwise it opens with no callbacks.
     */
    public void showPop() {
        if (newsItem != null) {
            if ("true".equals(newsItem.getExtField("禁用分享"))) {
                AlertUtils.getsingleton().toast("暂时不支持分享功能");
                return;
            }
            showPop(null, null);
        } else {
            AlertUtils.getsingleton().toast("暂时不支持分享功能");
        }

    }

    /**
     * Callbacks must be stored before show(), because a click can read them as soon as the dialog
     * is visible.
     */
    public void showPop(UserActionUtils.ResultCallBack gzResultCallBack, UserActionUtils.ResultCallBack collectResultCallBack) {
        this.gzResultCallBack = gzResultCallBack;
        this.collectResultCallBack = collectResultCallBack;
        show();
    }

    /**
     * Uses hide() rather than dismiss(), so the window is kept and a later show() can bring the
     * same dialog back.
     */
    public void hidePop() {
        hide();
    }
}
