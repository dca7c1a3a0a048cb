/*
 * Lists upcoming live broadcasts and marks the ones the user has reserved. getForeShowInfo loads
 * the list into the adapter and, when the list is non-empty, contrast fetches the reservation list
 * and flags the matching items in that adapter data. Swipe-to-refresh and every LiveReservation
 * event on the EventBus rerun the same load, so the flags are rebuilt on a fresh list each time.
 * The EventBus registration in onCreate is paired with the unregistration in onDestroy.
 */
package cn.lornelor.international.m_news.live;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LiveQuickAdapter;
import cn.lornelor.international.bean.LiveContrastBean;
import cn.lornelor.international.bean.LiveReservation;
import cn.lornelor.international.model.mybeans.ForeShow;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveYgActivity extends BaseActivity {

    private RecyclerView mRcy;
    private SwipeRefreshLayout mSwp;

    private LiveQuickAdapter.Yy2Adapter adapter_yg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_yg);
        EventBus.getDefault().register(this);
        //设置statusBar背景颜色
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        initView();
        getForeShowInfo();
    }

    private void initView() {
        mRcy = findViewById(R.id.rcy);
        mSwp = findViewById(R.id.swp);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置布局管理器
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter_yg = new LiveQuickAdapter.Yy2Adapter(new ArrayList<ForeShow.ResultBean>());
        mRcy.setAdapter(adapter_yg);
        mSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getForeShowInfo();
            }
        });
    }

    /**
     * userId is added only for a logged-in user, and the swipe indicator is stopped on either
     * outcome. A non-200 code, an empty result or a parse exception leaves the current items on
     * screen. Only a non-empty result replaces them and triggers contrast, so the reservation
     * flags are applied after the new data is in place.
     */
    public void getForeShowInfo() {
        GetBuilder builder = OkHttpUtils.get();
        if (AppHelper.isLogined()) builder.addParams("userId", SharePreferenceU.getUserId());
        builder.url(BaseUrlList.CMSUrl + "mobile/cms/prelive")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mSwp.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String str, int id) {
                        mSwp.setRefreshing(false);
                        try {
                            ForeShow foreShow = GSON.toObject(str, ForeShow.class);
                            if (foreShow.getCode() == 200) {
                                List<ForeShow.ResultBean> result = foreShow.getResult();
                                if (null == result || result.isEmpty()) return;
                                adapter_yg.setNewData(result);
                                contrast();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Marks as reserved (status 1) every loaded item whose articleId equals a reservation's
     * articleId converted to a string. It only sets flags and never clears them; clearing happens
     * when setNewData replaces the items. Each reservation is checked against each item, so the
     * work grows with both list sizes. A missing result or a parse failure is caught and leaves
     * the flags unchanged.
     */
    private void contrast() {
        OkHttpUtils.get().url(BaseUrlList.BaseTabUrl + "ny-extends/station/reservation/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onResponse: ", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LiveContrastBean liveReservation = GSON.toObject(response, LiveContrastBean.class);
                            List<LiveContrastBean.Result> result = liveReservation.getResult();

                            for (LiveContrastBean.Result result1 : result) {
                                for (ForeShow.ResultBean item : adapter_yg.getData()) {
                                    if (String.valueOf(result1.getArticleId()).equals(item.getArticleId()))
                                        item.setLiveReserveStatus(1);
                                }
                            }
                            adapter_yg.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Every LiveReservation event reloads the whole list and, through it, the reservation flags.
     */
    @Subscribe
    public void liveReservation(LiveReservation liveReservation) {
        getForeShowInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
