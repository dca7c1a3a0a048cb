/*
 * Lists news articles from one fixed content channel in a pull-to-refresh list, ten per page,
 * optionally filtered by a start and end date chosen in a picker. Pull-down and a new date choice
 * reset curPage to 1, while pull-up reuses it. initData sends the page number together with the
 * range stored in time1 and time2, then either replaces the list for page 1 or appends to it,
 * advancing curPage only when a page brought items. An empty first page shows the no-data view
 * instead.
 */
package cn.lornelor.international.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.CurrentPoliticsAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pickview.pickerview.builder.TimePickerTwoBuilder;
import cn.lornelor.international.pickview.pickerview.listener.OnTimeSelectChangeListener;
import cn.lornelor.international.pickview.pickerview.listener.OnTimeSelectListenerTwo;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeNanNewsActivity extends BaseActivity {

    private RefreshRecylerView mRlv;
    private CurrentPoliticsAdapter.BigImg2Adapter mAdapter;


    /**
     * Empty until a range is picked, so early requests send empty beginTime and endTime; kept so
     * that later refreshes and load-more reuse the same filter.
     */
    private String time1 = "";
    private String time2 = "";
    private SAASNetworkService baseNetworkService;
    /**
     * Next page to request; starts at 1 and grows by one after each page that returned items.
     */
    private int curPage = 1;

    private View mViewNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarWhite(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_henan_news);
        // Records an analytics click for this module each time the screen opens.
        ShenCeUtils.baseModuleClick("up","up_hnxwlb","河南新闻联播");
        initView();
    }

    private void initView() {
        mRlv = (RefreshRecylerView)findViewById(R.id.rlv);
        mViewNoData = findViewById(R.id.view_no_data);
        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        baseNetworkService = SAASRetrofitFactory.createCmsApi();
        LinearLayoutManager layoutManager = new LinearLayoutManager(HeNanNewsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(layoutManager);
        mAdapter = new CurrentPoliticsAdapter.BigImg2Adapter(new ArrayList<>(),null);
        mRlv.setAdapter(mAdapter);
        findViewById(R.id.img_rigth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePick();
            }
        });
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-down restarts from page 1; pull-up requests curPage as the last successful load
        // left it.
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                initData(time1,time2);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initData(time1,time2);
            }
        });
        // Puts the list in its refreshing state; nothing else in onCreate requests data.
        mRlv.setRefreshing();
    }


    private void initData(String startTime,String endTime) {
        Map<String,String> map = new HashMap<>();
        // Every value is sent as a string; distinct_id ties the request to the analytics user id.
        map.put("channelId","1274969872668954624");
        map.put("pageNo",curPage+"");
        map.put("pageSize","10");
        map.put("beginTime",startTime);
        map.put("endTime",endTime);
        map.put("tenantId", "YOUR_TENANT_ID");
        map.put("distinct_id",""+ SensorsDataAPI.sharedInstance().getDistinctId());
        map.put("version", "v3");
        baseNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(HeNanNewsActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                super.onSuccess(articleBeanBaseEntity);
                // The refresh indicator closes on every reply before any result checks, so a
                // non-200 code or a null result leaves the rows unchanged.
                if (null != mRlv){
                    mRlv.onRefreshComplete();
                }
                if (null != articleBeanBaseEntity){
                    if (articleBeanBaseEntity.getCode() == 200){
                        ArticleBean result = articleBeanBaseEntity.getResult();
                        if (null != result){
                            List<NewsItem> content = result.getContent();
                            // Compared before curPage grows. Example: with totalPage 3, loading
                            // page 1 gives 1 < 3 and pull-up stays active; loading page 3 gives 3
                            // < 3, which is false, so more data is turned off.
                            mRlv.setHasMoreData(curPage < result.getTotalPage());
                            if (null != content && content.size() >0){
                                mViewNoData.setVisibility(View.GONE);
                                if (curPage == 1){
                                    // Page 1 clears the old rows first, so a refresh or a new date
                                    // range never mixes with earlier results.
                                    List<NewsItem> newsItems = new ArrayList<>();
                                    mAdapter.replaceData(newsItems);
                                }
                                mAdapter.addData(content);
                                // Advanced only when items arrived, so an empty later page does
                                // not skip ahead.
                                curPage++;
                            }else{
                                // An empty later page keeps the existing rows and leaves the
                                // no-data view hidden.
                                if (curPage == 1){
                                    mViewNoData.setVisibility(View.VISIBLE);
                                    List<NewsItem> newsItems = new ArrayList<>();
                                    mAdapter.replaceData(newsItems);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // curPage is left as it was, so the next pull-up asks for the same page again.
                super.onFail(errMsg);
                if (null != mRlv){
                    mRlv.onRefreshComplete();
                }
            }
        });
    }

    private void initTimePick() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The wheels allow dates from this fixed start up to the moment endDate was created;
        // Calendar counts months from 0.
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Date selectedDate1 = new Date();
        new TimePickerTwoBuilder(HeNanNewsActivity.this, new OnTimeSelectListenerTwo() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }

            @Override
            public void onTimeSelect(String startTime, String endTime, View v) {
                // A new range restarts paging and is stored so that refreshes and load-more keep
                // filtering by it.
                curPage = 1;
                time1 = startTime;
                time2 = endTime;
                initData(startTime,endTime);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setTitleText("请选择开始时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.gray))
                .setLineSpacingMultiplier((float)2)
                .setTextColorOut(getResources().getColor(R.color.text_tabs_unselect))
                .setTextColorCenter(getResources().getColor(R.color.text_tabs_select))
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setStartTime(time1)
                .setEndTime(time2)
                .build()
                .show();
    }
}
