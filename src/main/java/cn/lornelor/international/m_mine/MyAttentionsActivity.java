/*
 * Lists the accounts the logged-in user follows, twenty per page, in a pull-to-refresh list.
 * Pulling down resets mCurPage to 1 and reloads; pulling up loads the page mCurPage points to.
 * Both go through initData, whose callback clears the adapter on page 1, appends the page and
 * advances the counter. The refresh spinner is stopped on every reply, error or not, before
 * anything else.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.FansAndGzAdapter;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.List;

/**
 * 我的关注：关注的大象号，20 个一页。
 */
public class MyAttentionsActivity extends BaseActivity {

    private RefreshRecylerView mRlv;
    private FansAndGzAdapter mDxhAdap;
    /**
     * Next page to ask for, starting at 1; after pages 1 and 2 have loaded with items it holds 3.
     */
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("我的关注");
        mRlv = findViewById(R.id.shouchang_listview);
        mDxhAdap = new FansAndGzAdapter(this, true, true);
        mRlv.setAdapter(mDxhAdap);
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Reset before loading so the reply to this request clears the old list.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initData();
            }
        });
        initData();
    }

    /**
     * Page mCurPage of the user's follows. Page 1 replaces the list; mCurPage moves on only after
     * a page that holds items.
     */
    private void initData() {
        RequestUserBehaviorList request = new RequestUserBehaviorList();
        request.setPageSize(20);
        request.setPageNum(mCurPage);
        request.setUserId(SharePreferenceU.getUserId());
        DxhUtils.getAllDxhListByOkhttp(request, new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onError(String error) {
                // Stopped first so an error never leaves the spinner running.
                mRlv.onRefreshComplete();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                mRlv.onRefreshComplete();
                // An empty reply, or one that yields no result, leaves both the list and the
                // counter as they were.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                SaMyAttentions resultEntity = GSON.toObject(response, SaMyAttentions.class);
                if (resultEntity == null || resultEntity.getResult() == null) {
                    return;
                }
                SaMyAttentions.Result result = resultEntity.getResult();
                // Compared before the counter moves: with 3 total pages, loading page 2 gives 2 <
                // 3 and pull-up stays on, while loading page 3 gives 3 < 3, false, and turns it
                // off.
                mRlv.setHasMoreData(mCurPage < result.getTotalPages());
                List<SaMyAttentions.Result.Content> content = result.getContent();
                // Page 1 clears the list even when it returns no items, so a refresh that finds no
                // follows shows an empty list.
                if (mCurPage == 1) {
                    mDxhAdap.clear();
                    mDxhAdap.notifyDataSetChanged();
                }
                // The counter moves only when items came back, so an empty page is asked for again
                // on the next pull-up.
                if (content != null && content.size() > 0) {
                    mDxhAdap.addAll(content);
                    mDxhAdap.notifyDataSetChanged();
                    mCurPage++;
                }
            }
        });
    }
}
