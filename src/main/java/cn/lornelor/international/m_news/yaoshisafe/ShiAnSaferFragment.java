/*
 * Builds a tabbed news screen from the child channels of the channel passed in the arguments. On
 * the first view creation it inflates and caches the layout, requests those child channels, and
 * sorts them by name into six fields. Once the response arrives, it builds six page fragments and
 * a TabLayout kept in step with a ViewPager. Later view creations reuse the cached view and skip
 * the request. When hosted by HomeActivity it pads the view below the status bar and asks the
 * activity for location if both location permissions are held.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShiAnSaferFragment extends NewsChildFragBase {

    /**
     * Page fragments in tab order; rebuilt on each successful channel response and handed to the
     * pager adapter.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Cached root view, reused across onCreateView calls; reset to null when a response arrives
     * after the fragment has lost its activity, so the next creation inflates again and
     * re-requests.
     */
    private View view;
    private SAASNetworkService saasNetworkService;
    //这里存放的是fragment下的tab数据；
    private Channel.ResultBean channel_tt;//头条
    /**
     * A channel field stays null when the response has no channel with that exact name, and the
     * page is then created with null.
     */
    private Channel.ResultBean channel_rd;//热点
    private Channel.ResultBean channel_ft;//访谈
    private Channel.ResultBean channel_sa;//食安
    private Channel.ResultBean channel_zb;//直播
    private Channel.ResultBean channel_zt;//专题
    private BannerAdapter bannerAdapter;
    /**
     * Parent channel read in onCreate; its id selects which child channels getChannel loads.
     */
    private Channel.ResultBean.ValueBean extra;
    private TabLayout tabLayout;
    private ViewPager vp;
    /**
     * The location entries at indices 2 and 3 are read by position in onCreateView, so their order
     * matters.
     */
    public String[] mPermissions = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a Channel.ResultBean.ValueBean under "EXTRA"; missing
        // arguments or another type throws here.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still sit in its previous parent; detaching it first lets the
        // framework add it again without an already-has-a-parent error.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_news_shian, null);

            // The service, tab layout and pager must all be set before getChannel, because its
            // callback uses them.
            saasNetworkService = SAASRetrofitFactory.createCmsApi();

            tabLayout = view.findViewById(R.id.tab_layout);
            vp = view.findViewById(R.id.vp);
            getChannel();

            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                // Top padding is the status bar height plus 78dp; with a 24px status bar at
                // density 2 that is 24 + 156 = 180px.
                view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
                // Both fine and coarse location must be granted before the activity is asked for a
                // location.
                if (PermissionUtil.checkPermission(getActivity(), mPermissions[2]) && PermissionUtil.checkPermission(getActivity(), mPermissions[3])) {//开启定位权限
                    ((HomeActivity) getActivity()).getLocationReq();
                }
            }
        }
        return view;
    }

    /**
     * Page positions 0 to 5 must match the title order in initTabLayout, since tab position
     * selects the pager item. Fixed ids go to the headline, interview and live pages along with
     * their channels.
     */
    private void initFragments() {
        fragments = new ArrayList();
        String topID_tt = "1730121884763750402";
        ShiAnTTFragment shiAnTTFragment = ShiAnTTFragment.newInstance(channel_tt, topID_tt);
        fragments.add(shiAnTTFragment);
        YaoSafeNormalFragment yaoSafeNormalFragment_rd = YaoSafeNormalFragment.newInstance(channel_rd);
        fragments.add(yaoSafeNormalFragment_rd);
        YaoSafeNormalVideoFragment yaoSafeNormalVideoFragment_ft = YaoSafeNormalVideoFragment.newInstance(channel_ft,false, "1730122455994884097");
        fragments.add(yaoSafeNormalVideoFragment_ft);
        YaoSafeNormalFragment yaoSafeNormalFragment_sa = YaoSafeNormalFragment.newInstance(channel_sa,false);
        fragments.add(yaoSafeNormalFragment_sa);
        ShiAnZBFragment shiAnZBFragment = ShiAnZBFragment.newInstance(channel_zb, "1730122948135178242");
        fragments.add(shiAnZBFragment);
        YaoSafeNormalFragment yaoSafeNormalFragment_zt = YaoSafeNormalFragment.newInstance(channel_zt,false);
        fragments.add(yaoSafeNormalFragment_zt);
    }

    /**
     * Requires fragments to be built first. The child fragment manager is used because the pages
     * are nested inside this fragment.
     */
    private void initTabLayout() {
        //配置适配器
        FragmentManager childFragmentManager = getChildFragmentManager();
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(childFragmentManager, fragments);
        vp.setAdapter(myViewPagerAdapter);
        // Clears existing tabs so a second successful response does not append duplicates.
        tabLayout.removeAllTabs();
        List<String> strings = new ArrayList<>();
        strings.add("头条");
        strings.add("热点");
        strings.add("访谈");
        strings.add("食安");
        strings.add("直播");
        strings.add("专题");
        for (int i = 0; i < strings.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view1 = getLayoutInflater().inflate(R.layout.tab_text_city, tabLayout, false);
            tab.setCustomView(view1);
            // The tab layout's root is used directly as the TextView.
            TextView textView = (TextView) view1;
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
            textView.setText(strings.get(i));
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // 设置控件的宽
            int a = 38 + strings.get(i).length() * UIUtils.dp2px(16);
            int b = UIUtils.dp2px(36);
            layoutParams.width = a;
            layoutParams.height = b;
            textView.setLayoutParams(layoutParams);
            tab.setTag(strings.get(i));
            tabLayout.addTab(tab);
        }
        // A tab tap moves the pager and sends an analytics event named "dxsa_" plus the tab text.
        // The page listener below selects the matching tab on swipe, so both stay aligned.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // findViewById also matches the view itself, so the custom view's root TextView
                // must carry the id text or this returns null.
                TextView textView = customView.findViewById(R.id.text);
                vp.setCurrentItem(tab.getPosition());
                ShenCeUtils.baseModuleClickNoPinyin("daxiangshian", "dxsa_" + textView.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for the new page keeps the indicator on the swiped-to page.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page.
        tabLayout.getTabAt(0).select();
    }

    private void getChannel() {
        // The callback is given the activity as it is at request time, which may already be null.
        saasNetworkService.getChanneChild(extra.getId()).enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<Channel.ResultBean>> channels) {
                super.onSuccess(channels);
                // A fragment no longer attached cannot build pages; its next view starts over.
                if (getActivity() == null) {
                    view = null;
                    return;
                }
                if (channels != null) {
                    // A null or empty result builds no pages or tabs. Because onFail is empty too,
                    // a failed request leaves the screen blank.
                    if (channels.getResult() != null && channels.getResult().size() > 0) {
                        for (Channel.ResultBean bean : channels.getResult()) {
                            if (bean != null && MyStringUtils.isString(bean.getChannelName())) {
                                // Channels are matched by exact name. With duplicate names the
                                // last one wins, and unknown names are ignored.
                                switch (bean.getChannelName()) {
                                    case "专题":
                                        channel_zt = bean;
                                        break;
                                    case "直播":
                                        channel_zb = bean;
                                        break;
                                    case "食安":
                                        channel_sa = bean;
                                        break;
                                    case "访谈":
                                        channel_ft = bean;
                                        break;
                                    case "热点":
                                        channel_rd = bean;
                                        break;
                                    case "头条":
                                        channel_tt = bean;
                                        break;
                                    default:
                                        break;

                                }
                            }
                        }
                        // Fragments must exist before initTabLayout hands them to the adapter.
                        initFragments();
                        initTabLayout();
                    }
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Binds news items to rounded banner images. The radius is 10dp in pixels, for example 30 at
     * density 3.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        private int roundCorner = (int) (ScreenUtils.density * 10);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View view, int viewType) {
            // Each holder gets the adapter's whole item list so a tap can pass it to the detail
            // screen.
            return new ImageViewHolder(view, roundCorner, this.mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }

        public void clear() {
            mList.clear();
        }
    }

    /**
     * Holds one banner page. The item bound in bindData is stored as the image's tag, so the
     * shared click listener can find which item was tapped.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        CornerImageView imageView;
        TextView textView;
        private List<NewsItem> list;

        public ImageViewHolder(View rootView, int roundCorner, List<NewsItem> list) {
            super(rootView);
            this.list = list;
            imageView = ((CornerImageView) findView(R.id.banner_image));
            textView = ((TextView) findView(R.id.text_slider));
            imageView.setRoundCorner(roundCorner);
            // Field initializers run before this constructor body, so listener is already set
            // here.
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            // Stores the bound item for the click listener, replacing it whenever the holder is
            // rebound.
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(getActivity()).load(data.getCoverImg()).apply(screenwidth16x9).into(imageView);

        }

        /**
         * 720 × 405 keeps a 16:9 ratio, since 720 × 9 / 16 = 405.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on bindData having set this tag before any tap.
                NewsItem tag = (NewsItem) v.getTag(R.id.view_default_tagkey);
                tag.jumpIntoDetail(getActivity(), list);
            }
        };
    }
}
