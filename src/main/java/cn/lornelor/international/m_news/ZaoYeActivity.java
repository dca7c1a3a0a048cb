/*
 * Hosts two article lists in a ViewPager, a ZaoFragment at page 0 and a YeFragment at page 1,
 * under a collapsing app bar whose cover image and title follow the selected tab. Tab clicks and
 * swipes both end in onPageSelected, which calls setZao or setYe to flip isYe, swap the check
 * marks and tab colours, and show that tab's stored lead article or a default cover. Lead articles
 * arrive as GetZaoYeFirstEvent on EventBus, keyed by isYe. onOffsetChanged fades the toolbar and
 * cover backgrounds as the bar collapses.
 */
package cn.lornelor.international.m_news;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.event.GetZaoYeFirstEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ZaoYeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {


    View bgToolbarClose, toolbarClose, bgToolbarOpen, toolbarOpen, bgContent;
    Toolbar toolbar;
    AppBarLayout appBar;
    ImageView imgZaoyeBackC, imgCheckYe, imgCheckZao, imgZaoyeTitle, imgBack;
    ViewPager vpZaoye;
    TextView tvZaoyeYe, tvZaoyeZao, tv_title;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * True while page 1 is selected; the cover click and the event handler read it to decide which
     * stored article applies.
     */
    boolean isYe = false;
    /**
     * Lead article for each tab from the latest event; while null, that tab shows the default
     * cover and a fixed title.
     */
    NewsItem newsItem_ye;
    NewsItem newsItem_zao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zaoye_tool);
        super.onCreate(savedInstanceState);
        bgToolbarClose = findViewById(R.id.bg_toolbar_close);
        toolbarClose = findViewById(R.id.include_toolbar_close);
        bgToolbarOpen = findViewById(R.id.bg_toolbar_open);
        toolbarOpen = findViewById(R.id.include_toolbar_open);
        bgContent = findViewById(R.id.bg_content);

        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.app_bar);
        imgZaoyeBackC = findViewById(R.id.img_zaoye_back_c);
        vpZaoye = findViewById(R.id.vp_zaoye);
        imgCheckYe = findViewById(R.id.img_zaoye_check_ye);
        imgCheckZao = findViewById(R.id.img_zaoye_check_zao);
        tvZaoyeYe = findViewById(R.id.tv_zaoye_ye);
        tvZaoyeZao = findViewById(R.id.tv_zaoye_zao);
        tv_title = findViewById(R.id.tv_zaoye_title_new);
        imgBack = findViewById(R.id.img_back);
        imgZaoyeTitle = findViewById(R.id.img_zaoye_title);
        imgZaoyeTitle.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        findViewById(R.id.lin_zaoye_zao).setOnClickListener(this);
        findViewById(R.id.lin_zaoye_ye).setOnClickListener(this);
        imgZaoyeBackC.setOnClickListener(this);

        StatusBarUtils.setWindowStatusBarTransparent(ZaoYeActivity.this);
        // Guarded so the same subscriber is not registered twice; it is unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //处理head高度问题
        toolbarClose.getLayoutParams().height = (int) (ScreenUtils.statusBarHeight + getResources().getDimension(R.dimen.titlebar_height));
        // The status bar is made transparent above, so the bars get its height added to the title
        // bar height, e.g. 24px plus 48px gives 72px.
        toolbar.getLayoutParams().height = (int) (ScreenUtils.statusBarHeight + getResources().getDimension(R.dimen.titlebar_height));
        ((ViewGroup.MarginLayoutParams) imgBack.getLayoutParams()).topMargin = (ScreenUtils.statusBarHeight + UIUtils.dp2px(this, 15));

        appBar.addOnOffsetChangedListener(this);

        fragments.add(new ZaoFragment());
        fragments.add(new YeFragment());
        // A limit of 2 keeps both fragments alive, so each runs its first load at startup and both
        // lead-article events can arrive before the user switches tabs.
        vpZaoye.setOffscreenPageLimit(2);
        vpZaoye.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));

        vpZaoye.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("-=-=onPageScrolled", i + "    " + v + "    " + i1);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order the fragments were added: 0 is ZaoFragment, 1 is
                // YeFragment.
                switch (position) {
                    case 0://早
                        setZao();
                        break;
                    case 1://晚
                        setYe();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not fire onPageSelected for the initial page, so the header for page 0 is
        // set directly here.
        setZao();
        vpZaoye.setCurrentItem(0);
        isYe = false;
        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * Page-1 counterpart of setZao with the colours swapped; it uses the stored YeFragment lead
     * article, or the default cover and fixed title if none has arrived.
     */
    private void setYe() {
        isYe = true;
        imgCheckYe.setVisibility(View.VISIBLE);
        imgCheckZao.setVisibility(View.GONE);
        tvZaoyeZao.setTextColor(Color.parseColor("#999999"));
        tvZaoyeYe.setTextColor(Color.parseColor("#444444"));
        if (newsItem_ye != null) {
            Glide.with(ZaoYeActivity.this).load(MyStringUtils.getCoverImageUrl(newsItem_ye.getCoverImagesList())).apply(GlideConfigs.open_advert).into(imgZaoyeTitle);
            tv_title.setText(newsItem_ye.getTitle());
        } else {
            Glide.with(ZaoYeActivity.this).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgZaoyeTitle);
            tv_title.setText("南阳夜读");
        }
    }

    /**
     * Called at startup and whenever page 0 is selected.
     */
    private void setZao() {
        isYe = false;
        imgCheckYe.setVisibility(View.GONE);
        imgCheckZao.setVisibility(View.VISIBLE);
        tvZaoyeZao.setTextColor(Color.parseColor("#444444"));
        tvZaoyeYe.setTextColor(Color.parseColor("#999999"));
        if (newsItem_zao != null) {
            Glide.with(ZaoYeActivity.this).load(MyStringUtils.getCoverImageUrl(newsItem_zao.getCoverImagesList())).apply(GlideConfigs.open_advert).into(imgZaoyeTitle);
            tv_title.setText(newsItem_zao.getTitle());
        } else {
            Glide.with(ZaoYeActivity.this).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgZaoyeTitle);
            tv_title.setText("河南你早");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_zaoye_back_c://关闭
                finish();
                break;
            case R.id.img_zaoye_title://点击封面
                // Opens only the current tab's stored lead article, passing a one-item list to the
                // detail screen; nothing happens if that article has not arrived yet.
                if (isYe) {
                    if (newsItem_ye != null) {
                        List<NewsItem> datas = new ArrayList<>();
                        datas.add(newsItem_ye);
                        newsItem_ye.jumpIntoDetail(ZaoYeActivity.this, datas);
                    }
                } else {
                    if (newsItem_zao != null) {
                        List<NewsItem> datas1 = new ArrayList<>();
                        datas1.add(newsItem_zao);
                        newsItem_zao.jumpIntoDetail(ZaoYeActivity.this, datas1);
                    }
                }
                break;
            case R.id.lin_zaoye_ye:
                // Changing the page here fires onPageSelected, which updates the header, so no
                // direct setYe or setZao call is needed.
                vpZaoye.setCurrentItem(1);
                break;
            case R.id.lin_zaoye_zao:
                vpZaoye.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // The offset is 0 when the bar is fully expanded and falls to minus the total scroll range
        // when it is collapsed, so its absolute value measures how far it has collapsed.
        int alphaDistance = Math.abs(i);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int halfScrollRange = totalScrollRange / 2;
        // Up to half the range the open toolbar shows and its background alpha rises from 0 to
        // 255. Past half, the closed toolbar shows and its alpha falls back to 0. E.g. with a
        // range of 400, offset -100 gives open alpha 100/200*255 = 127, and offset -300 gives
        // closed alpha (400-300)/200*255 = 127.
        if (alphaDistance <= halfScrollRange) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
            //展开背景
            bgToolbarOpen.setBackgroundColor(Color.argb((int) (((float) alphaDistance / (float) halfScrollRange) * 255f), 26, 114, 220));
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
            //关闭的背景
            bgToolbarClose.setBackgroundColor(Color.argb((int) (((float) (totalScrollRange - alphaDistance) / (float) halfScrollRange) * 255f), 173, 216, 230));
        }
        //封面背景
        int bgContentAlpha = (int) (((float) alphaDistance / (float) totalScrollRange) * 255f);
        // The cover overlay alpha grows linearly over the full range: offset -200 of 400 gives
        // 127, and full collapse gives 255.
        bgContent.setBackgroundColor(Color.argb(bgContentAlpha, 26, 114, 220));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(GetZaoYeFirstEvent event) {
        // The article is stored for its tab whichever tab is showing, so a later switch picks it
        // up; the header is redrawn now only when the event's tab is the current one.
        if (event.isYe()) {
            newsItem_ye = event.getNewsItem();
            if (isYe && newsItem_ye != null) {
                Glide.with(ZaoYeActivity.this).load(MyStringUtils.getCoverImageUrl(newsItem_ye.getCoverImagesList())).apply(GlideConfigs.open_advert).into(imgZaoyeTitle);
                tv_title.setText(newsItem_ye.getTitle());
            }
        } else {
            newsItem_zao = event.getNewsItem();
            if (!isYe && newsItem_zao != null) {
                Glide.with(ZaoYeActivity.this).load(MyStringUtils.getCoverImageUrl(newsItem_zao.getCoverImagesList())).apply(GlideConfigs.open_advert).into(imgZaoyeTitle);
                tv_title.setText(newsItem_zao.getTitle());
            }
        }
    }
}
