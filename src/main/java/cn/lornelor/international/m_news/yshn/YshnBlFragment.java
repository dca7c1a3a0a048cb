/*
 * Shows a paged list of hotline posts under a header that holds an auto-scrolling banner carousel
 * and a district picker. initView wires pull-to-refresh, the header, the list adapter and the
 * shared HotLineListRequest. initViewAfter then loads the banner through OkHttpUtils and the first
 * list page through the Retrofit hotline service. The page field and the request's page number
 * move together: pull-down resets them to 1, pull-up increments them, and a failed load steps them
 * back. EventBus events change the district filter and bump comment counts, so the fragment
 * registers in initView and unregisters in onDestroy.
 */
package cn.lornelor.international.m_news.yshn;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.event.GetLocationEvent;
import cn.lornelor.international.event.HotlineCommentEvent;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.UserToKnowDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;

public class YshnBlFragment extends BaseDisclosureFragment {
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private RefreshRecylerView refreshRecyclerView;
    private ViewPager viewPager;
    private TextView bannerDescripText;
    /**
     * Drawable ids for the selected and unselected banner dots. Both stay 0 until getFirstData
     * handles a banner response, and onPageSelected reads them.
     */
    private int dotBg;
    /**
     * Index of the dot that is currently highlighted, so onPageSelected can reset it. It is set
     * back to 0 whenever a new banner set is loaded.
     */
    private int preBannerPos = 0;
    private int undotBg;
    private BannerAdapter bannerAdapter;
    private LinearLayout dotslinner;
    private TextView mTvCheckAddress;
    private SAASNetworkService hotlineService;
    DistrictBean districtBean;
    /**
     * Items from the last banner response. onPageSelected reads cover colors from here at the same
     * index it uses for bannerAdapter.datasList.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    Handler handler = new Handler();
    boolean stopBannerFlag = false;
    /**
     * Advances the pager one page and reposts itself every 5000 ms while stopBannerFlag is false.
     * The item index keeps growing, and onPageSelected maps it back with modulo the banner count.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(runnable, 5000);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_yshn_bl;
    }

    HotLineQuickAdapter.DxhelpNewAdapter mAdapter;
    HotLineListRequest hotLineListRequest;
    /**
     * 1-based number of the list page last requested. It must match hotLineListRequest's page
     * number, which every change below keeps in step.
     */
    private int page = 1;

