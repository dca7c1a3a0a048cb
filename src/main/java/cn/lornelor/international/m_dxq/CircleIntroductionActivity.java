/*
 * Shows a circle's introduction screen: a header with the circle's name, member count,
 * description, owner name and avatars, above a pull-to-refresh list of members. The circle comes
 * from the "EXTRA" intent extra, so onCreate binds views and reads it before filling the header,
 * then requests the circle details and the first member page. pages is shared by getData and
 * parseAndResetData: pull-down resets it to 1, pull-up requests its current value, and each parsed
 * page advances it.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.bean.QZUserListBean;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleIntroductionActivity extends BaseActivity {

    private RefreshRecylerView recyclerView;
    private DxqQuickAdapter.QzUserListAdapter multiAdap;
    private TextView tvCircleName, tvMemberCount, tvCircleDesc, tv_owner_name;
    private RoundAngleImageView ivCircleAvatar;
    private RoundImageView ivManagerAvatar;
    private Button btnFollowManager;
    /**
     * Next member page to request; advanced by parseAndResetData, reset to 1 on pull-down.
     */
    private int pages = 1;
    private QzDataBean.RowsBean rowsBean;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_introduction);
        // Order matters: initViews sets recyclerView and rowsBean, which the header setup reads,
        // and the header is added before the adapter is set.
        initViews();
        setupHeaderView();
        setupRecyclerView();
        getInfo();
        getData();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_recent_members);
        rowsBean = (QzDataBean.RowsBean) getIntent().getSerializableExtra("EXTRA");
    }

    private void setupHeaderView() {
        headerView = View.inflate(this, R.layout.header_circle_info, null);
        tvCircleName = headerView.findViewById(R.id.tv_circle_name);
        tv_owner_name = headerView.findViewById(R.id.tv_owner_name);
        tvMemberCount = headerView.findViewById(R.id.tv_member_count);
        tvCircleDesc = headerView.findViewById(R.id.tv_description);
        ivCircleAvatar = headerView.findViewById(R.id.iv_circle_avatar);
        ivManagerAvatar = headerView.findViewById(R.id.iv_owner_avatar);
        btnFollowManager = headerView.findViewById(R.id.btn_follow_owner);
        tvCircleName.setText(rowsBean.getName());
        tvMemberCount.setText(rowsBean.getUserNum() + getResources().getString(R.string.app_qzqyjr));
        tvCircleDesc.setText(rowsBean.getIntroduction());
        tv_owner_name.setText(rowsBean.getCreateBy());
        GlideUtil.loadImage(this, rowsBean.getIcon(), ivCircleAvatar);
        GlideUtil.loadImage(this, rowsBean.getAvatar(), ivManagerAvatar);
        // Toggles only the label and a toast by comparing the current text with the literal "关注";
        // this handler sends no request.
        btnFollowManager.setOnClickListener(view -> {
            if(btnFollowManager.getText().equals("关注")){
                btnFollowManager.setText("已关注");
                ShowToast.showToast("关注成功");
            }else{
                btnFollowManager.setText("关注");
                ShowToast.showToast("取消关注");
            }
        });
        recyclerView.getRefreshableView().addHeaderView(headerView);
    }

    private void setupRecyclerView() {
        multiAdap = new DxqQuickAdapter.QzUserListAdapter(new ArrayList<>());
        recyclerView.setMode(RefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Resetting before getData makes the response replace the list rather than append.
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        recyclerView.setAdapter(multiAdap);
    }

    private void getData() {
        // Requests member page pages, 10 per page; both callbacks end the refresh indicator, and
        // only a page-1 response is cached under "live_video".
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/quanziUser")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("quanziId", rowsBean.getQuanziId())
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNum", String.valueOf(pages))
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                recyclerView.onRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                recyclerView.onRefreshComplete();
                                LogUtils.e("呵呵", response);
                                boolean first = parseAndResetData(response);
                                if (first)
                                    SharePreferenceU.write("live_video", response);
                            }
                        }
                );
    }

    private void getInfo() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/quanzi/" + rowsBean.getQuanziId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(

                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // getInfo also ends the refresh indicator, since it runs alongside
                                // getData at startup.
                                recyclerView.onRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                recyclerView.onRefreshComplete();
                                LogUtils.e("呵呵", response);
                                parseInfo(response);
                            }

                        }
                        );
    }

    private boolean parseAndResetData(String response) {
        if (TextUtils.isEmpty(response))
            return false;
        try {
            QZUserListBean bean = GSON.toObject(response, QZUserListBean.class);
            // Example: total 15 at page 1 gives 15 > 10, so more pages remain; at page 2, 15 > 20
            // is false and loading stops.
            recyclerView.setHasMoreData(bean.getTotal() > (pages * 10));
            List<QZUserListBean.RowsBean> list = bean.getRows();
            boolean first = false;
            if (pages == 1) {
                first = true;
                // Page 1 clears and redraws the list before the new rows are added.
                multiAdap.getData().clear();
                multiAdap.notifyDataSetChanged();
            }
            multiAdap.getData().addAll(list);
            int size = list.size();
            // Notifies only the appended range; with 10 rows already loaded and 10 new, the count
            // is 20, so the insert starts at 10 and spans 10.
            multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - size, size);
            // Advanced only after a successful parse; an exception leaves pages unchanged, so the
            // same page is requested again.
            pages++;
            return first;
        } catch (Exception e) {

        }
        return false;
    }

    private boolean parseInfo(String response) {
        if (TextUtils.isEmpty(response))
            return false;
        try {
            CircleDetailBean bean = GSON.toObject(response, CircleDetailBean.class);
        } catch (Exception e) {

        }
        return false;
    }


}
