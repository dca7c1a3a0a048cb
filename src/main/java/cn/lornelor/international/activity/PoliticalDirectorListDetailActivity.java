/*
 * Shows one director's profile as list headers and pages through related articles below it.
 * onCreate reads the NewsItem passed as the "EXTRA" extra. initView then builds the
 * pull-to-refresh list, its adapter and two headers filled from that item, and initData requests a
 * page of related articles for the item's id. mCurPage is the state shared between the refresh
 * listener and the request callback: pull-down resets it to 1, pull-up keeps it, and a successful
 * non-empty response advances it. initView has to run before initData because the callback writes
 * into the list and adapter that initView creates.
 */
package cn.lornelor.international.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PoliticalDirectorAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PoliticalDirectorListDetailActivity extends BaseActivity {
    private RefreshRecylerView mRefreshLayout;
    private PoliticalDirectorAdapter mMainAdapter;
    /**
     * Next page to request, counting from 1. It advances only after a page arrives with items, so
     * after a failed or empty response the next pull-up asks for the same page again.
     */
    private int mCurPage = 1;
    private NewsItem mExperienceItem;
    private ImageView ivDirectorHeadPic;
    private TextView tv_name;
    private TextView tv_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political_director_list);
        // This item supplies the header text, the cover image and the id used for every article
        // request, and initView and initData dereference it directly.
        mExperienceItem = (NewsItem) getIntent().getSerializableExtra("EXTRA");
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // The adapter starts empty; initData fills it one page at a time.
        mMainAdapter = new PoliticalDirectorAdapter(new ArrayList<NewsItem>(),"ViewArticle");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(mMainAdapter);
        mRefreshLayout.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-down restarts from page 1, and the callback then clears the adapter before
                // adding, so the list is replaced rather than appended to.
                mCurPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-up reuses the current mCurPage, which already points one past the last page
                // loaded.
                initData();
            }
        });
        //顶部
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_poli_white_top,mRefreshLayout,false);
        // Headers appear in the order they are added, so this top strip sits above the profile
        // header added at the end of initView.
        mRefreshLayout.getRefreshableView().addHeaderView(headerView);
        //添加head
        View headDetail = LayoutInflater.from(this).inflate(R.layout.header_poli_list_detail,mRefreshLayout,false);
        ivDirectorHeadPic = headDetail.findViewById(R.id.iv_director_head_pic);
        tv_name = headDetail.findViewById(R.id.tv_name);
        tv_intro = headDetail.findViewById(R.id.tv_intro);
        Glide.with(this).load(mExperienceItem.getCoverImg())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivDirectorHeadPic);
        tv_name.setText(mExperienceItem.getTitle());
        tv_intro.setText(mExperienceItem.getContentTitle());
        TextView tvExperience = headDetail.findViewById(R.id.tv_experience);
        tvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast when no item was passed; otherwise it opens the item's own detail
                // screen with an empty related list.
                if(mExperienceItem != null){
                    mExperienceItem.jumpIntoDetail(PoliticalDirectorListDetailActivity.this,new ArrayList<NewsItem>());
                }else {
                    AlertUtils.getsingleton().toast("数据加载失败,请刷新重试");
                }
            }
        });
        mRefreshLayout.getRefreshableView().addHeaderView(headDetail);
    }

    private void initData() {
        // Requests 20 related articles per page for the item's id, and the callback ends the
        // refresh animation before it looks at the data.
        SAASRetrofitFactory.createCmsApi().getArticleRelatedList(mExperienceItem.getId(),mCurPage,20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this){
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                super.onSuccess(articleBeanBaseEntity);
                //取消刷新样式
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
                if (articleBeanBaseEntity != null) {
                    if (articleBeanBaseEntity.getCode() == 200) {
                        ArticleBean result = articleBeanBaseEntity.getResult();
                        if (result != null) {
                            List<NewsItem> dataList = result.getContent();
                            // This is evaluated before mCurPage is advanced. With totalPage 3,
                            // loading page 1 or 2 leaves pull-up enabled, while page 3 gives 3<3,
                            // which is false and stops further loads.
                            mRefreshLayout.setHasMoreData(mCurPage<result.getTotalPage());
                            if (dataList != null && dataList.size() > 0) {
                                if (mCurPage == 1) {
                                    // On the first page the old rows are dropped first, so a
                                    // pull-down refresh shows only the fresh results.
                                    mMainAdapter.replaceData(new ArrayList<NewsItem>());
                                }
                                mMainAdapter.addData(dataList);
                                // Only a page that has items moves the counter on; an empty page
                                // leaves both the counter and the list unchanged.
                                mCurPage++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The spinner is ended on failure too, and mCurPage is left as it was, so a retry
                // asks for the same page.
                if (mRefreshLayout != null) {
                    mRefreshLayout.onRefreshComplete();
                }
            }
        });
    }
}