    @Override
    public void initView() {
        // EventBus throws when the same subscriber is registered twice, so this guards against
        // initView running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hotlineService = SAASRetrofitFactory.createHotlineApi();
        ImageView imgUp = (ImageView) view.findViewById(R.id.img_up);
        imgUp.setImageResource(R.drawable.ic_yshn_up);
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("dxb_6", "dxb_BaoLiao", "浮动爆料按钮");
                addHotline();
            }
        });
        refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);

        // BOTH turns on pull-down, which reloads the banner and page 1, and pull-up, which fetches
        // the next page.
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getFirstData();
                getLocationeventIn();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // The page is incremented before the request is sent, and the failure paths in
                // getData decrement it again so the same page is retried next time.
                page++;
                hotLineListRequest.setPageNo(page);
                getData();
            }
        });
        internalRecyclerView = refreshRecyclerView.getRefreshableView();
        initHeader2View(inflater);
        mAdapter = new HotLineQuickAdapter.DxhelpNewAdapter(new ArrayList<HotLineBean>());
        mAdapter.setMediaIds("1025");
        refreshRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position counts header rows, so the header count is subtracted to index the
                // adapter data. With one header, position 1 maps to data item 0.
                UniJumpUtil.Hotline.toDetail(getActivity(), mAdapter.getData().get(position - internalRecyclerView.getHeadersCount()).getId(), false, "1025");
            }
        });

        // Built after the listeners are attached, which is fine because they only read it when a
        // refresh fires, after initView has returned.
        hotLineListRequest = new HotLineListRequest();
        hotLineListRequest.setPageSize(20);
        hotLineListRequest.setMediaIds("1025");
        hotLineListRequest.setPageNo(page);
    }

    private void initHeader2View(LayoutInflater inflater) {
        View header = inflater.inflate(R.layout.header_yshn_bl, internalRecyclerView, false);
        View card = header.findViewById(R.id.card);
        // The card is the screen width minus 30dp at a 16:9 ratio. On a 1080 px screen with
        // dp2px(30) = 90, w = 990 and h = round(990 / 1.7778) = 557.
        int w = ScreenUtils.widthPixels - UIUtils.dp2px(30);
        int h = Math.round(w / (16 / 9f));
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        card.setLayoutParams(layoutParams);

        viewPager = (ViewPager) header.findViewById(R.id.pager);
        bannerDescripText = (TextView) header.findViewById(R.id.text_slider);

        dotslinner = (LinearLayout) header.findViewById(R.id.dotslinner);
        // Slows each page change to 2000 ms so the automatic flips animate gently.
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        header.setFocusableInTouchMode(false);
        header.requestFocus();
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        // Starts empty; getFirstData swaps in a filled adapter once banners arrive.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                int size = bannerAdapter.datasList.size();
                // An empty banner set would make the modulo below divide by zero.
                if (size == 0) return;
                int pos = i % size;
                // getChildAt returns null for an index with no dot, so both dot updates are
                // null-checked.
                ImageView preImageView = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView imageView = (ImageView) dotslinner.getChildAt(pos);
                if (imageView != null) {
                    imageView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    para.width = UIUtils.dp2px(10);
                    para.height = UIUtils.dp2px(2.5f);
                    imageView.setLayoutParams(para);

                }
                if (preImageView != null) {
                    preImageView.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams para = preImageView.getLayoutParams();
                    para.width = UIUtils.dp2px(10);
                    para.height = UIUtils.dp2px(2.5f);
                    preImageView.setLayoutParams(para);
                }
                preBannerPos = pos;

                // Posts the current banner's cover color as a ChangeTitleColorEvent for its
                // subscribers. A missing color or a parse failure is swallowed so the dots and
                // title below still update.
                try {
                    GradientDrawable drawable = new GradientDrawable();//创建drawable
                    String color2 = MyStringUtils.getCoverImageColor(banners.get(pos).getCoverImagesList());
                    ChangeTitleColorEvent titleColorEvent = new ChangeTitleColorEvent(color2, 2);
                    EventBus.getDefault().post(titleColorEvent);
                    int[] colors = {Color.parseColor(color2), Color.parseColor(MyStringUtils.getToumingColor(color2))};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception e) {

                }

                // The title shows when the ext field is empty or exactly "true"; any other value
                // hides it.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(pos).getExtField("是否显示标题")) || "true".equals(bannerAdapter.datasList.get(pos).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(pos).getTitle());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTvCheckAddress = (TextView) header.findViewById(R.id.tv_check_address);
        mTvCheckAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("dxb_6", "dxb_XuanWeiZhi", "选位置");
                UniJumpUtil.Hotline.toCityCheck(getActivity(),districtBean);
            }
        });
        internalRecyclerView.addHeaderView(header);
    }

    @Override
    public void onLocation(String info) {

    }

    @Override
    public void onTextSizeChanged() {

    }

    @Override
    public void onNetReconnect() {

    }

    @Override
    public void initViewAfter() {
        getFirstData();
        getData();
    }

    /**
     * 爆料列表
     */
    private void getData() {
        // Once a district has been chosen, its code stays on the shared request for every later
        // page and refresh.
        if (districtBean!=null){
            hotLineListRequest.setLocation(districtBean.getCode());
        }

        hotlineService.getHotLineList("newest", hotLineListRequest).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<PageBean<HotLineBean>> listBaseEntity) {
                super.onSuccess(listBaseEntity);

                // Ends the refresh indicator for both pull directions before the result is
                // inspected.
                refreshRecyclerView.onRefreshComplete();
                if (listBaseEntity.getResult() != null && listBaseEntity.getResult().getContent() != null) {
                    // The server's echoed page number decides the action: page 1 replaces the
                    // list, and any later page is appended.
                    if (listBaseEntity.getResult().getPageNo() == 1) {
                        mAdapter.setNewData(listBaseEntity.getResult().getContent());
                    } else {
                        mAdapter.addData(listBaseEntity.getResult().getContent());
                    }
                    // For example, pageNo 3 with totalPage 3 ends loading, which blocks further
                    // pull-ups.
                    if (listBaseEntity.getResult().getPageNo() >= listBaseEntity.getResult().getTotalPage()) {
                        mAdapter.loadMoreEnd();
                        refreshRecyclerView.setHasMoreData(false);
                    } else {
                        refreshRecyclerView.setHasMoreData(true);
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A missing result undoes the pull-up increment. The page > 1 check keeps the
                    // page at 1 or above.
                    if (page > 1) page--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // Same rollback as an empty result, so the next pull-up asks for the same page
                // again.
                if (page > 1) page--;
                mAdapter.loadMoreFail();
                refreshRecyclerView.onRefreshComplete();
            }
        });

    }

    /**
     * Banner图片
     */
    private void getFirstData() {
        // Fetches the first page of up to 4 articles from a fixed CMS channel, passing the
        // analytics distinct id with the request.
        OkHttpUtils
                .get()//
                .url(BaseUrlList.CMSUrl + "api/article/list")//
                .addParams("channelId", "1620589098653147137")//
                .addParams("pageNo", "1")//
                .addParams("version", "v3")//
                .addParams("commentVersion", "v2")//
                .addParams("pageSize", "4")//
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())//
                .addParams("tenantId", "YOUR_TENANT_ID")//
                .build()//
                .execute(new StringCallback() {
                    // Errors are ignored, so any banner already shown stays in place.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            NewsBean newBean = GSON.toObject(response, NewsBean.class);

                            ArrayList<NewsItem> news = newBean.getResult().getContent();

                            // Only a code of 200 with at least one article goes on; anything else
                            // keeps the current banner.
                            if (newBean.getCode() == 200 && news != null && !news.isEmpty()) {

                            } else {
                                return;
                            }
                            // The response can arrive after the fragment's view is gone, and the
                            // header views would then no longer be on screen.
                            if (getView() == null) {
                                return;
                            }

                            banners.clear();
                            banners.addAll(newBean.getResult().getContent());
                            // A fresh adapter is built for each load so items from an earlier
                            // response are never kept.
                            bannerAdapter = new BannerAdapter(getActivity(), YshnBlFragment.this);
                            dotslinner.removeAllViews();
                            LinearLayout.LayoutParams pa = null;
                            int d = (int) getResources().getDimension(R.dimen.bannerdotheight);

                            int m = 0;
                            dotBg = R.drawable.icon_banner_select;
                            undotBg = R.drawable.icon_banner_unselect;
                            // Adds one banner page and one dot per item, stopping at 6. Beyond 6,
                            // items stay in banners but are not added to the adapter. With the
                            // requested page size of 4, that cap is only reached if the server
                            // returns more items.
                            for (NewsItem newsItem : banners) {
                                bannerAdapter.add(newsItem);
                                ImageView img = new ImageView(getActivity());
                                pa = new LinearLayout.LayoutParams(d, d);
                                pa.width = UIUtils.dp2px(10);
                                pa.height = UIUtils.dp2px(2.5f);
                                pa.rightMargin = UIUtils.dp2px(2);

                                img.setBackgroundResource(undotBg);
                                dotslinner.addView(img, pa);
                                m++;

                                if (m == 6) {
                                    break;
                                }
                            }
                            // pa still holds the last dot's params, and it is non-null because the
                            // list was checked non-empty. Removing its right margin stops the dot
                            // row ending in a trailing gap.
                            pa.rightMargin = 0;
                            dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(pa);
                            // Highlights the first dot and resets preBannerPos so the indicator
                            // matches the first banner before any page change.
                            ImageView imageView = (ImageView) dotslinner.getChildAt(0);
                            imageView.setBackgroundResource(dotBg);
                            ViewGroup.LayoutParams para1 = imageView.getLayoutParams();
                            para1.width = UIUtils.dp2px(10);
                            para1.height = UIUtils.dp2px(2.5f);
                            imageView.setLayoutParams(para1);
                            preBannerPos = 0;
                            if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) || "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                                bannerDescripText.setVisibility(View.VISIBLE);
                            } else {
                                bannerDescripText.setVisibility(View.GONE);
                            }
                            bannerDescripText.setText(banners.get(0).getTitle());
                            // The filled adapter replaces the old one, and startBanner restarts
                            // the timer from a full 5000 ms delay.
                            viewPager.setAdapter(bannerAdapter);
                            startBanner();

                        } catch (Exception e) {
                            Log.e("新的", e.toString());
                        }
                    }
                });
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing pending callbacks first means repeated loads never stack several tick chains.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        // Along with removing the queued tick, the flag stops runnable from reposting itself.
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped with the view because the runnable drives viewPager, which belongs to that view.
        stopBanner();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 增加爆料
     */
    private void addHotline() {
        // Posting requires login; otherwise the login screen opens and nothing else happens.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(getActivity());
            return;
        }
        // The notice dialog appears until the user accepts it once. Accepting stores the flag and
        // goes straight on to publishing. Cancelling only closes the dialog, so it will appear
        // again next time.
        boolean alloved = SharePreferenceU.read("USER_TO_KNOW_SHOWN", false);
        if (alloved) {
            checkPublishPermission();
            return;
        }

        UserToKnowDialog dlg = new UserToKnowDialog(getActivity()
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePreferenceU.write("USER_TO_KNOW_SHOWN", true);
                dialog.dismiss();
                checkPublishPermission();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dlg.show();
    }

    private void checkPublishPermission() {
        //跳转我要爆料
        IntentUtil.jumpFromNewsId(getActivity(), "1727494995926011905");
    }

    /**
     * Adds one to the comment count of the first list item whose id equals the given id, then
     * redraws that row. A null item id throws inside the loop, and the catch below logs it.
     */
    private void updataComNum(String id) {
        try {
            if (mAdapter == null) {
                return;
            }

            if (mAdapter.getData().size() > 0) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (mAdapter.getData().get(i).getId().equals(id)) {
                        mAdapter.getData().get(i).setCommentCount(mAdapter.getData().get(i).getCommentCount() + 1);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Hotline", "评论刷新错误:" + e.toString());
        }

    }

    /**
     * 刷新当前页
     */
    private void getLocationeventIn() {
        // Resetting to page 1 makes getData replace the list rather than append to it.
        page = 1;
        hotLineListRequest.setPageNo(page);
        getData();
    }

    /**
     * 获取地址,刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getLocationevent(GetLocationEvent getLocationEvent) {

        // Stored so getData sends this district's code on every later request, starting with the
        // reload below.
        districtBean=getLocationEvent.districtBean;
        mTvCheckAddress.setText(getLocationEvent.districtBean.getDistrict());
        getLocationeventIn();
    }

    /**
     * 评论刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void HotlineCommentEvent(HotlineCommentEvent careEvent) {
        // Relays a comment event's item id so that row's count goes up by one.
        updataComNum(careEvent.getId());
    }
}
