/*
 * Shows one breaking-news report passed in as the Parcelable extra "EXTRA": a header with its
 * title and a grid of its photos and videos, and a list loaded by requesting the report by id.
 * onCreate calls intiview, initdata, Okhttp and intware in that order, because each step uses
 * fields set by the one before it. yibu marks a request in flight so that swipe-refresh does not
 * start a second one, and pages decides whether a response replaces the list or is appended to it.
 * Tapping a grid cell opens the photo or video viewer.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ReportAdapter;
import cn.lornelor.international.adapter.ReportGridviewItemAdapter;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.m_disclosure.BigVideoActivity;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.MyGridView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.VpSwipeRefreshLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MyReportDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backimg;
    private ListView listview;
    private DisclosureBean contentBean;
    private MyGridView gridView;
    private List<DisclosureBean.VideoUrlBean> urls;
    private ReportAdapter reportListviewAdapter;
    private List<DisclosureBean.SList> baoliaoListBeans;
    private VpSwipeRefreshLayout swiperefreshlayout;
    private TextView report_text;
    private View headview;
    private TextView report_title;
    /**
     * Starts at 1 and is incremented after each successful response. Okhttp uses it only to choose
     * between rebuilding the list and appending to it.
     */
    private int pages = 1;
    /**
     * True from the start of Okhttp until its callback runs; it is a boxed Boolean that is unboxed
     * in the refresh check.
     */
    private Boolean yibu = false;

    /**
     * Only a message with arg1 equal to 1 has an effect, and it stops the swipe spinner; any other
     * message is ignored.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 1:
                    swiperefreshlayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);
        ScreenUtils.setStatusBarWhite(this);
        // The report must be present, because intiview, initdata and Okhttp all dereference it.
        contentBean = getIntent().getParcelableExtra("EXTRA");
        intiview();
        initdata();
        Okhttp();
        intware();
    }

    private void Okhttp() {
        yibu = true;
        // A GET that sends only the report id; no page number goes into the request.
        OkHttpUtils.get()
                .url(BaseUrlList.PaikeUrl + "plugins_httl/breakingNews/getBreakingNewsById")
                .addParams("id", contentBean.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        yibu = false;
                        report_text.setVisibility(View.GONE);
                        Log.e("呵呵", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("呵呵", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "result" field is read as a string and parsed again by GSON into
                            // a DisclosureBean, whose list supplies the rows.
                            DisclosureBean bean1 = GSON.toObject(jsonObject.getString("result"), DisclosureBean.class);
                            // On page 1 the list is cleared and a new adapter is set; later pages
                            // append and notify. Example: after the first load pages is 2, and a
                            // swipe resets it to 1 so the next response replaces the rows.
                            if (pages == 1) {
                                if (baoliaoListBeans.size() != 0) {
                                    baoliaoListBeans.clear();
                                }
                                baoliaoListBeans.addAll(bean1.getList());
                                reportListviewAdapter = new ReportAdapter(baoliaoListBeans);
                                listview.setAdapter(reportListviewAdapter);
                            } else {
                                baoliaoListBeans.addAll(bean1.getList());
                                reportListviewAdapter.notifyDataSetChanged();
                            }
                            yibu = false;
                            pages++;
                            report_text.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Log.e("呵呵", e.toString());
                            AlertUtils.getsingleton().makeText(MyReportDetailActivity.this, "数据错误加载异常", Toast.LENGTH_SHORT).show();
                            yibu = false;
                        }
                    }

                });
    }

    private void initdata() {
        urls = new ArrayList<>();
        // A copy of the report's media list is used as the grid adapter's data.
        urls.addAll(contentBean.getVideoUrl());
        gridView.setAdapter(new ReportGridviewItemAdapter(urls));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // An entry with no video picture opens the photo viewer, otherwise the video
                // viewer; both receive the whole report and the tapped index.
                if (contentBean.getVideoUrl().get(position).getVideoPicture() == null) {
                    intent = new Intent(MyReportDetailActivity.this, BigPhotoActivity.class);
                } else {
                    intent = new Intent(MyReportDetailActivity.this, BigVideoActivity.class);
                }
                intent.putExtra("EXTRA", contentBean);
                intent.putExtra("EXTRA_1", position);
                startActivity(intent);
            }
        });
    }

    private void intiview() {
        backimg = (ImageView) findViewById(R.id.backimg);
        ((TextView) findViewById(R.id.title_name)).setText("爆料详情");
        listview = (ListView) findViewById(R.id.listview);
        swiperefreshlayout = (VpSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        report_text = (TextView) findViewById(R.id.report_text);
        // The header is added before any adapter is set on the list, which older ListView versions
        // require for headers to appear.
        headview = View.inflate(MyReportDetailActivity.this, R.layout.report_head_layout, null);
        gridView = (MyGridView) headview.findViewById(R.id.my_gridview);
        report_title = (TextView) headview.findViewById(R.id.report_title);
        report_title.setText(contentBean.getBreakingName());
        listview.addHeaderView(headview);
        backimg.setOnClickListener(this);
        // Created here, before Okhttp runs, because its callback clears and fills this list.
        baoliaoListBeans = new ArrayList<>();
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
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skipped while a load is running; otherwise it resets to the first page, reloads
                // it and queues the spinner-stop message.
                if (!yibu) {
                    pages = 1;
                    Okhttp();
                    Message message = new Message();
                    message.arg1 = 1;
                    mhandler.sendMessageAtTime(message, 2000);
                }
            }
        });
    }

}
