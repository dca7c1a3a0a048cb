/*
 * Builds a share poster for one article and hands it to share targets. onCreate needs both the
 * NewsItem and ArticleDetail extras, then initView renders the title, a QR code of the visit URL
 * and the cover image into the poster layout. setShareInfo fills the adapter's share map and,
 * after a delay, captures that layout into poster.jpg in the folder from getDCIM. Item clicks on
 * the horizontal list route to showShare, the clipboard, a screenshot save or nothing, by type
 * string. The single poster.jpg is shared state: createViewBitmap writes it, showShare reads it,
 * and onError and onDestroy delete it.
 */
package cn.lornelor.international.m_news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PosterShareQuickAdapter;
import cn.lornelor.international.bean.ShareQuickBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.ScreenshotUtil;
import cn.lornelor.international.utils.QRCodeUtil;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PosterShareActivity extends BaseActivity {
    public static final String SHARE_IS_SHOW_CUS_IMAGE = "share_is_show_cus_image";
    public static final String SHARE_VALUE_TRUE = "share_value_true";
    public static final String SHARE_VALUE_FALSE = "share_value_false";
    /**
     * Keys of the share map that setShareInfo builds and that showShare and the copy-link branch
     * read back.
     */
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_IMAGE_URL = "share_imageurl";
    public static final String SHARE_TEXT_CONTENT = "share_context";
    private TextView tvFinish;
    private LinearLayout llImgbg;
    private ImageView imgEwm;
    private ImageView imgSharebg;
    private Bitmap bitmap;
    private TextView tvTitle;
    private RecyclerView rcyShare;
    private PosterShareQuickAdapter.HorizontalAdapter shareQuickAdapter;
    /**
     * Both intent extras are required; onCreate finishes the activity if either is missing,
     * because initView and setShareInfo dereference them without null checks.
     */
    private ArticleDetail.ResultBean articleDetail;
    private NewsItem newsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_poster_share);
        newsItem = (NewsItem) getIntent().getSerializableExtra("newsItem");
        articleDetail = (ArticleDetail.ResultBean) getIntent().getSerializableExtra("articleDetail");
        if (articleDetail == null || newsItem == null) {
            finish();
            return;
        }
        // The loading dialog stays up until setShareInfo's 2000 ms timer dismisses it.
        showLoadingDialog();
        initView();
        setShareInfo();
    }

    /**
     * Must run after initView, since it uses shareQuickAdapter and llImgbg. The map it builds is
     * what item clicks later read; until it is set, clicks only show the not-initialised toast.
     */
    private void setShareInfo() {
        // Either flag turns sharing off. The adapter then reports isDisShare, and every click
        // stops at the no_share toast.
        if (newsItem.getDisableShareFlag() == 1) {
            shareQuickAdapter.setCanShare(false);
        }
        if ("true".equals(newsItem.getExtField("禁用分享"))) {
            shareQuickAdapter.setCanShare(false);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(SHARE_ID, articleDetail.getArticleId());
        hashMap.put(SHARE_URL, articleDetail.getVisitUrl());
        hashMap.put(SHARE_TITLE, newsItem.getTitle());
        hashMap.put(SHARE_IMAGE_URL, newsItem.getDefaultCoverImg());
        // The share text falls back in order: summary, then origin, then a fixed literal. For
        // example, an empty summary and origin "Xinhua" give "Xinhua".
        if (!TextUtils.isEmpty(newsItem.getSummary())) {
            hashMap.put(SHARE_TEXT_CONTENT, newsItem.getSummary());
        } else if (!TextUtils.isEmpty(newsItem.getOrigin())) {
            hashMap.put(SHARE_TEXT_CONTENT, newsItem.getOrigin());
        } else {
            hashMap.put(SHARE_TEXT_CONTENT, "Elephant");
        }
        shareQuickAdapter.setShareInfo(hashMap);
        // The capture runs 1000 ms later, which gives the view time to lay out and draw before its
        // drawing cache is read. The dialog is dismissed a further second after that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                createViewBitmap(llImgbg);
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 2000);
    }

    /**
     * Wires the poster views and the share list. It runs before setShareInfo, which depends on
     * shareQuickAdapter existing.
     */
    private void initView() {
        tvFinish = findViewById(R.id.tv_finish);
        llImgbg = findViewById(R.id.ll_img_bg);
        imgEwm = findViewById(R.id.img_ewm);
        imgSharebg = findViewById(R.id.img_share_bg);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(articleDetail.getArticleTitle());
        // The timestamp in the file name gives each opening its own QR file. The code is written
        // to disk at 56dp square and then decoded back into imgEwm.
        String filename = QRCodeUtil.getFileRoot(this)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        QRCodeUtil.createQRImage(PosterShareActivity.this,
                articleDetail.getVisitUrl(), ScreenUtils.dp2px(56),
                ScreenUtils.dp2px(56), null, filename);
        imgEwm.setImageBitmap(BitmapFactory.decodeFile(filename));
        Glide.with(this).load("" + newsItem.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9_2).into(imgSharebg);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcyShare = findViewById(R.id.rcy);
        // The adapter starts with an empty list, and setDefaultData fills in the share entries
        // before it is attached to the RecyclerView.
        shareQuickAdapter = new PosterShareQuickAdapter.HorizontalAdapter(new ArrayList<ShareQuickBean>());
        rcyShare.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shareQuickAdapter.setDefaultData();
        rcyShare.setAdapter(shareQuickAdapter);
        shareQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> hashMap = shareQuickAdapter.getHashMap();
                ShareQuickBean shareQuickBean = (ShareQuickBean) adapter.getData().get(position);
                // A null map and an empty map get the same toast; both mean setShareInfo has not
                // supplied the share data yet.
                if (hashMap == null) {
                    AlertUtils.getsingleton().toast("文章未完成初始化");
                    return;
                }
                if (hashMap.size() == 0) {
                    AlertUtils.getsingleton().toast("文章未完成初始化");
                    return;
                }
                if (shareQuickAdapter.isDisShare()) {
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                // The type string chooses the action. "haibao" matches but does nothing, and
                // unknown types fall through silently.
                switch (shareQuickBean.getType()) {
                    case "haibao":
                        break;
                    case "weixin":
                        showShare(PosterShareActivity.this, Wechat.NAME, hashMap);
                        break;
                    case "pengyouquan":
                        showShare(PosterShareActivity.this, WechatMoments.NAME, hashMap);
                        break;
                    case "qq":
                        showShare(PosterShareActivity.this, QQ.NAME, hashMap);
                        break;
                    case "weibo":
                        showShare(PosterShareActivity.this, SinaWeibo.NAME, hashMap);
                        break;
                    // Only the article's visit URL goes to the clipboard, not the title or text.
                    case "fuzhilianjie":
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clip = ClipData.newPlainText("content", hashMap.get(SHARE_URL));
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clip);
                        AlertUtils.getsingleton().makeText(PosterShareActivity.this, "链接已经复制", Toast.LENGTH_SHORT).show();
                        break;
                    case "dingding":
                        // The share API is checked for installation and API support first, and the
                        // click returns early with a toast if either check fails.
                        IDDShareApi mIDDShareApi = DDShareApiFactory.createDDShareApi(PosterShareActivity.this, "YOUR_DINGTALK_APP_ID", true);
                        if (!mIDDShareApi.isDDAppInstalled()) {
                            AlertUtils.getsingleton().makeText(PosterShareActivity.this, "您未安装钉钉", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!mIDDShareApi.isDDSupportAPI()) {
                            AlertUtils.getsingleton().makeText(PosterShareActivity.this, "您的钉钉不支持分享，可能是因为版本过低", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showShare(PosterShareActivity.this, Dingding.NAME, hashMap);
                        break;
                    case "baocunbendi":
                        // Saves a screenshot of the poster layout through ScreenshotUtil, and the
                        // success toast follows unconditionally.
                        ScreenshotUtil.saveScreenshotFromViewReturn(llImgbg, PosterShareActivity.this, true);
                        showToast("保存当前截图成功！");
                        break;
                }
            }
        });
    }

    /**
     * Sends the saved poster image to one platform through the one-key share. The text is a single
     * space, so the image is what gets shared, and an analytics event is logged afterwards.
     */
    private void showShare(Context mContext, String platform, HashMap<String, String> hashMap) {
        String title = hashMap.get(SHARE_TITLE);
        String visitUrl = hashMap.get(SHARE_URL);
        String content = hashMap.get(SHARE_TEXT_CONTENT);
        OnekeyShare oks = new OnekeyShare();
        // With a null platform, setPlatform is skipped.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();//设置新浪微博不用官网授权
        oks.setText(" ");
        File sd = new File(getDCIM());
        if (!sd.exists()) {
            sd.mkdir();
        }
        // This reuses the poster written by createViewBitmap. If the file is missing, for example
        // after onError deleted it, the layout is captured again synchronously before the path is
        // handed over.
        File file = new File(sd, "poster.jpg");
        if (!file.exists()) {
            createViewBitmap(llImgbg);
        }
        String path = file.getPath();
        oks.setImagePath(path);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("Throwable", throwable.toString());
                // On a failed share the poster file is removed. showShare writes it again when it
                // is missing.
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(mContext);
        // The analytics event carries the article id and platform name. It is only sent when an id
        // is present, and JSON or tracking failures are printed without stopping the share.
        if (hashMap.get("share_id") != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("articleId", hashMap.get("share_id"));
                jsonObject.put("type", platform);
                SensorsDataAPI.sharedInstance().track("ShareArticle", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the view's drawing cache as a bitmap and writes it as JPEG at quality 100 to
     * poster.jpg, overwriting any earlier poster. Write failures are only printed, so callers
     * cannot tell whether the file was produced.
     */
    public void createViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        Bitmap bitmap = addViewContent.getDrawingCache();
        File sd = new File(getDCIM());
        if (!sd.exists()) {
            sd.mkdir();
        }
        File file = new File(sd, "poster.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);  // 保存bitmap至本地
            // 将位图信息压缩到指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush(); // 刷新此缓冲区的输出流
            fos.close(); // 关闭此输出流并释放与此流有关的所有系统资源
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Disabling and destroying the cache afterwards means the next capture renders the view
        // again instead of returning the stale bitmap.
        addViewContent.setDrawingCacheEnabled(false);
        addViewContent.destroyDrawingCache();
    }

    // folder on external storage that holds the poster image, or "" if unavailable
    private String getDCIM() {
        // When external storage is not mounted this returns "".
        if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        String dcim = Environment.getExternalStorageDirectory().getPath() + "/dxxw/";

        // If the folder already exists it is returned at once; otherwise the same path is tried
        // again with mkdirs, and "" is returned when creation fails.
        File file = new File(dcim);
        if (file.exists()) {
            return dcim;
        }
        dcim = Environment.getExternalStorageDirectory().getPath() + "/dxxw/";
        file = new File(dcim);
        if (file.exists() || file.mkdirs()) {
            return dcim;
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the poster when the activity is destroyed, so the next poster screen does not
        // share a stale image from another article.
        File sd = new File(getDCIM());
        File file = new File(sd, "poster.jpg");
        if (file.exists()) {
            file.delete();
        }
    }
}
