/*
 * Shows a paged, pull-to-refresh feed of posts for one of three businesses, chosen by an int
 * intent extra, and lets the user open the publish screen for that business. onCreate sets the
 * title for the business, wires the buttons and the refresh listener, then loads page one.
 * getPublishes picks the matching search call for curPage and hands the result to setData, which
 * fills the adapter and advances curPage. Pull-down resets curPage to 1 and pull-up requests
 * whatever page curPage points at, so curPage is the cursor shared between requests and responses.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_disclosure.DisclosureAdapter;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;
import retrofit2.Call;

public class ComForumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lyc_forum);
        ScreenUtils.setStatusBarWhite(this);
        // A missing extra gives 0, which is BUSINESS_PK.
        businessType = getIntent().getIntExtra(BUSINESS_TYPE, 0);
        TitleLayout titleLayout = findViewById(R.id.titlelayout);
        ImageView imgUp = findViewById(R.id.img_up);
        ImageView imgToTop = findViewById(R.id.img_to_top);
        refreshRecylerView = findViewById(R.id.rcy_disclosure_pate);
        // BUSINESS_PK shares the default branch, so any unknown type gets the same title as PK.
        switch (businessType) {
            case BUSINESS_PK:
            default:
                titleLayout.setTitleText("拍客");
                break;
            case BUSINESS_LYC:
                titleLayout.setTitleText("梨园论坛");
                break;
            case BUSINESS_ZBHN:
                titleLayout.setTitleText("福利社区");
                break;
        }
        titleLayout.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  Intent intent = new Intent(ComForumActivity.this, PaikePublishActivity.class);
                                                                  intent.putExtra("PaikePublishActivity_BUSINESS_TYPE", businessType);
                                                                  startActivity(intent);
                                                              }
                                                          }
        );
        // Does the same as the title's right image, and also sends a tracking event when the
        // business is LYC.
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (businessType==BUSINESS_LYC){
                    ShenCeUtils.baseModuleClick("lyc","lyc_lylt_置顶","");
                }
                Intent intent = new Intent(ComForumActivity.this, PaikePublishActivity.class);
                intent.putExtra("PaikePublishActivity_BUSINESS_TYPE", businessType);
                startActivity(intent);
            }
        });

        imgToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("lyc","lyc_lylt_置顶","");
                refreshRecylerView.setRefreshing();
            }
        });
        service = SAASRetrofitFactory.createPaikeApi();
        mAdapter = new DisclosureAdapter(ComForumActivity.this);
        mAdapter.setBusinessType(businessType);
        // Lets the list keep scrolling while a refresh is in progress.
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);

        refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this));
        refreshRecylerView.setAdapter(mAdapter);

        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Load-more leaves curPage alone and relies on setData having already moved it
                // past the last loaded page.
                getPublishes(true);
            }
        });
        loadFirstPage();

    }
    private DisclosureAdapter mAdapter;
    private SAASNetworkService service;
    /**
     * Next page to request, counted from 1. loadFirstPage sets it to 1, and it is incremented only
     * after a non-empty page from the network.
     */
    private int curPage = 1;
    RefreshRecylerView refreshRecylerView;
    private void getPublishes(final boolean isLoadMore) {
        Call<BaseEntity<BaoliaoListBean>> call;
        switch (businessType){
            case BUSINESS_LYC:
                // Each search sends the user id, the app key, a fixed "1" argument, the page and a
                // page size of 10.
                call = service.searchLycDisclosure(SharePreferenceU.getUserId(), "YOUR_SAAS_APP_KEY", "1", curPage, 10);
                break;
            case BUSINESS_ZBHN:
                call = service.searchZbhnDisclosure(SharePreferenceU.getUserId(), "YOUR_SAAS_APP_KEY", "1", curPage, 10);
                break;
            default:
                call = service.searchDisclosure(SharePreferenceU.getUserId(), "YOUR_SAAS_APP_KEY", "1", curPage, 10);
        }

        call.enqueue(new MyBaseCallback<BaseEntity<BaoliaoListBean>>(ComForumActivity.this) {
            @Override
            public void onSuccess(BaseEntity<BaoliaoListBean> baoliaoListBeanBaseEntity) {
                super.onSuccess(baoliaoListBeanBaseEntity);
                // The refresh indicator is stopped on failure as well as success, so a failed
                // request does not leave the list spinning.
                refreshRecylerView.onRefreshComplete();
                setData(baoliaoListBeanBaseEntity.getResult(), isLoadMore, false);
            }

            @Override
            public void onFail(String msg) {
                refreshRecylerView.onRefreshComplete();
                AlertUtils.getsingleton().toast("请检查网络");
            }
        });

    }
    /**
     * Defaults to PK and is overwritten from the intent in onCreate before any request is made.
     */
    private int businessType = BUSINESS_PK;
    public static final String BUSINESS_TYPE = "UserCameraDetailsActivity_BUSINESS_TYPE";
    public static final int
            BUSINESS_PK = 0,
            BUSINESS_LYC = 1,
            BUSINESS_ZBHN = 2;

    /**
     * Returns true only for a first page from the network that had items, which is the case where
     * the list was cleared and rebuilt.
     */
    private boolean setData(BaoliaoListBean result, boolean isLoadMore, boolean fromCache) {
        boolean needRunThread = false;

        try {
            // For example, with totalPage 3 and curPage 2, load-more stays on; at curPage 3 it
            // turns off. This runs even when the page is empty.
            refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
            // An empty content list leaves the adapter and curPage unchanged, so the next pull-up
            // asks for the same page again.
            if (result.getContent() != null && result.getContent().size() > 0) {
                // Page one replaces the list instead of appending to it, which is how a pull-down
                // refresh drops the old items.
                if (curPage == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    if (fromCache == false) {
                        needRunThread = true;
                    }
                }
                int size = mAdapter.addAll(result.getContent());
                // addAll returns the number of items appended. For example, 10 items before and 10
                // added gives a count of 20, so the inserted range starts at 20 - 10 = 10 and
                // covers 10 rows.
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - size, size);
                if (fromCache == false) {
                    // With isLoadMore true, nextPage is 2 only when page one itself was fetched by
                    // a pull-up, for example after the first load returned nothing, and page two
                    // is then requested at once. After loadFirstPage, isLoadMore is false, so
                    // loading stops at curPage 2 and waits for a pull-up.
                    int nextPage = ++curPage;
                    if (isLoadMore && nextPage == 2) {
                        getPublishes(true);
                    }
                }

            }
        } catch (Exception e) {
            // a missing or malformed result leaves the list as it is
        }
        return needRunThread;

    }

    private void loadFirstPageOrCache() {
    }

    /**
     * curPage is reset before the request so that both the request and setData treat the response
     * as page one.
     */
    private void loadFirstPage() {
        curPage = 1;
        getPublishes(false);
    }
}
