/*
 * Shows a paged, pull-to-refresh list of either a user's fans or the accounts that user follows,
 * chosen by an intent type flag, for the user passed in as a DxhUserInfoBean. onCreate reads the
 * extras, builds the matching FansAndGzAdapter, wires the back, search and refresh listeners, then
 * loads the first page. Both list types request pages of 20 through DxhUtils and share mCurPage.
 * It resets to 1 on pull-down and advances only after a non-empty page arrives; a first page
 * clears the adapter before new rows are appended.
 */
package cn.lornelor.international.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.FansAndGzAdapter;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.List;

/**
 * 我的 -> 粉丝列表 关注列表
 */
public class FansGzListActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_DXH_USER_INFO_BEAN = "EXTRA_DXH_USER_INFO_BEAN";
    private static final String EXTRA_IS_EDIT_STATE = "EXTRA_IS_EDIT_STATE";
    /**
     * mCurPage only moves forward after a non-empty page, so a failed or empty load retries the
     * same page next time.
     */
    private int mCurPage = 1;//粉丝、关注列表的当前请求的页码
    /**
     * With any type other than these two, no adapter is created and initData requests nothing.
     */
    public static final int TYPE_FANS_LIST = 0;
    public static final int TYPE_GZ_LIST = 1;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlSearch;
    private RefreshRecylerView mRlv;
    private TextView mTvTitle;
    private int mType;//当前页面属于哪个列表 (0：粉丝列表 1：关注列表)
    private FansAndGzAdapter mDxhAdap;
    private DxhUserInfoBean mDxhUserInfoBean;//要请求粉丝、关注列表的用户基本信息
    private boolean mIsEditState;//是否直接弹出Edittext

    /**
     * @param context
     * @param type     列表类型
     * @param dxhBean, 要请求粉丝、关注列表的用户基本信息
     * @param isEditState, 弹不弹出Edittext
     */
    public static void jump(Context context, int type, DxhUserInfoBean dxhBean, boolean isEditState) {
        Intent intent = new Intent(context, FansGzListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DXH_USER_INFO_BEAN, dxhBean);
        intent.putExtra(EXTRA_IS_EDIT_STATE, isEditState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws under a transparent status bar, so setStatusMarginLl pushes the title
        // row below it.
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_fans_gz_list);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // A missing type defaults to the fans list, and a missing edit flag defaults to true.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FANS_LIST);
        mDxhUserInfoBean = getIntent().getParcelableExtra(EXTRA_DXH_USER_INFO_BEAN);
        mIsEditState = getIntent().getBooleanExtra(EXTRA_IS_EDIT_STATE, true);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mRlv = (RefreshRecylerView) findViewById(R.id.rlv);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        LinearLayout llTitle = (LinearLayout) findViewById(R.id.ll_title);
        setStatusMarginLl(llTitle);

        initListType();
    }

    private void initListType() {
        if (mType == TYPE_FANS_LIST) {
            mTvTitle.setText("粉丝列表");
            // The adapter's second argument is false for the fans list and true for the follow
            // list.
            mDxhAdap = new FansAndGzAdapter(this,false, mIsEditState);
        } else if (mType == TYPE_GZ_LIST) {
            mTvTitle.setText("关注列表");
            mDxhAdap = new FansAndGzAdapter(this,true, mIsEditState);
        }
        mRlv.setAdapter(mDxhAdap);
    }

    /**
     * 为LinearLayout设置状态栏的高度
     *
     * @param linearLayout
     */
    private void setStatusMarginLl(LinearLayout linearLayout) {
        // ll_title's layout params must be LinearLayout params, or this cast throws. The top
        // margin is set to the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        linearLayout.setLayoutParams(layoutParams);
    }

    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jumpIntent = new Intent(FansGzListActivity.this, CommonSearchActivity.class);
                // Fans search sends type 4 with history type 1011; follow search sends type 3 with
                // history type 1012.
                if (mType == TYPE_FANS_LIST) {
                    jumpIntent.putExtra("CommonSearchActivity_SEARCHTYPE", 4);
                    jumpIntent.putExtra("commonsearchactivity_searchhistorytype", 1011);
                }else if (mType == TYPE_GZ_LIST) {
                    jumpIntent.putExtra("CommonSearchActivity_SEARCHTYPE", 3);
                    jumpIntent.putExtra("commonsearchactivity_searchhistorytype", 1012);
                }
                jumpIntent.putExtra("IS_EDIT_STATE",mIsEditState);
                jumpIntent.putExtra("DXH_USER_INFO", mDxhUserInfoBean);
                startActivity(jumpIntent);
            }
        });
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-down restarts at page 1. Pull-up requests mCurPage as it stands, which
                // already points at the next page.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initData();
            }
        });
    }

    /**
     * mDxhUserInfoBean must be non-null here; both branches read its id.
     */
    private void initData() {
        if (mType == TYPE_FANS_LIST) {
            RequestUserBehaviorList requestUserBehaviorList = new RequestUserBehaviorList();
            requestUserBehaviorList.setPageNum(mCurPage);
            requestUserBehaviorList.setPageSize(20);
            //中间件用户id
            requestUserBehaviorList.setUserId(mDxhUserInfoBean.getId());
            //大象号
            requestUserBehaviorList.setObjectId(mDxhUserInfoBean.getDxnumId());
            DxhUtils.getDxhFansList(this, requestUserBehaviorList, new DxhUtils.OnGetDxhFansCallBack() {
                @Override
                public void onError(String error) {
                    mRlv.onRefreshComplete();
                    showToast(error);
                }
                @Override
                public void onResponse(SaMyAttentions.Result result) {
                    mRlv.onRefreshComplete();
                    if (null != result) {
                        // hasMoreData is computed before the increment. With 3 total pages,
                        // loading page 1 gives true and loading page 3 gives false, after which
                        // mCurPage becomes 4.
                        mRlv.setHasMoreData(mCurPage < result.getTotalPages());
                        List<SaMyAttentions.Result.Content> content = result.getContent();
                        // An empty or null page clears nothing and leaves mCurPage unchanged, so
                        // the rows already shown stay in place.
                        if (content != null && content.size() > 0) {
                            if (mCurPage == 1) {
                                mDxhAdap.clear();//清空数据源
                            }
                            mDxhAdap.addAll(content);// 将关键字的内容重新添加到集合中
                            mDxhAdap.notifyDataSetChanged();// 更新UI
                            mCurPage++;
                        }
                    }
                }
            });
        } else if (mType == TYPE_GZ_LIST) {
            // The follow request sends only the user id. Its raw string response is parsed here
            // with GSON into SaMyAttentions.
            RequestUserBehaviorList requestUserBehaviorList = new RequestUserBehaviorList();
            requestUserBehaviorList.setPageSize(20);
            requestUserBehaviorList.setPageNum(mCurPage);
            requestUserBehaviorList.setUserId(mDxhUserInfoBean.getId());
            DxhUtils.getAllDxhListByOkhttp(requestUserBehaviorList, new DxhUtils.OnGetAllDxhListCallBack() {
                @Override
                public void onError(String error) {
                    mRlv.onRefreshComplete();
                    showToast(error);
                }

                @Override
                public void onResponse(String response) {
                    // Any exception while parsing or updating the list is swallowed.
                    // onRefreshComplete runs first, so the refresh indicator still stops.
                    try {
                        mRlv.onRefreshComplete();
                        if (!TextUtils.isEmpty(response)) {
                            SaMyAttentions resultEntity = GSON.toObject(response, SaMyAttentions.class);
                            SaMyAttentions.Result result = resultEntity.getResult();
                            if (null != result) {
                                mRlv.setHasMoreData(mCurPage < result.getTotalPages());
                                List<SaMyAttentions.Result.Content> content = result.getContent();
                                if (content != null && content.size() > 0) {
                                    if (mCurPage == 1) {
                                        mDxhAdap.clear();//清空数据源
                                    }
                                    mDxhAdap.addAll(content);// 将关键字的内容重新添加到集合中
                                    mDxhAdap.notifyDataSetChanged();// 更新UI
                                    mCurPage++;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
