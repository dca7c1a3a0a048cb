/*
 * Lists the signed-in user's collected jobs in a paged pull-to-refresh list, 10 per page. A
 * logged-out user is sent to login on create and on pull-down. A sticky login event on the
 * EventBus reloads from page 1 once it reports "yes". getData captures the page number when the
 * request is made, so each reply is judged against the page it asked for. The handler then clears
 * on page 1, appends, and sets mCurPage to the following page. Bus registration in initView is
 * paired with unregistration in onDestroy.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.JobAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.JobBean;
import cn.lornelor.international.bean.JobListBean;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobCollectsActivity extends BaseActivity {

    private RefreshRecylerView mRlvRefresh;
    private JobAdapter mJobAdapter;
    /**
     * The next 1-based page to request; it is reset to 1 by pull-down and by a successful login
     * event.
     */
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_collects);
        initView();
        initListener();
        // Because the subscriber is sticky, registering in initView already delivers the last
        // posted EventLogin, if any, to syncLoginState before this check runs.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(this);
        } else {
            getData();
        }
    }

    private void initView() {
        // Registering here must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        mRlvRefresh = (RefreshRecylerView) findViewById(R.id.rlv_refresh);
        mJobAdapter = new JobAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlvRefresh.setLayoutManager(linearLayoutManager);
        mRlvRefresh.setAdapter(mJobAdapter);
    }

    private void initListener() {
        mRlvRefresh.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                if (!AppHelper.isLogined()) {
                    // The indicator has to be stopped by hand here, since no request runs and no
                    // callback will stop it.
                    mRlvRefresh.onRefreshComplete();
                    AppHelper.jumpLogin(JobCollectsActivity.this);
                } else {
                    mCurPage = 1;
                    getData();
                }
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-up does not check login and just asks for mCurPage.
                getData();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // This snapshot lets the callback use the requested page even if mCurPage changes while
        // the call is in flight.
        final int page = mCurPage;
        // This endpoint takes "page" and "size" rather than the pageNo and pageSize keys.
        map.put("page", "" + page);
        map.put("size", "10");
        SAASRetrofitFactory.createJobApi().getCollectJobs(map)
                .enqueue(new MyBaseCallback<BaseEntity<JobListBean>>(this) {

                    @Override
                    public void onSuccess(BaseEntity<JobListBean> response) {
                        super.onSuccess(response);
                        mRlvRefresh.onRefreshComplete();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                JobListBean data = response.getData();
                                if (data != null) {
                                    List<JobBean> content = data.getList();
                                    // The page count is the ceiling of total/10. Total 25 gives
                                    // 24/10+1 = 3, so pull-up stays on while page < 3. Total 0
                                    // gives -1/10+1 = 1 in integer division, so there is no more
                                    // data.
                                    mRlvRefresh.setHasMoreData(page < (data.getTotal() - 1) / 10 + 1);
                                    if (content != null && content.size() > 0) {
                                        if (page == 1) {
                                            mJobAdapter.replaceData(new ArrayList<>());
                                        }
                                        mJobAdapter.addData(content);
                                        // The counter is set from the snapshot rather than
                                        // incremented, e.g. a reply for page 2 sets it to 3.
                                        mCurPage = page + 1;
                                    } else if ((content == null || content.size() == 0) && page == 1) {
                                        mJobAdapter.replaceData(new ArrayList<>());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Failure only stops the indicator, so the same page is retried on the
                        // next pull.
                        mRlvRefresh.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin event) {
        // Only "yes" triggers a reload; because the literal is on the left, a null login state
        // simply fails the check.
        if ("yes".equals(event.getIsLogind())) {
            mCurPage = 1;
            getData();
        }
    }


}
