package cn.lornelor.international.m_disclosure;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.event.GetLocationEvent;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.receiver.HotlineReceiver;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.UserToKnowDialog;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.permissions.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HotLineFragment extends BaseDisclosureFragment {

    TabLayout tabPodcastPlayList;
    ViewPager vpPodcastPlayList;
    int REQUESTCODE_FROM_ACTIVITY = 1000;

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }

    private List<Fragment> fragmentList = new ArrayList<>();
    HotLineFragment hotLineFragment;

    @Override
    public int getLayout() {
        return R.layout.hotline_layout;
    }

    private HotlineReceiver Receviver;

    private TextView tv_location;
    DistrictBean districtBean;

    private BGABanner bgaBanner;

    @Override
    public void initView() {
        service = SAASRetrofitFactory.createUserApi();

        if (getActivity() != null) {
            Receviver = new HotlineReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("checkAudioFile");
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(Receviver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(Receviver, filter);
            }
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        hotLineFragment = this;
        tabPodcastPlayList = (TabLayout) view.findViewById(R.id.tab_paike_list);
        vpPodcastPlayList = (ViewPager) view.findViewById(R.id.vp_podcast_play_list);
        HotlineNewFragment hotlineNewFragment = new HotlineNewFragment();
        HotlineFinishFragment hotlineFinishFragment = new HotlineFinishFragment();

        hotlineNewFragment.setHotLineFragment(hotLineFragment);
        hotlineFinishFragment.setHotLineFragment(hotLineFragment);
        fragmentList.add(hotlineNewFragment);
        fragmentList.add(hotlineFinishFragment);
        vpPodcastPlayList.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));

        setTab();

        view.findViewById(R.id.rel_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入“我的”-一级
                ShenCeUtils.baseModuleClick("dxb_5", "expose_in_WoDe", "我的按钮");
                checkLoginLaunch(DxhelpMyActivity.class);
            }
        });
        view.findViewById(R.id.edit_paike_search_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenceStatic.setSearchType("dxb");
                startActivity(new Intent(getActivity(), HotLineSearchActivity.class));
            }
        });

        view.findViewById(R.id.img_hotline_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFloatBtnSubmit = false;
                addHotline();
            }
        });

        view.findViewById(R.id.img_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFloatBtnSubmit = true;
                addHotline();
            }
        });

        tv_location = view.findViewById(R.id.tv_location);
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击“按位置”按钮
                ShenCeUtils.baseModuleClick("dxb_5", "expose_in_AnWeiZhi", "按位置按钮");
                UniJumpUtil.Hotline.toCityCheck(getActivity(), districtBean);
            }
        });

        bgaBanner = (BGABanner) view.findViewById(R.id.banner_guide_content);

        //按1：0.56比例设置banner高度
        int width = ScreenUtils.widthPixels - UIUtils.dp2px(30.0F);
        int height = Math.round(width / 1.777777777777778f);
        ViewGroup.LayoutParams banner_layoutParams = bgaBanner.getLayoutParams();
        banner_layoutParams.width = width;
        banner_layoutParams.height = height;
        bgaBanner.setLayoutParams(banner_layoutParams);
    }

    private boolean isFloatBtnSubmit;

    private void addHotline() {
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(getActivity());
            return;
        }
        if (SharePreferenceU.read("USER_TO_KNOW_SHOWN", false)) {
            checkPublishPermission();
        } else {
            new UserToKnowDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
                    dialog.dismiss();
                    checkPublishPermission();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void checkLoginLaunch(Class<? extends Activity> c) {
        if (AppHelper.isLogined()) {
            Intent i = new Intent(getActivity(), c);
            startActivity(i);
        } else {
            AppHelper.jumpLogin(getActivity());
        }
    }

    /**
     * banner数据源
     */
    private List<NewsItem> list_banner = new ArrayList<>();
    private SAASNetworkService mBaseNetworkService, service;

    /**
     * 获取banner
     */
    protected void getBanner() {
        mBaseNetworkService.getArticleListById("v3", "YOUR_CMS_APP_KEY",
                "1364497299920785408", 1, 5)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> baseEntity) {
                        super.onSuccess(baseEntity);
                        setbanner(baseEntity.getResult());
                    }

                    @Override
                    public void onFail(String message) {
                        if (!("").equals(SharePreferenceU.read("hotline_banner", ""))) {
                            setbanner(GSON.toObject(SharePreferenceU.read("hotline_banner", ""), ArticleBean.class));
                        }
                    }
                });
    }

    /**
     * banner设置数据
     */
    private void setbanner(ArticleBean articleBean) {
        if (articleBean != null && articleBean.getContent() != null) {
            list_banner.clear();
            list_banner.addAll(articleBean.getContent());
            final List<String> list_title = new ArrayList<>();
            for (NewsItem newsItem : list_banner) {
                list_title.add(newsItem.getContentTitle());
            }
            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, NewsItem>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                    GlideUtil.loadImage(getActivity(), MyStringUtils.getCoverImageUrl(list_banner.get(position).getCoverImagesList(), true), itemView);
                }
            });
            bgaBanner.setData(list_banner, list_title);

            bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, NewsItem>() {

                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                    model.jumpIntoDetail(getActivity(), list_banner);
                }
            });
        }
        SharePreferenceU.write("hotline_banner", GSON.toJson(articleBean));
    }

    private void checkPublishPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(), Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (isFloatBtnSubmit) {
                                //点击“爆料”浮动按钮
                                ShenCeUtils.baseModuleClick("dxb_5", "expose_float_FuDong", "浮动爆料按钮");
                            } else {
                                //点击“右上角爆料”按钮
                                ShenCeUtils.baseModuleClick("dxb_5", "expose_in_BaoLiao", "右上角爆料按钮");
                            }

                            UniJumpUtil.Hotline.toSubmit(getActivity(), districtBean, "");
                        } else {
                            PermissionTipUtil.tip(getActivity(), "存储，录像，录音");
                        }
                    }
                });
    }


    @Override
    public void initViewAfter() {
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        /***************获取banner*********************/
        getBanner();
    }

    private void setTab() {
        TabLayout.Tab tab = tabPodcastPlayList.newTab();
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab.setCustomView(view);
        //默认选中第一个tab
        view.setSelected(true);
        view.setTextColor(tabPodcastPlayList.getTabTextColors());
        view.setText("全部");
        tabPodcastPlayList.addTab(tab);
        view.getPaint().setFakeBoldText(false);

        TabLayout.Tab tab2 = tabPodcastPlayList.newTab();
        TextView view2 = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab2.setCustomView(view2);
        view2.setText("已办");
        view2.setSelected(false);
        tabPodcastPlayList.addTab(tab2);
        view2.setTextColor(tabPodcastPlayList.getTabTextColors());
        view2.getPaint().setFakeBoldText(false);
        tabPodcastPlayList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }
        });
        tabPodcastPlayList.getTabAt(0).select();

        vpPodcastPlayList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    //点击“已办”标签
                    ShenCeUtils.baseModuleClick("dxb_5", "expose_in_YiBan", "已办按钮");
                }
                tabPodcastPlayList.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onTextSizeChanged() {

    }

    @Override
    public void onNetReconnect() {

    }

    @Override
    public void onLocation(String address) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && Receviver != null)
            getActivity().unregisterReceiver(Receviver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getLocationevent(GetLocationEvent event) {
        districtBean = event.districtBean;
        tv_location.setText(event.districtBean.getDistrict());
    }


}
