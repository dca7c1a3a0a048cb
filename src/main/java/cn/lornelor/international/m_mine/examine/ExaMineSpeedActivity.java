/*
 * Shows the audit progress of one work order and lets the user choose and submit an audit action
 * on it. onCreate reads the NewsItem from the intent, builds the list and its header, then sends
 * two independent POSTs: auditprogress fills the progress steps, and auditbutton fills the action
 * chips and the option grid beneath them. Tapping a chip swaps which option group the grid shows
 * and sets the title and note-field visibility for the confirm dialog; tapping an option opens
 * that dialog, and confirming posts audithandle. A 200 reply to audithandle broadcasts ExaMineBus
 * through EventBus and closes the screen. The newsItem, the adapters and the chip state fields are
 * shared by these request callbacks and click handlers.
 */
package cn.lornelor.international.m_mine.examine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.examine.adapter.ExaPersonAdapter;
import cn.lornelor.international.m_mine.examine.adapter.ExaProgressAdapter;
import cn.lornelor.international.m_mine.examine.bean.ExaMineBus;
import cn.lornelor.international.m_mine.examine.bean.ExaPersonBean;
import cn.lornelor.international.m_mine.examine.bean.ExaProgressBean;
import cn.lornelor.international.m_mine.examine.bean.ResponseBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.PostMsgExaAlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 审核进度
 */
