/*
 * Shows a profile page for an followed object passed in the intent. A header carries its logo,
 * name and follow toggle, and below it is a paged list of hotline items from getUserInfoList.
 * onCreate reads the intent, creates the service, builds the views through iniview and loads page
 * 1. curPage is shared by refresh, load-more and the failure rollback. Tapping a row opens that
 * item's detail, the note button opens the message screen, and the follow toggle is handed to
 * GzAction.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.HotLineListRequest;
import cn.lornelor.international.business.GzAction;
import cn.lornelor.international.m_news.SingleLayoutNewsAdapter;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.widgets.GzLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserInfoMainActivity extends SwipeBackActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_user_info_main);
        // Both getData and iniview dereference origin, so the activity has to be started with this
        // extra.
        origin=(SaMyAttentions.Result.Content)getIntent().getSerializableExtra("EXTRA");
        // Defaults to true when absent; it sets the header's initial follow state.
        isGz=getIntent().getBooleanExtra("isGz",true);
        // Created before iniview and getData, since getData uses it straight away.
        mBaseNetworkService= SAASRetrofitFactory.createHotlineApi();
        iniview();
        curPage=1;
        getData();
    }
    private int curPage=1;
    private RecyclerView rcyPodSelection;
    private SwipeRefreshLayout swpPodSelection;
    private SAASNetworkService mBaseNetworkService;
    private HotLineQuickAdapter.ListAdapter adapter;
    private SingleLayoutNewsAdapter singleLayoutNewsAdapter;
    private TextView nametext,descriptext;
    private GzLayout gzlayout;
    private AvatarImageView logoimg;
    private SaMyAttentions.Result.Content origin;
    private boolean isGz=true;
    /**
     * Each call builds a new request of 20 items for curPage, filtered by origin's object id.
     */
    private void getData(){
        HotLineListRequest hotList = new HotLineListRequest();
        hotList.setPageSize(20);
        hotList.setPageNo(curPage);
        hotList.setUserId(origin.getObjectId());

            mBaseNetworkService.getUserInfoList(hotList).enqueue(new MyBaseCallback<BaseEntity<PageBean<HotLineBean>>>(this) {
                @Override
                public void onSuccess(BaseEntity<PageBean<HotLineBean>> response) {
                    super.onSuccess(response);
                    swpPodSelection.setRefreshing(false);
                    // A reply with result and content continues; anything else falls to
                    // loadMoreFail. With pageNo equal to or above totalPage, paging ends.
                    if (null != response.getResult() && null != response.getResult().getContent()) {
                        if (response.getResult().getPageNo() >= response.getResult().getTotalPage())
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                        // Page 1 replaces the rows; the header is a header view, so it stays in
                        // place.
                        if (response.getResult().getPageNo() == 1)
                            adapter.setNewData(response.getResult().getContent());
                        else
                            adapter.addData(response.getResult().getContent());

                    } else {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    super.onFail(errMsg);
                    swpPodSelection.setRefreshing(false);
                    // Steps back only above page 1, but loadMoreFail runs on every failure, the
                    // first page included.
                    if (curPage > 1)
                        curPage--;
                    adapter.loadMoreFail();
                }
            });

    }
    private void iniview(){
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.shareimg).setOnClickListener(this);
        swpPodSelection = findViewById(R.id.swiperefreshlayout);
        rcyPodSelection = findViewById(R.id.rcy);

        // Inflated without a parent and added as an adapter header, so it scrolls with the list.
        View init= getLayoutInflater().inflate(R.layout.origin_header, null);
        logoimg=init.findViewById(R.id.logoimg);
        nametext=init.findViewById(R.id.nametext);
        descriptext=init.findViewById(R.id.descriptext);
        gzlayout=init.findViewById(R.id.gzlayout);
        init.findViewById(R.id.notetext).setOnClickListener(this);
        gzlayout.setOnClickListener(this);
        // Shows the follow state taken from the intent's isGz flag.
        gzlayout.setSelected(isGz,false);
        descriptext.setVisibility(View.GONE);
        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotLineQuickAdapter.ListAdapter(new ArrayList<>());
        rcyPodSelection.setAdapter(adapter);
        adapter.addHeaderView(init);
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curPage++;
                getData();
            }
        }, rcyPodSelection);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, because the parameter of the same name
                // shadows it.
                UniJumpUtil.Hotline.toDetail(UserInfoMainActivity.this, UserInfoMainActivity.this.adapter.getData().get(position).getId(), false, "");

            }
        });
        // Logo and name come from the "icon" and "name" keys of objectInfo. If parsing fails or
        // either key is missing, name falls back to the object id and logo to "". For example,
        // {"icon":"x"} without "name" throws at the second getString and ends with an empty logo.
        String logo="", name="";
        try {
            JSONObject jsonObject=new JSONObject(origin.getObjectInfo());
            logo=jsonObject.getString("icon");
            name=jsonObject.getString("name");
        } catch (Exception e) {
            name=origin.getObjectId();
            logo="";
        }
        // The default avatar resource is passed for when the logo cannot be shown.
        GlideUtil.loadImageGen(UserInfoMainActivity.this,logo,logoimg,R.drawable.avatar_default);
        logoimg.setIdentifyFlag(origin.getIdentifyFlag());
        nametext.setText(name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backimg:
                finish();
                break;
            case R.id.notetext:
                // Opens the message screen with EXTRA_TYPE "1"; any type other than "0" gets the
                // message title there, not the feedback title. Request code 100.
                startActivityForResult(new Intent(UserInfoMainActivity.this,UserfeedbackActivity.class).putExtra("EXTRA_TYPE","1"),100);
                break;
            case R.id.gzlayout:
                // GzAction receives origin and the toggle view so it can follow or unfollow the
                // object and update the toggle.
                new GzAction().gzHotline(UserInfoMainActivity.this,origin,gzlayout);
                break;
        }
    }

}
