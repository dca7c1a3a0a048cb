/*
 * Shows the profile page of one content source, held in the shared `origin` object: a header with
 * logo, titles, brief, counters and gzlayout buttons, a row of plate shortcuts, and a five-tab
 * ViewPager of OriginNewsListFragB lists. onCreateView inflates once and runs initView, then
 * inidata, which reads the arguments through getEXTRA, picks the CMS service, wires the listeners
 * and calls getInfo. getInfo looks the source up by id, dictDetailId or name. A successful
 * response runs syncData, setOriginView and initTab in that order, so the tabs receive the merged
 * `origin`. The page can be hosted by OriginPageActivityB (isActivity, where the host owns the
 * dingyue and search controls), embedded elsewhere, or run in business mode 2, which hides the app
 * bar; sticky EventBus login events refresh the gz and dingyue state.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.FusionQuickAdapter;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.FusionPlateListBean;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.request.FusionPlateRequest;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.AreaTempleteVotingActivity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.SOrigins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.TipPushDialog;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.widgets.DisDingyueDialog;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingCover;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * The AppBarLayout offset callback is registered only in activity mode (see getEXTRA), so
 * onOffsetChanged never runs in the embedded or business-2 modes.
 */
public class OriginPageFragB extends NewsChildFragBase implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Cached root view: onCreateView inflates and fetches only while this is null, so a recreated
     * view reuses the views and data already loaded.
     */
    private View view;
    private ShareSDKUtils shareSDKUtils;
    private AvatarImageView origin_logo;
    private TextView origin_title;
    TextView origin_title2;
    private TextView origin_context;
    private ImageView img_dis_dingyue;
    private ViewPager origin_viewpager;
    /**
     * Child list fragments handed to MyViewPagerAdapter; initTab adds one per tab, so index j here
     * is page j and tab j.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private LoadingCover coverview;
    private GzLayout gzlayout;
    private GzLayout gzlayout2;
    /**
     * Set only when EXTRA_1 is 1 and is null otherwise, which is why every use sits behind an
     * isActivity check.
     */
    private OriginPageActivityB originPageActivity;

    private TabLayout tabLayout;
    private View networkcover;
    /**
     * Built from the arguments in getEXTRA and then updated in place by syncData; the same object
     * is put into each tab's bundle and into the OriginSxActivity intent.
     */
    private Origins.ResultBean origin;
    private RecyclerView recyclerView_fun;
    private TextView tv_dingyue;
    private int type = 0;
    /**
     * Tab labels; the five entries match the loop bound in initTab, and each label is also sent to
     * its child fragment as EXTRA_1 and set as the tab tag.
     */
    private String[] strings = {"全部", "视频", "直播", "图文", "专题"};
    private AppBarLayout app_bar_layout;

    /**
     * Chosen in inidata from origin's rootin and used only by getPlate.
     */
    private SAASNetworkService service;
    /**
     * Backs the dingyue state, subscribe and unsubscribe calls.
     */
    private SAASNetworkService saasNetworkService;
    private boolean isActivity = false;
    /**
     * Stays "hntv" unless origin's rootin is "yxw"; getInfoById uses it to choose the base URL,
     * and every tab receives it as EXTRA_2.
     */
    private String rootin = "hntv";

    /**
     * Becomes 2 only when EXTRA_1 is 2; that mode swaps the app bar for lin_title2 and skips the
     * HomeActivity top padding.
     */
    int business = 0;
    View toolbarOpen;
    View toolbarClose;
    View bgToolbarOpen;
    View lin_renzheng;
    TextView tv_renzheng;
    TextView tv_jihe;
    ImageView img_xq;
    /**
     * Tracks whether the lin_xq section is expanded; flipped after each tap.
     */
    boolean xqIsOpen = false;
    TextView tv_sx;
    TextView tv_sx2;
    View toolBar;
    TextView tv_title;
    LinearLayout lin_title2;
    View bgToolbarClose;
    ImageView img_bg;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached root must be detached from its previous
        // container before it is returned again, or adding it would throw IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // initView must run before inidata, because getEXTRA and inidata use the views it
            // looks up.
            view = inflater.inflate(R.layout.frag_origin_page_b, container, false);
            initView(view);
            inidata();
        }
        // onCreateView can run several times while the registration lasts until onDestroy, so it
        // is guarded. Registering also delivers the last sticky EventLogin at once, and gzlayout
        // already exists by then.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inside HomeActivity the content is pushed below the status bar plus 78dp; for example, a
        // 72px status bar with dp2px(78) = 234px at density 3 gives a top padding of 306px.
        if (business != 2) {
            if (getActivity() instanceof HomeActivity) {
                view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onDestroyView, which matches the cached
        // view staying alive between view recreations.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void inidata() {
        // Must run first: everything below reads `origin`, and getEXTRA also decides which header
        // and toolbar views are visible.
        getEXTRA();


        // Only the exact string "yxw" switches both the Retrofit CMS service and rootin; any other
        // value, including null, keeps the default CMS API and "hntv".
        if ("yxw".equals(origin.getRootin())) {
            service = SAASRetrofitFactory.createYxwCmsApi();
            rootin = "yxw";
        } else {
            service = SAASRetrofitFactory.createCmsApi();
        }
        saasNetworkService = SAASRetrofitFactory.createDxhApi();
        // solveDxhGz receives gzlayout itself. The callback posts a GzInfoBean with the source id
        // and the negation of gzlayout's selected state as read when the result arrives. The
        // gzlayout2 listener below is the same but reads gzlayout2.
        gzlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserActionUtils.solveDxhGz(getActivity(), "0", origin.getId(), origin.getLogo(), origin.getName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean isGz, boolean canPlay) {
                        super.onResult(isGz, canPlay);
                        GzInfoBean gzInfoBean = new GzInfoBean();
                        gzInfoBean.isGz = !gzlayout.isSelected();
                        gzInfoBean.origin = origin.getId();
                        EventBus.getDefault().post(gzInfoBean);
                    }
                }, gzlayout);
            }
        });
        gzlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserActionUtils.solveDxhGz(getActivity(), "0", origin.getId(), origin.getLogo(), origin.getName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean isGz, boolean canPlay) {
                        super.onResult(isGz, canPlay);
                        GzInfoBean gzInfoBean = new GzInfoBean();
                        gzInfoBean.isGz = !gzlayout2.isSelected();
                        gzInfoBean.origin = origin.getId();
                        EventBus.getDefault().post(gzInfoBean);
                    }
                }, gzlayout2);
            }
        });

        // Initial state comes from origin's follow field, where any non-zero value counts as
        // selected; getGzState later overwrites it with the server state.
        gzlayout.setSelected(origin.getFollow() != 0, false);
        gzlayout2.setSelected(origin.getFollow() != 0, false);
        // The logo is loaded from dictDetailRemark here; setOriginView later copies iconUrl into
        // that field and reloads the logo.
        GlideUtil.loadImageGen(getContext(), origin.getDictDetailRemark(), origin_logo, R.drawable.icon_avatar_default_dxh);
        origin_title.setText(origin.getDictDetailName());
        origin_title2.setText(origin.getDictDetailName());
        tv_title.setText(origin.getDictDetailName());
        origin_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; getTabAt relies on initTab
                // adding exactly one tab per page.
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getInfo();
    }
    private void getEXTRA() {
        try {
            // EXTRA_1 selects the mode: 1 means a Parcelable origin with an OriginPageActivityB
            // host, 2 means a Parcelable origin in business mode, and anything else means a
            // Serializable channel value.
            if (getArguments().getInt("EXTRA_1", 0)==1) {
                origin = getArguments().getParcelable("EXTRA");
                isActivity = true;
                // The cast requires the host of mode 1 to be OriginPageActivityB; another host
                // would throw ClassCastException, which the catch below absorbs.
                originPageActivity = (OriginPageActivityB) getActivity();
            }else if (getArguments().getInt("EXTRA_1", 0)==2){
                isActivity = false;
                business=2;
                origin = getArguments().getParcelable("EXTRA");

            } else {
                isActivity = false;
                // A channel value carries only an id and a name, so each is copied into both of
                // origin's paired fields; getInfo then looks up the rest. A null value leaves
                // origin unset.
                Channel.ResultBean.ValueBean valueBean = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
                if (valueBean != null) {
                    origin = new Origins.ResultBean();
                    origin.setDictDetailId(valueBean.getId());
                    origin.setId(valueBean.getId());
                    origin.setDictDetailName(valueBean.getName());
                    origin.setName(valueBean.getName());
                }
            }
        } catch (Exception e) {
        }
        // Any exception above is swallowed, so this runs with whatever mode fields were assigned
        // before it. In activity mode the host shows the share and search actions, so the local
        // buttons are hidden and the scroll-driven toolbar takes over.
        if (isActivity) {
            app_bar_layout.addOnOffsetChangedListener(this);
            view.findViewById(R.id.img_share).setVisibility(View.GONE);
            view.findViewById(R.id.img_search).setVisibility(View.GONE);
            originPageActivity.showDingyue();
        } else {
            toolBar.setVisibility(View.GONE);
        }

        // Business mode 2 shows only the compact lin_title2 header instead of the collapsing app
        // bar.
        if (business==2){
            app_bar_layout.setVisibility(View.GONE);
            lin_title2.setVisibility(View.VISIBLE);

        }else {
            app_bar_layout.setVisibility(View.VISIBLE);
            lin_title2.setVisibility(View.GONE);

        }
    }
    /**
     * Runs from the info callbacks only after syncData, so each child bundle carries the merged
     * origin.
     */
    private void initTab() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Tabs carry custom views and are added by hand, so the selection listener is attached explicitly
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Undoes the bold that onTabSelect applies to the custom label.
                TextView titleText = tab.getCustomView().findViewById(R.id.nametext);
                TextPaint tp = titleText.getPaint();
                tp.setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab);
            }

            // Switches pages without animation and bolds the label; both the selected and the
            // reselected callbacks route here.
            private void onTabSelect(TabLayout.Tab tab) {

                //ViewPager 切换
                origin_viewpager.setCurrentItem(tab.getPosition(), false);

                TextView titleText = tab.getCustomView().findViewById(R.id.nametext);

                TextPaint tp = titleText.getPaint();
                tp.setFakeBoldText(true);

            }
        };
        // Clears the tab strip before five new tabs are added, one for each entry of strings.
        tabLayout.removeAllTabs();
        for (int j = 0; j < 5; j++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView customLabelView = (TextView) layoutInflater.inflate(R.layout.item_tagtext_notspace, tabLayout, false);
            tab.setCustomView(customLabelView);
            ColorStateList tabTextColors = tabLayout.getTabTextColors();
            // A custom tab view does not get the TabLayout text colors on its own, so the
            // ColorStateList is copied to keep the selected and unselected colors.
            customLabelView.setTextColor(tabTextColors);
            customLabelView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_13());
            customLabelView.setText(strings[j]);
            tab.setTag(strings[j]);
            tabLayout.addTab(tab);
            NewsChildFragBase news1Fragment;
            news1Fragment = new OriginNewsListFragB();
            Bundle bundle = new Bundle();

            // Every child receives the same origin plus its own label and the service root, which
            // it reads back as EXTRA, EXTRA_1 and EXTRA_2.
            bundle.putParcelable("EXTRA", origin);
            bundle.putString("EXTRA_1", strings[j]);
            bundle.putString("EXTRA_2", rootin);

            news1Fragment.setArguments(bundle);
            fragmentList.add(news1Fragment);
        }
        origin_viewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), this.fragmentList));
        // The listener is attached after the tabs, but addTab already selected tab 0 without it,
        // so select() below fires onTabReselected. That path goes through onTabSelect, which bolds
        // the first label and sets page 0.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        if (tabLayout.getTabCount()>0){
            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            tabAt.select();
        }
    }


    private void initView(View v) {
        coverview = v.findViewById(R.id.coverview);
        networkcover = v.findViewById(R.id.networkcover);
        origin_logo = v.findViewById(R.id.origin_logo);
        origin_title = v.findViewById(R.id.origin_title);
        origin_title2 = v.findViewById(R.id.origin_title2);
        origin_context = v.findViewById(R.id.origin_context);
        gzlayout = v.findViewById(R.id.gzlayout);
        gzlayout2 = v.findViewById(R.id.gzlayout2);
        tabLayout = v.findViewById(R.id.origin_tab);
        origin_viewpager = v.findViewById(R.id.origin_viewpager);
        app_bar_layout = v.findViewById(R.id.app_bar_layout);
        lin_title2 =  v.findViewById(R.id.lin_title2);
        lin_title2.setVisibility(View.GONE);
        toolbarOpen = v.findViewById(R.id.include_toolbar_open);
        toolbarClose = v.findViewById(R.id.include_toolbar_close);
        // Both toolbars are as tall as the status bar plus dp_40, so their content sits below the
        // status bar.
        toolbarClose.getLayoutParams().height = (int) (ScreenUtils.getStatusBarHeight(getContext()) + getResources().getDimension(R.dimen.dp_40));
        bgToolbarOpen = v.findViewById(R.id.bg_toolbar_open);
        bgToolbarClose = v.findViewById(R.id.bg_toolbar_close);
        toolBar = v.findViewById(R.id.toolbar);
        toolBar.getLayoutParams().height = (int) (ScreenUtils.getStatusBarHeight(getContext()) + getResources().getDimension(R.dimen.dp_40));
        img_xq = v.findViewById(R.id.img_xq);
        tv_renzheng = v.findViewById(R.id.origin_renzheng);
        tv_jihe = v.findViewById(R.id.origin_jihe);
        lin_renzheng = v.findViewById(R.id.lin_renzheng);
        img_bg = v.findViewById(R.id.img_bg);
        tv_title = v.findViewById(R.id.tv_origin_toolbar_close_title);
        recyclerView_fun = v.findViewById(R.id.rcy_tab);

        // The plate row stays hidden and unfocusable until getPlate has items to show.
        recyclerView_fun.setFocusableInTouchMode(false);
        recyclerView_fun.requestFocus();
        recyclerView_fun.setVisibility(View.GONE);


        // Private-message entry for both tv_sx and tv_sx2: it requires login. When fansMessage is
        // 1 it opens OriginSxActivity only while gzlayout is selected and otherwise shows a toast;
        // any other fansMessage value opens it directly.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isLogined()) {
                    if (origin.getFansMessage() == 1) {
                        if (gzlayout.isSelected()) {
                            startActivity(new Intent(getActivity(), OriginSxActivity.class).
                                    putExtra("OriginSxActivity_EXTRA_ORIGIN", origin));
                        } else {
                            showToast("请关注后，再进行私信");
                        }
                    } else {
                        startActivity(new Intent(getActivity(), OriginSxActivity.class).
                                putExtra("OriginSxActivity_EXTRA_ORIGIN", origin));

                    }
                } else {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        };
        tv_sx = v.findViewById(R.id.origin_sx);
        tv_sx2 = v.findViewById(R.id.origin_sx2);
        tv_sx2.setOnClickListener(onClickListener);
        tv_sx.setOnClickListener(onClickListener);
        View lin_xq = v.findViewById(R.id.lin_xq);
        lin_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed shows one line of the brief and hides lin_renzheng; expanded allows up
                // to 50 lines and shows the certification row.
                if (xqIsOpen) {
                    img_xq.setImageResource(R.drawable.ic_baseline_arrow_right_24);
                    lin_renzheng.setVisibility(View.GONE);
                    origin_context.setMaxLines(1);
                } else {
                    img_xq.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
                    lin_renzheng.setVisibility(View.VISIBLE);
                    origin_context.setMaxLines(50);
                }
                xqIsOpen = !xqIsOpen;
            }
        });
        v.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        v.findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry repeats getInfo's lookup order (id, then dictDetailId, then name) but
                // leaves the gz buttons' visibility as it is.
                if (MyStringUtils.isString(origin.getId())) {
                    getInfoById(origin.getId());
                } else if (MyStringUtils.isString(origin.getDictDetailId())) {
                    getInfoById(origin.getDictDetailId());
                } else {

                    getInfoByName();
                }
            }
        });


        // Both dingyue views start hidden; setDingyue controls them later in the embedded mode.
        img_dis_dingyue = v.findViewById(R.id.img_dis_dingyue);
        tv_dingyue = v.findViewById(R.id.tv_dingyue);
        tv_dingyue.setVisibility(View.GONE);
        img_dis_dingyue.setVisibility(View.GONE);
        tv_dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dingyue();
            }
        });
        img_dis_dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDingyue();
            }
        });

    }

    public void goSearch() {
        // Search needs a non-empty source id, which may come only after syncData. The id is passed
        // as the search channel together with fixed search and history type codes.
        if (!MyStringUtils.isString(origin.getId())) {
            showToast("未获取到融合号详情");
            return;
        }
        Intent intent = new Intent(getActivity(), CommonSearchActivity.class);
        intent.putExtra("CommonSearchActivity_searchChannel", origin.getId());
        intent.putExtra("CommonSearchActivity_SEARCHTYPE", 1);
        intent.putExtra("commonsearchactivity_searchhistorytype", 1005);
        startActivity(intent);
    }

    public void showShare() {
        // shareUrl is filled only by syncData from a non-empty response value, so sharing before
        // the info loads shows a toast instead.
        if (!MyStringUtils.isString(origin.getShareUrl())) {
            showToast("没有分享地址");
            return;
        }
        // Created once on first use and reused for later shares; the map is replaced on every
        // call.
        if (shareSDKUtils == null) shareSDKUtils = new ShareSDKUtils(getActivity());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("share_url", origin.getShareUrl());
        hashMap.put("share_status", "102");
        hashMap.put("share_id", origin.getId());
        hashMap.put("share_title", origin.getName());
        hashMap.put("share_context", origin.getBrief());
        hashMap.put("share_imageurl", origin.getIconUrl());
        shareSDKUtils.setHashMap(hashMap);
        shareSDKUtils.showPop();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and -totalScrollRange when collapsed. For
        // example, with a range of 400 the threshold is 200: at -100 the open toolbar shows at
        // alpha 255*100/200 = 127, and at -300 the closed toolbar shows at alpha 255*(400-300)/200
        // = 127, which fades to 0 at -400.
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int totalScroll = totalScrollRange / 2;

        // When the range is 0 or 1, totalScroll is 0 and abs is 0, so this branch computes 0/0 =
        // NaN, and the int cast turns it into alpha 0.
        if (abs <= (totalScroll)) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
            float bgdiv = (float) abs / (float) totalScroll;
            bgToolbarOpen.setBackgroundColor(Color.argb((int) (255 * bgdiv), 26, 114, 220));
            // With a non-zero fixOn, the host's dingyue control is visible only while the header
            // is expanded past the midpoint.
            if (origin.getFixOn() != 0) {
                if (isActivity) {
                    originPageActivity.showDingyue();
                }
            }
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
            float bgdiv = (float) (totalScrollRange - abs) / (float) totalScroll;
            bgToolbarClose.setBackgroundColor(Color.argb((int) (255 * bgdiv), 173, 216, 230));
            if (origin.getFixOn() != 0) {
                if (isActivity) {
                    originPageActivity.goneDingyue();
                }
            }
        }
    }

    /**
     * The subscription is sticky, so it also fires at registration with the last login event. Only
     * "yes" refreshes state, and the gz state is fetched only when setOriginView has made gzlayout
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void syncLoginState(EventLogin eventLogin) {
        if ("yes".equals(eventLogin.getIsLogind())) {
            if (gzlayout.getVisibility() == View.VISIBLE) {
                getGzState();
            }
            getDingyueState();
        }
    }


    private void getInfo() {
        // Lookup precedence is id, then dictDetailId, and the name search only when both are
        // empty.
        if (MyStringUtils.isString(origin.getId())) {
            getInfoById(origin.getId());
        } else if (MyStringUtils.isString(origin.getDictDetailId())) {
            getInfoById(origin.getDictDetailId());
        } else {
            getInfoByName();
        }

        // The gz buttons and tv_sx stay invisible until setOriginView decides from fixOn whether
        // to show them.
        gzlayout.setLayoutType(GzLayout.TYPE_NORMAL_BLUE);
        gzlayout.setVisibility(View.INVISIBLE);
        gzlayout2.setLayoutType(GzLayout.TYPE_NORMAL_BLUE);
        gzlayout2.setVisibility(View.INVISIBLE);
        tv_sx.setVisibility(View.INVISIBLE);

    }


    //没有融合号 或者要容错
    private void getInfoByName() {
        // The loading cover replaces the retry cover; an error swaps them back so freshbtn can run
        // the lookup again.
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.GONE);
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "mobile/cms/findfusion").addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("name", origin.getDictDetailName())
                .addParams("id", origin.getId())
                .addParams("userId", SharePreferenceU.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                LogUtils.e("jfdlksajld", e.getMessage());
                coverview.setVisibility(View.GONE);
                networkcover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    coverview.setVisibility(View.GONE);
                    networkcover.setVisibility(View.GONE);
                    SOrigins origins = GSON.toObject(response, SOrigins.class);
                    if (origins.getCode() == 200) {
                        // Takes the first item whose name equals origin's dictDetailName exactly.
                        // With no match, or a non-200 code, the header keeps its argument data and
                        // no tabs are created.
                        for (int i = 0; i < origins.getResult().getItems().size(); i++) {
                            if (origin.getDictDetailName().equals(origins.getResult().getItems().get(i).getName())) {
                                Origins.ResultBean resultBean = origins.getResult().getItems().get(i);
                                syncData(resultBean);
                                setOriginView();
                                initTab();
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void setOriginView() {
        // The plate request is started first and fills recyclerView_fun on its own callback.
        getPlate();
        if (!TextUtils.isEmpty(origin.getDictDetailName())) {
            origin_title.setText(origin.getDictDetailName());//标题
            origin_title2.setText(origin.getDictDetailName());//标题
            tv_title.setText(origin.getDictDetailName());
        }
        // Mirrors iconUrl into dictDetailRemark, the field inidata uses for the logo, so both
        // loads agree.
        origin.setDictDetailRemark(origin.getIconUrl());
        GlideUtil.LoadCircleImageWithEdge(getContext(), origin.getIconUrl(), R.drawable.icon_avatar_default_dxh, origin_logo, R.color.white);
        tv_renzheng.setVisibility(View.VISIBLE);
        tv_renzheng.setText("认证：" + origin.getName());

        // A non-zero fixOn enables the lin_xq details with content, play and fan counts formatted
        // by FormatUtils.numToHumaniy; zero hides them.
        if (origin.getFixOn() != 0) {
            view.findViewById(R.id.lin_xq).setVisibility(View.VISIBLE);
            tv_jihe.setVisibility(View.VISIBLE);
            tv_jihe.setText("内容 " + FormatUtils.numToHumaniy(origin.getManuscriptCount()) + "   播放 " + FormatUtils.numToHumaniy(origin.getClickNum()) + "   粉丝 " + FormatUtils.numToHumaniy(origin.getFansCount()));
        } else {
            tv_jihe.setVisibility(View.GONE);
            view.findViewById(R.id.lin_xq).setVisibility(View.GONE);
        }

        // The same flag gates the gz buttons, private messages, search and the dingyue controls.
        // The gz and dingyue state requests start only in the non-zero branch, and search goes to
        // the host in activity mode or to the local button otherwise.
        if (origin.getFixOn() != 0) {
            gzlayout.setVisibility(View.VISIBLE);
            gzlayout2.setVisibility(View.VISIBLE);
            getGzState();
            getDingyueState();
            tv_sx.setVisibility(View.VISIBLE);

            if (isActivity) {
                originPageActivity.showSearch();
                originPageActivity.showDingyue();
            } else {
                view.findViewById(R.id.img_search).setVisibility(View.VISIBLE);
            }
        } else {
            if (isActivity) {
                originPageActivity.goneSearch();
                originPageActivity.goneDingyue();
            } else {
                view.findViewById(R.id.img_search).setVisibility(View.GONE);
            }
            gzlayout.setVisibility(View.INVISIBLE);
            gzlayout2.setVisibility(View.INVISIBLE);
            tv_sx.setVisibility(View.INVISIBLE);
        }
        // requireNonNull throws if the fragment is detached when this runs; a failed background
        // load falls back to bg_origin_title_mul.
        Glide.with(Objects.requireNonNull(getActivity())).load(origin.getBackgroundUrl()).apply(new RequestOptions().error(R.drawable.bg_origin_title_mul).diskCacheStrategy(DiskCacheStrategy.ALL)).into(img_bg);
        origin_context.setText(origin.getBrief());
    }

    private void getInfoById(String id) {
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.GONE);
        GetBuilder builder = OkHttpUtils.get();
        // rootin chooses the base URL. Unlike the name search, this endpoint returns a single
        // result rather than a list.
        if ("yxw".equals(rootin)) {
            builder.url(BaseUrlList.YxwURl + "mobile/cms/fusionsourceInfo");
        } else {
            builder.url(BaseUrlList.CMSUrl + "mobile/cms/fusionsourceInfo");
        }
        builder.addHeader("Authorization", SharePreferenceU.getBearToken()).addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                coverview.setVisibility(View.GONE);
                networkcover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    coverview.setVisibility(View.GONE);
                    networkcover.setVisibility(View.GONE);
                    SOrigins origins = GSON.toObject(response, SOrigins.class);
                    // Only code 200 continues to the merge, header and tabs; other codes, and
                    // exceptions while parsing, just leave both covers hidden.
                    if (origins.getCode() == 200) {
                        Origins.ResultBean resultBean = origins.getResult();
                        syncData(resultBean);
                        setOriginView();
                        initTab();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getGzState() {
        new BusinessState().getDXHState(getActivity(), "0", origin.getId()).setOnStateGetListener(new BusinessState.OnStateGetListener() {
            @Override
            public void onSuccess(boolean canPlay, boolean allowIntroduction, boolean isGz) {
                // The server's gz state overwrites the initial value from getFollow on both
                // buttons; a failure leaves them as they are.
                gzlayout.setSelected(isGz, false);
                gzlayout2.setSelected(isGz, false);
            }

            @Override
            public void onFail(Call call, Exception e, int errorCode) {

            }
        });
    }

    private void getPlate() {
        service.getFusionPlate(new FusionPlateRequest(origin.getId(), "YOUR_TENANT_ID")).enqueue(new MyBaseCallback<BaseEntity<FusionPlateListBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<FusionPlateListBean> entity) {
                super.onSuccess(entity);
                // Null or empty plate data hides the row. Otherwise the column count is capped at
                // 3: for example, 5 plates give 3 columns across two rows, and 2 plates give 2
                // columns.
                if (entity.getResult() != null && entity.getResult().getFusionPlateResponseList() != null && entity.getResult().getFusionPlateResponseList().size() > 0) {
                    int size = Math.min(entity.getResult().getFusionPlateResponseList().size(), 3);
                    recyclerView_fun.setLayoutManager(new GridLayoutManager(getActivity(), size));
                    final FusionQuickAdapter.FunAdapter adapter_fun = new FusionQuickAdapter.FunAdapter(entity.getResult().getFusionPlateResponseList());
                    recyclerView_fun.setAdapter(adapter_fun);
                    adapter_fun.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            FusionPlateListBean.FusionPlateResponseListDTO fusionPlateResponseListDTO = adapter_fun.getData().get(position);
                            clickTabJump(fusionPlateResponseListDTO);
                        }
                    });
                    recyclerView_fun.setVisibility(View.VISIBLE);
                } else {
                    recyclerView_fun.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFail(String message) {
                recyclerView_fun.setVisibility(View.GONE);
            }
        });
    }

    private void clickTabJump(FusionPlateListBean.FusionPlateResponseListDTO fusionPlateResponseListDTO) {
        // Type codes 1 to 6 each open a different target; any other code does nothing.
        switch (fusionPlateResponseListDTO.getType()) {
            case 1://投票
                startActivity(new Intent(getActivity(), AreaTempleteVotingActivity.class));
                break;
            case 2://h5
                IntentUtil.webFilterJump(getActivity(), fusionPlateResponseListDTO.getH5Uri(), null);
                break;
            case 3://外链
                IntentUtil.webFilterJump(getActivity(), fusionPlateResponseListDTO.getExtlinkUri(), null);
                break;
            case 4://专题
                IntentUtil.jumpFromNewsId(getActivity(), fusionPlateResponseListDTO.getThematicId());
                break;
            case 5:
                IntentUtil.jumpFromNewsId(getActivity(), fusionPlateResponseListDTO.getArticleId());
                break;
            case 6://小程序
                // customJump runs for every type-6 plate. The WeChat mini-program request is then
                // sent only when both the app key and the applet id are non-empty, always as the
                // release type and with a path only when one is given.
                UniJumpUtil.customJump(getActivity(), fusionPlateResponseListDTO.getAppletId(), fusionPlateResponseListDTO.getAppletPath());
                if (MyStringUtils.isString(fusionPlateResponseListDTO.getAppletAppkey()) && MyStringUtils.isString(fusionPlateResponseListDTO.getAppletId())) {
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), fusionPlateResponseListDTO.getAppletAppkey());//微信APP_ID
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = fusionPlateResponseListDTO.getAppletId();
                    if (MyStringUtils.isString(fusionPlateResponseListDTO.getAppletPath())) {
                        req.path = fusionPlateResponseListDTO.getAppletPath();
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                } else {
                    showToast("跳转小程序失败");
                }
                break;
        }
    }

    public void disDingyue() {
        // The delete request is sent only after the dialog's confirm callback; success sets the
        // dingyue state to false, and MyBaseCallback handles failures.
        new DisDingyueDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saasNetworkService.DeleteDxhPushType(origin.getId()).enqueue(new MyBaseCallback<BaseEntity>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        super.onSuccess(entity);
                        setDingyue(false);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }
                });
            }
        }).show();
    }

    private void getDingyueState() {
        saasNetworkService.getDxhPushType(origin.getId()).enqueue(new MyBaseCallback<BaseEntity<Boolean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<Boolean> entity) {
                super.onSuccess(entity);
                // A null result leaves the current state alone, and failures are ignored silently.
                if (entity.getResult() != null) {
                    setDingyue(entity.getResult().booleanValue());
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    public void dingyue() {
        if (AppHelper.isLogined()) {
            // Refuses to act on the user's own source by comparing it with the stored id.
            if (SharePreferenceU.getDxhId().equals(origin.getId())) {
                showToast("无法订阅自己");
                return;
            }
            // The notification tip is shown at most once, because the showTipPush3 flag is
            // persisted. The request is sent whether or not notifications are enabled.
            if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                if (!SharePreferenceU.read("showTipPush3", false)) {
                    new TipPushDialog(getActivity(), 3).show();
                    SharePreferenceU.apply("showTipPush3", true);
                }
            }
            saasNetworkService.PostDxhPushType(origin.getId()).enqueue(new MyBaseCallback<BaseEntity>(getActivity()) {
                @Override
                public void onSuccess(BaseEntity entity) {
                    super.onSuccess(entity);
                    setDingyue(true);
                    showToast("已订阅并关注他，作品更新时会第一时间提醒您");
                    // A successful dingyue also runs the gzlayout action when gzlayout is not
                    // selected yet, posting the same GzInfoBean that the gzlayout listener posts.
                    if (!gzlayout.isSelected()) {
                        UserActionUtils.solveDxhGz(getActivity(), "0", origin.getId(), origin.getLogo(), origin.getName(), new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isGz, boolean canPlay) {
                                super.onResult(isGz, canPlay);
                                GzInfoBean gzInfoBean = new GzInfoBean();
                                gzInfoBean.isGz = !gzlayout.isSelected();
                                gzInfoBean.origin = origin.getId();
                                EventBus.getDefault().post(gzInfoBean);
                            }
                        }, gzlayout);
                    }
                }
            });
        } else {
            AppHelper.jumpLogin(getActivity());
        }
    }

    private void setDingyue(boolean flg) {
        // In activity mode the host shows the dingyue state; in the embedded mode only the local
        // views below change.
        if (isActivity) {
            originPageActivity.setDingyue(flg);
        } else {
            if (flg) {
                tv_dingyue.setVisibility(View.GONE);
                img_dis_dingyue.setVisibility(View.GONE);
            } else {
                tv_dingyue.setVisibility(View.GONE);
                img_dis_dingyue.setVisibility(View.GONE);
            }
        }
    }

    private void syncData(Origins.ResultBean resultBean) {
        // Merges a response into origin in place; a null response changes nothing, but the callers
        // still run setOriginView and initTab.
        if (resultBean != null) {
            // Each paired field (id and dictDetailId here, then name and logo) is resolved the
            // same way: the response's primary value if non-empty, else its alternate, else one of
            // origin's own pair is filled from the other. For example, an empty response id and a
            // dictDetailId of "42" set both origin fields to "42".
            if (!TextUtils.isEmpty(resultBean.getId())) {
                origin.setDictDetailId(resultBean.getId());
                origin.setId(resultBean.getId());
            } else {
                if (!TextUtils.isEmpty(resultBean.getDictDetailId())) {
                    origin.setDictDetailId(resultBean.getDictDetailId());
                    origin.setId(resultBean.getDictDetailId());
                } else {
                    if (!TextUtils.isEmpty(origin.getId())) {
                        origin.setDictDetailId(origin.getId());
                    } else {
                        if (!TextUtils.isEmpty(origin.getDictDetailId())) {
                            origin.setId(origin.getDictDetailId());
                        }
                    }
                }
            }

            // Brief, counters and fixOn are overwritten even when the response omits them;
            // shareUrl is replaced only by a non-empty value.
            origin.setBrief(resultBean.getSummary());
            origin.setClickNum(resultBean.getClickNum());
            origin.setFansCount(resultBean.getFansCount());
            origin.setManuscriptCount(resultBean.getManuscriptCount());
            if (!TextUtils.isEmpty(resultBean.getName())) {
                origin.setDictDetailName(resultBean.getName());
                origin.setName(resultBean.getName());
            } else {
                if (!TextUtils.isEmpty(resultBean.getDictDetailName())) {
                    origin.setDictDetailName(resultBean.getDictDetailName());
                    origin.setName(resultBean.getDictDetailName());
                } else {
                    if (!TextUtils.isEmpty(origin.getName())) {
                        origin.setDictDetailName(origin.getName());
                    } else {
                        if (!TextUtils.isEmpty(origin.getDictDetailName())) {
                            origin.setName(origin.getDictDetailName());
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(resultBean.getLogo())) {
                origin.setIconUrl(resultBean.getLogo());
                origin.setLogo(resultBean.getLogo());
            } else {
                if (!TextUtils.isEmpty(resultBean.getIconUrl())) {
                    origin.setIconUrl(resultBean.getIconUrl());
                    origin.setLogo(resultBean.getIconUrl());
                } else {
                    if (!TextUtils.isEmpty(origin.getLogo())) {
                        origin.setIconUrl(origin.getLogo());
                    } else {
                        if (!TextUtils.isEmpty(origin.getIconUrl())) {
                            origin.setLogo(origin.getIconUrl());
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(resultBean.getShareUrl())) {
                origin.setShareUrl(resultBean.getShareUrl());
            }

            // fixOn set here drives both setOriginView and onOffsetChanged, which is why syncData
            // runs before setOriginView.
            origin.setFixOn(resultBean.getFixOn());
        }
    }


}
