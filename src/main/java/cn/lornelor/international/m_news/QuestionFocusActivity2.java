/*
 * Shows a special-topic page: a header with cover image, summary, view and item counts, a dispute
 * notice and a tab strip, above a list of the topic's sections. onCreate picks the API service,
 * builds the views in iniview, then calls getData. getData fetches the article detail and, when a
 * channel id exists, the channel record, both asynchronously and in any order. Each callback sets
 * its own flag and calls hideNoti, which acts only once both have arrived. The title-bar image
 * opens a share popup whose fields are built from the current newsItem.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.SwipeRefreshContainer;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerViewWithTablayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 专题
 */
public class QuestionFocusActivity2 extends NewsDetailBaseActivity implements View.OnClickListener {
    public static final String TAG = "QFA2";
    private TitleLayout titleLayout;
    private SwipeRefreshLayout swiperefreshlayout;
    private SAASNetworkService saasNetworkService;
    private HeaderRecyclerViewWithTablayout recyclerViewWithTablayout;
    private TabsNewsAdapter tabsNewsAdapter;
    private ImageView titlerightImg;
    private LayoutInflater layoutInflater;
    private View networkcover;
    private ImageView img;
    private TextView descriptext;
    private ShareSDKUtils shareSDKUtils;
    private FrameLayout tabcontainer;
    private FrameLayout tabcontainer_top;
    private View tabcontent;
    private TabLayout tablayout;
    private LoadingCover coverview;
    private TextView tv_one_title;
    private TextView tv_view_num;
    private TextView tv_item_num;
    private TextView tv_zhengyi;

