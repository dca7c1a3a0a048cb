/*
 * Shows a paged list of the signed-in user's reports, fetched by POST with the bearer token, ten
 * per page. initdata performs both the first load and each following page: scrolling to the bottom
 * while idle asks for the next page, and swipe-refresh resets to page 1 so the list is replaced.
 * yibu is set while a request is in flight, and both triggers skip loading while it is true. A 401
 * in the error text or response code 610 clears the login state and opens the login screen.
 * Tapping a row opens MyReportDetailActivity with that report.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.adapter.ReportListviewAdapter;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.bean.MyBaoLiaoBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.VpSwipeRefreshLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyReportListActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView backimg;
    private ListView listview;
    private ReportListviewAdapter reportListviewAdapter;
    private List<DisclosureBean> baoliaoListBeans;
    /**
     * The next page number to request; it starts at 1 and advances only after a response with code
     * 200.
     */
    private int pages = 1;
    /**
     * Set while a request is in flight; the scroll and swipe triggers check it before calling
     * initdata.
     */
    private Boolean yibu = false;
    private VpSwipeRefreshLayout pod_swipe;
    private TextView report_text;

    /**
     * Stops the swipe spinner when it receives a message with arg1 equal to 1.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 1:
                    pod_swipe.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reportlist);
        ScreenUtils.setStatusBarWhite(this);
        intiview();
        initdata();
        intware();
    }

    private void initdata() {
        // Set before sending, so a bottom scroll during the request cannot fetch the same page
        // twice.
        yibu = true;
        OkHttpUtils.post()
                .url(BaseUrlList.PaikeUrl + "plugins_httl/breakingNews/queryMyBreakingNews")
                .addHeader("Authorization", "Bearer " + SharePreferenceU.getAccess_token())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("createUser", SharePreferenceU.getUserId())
                .addParams("type", "0")
                .addParams("pageNo", Integer.toString(pages))
                .addParams("pageSize", Integer.toString(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        yibu = false;
                        report_text.setVisibility(View.GONE);
                        String s = e.toString();
                        Log.e("错误", s);
                        // An error whose text contains "401" is treated as an expired login, the
                        // same as code 610.
                        if(s.contains("401")){
                           AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                            AppHelper.cleanLoginState();
                            AppHelper.jumpLogin(MyReportListActivity.this);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("呵呵" , response);
                        try {
                            MyBaoLiaoBean bean = GSON.toObject(response , MyBaoLiaoBean.class);
                            yibu = false;
                            report_text.setVisibility(View.GONE);
                            // On code 200, page 1 replaces the rows and later pages append.
                            // Example: a first page of 10 items becomes the list and pages becomes
                            // 2; scrolling to the bottom then requests pageNo 2 and adds its rows.
                            if(bean.getCode() == 200){
                                if (pages == 1) {
                                    if (baoliaoListBeans.size() != 0) {
                                        baoliaoListBeans.clear();
                                    }
                                    baoliaoListBeans.addAll(bean.getResult().getContent());
                                    reportListviewAdapter = new ReportListviewAdapter(baoliaoListBeans);
                                    listview.setAdapter(reportListviewAdapter);
                                } else {
                                    baoliaoListBeans.addAll(bean.getResult().getContent());
                                    reportListviewAdapter.notifyDataSetChanged();
                                }
                                pages++;
                            }else if(bean.getCode() == 610){
                                AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                AppHelper.cleanLoginState();
                                AppHelper.jumpLogin(MyReportListActivity.this);
                            }
                        } catch (Exception e) {
                            Log.e("呵呵", e.toString());
                            AlertUtils.getsingleton().makeText(MyReportListActivity.this, "数据错误加载异常", Toast.LENGTH_SHORT).show();
                            yibu = false;
                        }
                    }
                });
    }

    private void intiview() {
        backimg = (ImageView) findViewById(R.id.backimg);
        listview = (ListView) findViewById(R.id.listview);
        pod_swipe = (VpSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        report_text = (TextView) findViewById(R.id.report_text);
        backimg.setOnClickListener(this);
        baoliaoListBeans = new ArrayList<>();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyReportListActivity.this, MyReportDetailActivity.class);
                // The list has no header view, so the row position is the index into
                // baoliaoListBeans.
                intent.putExtra("EXTRA", baoliaoListBeans.get(position));
                startActivity(intent);
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//滚动停止
                    // The last visible position equals count minus one only when the final row is
                    // on screen.
                    if (listview.getLastVisiblePosition() == (listview.getCount() - 1)) {//滚动到底部
                        if (!yibu) {
                            initdata();
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
        }
    }

    private void intware() {
        pod_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!yibu) {
                    // Resetting to 1 before the request makes its response replace the list
                    // instead of appending to it.
                    pages = 1;
                    initdata();
                    Message message = new Message();
                    message.arg1 = 1;
                    mhandler.sendMessageAtTime(message, 2000);
                }
            }
        });
    }

}