public class ExaMineSpeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh wrapper around the whole screen; each request callback, whether it succeeds
     * or fails, ends its refresh animation.
     */
    private RefreshRecylerView pullrefreshList;
    /**
     * All three lists live in the header view: rcyJd shows the progress steps, rcyPerson the
     * option grid and rcyCz the action chips.
     */
    private RecyclerView rcyPerson, rcyCz,rcyJd;
    /**
     * exaCzAdapter is built with the flag true and exaPersonAdapter with false; both mark the
     * selected row through setIsclick.
     */
    private ExaPersonAdapter exaPersonAdapter, exaCzAdapter;
    private ExaProgressAdapter exaProgressAdapter;
    /**
     * Raw option list from the latest auditbutton reply; the reply's list replaces it by
     * reference.
     */
    private List<ExaPersonBean.ExaPersonListBean> content = new ArrayList<>();
    /**
     * Synthetic chips, at most one per flow property present, added in the order "0", "1", "2".
     */
    private List<ExaPersonBean.ExaPersonListBean> contentCz = new ArrayList<>();
    /**
     * contentType1, contentType2 and contentType3 hold the options whose flow property is "0", "1"
     * and "2"; the grid's data is set to one of these lists.
     */
    private List<ExaPersonBean.ExaPersonListBean> contentType1 = new ArrayList<>();
    private List<ExaPersonBean.ExaPersonListBean> contentType2 = new ArrayList<>();
    private List<ExaPersonBean.ExaPersonListBean> contentType3 = new ArrayList<>();
    private View mViewNoData;
    /**
     * Passed to setEdtIsShow on the confirm dialog to decide whether it shows its note field.
     */
    private boolean isShow = false;
    /**
     * Title used if an option is tapped before any chip state has been set from the auditbutton
     * reply.
     */
    private String dialogTitle = "确认通过？";
    private View header_content, view_line;
    /**
     * Option last tapped in the grid; PostAudithandle reads its routing fields, and only the
     * grid's click handler sets it, so confirming always follows a tap.
     */
    private ExaPersonBean.ExaPersonListBean exaPersonBean;
    /**
     * Index of the tapped option, kept so the dialog's cancel button can clear that row's
     * selection.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exa_mine_speed);
        ScreenUtils.setStatusBarWhite(ExaMineSpeedActivity.this);
        // newsItem has to be read before initView, because initHeaderSpecial reads its navigation
        // state, and before both requests, which read its ids.
        newsItem = (NewsItem) getIntent().getSerializableExtra("newsItem");

        // Views and adapters are built before the requests go out, so the reply callbacks always
        // find them in place.
        initView();
        getProgress();
        getAuditbutton();
    }

    /**
     * Loads the audit options for this work order and stage; the reply builds the chips and the
     * option grid.
     */
    private void getAuditbutton() {
        // Send time of this request, used in the reply parser to drop answers that come back older
        // than one already applied.
        long currentTime = SystemClock.uptimeMillis();
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("id", newsItem.getWorkOrderId());
        parmaMap.put("process", newsItem.getProcess());
        // appId is a fixed value when isApp_id is true and "0" otherwise; the same rule is applied
        // in every request of this screen.
        if (newsItem.isApp_id()) {
            parmaMap.put("appId", "YOUR_APP_ID");
        } else {
            parmaMap.put("appId", "0");
        }

        JSONObject js = new JSONObject(parmaMap);
        String url = BaseUrlList.ExaMineUrl+"audits/auditbutton";
        OkHttpUtils.postString().
                url(url).
                addHeader("Authorization", SharePreferenceU.getBearToken()).
                addHeader("tenant_id", "YOUR_TENANT_ID").
                mediaType(MediaType.parse("application/json; charset=utf-8")).content(js.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullrefreshList.onRefreshComplete();
                        parseAndResetPersonData(response, false, currentTime);
                    }
                });
    }

    private NewsItem newsItem;
    /**
     * Loads the progress steps; it runs once from onCreate and again on each pull-down.
     */
    private void getProgress() {
        long currentTime = SystemClock.uptimeMillis();
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("workOrderId", newsItem.getWorkOrderId());

        // auditType is chosen together with appId: "2" goes with the app id and "4" with "0".
        if (newsItem.isApp_id()) {
            parmaMap.put("appId", "YOUR_APP_ID");
            parmaMap.put("auditType", "2");
        } else {
            parmaMap.put("appId", "0");
            parmaMap.put("auditType", "4");
        }

        JSONObject js = new JSONObject(parmaMap);
        String url = BaseUrlList.ExaMineUrl+"audits/auditprogress";
        OkHttpUtils.postString().
                url(url).
                addHeader("Authorization", SharePreferenceU.getBearToken()).
                addHeader("tenant_id", "YOUR_TENANT_ID").
                mediaType(MediaType.parse("application/json; charset=utf-8")).content(js.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullrefreshList.onRefreshComplete();
                        parseAndResetData(response, false, currentTime);
                    }
                });
    }

    private void initView() {
        pullrefreshList = (RefreshRecylerView) findViewById(R.id.pullrefreshList);
        mViewNoData = findViewById(R.id.view_no_data);

        // Only pull-down does anything; the pull-up handler is empty and the parser reports no
        // more data.
        pullrefreshList.setMode(RefreshBase.Mode.BOTH);
        pullrefreshList.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getProgress();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }

        });

        // The inner RecyclerView is fetched here because initHeaderSpecial inflates the header
        // against it and then adds the header to it.
        internalRecyclerView = pullrefreshList.getRefreshableView();
        exaProgressAdapter = new ExaProgressAdapter(R.layout.item_exa_progress, new ArrayList<ExaProgressBean.ExaProgressListBean>());
        pullrefreshList.setAdapter(exaProgressAdapter);

        initHeaderSpecial();
    }

    RefreshRecylerView.InternalRecyclerView internalRecyclerView;

    /**
     * 初始化Header特殊操作
     */
    private void initHeaderSpecial() {
        header_content = getLayoutInflater().inflate(R.layout.header_examine_content, internalRecyclerView, false);
        rcyJd = header_content.findViewById(R.id.rcy_jd);
        view_line = header_content.findViewById(R.id.view_line);
        rcyPerson = header_content.findViewById(R.id.rcy_person);
        rcyCz = header_content.findViewById(R.id.rcy_cz);

        // Navigation state 0 shows the chips, the option grid and the divider; any other value
        // leaves only the progress steps visible.
        if(newsItem.getNavigationState()==0){
            view_line.setVisibility(View.VISIBLE);
            rcyPerson.setVisibility(View.VISIBLE);
            rcyCz.setVisibility(View.VISIBLE);

        }else{
            view_line.setVisibility(View.GONE);
            rcyPerson.setVisibility(View.GONE);
            rcyCz.setVisibility(View.GONE);
        }
        rcyCz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        exaCzAdapter = new ExaPersonAdapter(R.layout.item_exa_person, new ArrayList<ExaPersonBean.ExaPersonListBean>(),true);
        rcyCz.setAdapter(exaCzAdapter);

        rcyPerson.setLayoutManager(new GridLayoutManager(this, 2));
        rcyJd.setLayoutManager(new LinearLayoutManager(this));
        // Reassigns the field, so from here on exaProgressAdapter refers to the header's rcyJd
        // adapter, and that is the list parseAndResetData fills.
        exaProgressAdapter = new ExaProgressAdapter(R.layout.item_exa_progress, new ArrayList<ExaProgressBean.ExaProgressListBean>());
        rcyJd.setAdapter(exaProgressAdapter);
        exaPersonAdapter = new ExaPersonAdapter(R.layout.item_exa_person, new ArrayList<ExaPersonBean.ExaPersonListBean>(),false);
        rcyPerson.setAdapter(exaPersonAdapter);

        exaCzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every chip is unmarked before the tapped one is marked.
                for (int j = 0; j < exaCzAdapter.getData().size(); j++) {
                    exaCzAdapter.getData().get(j).setIsclick(false);
                }
                exaCzAdapter.getData().get(position).setIsclick(true);
                exaCzAdapter.notifyDataSetChanged();
                // Each chip's flow property is copied from the first option of its group, so it
                // picks the matching group list; a chip with any other value leaves the grid and
                // dialog state unchanged.
                if(exaCzAdapter.getData().get(position).getFlowProperties().equals("0")){
                    exaPersonAdapter.setNewData(contentType1);
                    // isShow and dialogTitle are set for the preselected chip when the options
                    // load, and change again when a chip is clicked. "1" hides
                    // the dialog's edit field; "0" and "2" show it.
                    isShow = true;
                    dialogTitle = "确定"+ exaCzAdapter.getData().get(position).getCz()+"？";
                }else if(exaCzAdapter.getData().get(position).getFlowProperties().equals("1")){
                    exaPersonAdapter.setNewData(contentType2);
                    isShow = false;
                    dialogTitle = "确定"+ exaCzAdapter.getData().get(position).getCz()+"？";
                }else if(exaCzAdapter.getData().get(position).getFlowProperties().equals("2")){
                    exaPersonAdapter.setNewData(contentType3);
                    isShow = true;
                    dialogTitle = "确定"+ exaCzAdapter.getData().get(position).getCz()+"？";
                }

            }
        });
        exaPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Same single-selection pattern as the chips, followed by opening the confirm
                // dialog for the tapped option.
                for (int j = 0; j < exaPersonAdapter.getData().size(); j++) {
                    exaPersonAdapter.getData().get(j).setIsclick(false);
                }

                ExaMineSpeedActivity.this.position = position;
                exaPersonAdapter.getData().get(position).setIsclick(true);
                exaPersonBean = exaPersonAdapter.getData().get(position);
                exaPersonAdapter.notifyDataSetChanged();
                // The dialog uses the title and note visibility of the chip that is currently
                // selected; its confirm callback hands over the typed note as msg.
                new PostMsgExaAlerDialog(ExaMineSpeedActivity.this, "", new PostMsgExaAlerDialog.OnClickconfirmMsg() {
                    @Override
                    public void onClick(DialogInterface dialog, String msg) {
                        PostAudithandle(msg);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the index saved when the option was tapped, so cancelling unmarks
                        // that option and leaves the screen as it was before the tap.
                        exaPersonAdapter.getData().get(ExaMineSpeedActivity.this.position).setIsclick(false);
                        exaPersonAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setTitle(dialogTitle).setEdtIsShow(isShow).show();
            }
        });
        // The header is attached only after its adapters and listeners are set up.
        internalRecyclerView.addHeaderView(header_content);

    }

    /**
     * Submits the chosen action: work order fields come from newsItem and routing fields from the
     * tapped option, with the dialog's text sent as remarks. Keys here are snake_case, unlike the
     * camelCase keys used by the other two requests.
     */
    private void PostAudithandle(String remarks){
        SystemClock.uptimeMillis();
        Map<String, Object> parmaMap = new HashMap<>();
        if(newsItem.isApp_id()){
            parmaMap.put("app_id", "YOUR_APP_ID");
        }else{
            parmaMap.put("app_id", "0");
        }

        parmaMap.put("business_id", newsItem.getBusiness_id());
        parmaMap.put("classify", newsItem.getClassify());
        parmaMap.put("process", newsItem.getProcess());

        parmaMap.put("work_order_id", newsItem.getWorkOrderId());
        parmaMap.put("remarks", remarks);

        parmaMap.put("source", exaPersonBean.getSource());
        parmaMap.put("label", exaPersonBean.getLabel());
        parmaMap.put("flowProperties", exaPersonBean.getFlowProperties());
        parmaMap.put("sourceLabel", exaPersonBean.getSourceLabel());
        parmaMap.put("target", exaPersonBean.getTarget());

        JSONObject js = new JSONObject(parmaMap);
        String url = BaseUrlList.ExaMineUrl+"audits/audithandle";
        OkHttpUtils.postString().
                url(url).
                addHeader("Authorization", SharePreferenceU.getBearToken()).
                addHeader("tenant_id", "YOUR_TENANT_ID").
                mediaType(MediaType.parse("application/json; charset=utf-8")).content(js.toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullrefreshList.onRefreshComplete();
                        ResponseBean tBean = GSON.toObject(response,ResponseBean.class);
                        // Only code 200 ends the screen; any other code, or a network error, keeps
                        // the screen open with the option still marked.
                        if(tBean.getCode() == 200){
                            // The event is posted before finish so that other EventBus subscribers
                            // can react to the completed audit.
                            EventBus.getDefault().post(new ExaMineBus());
                            finish();
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    long lastRequestTimeMills;
    /**
     * Parses an auditprogress reply and, if it is the newest one applied so far, replaces the step
     * list with it. A parse failure marks the list as failed to load; an empty response changes
     * nothing at all.
     */
    private boolean parseAndResetData(String response, boolean loadMore, long currentTime) {
        boolean hasDataChecked = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                ExaProgressBean listData = GSON.toObject(response, ExaProgressBean.class);
                if (listData.getCode() == 200) {
                    // Example: a request sent at 1000 and a pull-down sent at 1500; if the 1500
                    // reply arrives first, lastRequestTimeMills becomes 1500, and the later 1000
                    // reply fails 1500 < 1000 and is ignored.
                    if (lastRequestTimeMills < currentTime) {
                        lastRequestTimeMills = currentTime;
                        // The progress endpoint is not paged, so every accepted reply marks the
                        // list as complete.
                        pullrefreshList.setHasMoreData(false);
                        // The old steps are cleared before the new ones are added, so a reply that
                        // has code 200 but an empty or null list leaves the step list empty.
                        exaProgressAdapter.getData().clear();
                        List<ExaProgressBean.ExaProgressListBean> extraListData = listData.getData();
                        if ((null != extraListData) && (!extraListData.isEmpty())) {
                            exaProgressAdapter.addData(extraListData);
                        }
                    }

                }
            } catch (Exception e) {
                pullrefreshList.setLoadFailed();
            }
            // Runs after both success and failure, so the no-data view follows whatever the
            // adapter holds at that moment.
            if (exaProgressAdapter.getData() == null || exaProgressAdapter.getData().size() == 0) {
                mViewNoData.setVisibility(View.VISIBLE);
            } else {
                mViewNoData.setVisibility(View.GONE);
            }
        }
        return hasDataChecked;
    }

    long lastPersonRequestTimeMills;
    /**
     * Parses an auditbutton reply into option groups, builds one chip per group, preselects the
     * first chip and shows its group in the grid. It uses its own timestamp, separate from the
     * progress one, with the same rule for dropping older replies.
     */
    private boolean parseAndResetPersonData(String response, boolean loadMore, long currentTime) {
        boolean hasDataChecked = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                ExaPersonBean listData = GSON.toObject(response, ExaPersonBean.class);
                if (listData.getCode() == 200) {
                    if (lastPersonRequestTimeMills < currentTime) {
                        lastPersonRequestTimeMills = currentTime;

                        // Options whose flow property is null, or is not "0", "1" or "2", go into
                        // no group and get no chip.
                        content = listData.getData();
                        if ((null != content) && (!content.isEmpty())) {

                            // split the options by flow property: 0 reject, 1 pass, 2 abort
                            for (int i = 0; i < content.size(); i++) {
                                if(content.get(i).getFlowProperties().equals("0")){
                                    contentType1.add(content.get(i));
                                }else if(content.get(i).getFlowProperties().equals("1")){
                                    contentType2.add(content.get(i));
                                }else  if(content.get(i).getFlowProperties().equals("2")){
                                    contentType3.add(content.get(i));
                                }
                            }

                            // Each chip is a new bean whose routing fields and payload are copied
                            // from the first option in its group, and whose display text is set to
                            // the action name.
                            if(contentType1!=null&&contentType1.size()>0){
                                ExaPersonBean.ExaPersonListBean bean = new ExaPersonBean.ExaPersonListBean();
                                bean.setCz("拒绝");
                                bean.setLabel(  contentType1.get(0).getLabel());
                                bean.setPayload(  contentType1.get(0).getPayload());
                                bean.setSource(  contentType1.get(0).getSource());
                                bean.setFlowProperties(  contentType1.get(0).getFlowProperties());
                                bean.setSourceLabel(  contentType1.get(0).getSourceLabel());
                                bean.setTarget(  contentType1.get(0).getTarget());
                                contentCz.add(bean);
                            }
                            if(contentType2!=null&&contentType2.size()>0){
                                ExaPersonBean.ExaPersonListBean bean = new ExaPersonBean.ExaPersonListBean();
                                bean.setCz("通过");
                                bean.setLabel(  contentType2.get(0).getLabel());
                                bean.setPayload(  contentType2.get(0).getPayload());
                                bean.setSource(  contentType2.get(0).getSource());
                                bean.setFlowProperties(  contentType2.get(0).getFlowProperties());
                                bean.setSourceLabel(  contentType2.get(0).getSourceLabel());
                                bean.setTarget(  contentType2.get(0).getTarget());
                                contentCz.add(bean);
                            }
                            if(contentType3!=null&&contentType3.size()>0){
                                ExaPersonBean.ExaPersonListBean bean = new ExaPersonBean.ExaPersonListBean();
                                bean.setCz("中止");
                                bean.setLabel(  contentType3.get(0).getLabel());
                                bean.setPayload(  contentType3.get(0).getPayload());
                                bean.setSource(  contentType3.get(0).getSource());
                                bean.setFlowProperties(  contentType3.get(0).getFlowProperties());
                                bean.setSourceLabel(  contentType3.get(0).getSourceLabel());
                                bean.setTarget(  contentType3.get(0).getTarget());
                                contentCz.add(bean);
                            }


                            // The first chip in contentCz is preselected; with the build order
                            // above it is reject if any option has property "0", otherwise pass,
                            // otherwise abort. If contentCz is empty, get(0) throws and the catch
                            // below marks the load as failed.
                            if(contentCz.get(0).getFlowProperties().equals("0")){
                                exaPersonAdapter.addData(contentType1);
                                isShow = true;
                            }else if(contentCz.get(0).getFlowProperties().equals("1")){
                                exaPersonAdapter.addData(contentType2);
                                isShow = false;
                            }else if(contentCz.get(0).getFlowProperties().equals("2")){
                                exaPersonAdapter.addData(contentType3);
                                isShow = true;
                            }
                            // Example: when the first chip is the pass chip, the title becomes
                            // "确定通过？", and isShow is false, so the dialog shows no note field.
                            dialogTitle = "确定"+ contentCz.get(0).getCz()+"？";

                            contentCz.get(0).setIsclick(true);

                            exaCzAdapter.addData(contentCz);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or building the chips, including a null body or flow
                // property, ends up here instead of crashing the screen.
                pullrefreshList.setLoadFailed();
            }
            if (exaPersonAdapter.getData() != null) {
                exaPersonAdapter.getData().size();
            }
        }
        return hasDataChecked;
    }
}
