/*
 * Shows one news source as a header (logo, name, follow toggle, feedback link) above a paged
 * article list. Every resume or pull-to-refresh calls refresh, which runs initData to fetch the
 * source record for the id in the "EXTRA" argument. A successful reply fills the shared origin
 * bean and the header, then starts getData at page 1. getData picks its query parameter from
 * origin, and later pages come from the scroll listener, gated by isLoading and noMore. Tapping
 * the follow layout hands origin to UserActionUtils and, on success, posts a GzInfoBean on
 * EventBus.
 */
package cn.lornelor.international.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_mine.UserfeedbackActivity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.SingleLayoutNewsAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.GzBean;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.SOrigins;
import cn.lornelor.international.network.BaseNetworkService;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.RetrofitFactory;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

public class SpecificDxFrag extends NewsChildFragBase implements View.OnClickListener {

    /**
     * Kept across onCreateView calls so that recreating the fragment's view reuses the same
     * hierarchy and loaded list instead of inflating again.
     */
    private View view;
    private ListView listView;
    private AvatarImageView logoimg;
    private TextView nametext, descriptext;
    private GzLayout gzlayout;
    private SingleLayoutNewsAdapter singleLayoutNewsAdapter;
    /**
     * Filled by initData and read by getData and onClick, so before the first successful source
     * reply those calls see whatever a newly constructed bean holds.
     */
    private Origins.ResultBean origin = new Origins.ResultBean();
    private SAASNetworkService mBaseNetworkService;
    private SwipeRefreshContainer swiperefreshlayout;
    private Channel.ResultBean.ValueBean extra;
    /**
     * One-based page number sent as pageNo; it is raised by the scroll listener, lowered again on
     * a failed request, and reset to 1 after each source reply.
     */
    private int curPage = 1;
    /**
     * True from the start of getData until either of its callbacks runs, so a scroll stop during a
     * request does not start a second one.
     */
    private boolean isLoading;
    /**
     * Recomputed on every reply with code 200: true when the returned content is null or empty,
     * which stops further paging until a later page-1 load finds items.
     */
    private boolean noMore;

