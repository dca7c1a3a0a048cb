/*
 * Drives a horizontal strip of share targets. Each row shows an icon; a tap checks that share data
 * was supplied and that sharing is allowed, then branches on the item's type. Platform types go
 * through showShare, which builds a one-key share dialog from the map and logs an analytics event.
 * Other types copy the link, or open the poster screen after a media permission check. Callers
 * must set the share map, and for posters the article and news item, before the user taps.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ShareQuickBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.PosterShareActivity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareQuickAdapter {
    /**
     * Holds its share data in setter-filled fields that are read only when a row is tapped, so the
     * setters may be called after the adapter is attached.
     */
    public static class HorizontalAdapter extends BaseQuickAdapter<ShareQuickBean, BaseViewHolder> {
        /**
         * 分享内容字段
         */
        public static final String SHARE_URL = "share_url";  //地址
        /**
         * These are keys into the map given to setShareInfo. showShare reads the title, URL, text
         * and id entries, and the copy-link branch reads the URL.
         */
        public static final String SHARE_TEXT_CONTENT = "share_context";//内容
        public static final String SHARE_IMAGE_URL = "share_imageurl";//图片链接地址
        public static final String SHARE_TITLE = "share_title";// 分享标题
        public static final String SHARE_ID = "share_id";// 文章或者视屏的id
        public static final String SHARE_IS_SHOW_CUS_IMAGE = "share_is_show_cus_image";//分享是否显示自定义的图片
        public static final String SHARE_VALUE_FALSE = "share_value_false";
        public static final String SHARE_VALUE_TRUE = "share_value_true";

        /**
         * Replaces the list with five fixed entries: weixin, pengyouquan, weibo, qq and haibao.
         * mData is changed directly, so the caller has to refresh the list for it to show.
         */
        public void setDefaultData() {
            mData.clear();
            mData.add(new ShareQuickBean("微信", R.drawable.ic_share_wechat_news, "weixin"));
            mData.add(new ShareQuickBean("朋友圈", R.drawable.ic_share_wechat_moments_news, "pengyouquan"));
            mData.add(new ShareQuickBean("微博", R.drawable.ic_share_weibo_news, "weibo"));
            mData.add(new ShareQuickBean("QQ", R.drawable.ic_share_qq_news, "qq"));
            mData.add(new ShareQuickBean("海报", R.drawable.ic_haibao_news, "haibao"));
        }


        /**
         * When true, every tap only shows the no_share toast. It starts false, so sharing is
         * allowed until setCanShare(true) is called.
         */
        private boolean disShare;

        public void setCanShare(boolean disShare) {
            this.disShare = disShare;
        }


        /*设置信息*/

        private HashMap<String, String> hashMap;

        /**
         * Takes a raw HashMap that is stored as HashMap<String,String>, so values are expected to
         * be strings. A null or empty map blocks every tap with a toast.
         */
        public void setShareInfo(HashMap hashMap) {
            this.hashMap = hashMap;
        }

        //想要使用海报分享需要传递该参数
        private NewsItem newsItem;

        /**
         * This is passed through as an extra to the poster screen in the haibao branch.
         */
        public void setNewsItem(NewsItem newsItem) {
            this.newsItem = newsItem;
        }

        private ArticleDetail.ResultBean articleDetail;

        /**
         * It must be set before a haibao tap with the permission granted, because that branch
         * calls getArticleId on it for tracking.
         */
        public void setArticleDetail(ArticleDetail.ResultBean articleDetail) {
            this.articleDetail = articleDetail;
        }



        private Activity activity;
        private IDDShareApi iddShareApi; //钉钉分享api

        /**
         * Stores the activity so the permission request and the settings toast in the haibao
         * branch can run against it.
         */
        public HorizontalAdapter(Activity activity, List<ShareQuickBean> data) {
            super(R.layout.item_share_news_detail_rcy, data);
            this.activity = activity;
            iddShareApi = DDShareApiFactory.createDDShareApi(mContext, "DINGTALK_APP_ID", true);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShareQuickBean item) {
            ImageView imageView = helper.getView(R.id.iv_logo);
            GlideUtil.loadImage(mContext, item.getUrl(), imageView);
            helper.getView(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The map check runs before the disShare check. With no share data, the user
                    // sees the initialisation toast even when sharing is disabled.
                    if (hashMap == null) {
                        AlertUtils.getsingleton().toast("文章未完成初始化");
                        return;
                    } else {
                        if (hashMap.size() == 0) {
                            AlertUtils.getsingleton().toast("文章未完成初始化");
                            return;
                        }
                    }
                    if (disShare) {
                        AlertUtils.getsingleton().toast(mContext.getResources().getString(R.string.no_share));
                        return;
                    }
                    // The dingding and fuzhilianjie cases are reached only for items supplied
                    // through the constructor list or added later, since setDefaultData does not
                    // include them.
                    switch (item.getType()) {
                        case "weixin":
                            showShare(mContext, Wechat.NAME, hashMap);
                            break;
                        case "pengyouquan":
                            showShare(mContext, WechatMoments.NAME, hashMap);
                            break;
                        case "weibo":
                            showShare(mContext, SinaWeibo.NAME, hashMap);
                            break;
                        case "qq":
                            showShare(mContext, QQ.NAME, hashMap);
                            break;
                        // Each failed check shows its toast and breaks out. showShare is called
                        // only when the app is installed and its share API is supported.
                        case "dingding":
                            // 钉钉分享
                            IDDShareApi ddShareApi = DDShareApiFactory.createDDShareApi(mContext, "DINGTALK_APP_ID", true);
                            // 未安装钉钉
                            if (!ddShareApi.isDDAppInstalled()) {
                                AlertUtils.getsingleton().makeText(mContext, "您未安装钉钉", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // 版本不支持
                            if (!ddShareApi.isDDSupportAPI()) {
                                AlertUtils.getsingleton().makeText(mContext, "您的钉钉不支持分享，可能是因为版本过低", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            showShare(mContext, Dingding.NAME, hashMap);
                            break;
                        // Copies only the SHARE_URL value, as plain text labelled "content". A
                        // missing key puts null into the clip.
                        case "fuzhilianjie":
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("content", hashMap.get(ShareQuickAdapter.HorizontalAdapter.SHARE_URL));
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            AlertUtils.getsingleton().makeText(mContext, "链接已经复制", Toast.LENGTH_SHORT).show();
                            break;
                        // Requests both the image and video read permissions, but decides whether
                        // to open the poster screen by checking only the second one.
                        case "haibao":
                            String[] permission = {PermissionUtil.getReadImagesPermission(),PermissionUtil.getReadVideoPermission()};
                            boolean hasPremission = PermissionUtil.checkPermission(mContext,permission[1]);
                            // This flag, stored under the key "ShareQuickAdapter", records that a
                            // request was already made. The first tap without permission asks for
                            // it with request code 102. Later taps only show a toast pointing to
                            // settings.
                            boolean isFrist = SharePreferenceU.read("ShareQuickAdapter",false);
                            if (!hasPremission) {
                                if(isFrist){
                                    AlertUtils.getsingleton().makeText(activity,"您需要在设置中打开权限(媒体和文件)",Toast.LENGTH_SHORT).show();
                                }else{
                                    PermissionUtil.requestPermissionsWrapper(activity,permission,102);
                                    SharePreferenceU.write("ShareQuickAdapter",true);
                                }
                            }else{
                                // Once permission is held, the poster screen opens with both the
                                // article detail and the news item. Example tracking id for
                                // article 123: "ad_123_HaiBao".
                                Intent intent = new Intent(mContext, PosterShareActivity.class);
                                intent.putExtra("articleDetail", articleDetail);
                                intent.putExtra("newsItem", newsItem);
//                            埋点
                                ShenCeUtils.baseModuleClick("ArticleDetail","ad_"+articleDetail.getArticleId()+"_HaiBao","海报");
                                mContext.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Builds a new OnekeyShare for each call from the map entries, shows it, and then records
         * a ShareArticle event when an id is present. The platform argument fixes the target.
         */
        private void showShare(Context context, String platform, HashMap<String, String> hashMap) {
            LogUtils.i("fkdsalkfdsaf", hashMap.toString());
            String title = hashMap.get(SHARE_TITLE);
            // Missing title, URL and text entries become empty strings, so the setters below never
            // receive null from the map.
            if (title == null) {
                title = "";
            }

            String url = hashMap.get(SHARE_URL);
            if (url == null) {
                url = "";
            }

            String shareContext = hashMap.get(SHARE_TEXT_CONTENT);
            if (shareContext == null) {
                shareContext = "";
            }
            final OnekeyShare oks = new OnekeyShare();
            //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
            if (platform != null) {
                oks.setPlatform(platform);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
            oks.setTitle(title);
            // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            oks.setTitleUrl(url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(shareContext);
            // url仅在微信（包括好友和朋友圈）中使用  imageUrl：图片网络路径   分享图片统一使用该地址，使用路径地址
            oks.setImageUrl("https://media.example/share_default.jpg");
            oks.setUrl(url);
            // comment是我对这条分享的评论，仅在人人网和QQ空间使用
            oks.setComment(shareContext);
            // The site name is the app name, and the site URL reuses the shared link.
            oks.setSite(context.getString(R.string.app_name));
            oks.setSiteUrl(url);
            // 启动分享GUI
            oks.show(context);
            // Tracking happens after show returns, and only when SHARE_ID is present. The event
            // records the article id and the platform name passed in.
            if (hashMap.get(SHARE_ID) != null) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("articleId", hashMap.get(SHARE_ID));
                    properties.put("type", platform);
                    SensorsDataAPI.sharedInstance().track("ShareArticle", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