    /**
     * Both flags are cleared at the start of every getData and set by their own success callback,
     * so hideNoti never acts on results left over from an earlier load.
     */
    private boolean isReturnAr = false;
    private boolean isreturnCh = false;
    /**
     * Set only by the channel callback; hideNoti reads it only after isreturnCh is true, so it is
     * not touched before then.
     */
    ChannelsBean channelsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG , "onCreate  START" );

        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_question_focus2);
        // Items whose rootin is "yxw" use the yxw CMS API, and all others use the default one. The
        // isEmpty check keeps equals from running on a null rootin. This must run before getData,
        // because both requests go through saasNetworkService.
        if (!TextUtils.isEmpty(newsItem.getRootin()) && newsItem.getRootin().equals("yxw")) {
            saasNetworkService = SAASRetrofitFactory.createYxwCmsApi();
        } else {
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
        }

        // iniview must come first: the getData callbacks use coverview, networkcover, the adapter
        // and the header views it creates.
        iniview();

        getData();

        Log.i(TAG , "onCreate  END" );

    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.i(TAG , "onStart" );
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG , "onResume" );
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG , "onPause" );
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG , "onStop" );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i(TAG , "onDestroy" );
    }

    private void iniview() {
        layoutInflater = getLayoutInflater();

        networkcover = findViewById(R.id.networkcover);
        // The retry button inside the network error cover goes through onClick, which calls
        // getData again.
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(this);
        coverview = findViewById(R.id.coverview);

        titleLayout = findViewById(R.id.titlebar);
        titleLayout.getTitleRightImg().setOnClickListener(this);
        titlerightImg = titleLayout.getTitleRightImg();
        // A custom title is used as is. Otherwise "专题：" is prefixed unless the title already
        // contains 专题, so "Floods" becomes "专题：Floods". The share title at 338 uses the same rule.
        if (newsItem.isCustomTitle()) {
            titleLayout.setTitleText(newsItem.getTitle());
        } else {
            if (newsItem.getTitle().contains("专题")) {
                titleLayout.setTitleText(newsItem.getTitle());
            } else {
                titleLayout.setTitleText("专题：" + newsItem.getTitle());
            }
        }
        String isgray = newsItem.getExtField("是否置灰");
        // The stored value is compared with its quotes, so only the JSON-quoted string "是" grays
        // the whole window. An unquoted 是 leaves it in colour.
        if ("\"是\"".equals(isgray)) {//置灰
            UIUtils.setViewColorGray(getWindow().getDecorView());
        }

        swiperefreshlayout = (SwipeRefreshContainer) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        recyclerViewWithTablayout = findViewById(R.id.recyclerview);
        tabcontainer_top = findViewById(R.id.tabcontainer_top);

        // attachToRoot is false, so the header only takes the recycler view's layout params here;
        // it is added as a header view at 190.
        View headerview = layoutInflater.inflate(R.layout.question_focus_header2, recyclerViewWithTablayout, false);
        tabcontainer = headerview.findViewById(R.id.tabcontainer);
        tv_one_title = headerview.findViewById(R.id.tv_one_title);
        tv_one_title.setVisibility(View.GONE);

        tv_view_num = headerview.findViewById(R.id.tv_view_num);
        tv_item_num = headerview.findViewById(R.id.tv_item_num);
        tv_zhengyi = headerview.findViewById(R.id.tv_zhengyi);
        tabcontent = headerview.findViewById(R.id.tabcontent);
        tablayout = headerview.findViewById(R.id.tablayout);

        img = headerview.findViewById(R.id.img);
        // The cover image and summary come from the item the page was opened with. A later getData
        // replaces newsItem but does not reload them.
        Glide.with(this).load(newsItem.getCoverBoolImg(true)).into(img);

        descriptext = headerview.findViewById(R.id.descriptext);

        View descripLayout = headerview.findViewById(R.id.descriplayout);
        if (TextUtils.isEmpty(newsItem.getSummary())) {
            descripLayout.setVisibility(View.GONE);
        } else {
            descripLayout.setVisibility(View.VISIBLE);
            // The eight leading spaces indent the first line of the summary.
            descriptext.setText("        " + newsItem.getSummary());
        }

        tabsNewsAdapter = new TabsNewsAdapter(this, recyclerViewWithTablayout);
        recyclerViewWithTablayout.setTabParams(tabcontainer, tabcontainer_top, tabcontent, tablayout);

        recyclerViewWithTablayout.setAdapter(tabsNewsAdapter);
        recyclerViewWithTablayout.addHeaderView(headerview);

    }

    /**
     * Shows the loading cover, hides the error cover and clears both arrival flags before sending
     * the requests. It is called from onCreate, pull-to-refresh and the retry button.
     */
    private void getData() {
        Log.i(TAG , "getData start" );

        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.INVISIBLE);
        isReturnAr = false;
        isreturnCh = false;

        saasNetworkService
                .getArticle(newsItem.getId(), "v3")
                .enqueue(new MyBaseCallback<BaseEntity<NewsItem>>(QuestionFocusActivity2.this) {
                    @Override
                    public void onSuccess(BaseEntity<NewsItem> newsItemBaseEntity) {
                        Log.i(TAG , "getData onSuccess" );

                        super.onSuccess(newsItemBaseEntity);

                        coverview.setVisibility(View.INVISIBLE);
                        // Stops the pull-to-refresh spinner. On the first load isRefreshing is
                        // false, so nothing changes.
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                        try {
                            LogUtils.str("回来了", GSON.toJson(newsItemBaseEntity.getResult()));
                            SpecialDTOBean specialDTOBean = newsItemBaseEntity.getResult().getSpecialDTO();
                            // With no special DTO the loading cover is already hidden, but the
                            // list, the counts and isReturnAr are left untouched. hideNoti
                            // therefore does not act on this load.
                            if (specialDTOBean == null) {
                                return;
                            }
                            List<SpecialDTOBean.ListBean> list = specialDTOBean.getList();

                            // The adapter is refilled with the old newsItem, since the replacement
                            // happens only at 240. The tabs are rebuilt from the same list before
                            // one notifyDataSetChanged.
                            tabsNewsAdapter.clear();
                            tabsNewsAdapter.refreshAll(newsItem, list);

                            recyclerViewWithTablayout.removeAllTabs();
                            recyclerViewWithTablayout.initTabs(list);
                            tabsNewsAdapter.notifyDataSetChanged();
                            // With exactly one section, its tag shows as a plain title and the tab
                            // container is hidden. With zero or several sections, the tab
                            // container is shown.
                            if (list.size() == 1) {
                                tv_one_title.setText(list.get(0).getTag());
                                tv_one_title.setVisibility(View.VISIBLE);
                                tabcontainer.setVisibility(View.GONE);
                            } else {
                                tv_one_title.setVisibility(View.GONE);
                                tabcontainer.setVisibility(View.VISIBLE);
                            }

                            // The fetched item replaces newsItem but keeps the request id and spm
                            // of the item the page was opened with. The SHARE_SPM share field
                            // therefore still carries the original spm.
                            String previousRequestId=newsItem.getRequestId();
                            String previousSpm=newsItem.getSpm();
                            newsItem = newsItemBaseEntity.getResult();
                            newsItem.setRequestId(previousRequestId);
                            newsItem.setSpm(previousSpm);

                            try {
                                // A null or non-numeric click count makes parseInt throw. That is
                                // caught here and shows "0" instead of reaching the outer catch.
                                tv_view_num.setText(MyStringUtils.formatNum(Integer.parseInt(newsItem.getSpecialAllClick())));

                            } catch (Exception e) {
                                tv_view_num.setText("0");
                            }
                            // For example, a size of 12 shows as "12条".
                            tv_item_num.setText(newsItem.getSpecialArticleSize() + "条");

                            String isdispute = newsItem.getExtField("是否争议");
                            // 争议 is checked first, so a value that contains both words shows the
                            // dispute warning. A value that contains neither, or is not a string,
                            // hides the notice.
                            if (MyStringUtils.isString(isdispute)) {
                                if (isdispute.contains("争议")) {
                                    tv_zhengyi.setText("该稿件存在争议，请谨慎阅读");
                                    tv_zhengyi.setVisibility(View.VISIBLE);
                                } else if (isdispute.contains("谣言")) {
                                    tv_zhengyi.setText("该稿件内容系谣言");
                                    tv_zhengyi.setVisibility(View.VISIBLE);
                                } else {
                                    tv_zhengyi.setVisibility(View.GONE);
                                }
                            } else {
                                tv_zhengyi.setVisibility(View.GONE);
                            }

                            // Set only after every header field is filled, so hideNoti sees a
                            // fully replaced newsItem.
                            isReturnAr = true;
                            hideNoti();
                            Log.i(TAG , "getData onSuccess load finish" );
                        } catch (Exception e) {
                            networkcover.setVisibility(View.VISIBLE);
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }

                    @Override
                    public void onFail(String resultMsg) {
                        super.onFail(resultMsg);
                        coverview.setVisibility(View.INVISIBLE);
                        networkcover.setVisibility(View.VISIBLE);
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                });

        if(!TextUtils.isEmpty(newsItem.getChannelId())){
            saasNetworkService.getChannelBeanById(newsItem.getChannelId())
                    .enqueue(new MyBaseCallback<BaseEntity<ChannelsBean>>(QuestionFocusActivity2.this, true) {
                        @Override
                        public void onSuccess(BaseEntity<ChannelsBean> channelsBeanBaseEntity) {
                            super.onSuccess(channelsBeanBaseEntity);
                            // Failures here are swallowed. isreturnCh then stays false and
                            // hideNoti does not act for this load.
                            try {
                                channelsBean = channelsBeanBaseEntity.getResult();
                                isreturnCh = true;
                                hideNoti();

                            } catch (Exception e) {
                            }
                        }
                    });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.freshbtn:
                getData();
                break;
            case R.id.titlerightImg:// 分享
                // Four checks each end sharing with a toast: a null item, the 禁用分享 ext field equal
                // to the unquoted "true", a disable flag of 1, or one fixed channel id.
                if (newsItem == null) {
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if ("true".equals(newsItem.getExtField("禁用分享"))) {
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if(newsItem.getDisableShareFlag() == 1){
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if ("1431186092514344961".equals(newsItem.getChannelId())) {
                    AlertUtils.getsingleton().toast("暂时不支持分享功能");
                    return;
                }

                // Created once with the newsItem current at the first tap. Later taps reuse it and
                // pass the latest fields only through setHashMap.
                if (shareSDKUtils == null) {
                    shareSDKUtils = new ShareSDKUtils(this, false,newsItem);
                }

                HashMap hashMap = new HashMap<>();
                hashMap.put("share_url", newsItem.getVisitUrl());
                hashMap.put("share_id", newsItem.getId());
                if (TextUtils.isEmpty(newsItem.getShareTitle())) {
                    if (newsItem.isCustomTitle()) {
                        hashMap.put("share_title", newsItem.getTitle());
                    } else {
                        if (newsItem.getTitle().contains("专题")) {
                            hashMap.put("share_title", newsItem.getTitle());
                        } else {
                            hashMap.put("share_title", "专题：" + newsItem.getTitle());
                        }
                    }
                } else {
                    hashMap.put("share_title", newsItem.getShareTitle());
                }
                // The description falls back from shareDesc to summary, then origin, then a fixed
                // word.
                if (TextUtils.isEmpty(newsItem.getShareDesc())) {
                    if (!TextUtils.isEmpty(newsItem.getSummary())) {
                        hashMap.put("share_context", newsItem.getSummary());
                    } else {
                        if (!TextUtils.isEmpty(newsItem.getOrigin())) {
                            hashMap.put("share_context", newsItem.getOrigin());
                        } else {
                            hashMap.put("share_context", "Elephant");
                        }
                    }
                } else {
                    hashMap.put("share_context", newsItem.getShareDesc());
                }
                // An explicit share image wins and sets the custom-image flag. Otherwise yxw items
                // use a fixed logo, also with the flag, and all other items use the default cover
                // without it.
                if (TextUtils.isEmpty(newsItem.getShareImg())) {
                    if (!TextUtils.isEmpty(newsItem.getRootin()) && newsItem.getRootin().equals("yxw")) {
                        hashMap.put("share_imageurl", "https://www.media.example/download/app_logo.png");
                        hashMap.put("share_is_show_cus_image", "share_value_true");
                    } else {
                        hashMap.put("share_imageurl", newsItem.getDefaultCoverImg());
                    }
                } else {
                    hashMap.put("share_is_show_cus_image", "share_value_true");
                    hashMap.put("share_imageurl", newsItem.getShareImg());
                }
                hashMap.put("SHARE_APPID", newsItem.getAppId()); //文章的appId
                hashMap.put("SHARE_SPM", newsItem.getSpm());     //文章的spm


                shareSDKUtils.setHashMap(hashMap);
                shareSDKUtils.showPop();

                break;
        }
    }




    /**
     * Runs its body only after both the article and the channel responses have arrived in the
     * current load. The share icon is hidden if either the article or its channel bans sharing,
     * and nothing here makes it visible again.
     */
    private void hideNoti() {

        // Without a channel id no channel request is sent, so isreturnCh stays false and this
        // block is skipped.
        if(isreturnCh && isReturnAr) {

            //设置新闻互动标记
            newsItem.setHuDongFlag(newsItem.getHuDongFlag());
            channelsBean.setHuDongFlag(channelsBean.getHuDongFlag());

            if(newsItem.isBanShare()) {
                titlerightImg.setVisibility(View.GONE);
            }else if (channelsBean.isBanShare()){
                titlerightImg.setVisibility(View.GONE);

            }
        }

    }

}
