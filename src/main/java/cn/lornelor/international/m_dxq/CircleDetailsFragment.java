/*
 * Shows one circle's detail screen: a header with the circle's icon, name, member count,
 * description, join button and three member avatars, above a paged list of the circle's articles.
 * The circle row passed in the arguments under "EXTRA" fills the header at once. loadFirstPage
 * resets paging and fires four independent requests (articles, join state, circle info, members),
 * each updating its own part of the screen when it returns, in no fixed order. curPage is shared
 * by getPublishes and parseAndResetData and advances only after a page parses. onResume reloads
 * when the login state differs from the last snapshot, and a scroll listener shows the title-bar
 * name once the list scrolls past 54dp.
 */
package cn.lornelor.international.m_dxq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.bean.QZUserListBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.bean.QzDetailBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.QzGzUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import okhttp3.Call;

public class CircleDetailsFragment extends BaseDisclosureFragment implements View.OnClickListener {
    boolean isFirstPageDownloaded = false;
    private CircleDetailAdapter mAdapter;
    private RefreshRecylerView refreshRecylerView;
    private SAASNetworkService service;
    private View view_white_bg;
    /**
     * Next article page to request, starting at 1; loadFirstPage resets it, and parseAndResetData
     * increments it after each parsed page, so page 1 is the only one that clears the adapter.
     */
    private int curPage = 1;
    private View headerView;
    private RelativeLayout jr_rela;
    private RoundImageView img1, img2, img3;
    private ImageView jr_add_image;
    private TextView jr_add_text;
    /**
     * The circle being shown; it starts as the "EXTRA" argument and is replaced by getInfo's
     * response data, so requests made later use the refreshed bean.
     */
    private QzDataBean.RowsBean resultBean;
    /**
     * Login state at the time of the last full reload; onResume compares against it.
     */
    private boolean lastDataloginState;
    private RoundAngleImageView iv_circle_avatar;
    private TextView tv_circle_name, tv_member_count, tv_description, title_text;
    private LinearLayout title_bar_l;
    private ImageView image_shousuo;
    private ImageView bg_image;
    private int titleTextOriginalY = -1; // 记录 tv_circle_name 的原始顶部位置
    /**
     * Set to false when title_text is made visible and to true when it is hidden, so visibility
     * changes only once per threshold crossing instead of on every scroll event.
     */
    private boolean isTitleTextVisible = true;

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // Binds the title bar and header views, fills the header from the "EXTRA" argument and
        // wires the refresh and scroll listeners; the article and member requests start later,
        // from initViewAfter.
        refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.recyclerView);
        refreshRecylerView.setFooterLoadingVisibility(View.GONE);
        title_bar_l = view.findViewById(R.id.title_bar_l);
        title_text = view.findViewById(R.id.title_text);
        View image_back = view.findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        View image_shousuo = view.findViewById(R.id.image_shousuo);
        image_shousuo.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) title_bar_l.getLayoutParams();
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        layoutParams1.topMargin = ScreenUtils.getStatusBarHeight(getContext());
        title_bar_l.setLayoutParams(layoutParams1);
        // The rest of the fragment dereferences resultBean, so the arguments must carry a
        // QzDataBean.RowsBean under "EXTRA".
        resultBean = (QzDataBean.RowsBean) getArguments().getSerializable("EXTRA");
        // Inflated against the list for layout params but not attached, because it is added as a
        // list header on the following lines.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_circle_details, refreshRecylerView, false);
        jr_rela = headerView.findViewById(R.id.jr_rela);
        img1 = headerView.findViewById(R.id.img1);
        img2 = headerView.findViewById(R.id.img2);
        img3 = headerView.findViewById(R.id.img3);
        view_white_bg = headerView.findViewById(R.id.view_white_bg);
        jr_rela.setOnClickListener(this);
        jr_add_image = headerView.findViewById(R.id.jr_add_image);
        jr_add_text = headerView.findViewById(R.id.jr_add_text);
        iv_circle_avatar = headerView.findViewById(R.id.iv_circle_avatar);
        tv_circle_name = headerView.findViewById(R.id.tv_circle_name);
        tv_member_count = headerView.findViewById(R.id.tv_member_count);
        tv_description = headerView.findViewById(R.id.tv_description);
        refreshRecylerView.getRefreshableView().addHeaderView(headerView);
        bg_image = view.findViewById(R.id.bg_image);
        service = SAASRetrofitFactory.createPaikeApi();
        // 初始化Adapter
        mAdapter = new CircleDetailAdapter(getActivity(), resultBean.getName());
        // Background is the circle icon blurred (radius 50, sampling 3) and darkened by a black
        // overlay of alpha 77/255, about 30%.
        Glide.with(getContext()).load(resultBean.getIcon()).apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new BlurTransformation(50, 3), new ColorFilterTransformation(Color.argb(77, 0, 0, 0))))).into(bg_image);
        Glide.with(getContext()).load(resultBean.getIcon()).error(R.mipmap.logo).into(iv_circle_avatar);
        tv_circle_name.setText(resultBean.getName());
        title_text.setText(resultBean.getName());
        // Member count is userNum followed directly by the resource text.
        tv_member_count.setText(resultBean.getUserNum() + getResources().getString(R.string.app_qzqyjr));
        tv_description.setText(resultBean.getIntroduction());
        View rela_more = headerView.findViewById(R.id.rela_more);
        rela_more.setOnClickListener(this);
        // BOTH enables pull-down (full reload) and pull-up (next page).
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.setAdapter(mAdapter);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Requests the page held in curPage, which parseAndResetData already advanced past
                // the last loaded page.
                getPublishes();
            }
        });
        // Threshold in pixels for showing the title-bar name.
        int scrollHeight = UIUtils.dp2px(getContext(), 54);

        refreshRecylerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取原始位置（仅在首次回调时记录）
                if (titleTextOriginalY == -1) {
                    // Taken on the first scroll callback, when the header has been laid out and
                    // getTop is meaningful.
                    titleTextOriginalY = tv_circle_name.getTop();
                }
                // 计算当前滚动的距离
                int scrollY = recyclerView.computeVerticalScrollOffset();
                Log.e("onScrolled: ", "scrollY=" + scrollY + ", title_text Y=" + title_text.getY());
                // 滚动距离超过 scrollHeight 时显示 title_text，否则隐藏
                if (scrollY > scrollHeight && isTitleTextVisible) {
                    isTitleTextVisible = false;
                    title_text.setVisibility(View.VISIBLE);

                } else if (scrollY <= scrollHeight && !isTitleTextVisible) {
                    isTitleTextVisible = true;
                    title_text.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the screen started with request code 108 returns RESULT_OK does the page
        // reload.
        if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                loadFirstPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean islogin = AppHelper.isLogined();
        // Reloads only when the user logged in or out since the last snapshot, so an ordinary
        // return to this screen makes no requests.
        if (islogin != lastDataloginState) {
            lastDataloginState = islogin;
            loadFirstPage();
        }
    }

    private void getPublishes() {
        // Fetches article page curPage (10 per page) for this circle; both callbacks end the
        // refresh indicator before anything else so a failure does not leave it spinning.
        Log.e("getPublishes: ", resultBean.getQuanziId());
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/quanzi/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageSize", String.valueOf(10))
                .addParams("quanziId", resultBean.getQuanziId())
                .addParams("pageNum", String.valueOf(curPage))
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                refreshRecylerView.onRefreshComplete();
                                LogUtils.e("呵呵", e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                refreshRecylerView.onRefreshComplete();
                                LogUtils.e("呵呵", response);
                                // True only when page 1 parsed; that response is cached under
                                // "live_video".
                                boolean first = parseAndResetData(response);
                                if (first)
                                    SharePreferenceU.write("live_video", response);
                            }
                        }
                );
    }

    // 解析数据并刷新列表，返回是否为第一页
    private boolean parseAndResetData(String response) {
        // An empty body returns without touching curPage, so the next pull-up asks for the same
        // page again.
        if (TextUtils.isEmpty(response))
            return false;
        try {
            Log.e("parseAndResetData: ", response);
            CircleDetailBean bean = GSON.toObject(response, CircleDetailBean.class);
            // Example: total 25 at curPage 2 gives 25 > 20, so more pages remain; at curPage 3, 25
            // > 30 is false and pull-up loading stops.
            refreshRecylerView.setHasMoreData(bean.getTotal() > (curPage * 10));
            List<CircleDetailBean.RowsBean> list = bean.getRows();
            boolean first = false;
            // Page 1 replaces the list, so a pull-down does not duplicate items; the white
            // background is hidden when the first page is empty.
            if (curPage == 1) {
                mAdapter.clear();
                first = true;
                if (list == null || list.size() == 0) {
                    view_white_bg.setVisibility(View.GONE);
                } else {
                    view_white_bg.setVisibility(View.VISIBLE);
                }
            } else {
                view_white_bg.setVisibility(View.VISIBLE);
            }
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Advanced only after a successful parse, so a failed or unparsable page is requested
            // again on the next pull-up.
            curPage++;
            return first;
        } catch (Exception e) {
            // On a parse failure, the white background is hidden only on page 1; later pages keep
            // the list that is already shown.
            if (curPage == 1) {
                view_white_bg.setVisibility(View.GONE);
            } else
                view_white_bg.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void initViewAfter() {
        // Snapshot taken before the first load so onResume reloads only when the state differs
        // from it.
        lastDataloginState = AppHelper.isLogined();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Reset before getPublishes reads curPage so the request is for page 1 and its response
        // clears the list.
        curPage = 1;
        // Returns to the top so the reloaded first page and header are in view.
        refreshRecylerView.scrollTo(0, 0);
        getPublishes();
        getGzInfo();
        getInfo();
        getUserData();
    }

    private void getGzInfo() {
        // Queries whether the user has joined this circle; an error is shown as not joined.
        QzGzUtils.cxqzGz(resultBean.getQuanziId(), new QzGzUtils.QzGzStateCallback() {
            @Override
            public void onState(boolean state) {
                setAddStact(state);
            }

            @Override
            public void onError(String error) {
                setAddStact(false);
            }
        });
    }

    public void loadFirstPageOrCache() {
        loadFirstPage();
    }

    public void refresh() {
        loadFirstPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                getActivity().finish();
                break;
            case R.id.image_shousuo:
                SearchActivity.start(getActivity(), SearchActivity.TYPE_NEWS_SEARCH);
                break;
            case R.id.jr_rela:
                // Joining or leaving requires login; otherwise the login screen opens instead.
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(getActivity());
                    return;
                }
                // The tag is written only by setAddStact, so this reads whatever getGzInfo or a
                // previous click last stored. It is null until the first join state comes back,
                // and a tap before then does nothing.
                Boolean isAdd = (Boolean) jr_rela.getTag();
                if (isAdd == null) {
                    return;
                }
                // When joined, the tap leaves the circle, otherwise it joins; only a success flips
                // the button, and an error only shows a toast, leaving the state unchanged.
                if (isAdd) {
                    QzGzUtils.delqzGz(resultBean.getQuanziId(), new QzGzUtils.QzGzCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            AlertUtils.getsingleton().toast(msg);
                            setAddStact(false);
                        }

                        @Override
                        public void onError(String error) {
                            AlertUtils.getsingleton().toast(error);
                        }
                    });
                } else {
                    QzGzUtils.addqzGz(resultBean.getQuanziId(), new QzGzUtils.QzGzCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            AlertUtils.getsingleton().toast(msg);
                            setAddStact(true);
                        }

                        @Override
                        public void onError(String error) {
                            AlertUtils.getsingleton().toast(error);
                        }
                    });
                }
                break;
            case R.id.rela_more:
                //更多信息
                IntentUtil.goLogintoActivity(getActivity(), CircleIntroductionActivity.class, resultBean);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_cricle_details;
    }

    /**
     * Stores the state as the button's tag, the value onClick reads, then switches text,
     * background and icon between the joined and not-joined looks.
     */
    private void setAddStact(boolean isAdd) {
        jr_rela.setTag(isAdd);
        if (isAdd) {
            jr_add_text.setText(R.string.app_qzyjr);
            jr_rela.setBackgroundResource(R.drawable.bg_radius_20_blue_del);
            jr_add_image.setImageResource(R.drawable.ic_circle_ture);
        } else {

            jr_add_text.setText(R.string.app_qzjr);
            jr_rela.setBackgroundResource(R.drawable.bg_radius_20_blue);
            jr_add_image.setImageResource(R.drawable.ic_circle_add);
        }
    }

    private void getInfo() {
        // Fetches the circle's details; failures are ignored and the header keeps its previous
        // values.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/quanzi/" + resultBean.getQuanziId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.e("呵呵23", response + resultBean.getQuanziId());
                                parseInfo(response);
                            }
                        }
                );
    }

    private boolean parseInfo(String response) {
        if (TextUtils.isEmpty(response))
            return false;
        try {
            QzDetailBean bean = GSON.toObject(response, QzDetailBean.class);
            if (bean.getData() != null) {
                // Replaces resultBean, but only the member count and description are redrawn; name
                // and icons stay as set from the argument.
                resultBean = bean.getData();
                tv_member_count.setText(resultBean.getUserNum() + getResources().getString(R.string.app_qzqyjr));
                tv_description.setText(resultBean.getIntroduction());
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void getUserData() {
        // Fetches the first 10 members; parseUserData uses only the first three for the header
        // avatars.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/quanziUser")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("quanziId", resultBean.getQuanziId())
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNum", "1")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.e("呵呵", response);
                                boolean first = parseUserData(response);
                                if (first)
                                    SharePreferenceU.write("live_video", response);
                            }
                        }
                );
    }

    private boolean parseUserData(String response) {
        if (TextUtils.isEmpty(response))
            return false;
        try {
            QZUserListBean bean = GSON.toObject(response, QZUserListBean.class);
            // Row 0 goes to img3, row 1 to img2 and row 2 to img1; rows after the third are
            // ignored, and with fewer than three rows the remaining images keep what they showed
            // before. Parse or null errors are swallowed.
            for (int i = 0; i < bean.getRows().size(); i++) {
                if (i == 0) {
                    Glide.with(getContext()).load(bean.getRows().get(0).getAvatar()).error(R.mipmap.logo).into(img3);
                } else if (i == 1) {
                    Glide.with(getContext()).load(bean.getRows().get(1).getAvatar()).error(R.mipmap.logo).into(img2);
                } else if (i == 2) {
                    Glide.with(getContext()).load(bean.getRows().get(2).getAvatar()).error(R.mipmap.logo).into(img1);
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

}
