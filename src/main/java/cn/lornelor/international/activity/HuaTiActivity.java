/*
 * Displays an article, given as a JSON item, in a WebView with its title and description, and
 * offers follow, like, collect and share actions. onCreate calls iniview to bind views and
 * listeners, then inidata. inidata configures the WebView, parses the "item" extra and loads its
 * link, and must run second because it uses the views iniview bound. The parsed item is shared
 * state: the like and collect handlers flip its Boolean flags and swap icons, and showShare reads
 * its title, link, description and image. Follow state lives only in isguanzu, and this class
 * sends none of these toggles anywhere.
 */
package cn.lornelor.international.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.model.ItemBean;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.GSON;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class HuaTiActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout dianji_zhong;
    private WebSettings settings;
    private WebView web;
    private TextView name;
    private TextView context;
    private Boolean isadd = false;
    /**
     * Follow state for setguanzu; it always starts unfollowed and is not read from the item.
     */
    private boolean isguanzu = false;
    private RelativeLayout guanzu_rela;
    private ImageView jia_dianzan;
    private ImageView jia_shoucang;
    private ImageView jia_fenxiang;
    /**
     * Parsed in inidata and then read or mutated by every action handler below.
     */
    private ItemBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(HuaTiActivity.this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_hua_ti);
        iniview();
        inidata();
    }


    private void inidata() {

        settings = web.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Serves a cached copy when one exists, even if stale, and only goes to the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // 设置缓存模式
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8"); // 设置默认的编码格式
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        // Unlike the other activity's extra, this one is a JSON string parsed with GSON, not a
        // Serializable.
        item = GSON.toObject(getIntent().getStringExtra("item"), ItemBean.class);
        // Null flags are replaced with false because the like and collect handlers unbox them in
        // if conditions, which would throw on null.
        if (item.getIsdianzan() == null) {
            item.setIsdianzan(false);
        }
        if (item.getIsshoucang() == null) {
            item.setIsshoucang(false);
        }
        web.loadUrl(item.getLink());
        name.setText("" + item.getTitle());
        context.setText("" + item.getDesc());
    }

    /**
     * 初始化控件
     */
    private void iniview() {
        dianji_zhong = (RelativeLayout) findViewById(R.id.dianji_zhong);
        // The zhong01 prompt is inflated and its two buttons are wired before it goes into the
        // dianji_zhong container; addview later replaces it.
        View view = View.inflate(HuaTiActivity.this, R.layout.zhong01_layout, null);
        view.findViewById(R.id.button_zhong).setOnClickListener(this);
        view.findViewById(R.id.button_buzhong).setOnClickListener(this);
        name = (TextView) findViewById(R.id.nametext);
        context = (TextView) findViewById(R.id.contenttext);
        web = (WebView) findViewById(R.id.web);
        dianji_zhong.addView(view);
        findViewById(R.id.backimg).setOnClickListener(this);
        guanzu_rela = (RelativeLayout) findViewById(R.id.gzlayout_header);
        guanzu_rela.setOnClickListener(this);
        jia_dianzan = (ImageView) findViewById(R.id.praiseimg);
        jia_shoucang = (ImageView) findViewById(R.id.collectimg);
        jia_fenxiang = (ImageView) findViewById(R.id.shareimg);

        jia_fenxiang.setOnClickListener(this);
        jia_shoucang.setOnClickListener(this);
        jia_dianzan.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both answers lead to the same result: the prompt is swapped for the zhong02 layout.
            case R.id.button_zhong:
                addview();
                break;
            case R.id.button_buzhong:
                addview();
                break;
            case R.id.backimg://返回键
                finish();
                break;
            case R.id.gzlayout_header://关注
                setguanzu();
                break;
            case R.id.praiseimg://点赞
                gochunchu();
                break;
            case R.id.collectimg://收藏
                goshoucang();
                break;
            case R.id.shareimg://分享
                showShare();
                break;
        }
    }

    /**
     * 关注
     */
    private void setguanzu() {
        // Example: the first tap turns the header gray, sets isguanzu true and toasts that
        // following succeeded; a second tap restores the blue background and clears the flag.
        if (!isguanzu) {
            guanzu_rela.setBackgroundResource(R.drawable.btn_radius_gray);
            isguanzu = true;
            toast("关注成功");
        } else {
            guanzu_rela.setBackgroundResource(R.drawable.btn_radius7_blue);
            isguanzu = false;
            toast("取消关注");
        }

    }


    private void addview() {
        final View view = View.inflate(HuaTiActivity.this, R.layout.zhong02_layout, null);
        // Clears the prompt first so the container holds only the new layout, which also removes
        // the two buttons that triggered this.
        dianji_zhong.removeAllViews();
        dianji_zhong.addView(view);
        isadd = true;
    }

    /**
     * 收藏
     */
    private void goshoucang() {
        // Flips the collect flag on the item and swaps the icon to match; the change exists only
        // in memory for this screen.
        if (item.getIsshoucang()) {
            toast("取消收藏");
            jia_shoucang.setImageResource(R.drawable.heisoucang);
            item.setIsshoucang(false);
        } else {
            toast("收藏成功");
            jia_shoucang.setImageResource(R.drawable.collect_selected);
            item.setIsshoucang(true);
        }
    }

    /**
     * 点赞
     */

    private void gochunchu() {
        // Same toggle pattern as collecting: the current flag picks the toast and icon, then the
        // flag is inverted.
        if (item.getIsdianzan()) {
            toast("取消点赞");
            jia_dianzan.setImageResource(R.drawable.praise_unselected_45);
            item.setIsdianzan(false);
        } else {
            toast("点赞成功");
            jia_dianzan.setImageResource(R.drawable.praise_selected_45);
            item.setIsdianzan(true);
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // Every field comes from the parsed item, and the link serves as title URL, page URL and
        // site URL alike.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(item.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(item.getLink());
        // text是分享文本
        oks.setText(item.getDesc());
        oks.setImageUrl(item.getSrc());
        oks.setUrl(item.getLink());
        // comment是对这条分享的评论
        oks.setComment(item.getDesc());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(item.getLink());
        // Per-platform override: for Sina Weibo the link is folded into the text, the separate URL
        // is cleared and the image is kept; every other platform gets the values set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setText("分享文章" + item.getLink());
                    paramsToShare.setUrl(null);
                    paramsToShare.setImageUrl(item.getSrc());
                }
            }
        });
        // 启动分享GUI
        oks.show(HuaTiActivity.this);
    }
}