    public SpecificDxFrag() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to its old container, and Android throws when a view
        // that already has a parent is added again, so it is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
            if (getArguments() != null) {
                // Without arguments extra stays null, and initData then returns at once, so the
                // header and list stay empty.
                extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
                Log.e("得到", GSON.toJson(extra));
            }
            view = inflater.inflate(R.layout.fragment_origin_page, container, false);
            initView(view);

        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the feedback screen, so the source and
        // page 1 are reloaded each time.
        refresh();
    }

    private void initData() {

        if (extra == null) return;

        // Fetches the source record identified by extra's id; the article list is only requested
        // from inside a successful reply.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/fusionsourceInfo")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("businessId", "internationalAPP_LY")
                .addParams("id", extra.getId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("jfdlksajld", e.getMessage());
                        // Only the refresh spinner is stopped; the header and list keep what they
                        // showed before.
                        if (swiperefreshlayout.isRefreshing())
                            swiperefreshlayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The spinner is stopped before parsing, and again in the catch block,
                            // so a malformed reply cannot leave it spinning.
                            if (swiperefreshlayout.isRefreshing())
                                swiperefreshlayout.setRefreshing(false);
                            LogUtils.e("结果", response);
                            SOrigins bigOrigins = GSON.toObject(response, SOrigins.class);
                            if (bigOrigins.getCode() == 200) {
                                // Id, name and fixOn are copied into origin because getData and
                                // the follow click read them from there.
                                origin.setDictDetailId(bigOrigins.getResult().getId());
                                origin.setDictDetailName(bigOrigins.getResult().getName());
                                origin.setFixOn(bigOrigins.getResult().getFixOn());
                                // Any non-zero follow value marks the layout as followed.
                                gzlayout.setSelected(bigOrigins.getResult().getFollow() != 0);
                                // The follow control is shown only for a non-zero fixOn, the same
                                // flag that makes getData query by fusionInfoId.
                                if (bigOrigins.getResult().getFixOn() != 0) {
                                    gzlayout.setVisibility(View.VISIBLE);
                                } else {
                                    gzlayout.setVisibility(View.GONE);
                                }
                                nametext.setText(bigOrigins.getResult().getName());
                                descriptext.setText(bigOrigins.getResult().getName());
                                GlideUtil.loadImageGen(getContext(), bigOrigins.getResult().getLogo(), logoimg, R.drawable.cover_default_4x3);
                                // Page 1 makes getData clear the adapter before adding, so a
                                // refresh replaces the list rather than appending to it.
                                curPage = 1;
                                getData();
                            } else {
                                // On a non-200 code only the server message is shown; the header
                                // and list are left unchanged.
                                AlertUtils.getsingleton().toast(bigOrigins.getMsg());
                            }
                        } catch (Exception e) {
                            if (swiperefreshlayout.isRefreshing())
                                swiperefreshlayout.setRefreshing(false);
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }

                    }
                });
    }

    @Override
    public void refresh() {
        super.refresh();
        initData();
    }

    private void getData() {
        // Set before the request is built so the scroll listener sees the load as running.
        isLoading = true;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID");
        // The id is sent under a name chosen by fixOn: for id "42", fixOn 1 sends fusionInfoId=42
        // and fixOn 0 sends sourceId=42.
        if (origin.getFixOn() != 0) {
            getBuilder.addParams("fusionInfoId", origin.getDictDetailId());
        } else {
            getBuilder.addParams("sourceId", origin.getDictDetailId());
        }
        // Pages hold 10 items; with curPage 3 the request asks for pageNo=3, pageSize=10.
        getBuilder.
                addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("version", "v3")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("sdafkdlsjalkd", e.toString());
                        isLoading = false;
                        // Undoes the scroll listener's increment so the next scroll stop asks for
                        // the same page again; page 1 is never lowered.
                        if (curPage > 1) curPage--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("sdafkdlsjalkd", response);
                        isLoading = false;
                        try {
                        NewsBean bigGxBean = GSON.toObject(response, NewsBean.class);
                        if (bigGxBean.getCode() == 200) {
                            List contentBeans = bigGxBean.getResult().getContent();
                            // The adapter is touched only when items arrive, so an empty page 1
                            // keeps the old rows while still setting noMore.
                            noMore = contentBeans == null || contentBeans.isEmpty();
                            if (contentBeans != null && !contentBeans.isEmpty()) {
                                // Page 1 replaces the adapter's contents; any later page is
                                // appended after the rows already shown.
                                if (curPage == 1) {
                                    singleLayoutNewsAdapter.clear();
                                }
                                singleLayoutNewsAdapter.addAll(contentBeans);
                                singleLayoutNewsAdapter.notifyDataSetChanged();
                            }
                        }
                        } catch (Exception e) {
                            // Parse failures are only logged; isLoading was already cleared above,
                            // so paging can resume.
                            LogUtils.i("sdafkdlsjalkd", e.toString());
                        }

                    }
                });
    }


    private void initView(View view) {
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                refresh();
            }
        });
        listView = view.findViewById(R.id.listview);
        // The header is added to the list below, so getCount includes it; with 10 articles the
        // count is 11 and the scroll listener fires once position 10 is visible.
        View header = getLayoutInflater().inflate(R.layout.origin_header1, null);
        logoimg = header.findViewById(R.id.logoimg);
        nametext = header.findViewById(R.id.nametext);
        descriptext = header.findViewById(R.id.descriptext);
        gzlayout = header.findViewById(R.id.gzlayout);
        header.findViewById(R.id.notetext).setOnClickListener(this);
        gzlayout.setOnClickListener(this);
        if (getActivity() != null) {
            // The adapter is created only when the fragment is attached to an activity.
            singleLayoutNewsAdapter = new SingleLayoutNewsAdapter(getActivity());
            listView.setAdapter(singleLayoutNewsAdapter);
        }
        listView.addHeaderView(header);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Each time scrolling stops with the last row visible, the next page is requested,
                // unless a page is still loading or the last page came back empty.
                // Page 1 is requested the same way as any other page.
                if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == (listView.getCount() - 1) && !isLoading && !noMore) {
                    curPage++;
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.notetext:
                // Opens the feedback screen with EXTRA_TYPE "1" and request code 100; when it
                // closes, onResume reloads the source.
                startActivityForResult(new Intent(getActivity(), UserfeedbackActivity.class)
                        .putExtra("EXTRA_TYPE", "1"), 100);
                break;
            case R.id.gzlayout://加关注
                // Passes "0", origin's id, remark and name, and the layout to UserActionUtils; on
                // success the event's isGz is the opposite of the layout's selected state as read
                // when the callback runs.
                UserActionUtils.solveDxhGz(getActivity(), "0", origin.getDictDetailId(), origin.getDictDetailRemark(), origin.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            GzInfoBean event = new GzInfoBean();
                            event.isGz = !gzlayout.isSelected();
                            event.origin = origin.getDictDetailName();
                            EventBus.getDefault().post(event);
                        }
                    }
                }, gzlayout);
                break;

        }
    }


    public interface onGzListener {
        void onGz(boolean isGz);
    }


    /**
     * Queries the follow state of objectId as object type "LY", adding userId only when a user is
     * logged in, and applies it to the follow layout through its two-argument setSelected.
     */
    private void getGzState(String objectId) {
        boolean isLogined = AppHelper.isLogined();
        BaseNetworkService mBaseNetworkService = RetrofitFactory.create_BASE_HUDONG_WITHOUT_TOKEN();
        Map<String, String> params = new HashMap<>();
        params.put("objectId", objectId);
        params.put("objectType", "LY");
        params.put("commentVersion", "v2");
        params.put("businessId", "internationalAPP_LY");
        if (isLogined) {
            params.put("userId", SharePreferenceU.getUserId());
        }
        mBaseNetworkService.getGuanZhuState(params).enqueue(new Callback<GzBean>() {
            @Override
            public void onResponse(retrofit2.Call<GzBean> call, Response<GzBean> response) {
                // A missing response, missing body, non-200 code or missing result leaves the
                // layout unchanged, as does a failed call.
                if (response == null)
                    return;
                GzBean bean = response.body();
                if (null != bean) {
                    if (bean.getCode() == 200) {
                        GzBean.ResultBean resultBean = bean.getResult();
                        if (resultBean != null) {
                            boolean isGz = resultBean.isGz();
                            gzlayout.setSelected(isGz, false);
                        }
                    }

                }

            }

            @Override
            public void onFailure(retrofit2.Call<GzBean> call, Throwable t) {

            }
        });
    }
}
