/*
 * Builds a screen with a looping image banner, a short list of at most three articles, and a row
 * of tabs that swap fragments inside content_fl. onCreate wires the views through initViewHeader,
 * then getData sends two requests: getBannerData uses the Retrofit CMS service for the banner, and
 * an OkHttp article-list request feeds its reply to parseAndSetRMLM for the short list. Tab clicks
 * go through onClick to selectFragment, which resets every tab label and indicator and then calls
 * switchContent to hide the current fragment and add or show the chosen one. The list fragmentsall
 * is shared by the tabs and by ModuleFragPageAdap.
 */
package cn.lornelor.international.m_news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_news.zbhn.AreaHeaderLinesAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AreaTempleteVotingActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_SCHEME_NAME = "EXTRA_SCHEME_NAME";

    /**
     * Starts this activity with the given name stored under EXTRA_SCHEME_NAME.
     */
    public static void jumpPage(Context context, String name) {

        Intent intent = new Intent(context, AreaTempleteVotingActivity.class);
        intent.putExtra(EXTRA_SCHEME_NAME, name);
        context.startActivity(intent);
    }

    private BannerViewPager<NewsItem, ImageViewHolder> banner;
    private AreaHeaderLinesAdapter rcyadapter;
    private RecyclerView rcyMore;
    private TitleLayout titleLayout;
    private LoadingCover mCoverview;
    private View mNetworkcover;
    private TextView tvBm;
    private TextView tvTp;
    private TextView tvZb;
    private TextView tvDt;
    private View viewBm;
    private View viewTp;
    private View viewZb;
    private View viewDt;
    private FrameLayout frameLayout;
    ModuleFragPageAdap moduleFragPageAdap;
    private Fragment mFragmentContent;
    List<Fragment> fragmentsall = new ArrayList<Fragment>();
    List<String> datas = new ArrayList<String>();
    private SAASNetworkService saasNetworkService;
    private String codes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_templete_voting);
        ScreenUtils.setStatusBarWhite(this);
        // The service must exist before getData runs, because getBannerData calls it.
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        // Views are looked up and listeners attached before getData, because the reply callbacks
        // write into banner and rcyadapter.
        initViewHeader();
        getData(1);
    }

    /**
     * Each init step looks up its own views. initTabs also adds the first fragment to content_fl,
     * so the layout must already be set when this runs.
     */
    private void initViewHeader() {
        initBanner();
        initHzdxMore();
        initTabs();
        initMainView();
    }

    private void initMainView() {
        titleLayout = findViewById(R.id.titlelayout);
        View rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives all eight channel codes at once as one
                // comma-separated string.
                codes = "bmjxz,bmyjs,tpjxz,tpyjs,zbjxz,zbyjs,dtjxz,dtyjs";
                ShenCeUtils.baseModuleClick("xianghuodong", "xhd_search", "搜索");
                Intent intent = new Intent(AreaTempleteVotingActivity.this, AreaSearchActivity.class);
                intent.putExtra("CommonSearchActivity_searchChannel", codes);
                startActivity(intent);

            }
        });
        titleLayout.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNetworkcover = findViewById(R.id.networkcover);
        mCoverview = findViewById(R.id.coverview);
        // The retry button on mNetworkcover only swaps the two covers through getDatas.
        mNetworkcover.findViewById(R.id.freshbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setCanLoop(true);
        // The banner loops and auto-plays every 5000 ms with a 1000 ms page scroll. The page
        // margin of 10 dp and the reveal width of 27 dp are converted to pixels with
        // ScreenUtils.dp2px.
        banner.setAdapter(bannerAdapter)
                .setIndicatorVisibility(View.GONE)
                .setCanLoop(true)
                .setPageStyle(8)
                .setAutoPlay(true)
                .setInterval(5000)
                .setScrollDuration(1000)
                .setPageMargin(ScreenUtils.dp2px(10))
                .setRevealWidth(ScreenUtils.dp2px(27))
                .create();
    }

    private void initHzdxMore() {
        View tv_more = findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("up", " xhdzx");
                // The opened news screen receives a channel bean with an empty channel code and
                // the same id that getData sends as channelId.
                RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("活动资讯");
                resultBean.setChannelCode("");
                resultBean.setId("1658025259540676609");
                Intent intent = new Intent(AreaTempleteVotingActivity.this, NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);

            }
        });
        rcyadapter = new AreaHeaderLinesAdapter(new ArrayList<NewsItem>());
        rcyMore = findViewById(R.id.rcy_more);
        rcyMore.setLayoutManager(new LinearLayoutManager(this));
        rcyadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is flagged with setFixOn(1) before its detail opens, and the
                // adapter's whole list is passed along with it.
                NewsItem newsItem = rcyadapter.getData().get(position);
                newsItem.setFixOn(1);
                newsItem.jumpIntoDetail(AreaTempleteVotingActivity.this, rcyadapter.getData());
            }
        });
        rcyMore.setAdapter(rcyadapter);

    }

    private void initTabs() {
        findViewById(R.id.ll_hdzq_bm).setOnClickListener(this);
        findViewById(R.id.ll_hdzq_tp).setOnClickListener(this);
        findViewById(R.id.ll_hdzq_zb).setOnClickListener(this);
        findViewById(R.id.ll_hdzq_dt).setOnClickListener(this);
        tvBm = findViewById(R.id.tv_bm);
        tvTp = findViewById(R.id.tv_tp);
        tvZb = findViewById(R.id.tv_zb);
        tvDt = findViewById(R.id.tv_dt);
        viewBm = findViewById(R.id.view_bm);
        viewTp = findViewById(R.id.view_tp);
        viewZb = findViewById(R.id.view_zb);
        viewDt = findViewById(R.id.view_dt);
        frameLayout = findViewById(R.id.content_fl);
        // Four titles produce four fragments, and each fragment gets its index (0 to 3) as an
        // Integer under "EXTRA".
        datas.add("投票");
        datas.add("直播");
        datas.add("答题");
        datas.add("报名");
        for (int i = 0; i < datas.size(); i++) {
            AreaTemPleteALLFrag areaTemPleteALLFrag = new AreaTemPleteALLFrag();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA", i);
            areaTemPleteALLFrag.setArguments(bundle);
            fragmentsall.add(areaTemPleteALLFrag);
        }
        // The first fragment is added and recorded as current before any tab is chosen, so later
        // switchContent calls have a fragment to hide.
        mFragmentContent = fragmentsall.get(0);
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, fragmentsall.get(0)).commit();
        // Index 1 switches no fragment. It only clears every label and indicator and sends the
        // ShenCeUtils event for datas.get(1).
        selectFragment(1, false);
        moduleFragPageAdap = new ModuleFragPageAdap(getSupportFragmentManager(), datas);
    }

    /**
     * Does nothing when the target is already current. A fragment that has not been added yet is
     * added to content_fl. One that is already added is shown again and, if it is an
     * AreaTemPleteALLFrag, has selectTabOne called.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (mFragmentContent != to) {
            // Updated before committing, so the instanceof check below tests the target fragment.
            mFragmentContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.content_fl, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
                if (mFragmentContent instanceof AreaTemPleteALLFrag) {
                    AreaTemPleteALLFrag areaTemPleteALLFrag = (AreaTemPleteALLFrag) mFragmentContent;
                    areaTemPleteALLFrag.selectTabOne();
                }
            }
        }
    }

    /**
     * Maps the tab index to a fragment: 0 shows fragmentsall.get(0) and selects tvBm, 2 shows
     * fragmentsall.get(1) and selects tvTp, and other values change no fragment. The event label
     * is datas.get(index), so index must be below datas.size(), which is 4. For example, index 2
     * shows the second fragment but reports the third title.
     */
    private void selectFragment(int index, boolean isGoLogin) {
        tvBm.setSelected(false);
        tvTp.setSelected(false);
        tvDt.setSelected(false);
        tvZb.setSelected(false);
        viewBm.setVisibility(View.INVISIBLE);
        viewTp.setVisibility(View.INVISIBLE);
        viewZb.setVisibility(View.INVISIBLE);
        viewDt.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                switchContent(mFragmentContent, fragmentsall.get(0));
                tvBm.setSelected(true);
                viewBm.setVisibility(View.VISIBLE);
                break;
            case 1:
                break;
            case 2:
                switchContent(mFragmentContent, fragmentsall.get(1));
                tvTp.setSelected(true);
                viewTp.setVisibility(View.VISIBLE);

                break;
        }
        ShenCeUtils.baseModuleNewClick("xianghuodong", "xhd", datas.get(index));
    }

    /**
     * Pages come from the outer fragmentsall and titles from the list passed in, so the title list
     * must be at least as long as fragmentsall. Here both hold four entries.
     */
    class ModuleFragPageAdap extends FragmentPagerAdapter {
        private List<String> mDatas;

        public ModuleFragPageAdap(FragmentManager fm, List<String> mDatas) {
            super(fm);
            this.mDatas = mDatas;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsall.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsall.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDatas.get(position);
        }
    }

    /**
     * Fetches banner articles through the Retrofit service with the arguments 1 and 5. The banner
     * is rebuilt only when the reply has a non-empty content list; otherwise it keeps its current
     * pages.
     */
    private void getBannerData() {
        saasNetworkService.getArticleListById("v3", "TENANT_ID_PLACEHOLDER", "1658025103158747138",
                1, 5).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> result) {
                super.onSuccess(result);

                if (result != null && result.getResult() != null && result.getResult().getContent() != null &&
                        result.getResult().getContent().size() > 0) {
                    banner.create(result.getResult().getContent());
                    // Jumps to the first page without animation after the data is replaced.
                    banner.setCurrentItem(0, false);
                }


            }

            @Override
            public void onFail(String msg) {

            }
        });

    }


    /**
     * Hides mNetworkcover and shows the mCoverview LoadingCover; no request is sent here.
     */
    private void getDatas() {
        mNetworkcover.setVisibility(View.INVISIBLE);
        mCoverview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hdzq_bm:
                selectFragment(0, false);
                break;
            case R.id.ll_hdzq_tp:
                selectFragment(2, false);
                break;
            case R.id.ll_hdzq_zb:
                break;
            case R.id.ll_hdzq_dt:
                break;
            default:
                break;
        }
    }


    /**
     * The stamp is taken before either request is sent and travels with the list reply to
     * parseAndSetRMLM. The list request asks for page 1 with a page size of 3 and excludes the tag
     * given as mustNotTag. Errors are dropped, which leaves the short list as it was.
     */
    public void getData(int curPage) {
        final long l = SystemClock.uptimeMillis();
        getBannerData();
        String url = BaseUrlList.CMSUrl + "api/article/list";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "TENANT_ID_PLACEHOLDER")
                .addParams("channelId", "1658025259540676609")
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", "1")
                .addParams("pageSize", "3")
                .addParams("tenantId", "TENANT_ID_PLACEHOLDER")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseAndSetRMLM(response, false, l, curPage);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Stamp of the last accepted list reply, 0 at start. The banner request has no stamp check of
     * its own.
     */
    long lastRequestTimeRMlms;

    /**
     * Returns false on every path. An accepted reply (code 200, newer stamp, non-empty content)
     * replaces the list with at most three items: five items become subList(0, 3), while two items
     * are used whole. Stale, empty, non-200 or unparsable replies leave the list unchanged, and
     * exceptions are swallowed.
     */
    private boolean parseAndSetRMLM(String data, boolean b, long requestTimeMills, int curPage) {
        if (TextUtils.isEmpty(data))
            return false;
        try {
            NewsBean newsBean = GSON.toObject(data, NewsBean.class);
            // responses to requests older than the last handled one are ignored
            if (newsBean.getCode() == 200 && lastRequestTimeRMlms < requestTimeMills) {
                lastRequestTimeRMlms = requestTimeMills;


                List<NewsItem> list = newsBean.getResult().getContent();
                if (list != null && !list.isEmpty()) {
                    // The old items are cleared and the change is announced before setNewData
                    // installs the new list.
                    rcyadapter.getData().clear();
                    rcyadapter.notifyDataSetChanged();
                    if (list.size() >= 3) {
                        rcyadapter.setNewData(list.subList(0, 3));
                    } else {
                        rcyadapter.setNewData(list);
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private BannerAdapter bannerAdapter;


    /**
     * Each banner page shows only the cover image. bindData hides the caption text and the frame,
     * tags the image view with its NewsItem, and loads the cover with Glide.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {

        CornerImageView imageView;
        /**
         * Images are cached on disk in all forms, show a placeholder while loading, and are
         * resized to 720 by 405 pixels, a 16:9 ratio.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);
        /**
         * The banner adapter's own list, handed to the detail screen together with the clicked
         * item.
         */
        private List<NewsItem> list;
        TextView textView;
        FrameLayout frameLayout;

        public ImageViewHolder(View itemView, int roundCorner, List<NewsItem> list) {
            super(itemView);
            this.list = list;
            imageView = findView(R.id.banner_image);
            textView = findView(R.id.text_slider);
            frameLayout = findView(R.id.frame);
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        /**
         * Reads back the NewsItem that bindData stored under view_default_tagkey, so a click opens
         * the item last bound to this view.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                newsItem.jumpIntoDetail(AreaTempleteVotingActivity.this, list);
            }
        };

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(AreaTempleteVotingActivity.this)
                    .load(data.getCoverImg())
                    .apply(screenwidth16x9)
                    .into(imageView);
        }
    }

    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        /**
         * Corner radius of 10 dp in pixels, for example 30 px at density 3. The int cast drops any
         * fraction.
         */
        private int roundCorner = (int) (ScreenUtils.density * 10);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // Every holder gets the adapter's mList, so clicks see its current contents.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }

        /**
         * Empties mList only; no change notification is sent here.
         */
        public void clear() {
            mList.clear();
        }
    }
}
