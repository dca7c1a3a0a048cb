/*
 * Lists one channel's videos in a vertical RecyclerView, loading pages of 20 as the user scrolls
 * near the end and reloading from page 1 on swipe. load is the single entry for fetching: mLoading
 * and mHasMore gate it, the requested page is captured before the call, and the response replaces
 * or appends to mList, which the inner adapter reads. After the first page the list jumps to the
 * passed position, and tapping a row opens that item's detail.
 */
package cn.lornelor.international.m_common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.databinding.ActivityHorizontalElephantVideoBinding;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 横版视频列表：一个栏目（KEY_JUMP_ITEM_CHANNEL）的视频，定位到点击的那一条（KEY_JUMP_ITEM_POSITION），
 * 点条目打开视频详情。栏目还没取到时先显示传入的条目（KEY_JUMP_ITEM_ID）。
 */
public class HorizontalVideoActivity extends BaseActivity {

    public static final String KEY_JUMP_ITEM_POSITION = "KEY_JUMP_ITEM_POSITION";
    public static final String KEY_JUMP_ITEM_ID = "KEY_JUMP_ITEM_ID";
    public static final String KEY_JUMP_ITEM_CHANNEL = "KEY_JUMP_ITEM_CHANNEL";

    private static final int PAGE_SIZE = 20;

    private ActivityHorizontalElephantVideoBinding binding;
    /**
     * Starts with the passed item, if any, so one row shows before the first page arrives; a
     * non-empty page 1 clears it.
     */
    private final List<NewsItem> mList = new ArrayList<>();
    private VideoAdapter mAdapter;
    private String mChannelId;
    /**
     * Row to scroll to after page 1 loads; 0 or a value past the list's end leaves the list at the
     * top.
     */
    private int mPosition;
    /**
     * Next page to request; only a non-empty response advances it.
     */
    private int mPage = 1;
    /**
     * True while a request is in flight, so repeated scroll events cannot start duplicate
     * requests.
     */
    private boolean mLoading;
    /**
     * Cleared when a page comes back empty or shorter than PAGE_SIZE, and set again by
     * pull-to-refresh.
     */
    private boolean mHasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHorizontalElephantVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mChannelId = getIntent().getStringExtra(KEY_JUMP_ITEM_CHANNEL);
        mPosition = getIntent().getIntExtra(KEY_JUMP_ITEM_POSITION, 0);
        NewsItem item = (NewsItem) getIntent().getSerializableExtra(KEY_JUMP_ITEM_ID);
        if (item != null) {
            mList.add(item);
        }

        binding.rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlShareButton.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rlv.setLayoutManager(layoutManager);
        mAdapter = new VideoAdapter();
        binding.rlv.setAdapter(mAdapter);
        binding.rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads when scrolling down once the last visible row is among the last two, e.g.
                // with 20 rows as soon as row index 18 shows; upward scrolls never trigger it.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= mList.size() - 2) {
                    load();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both are reset before load so a refresh gets through even after the end was
                // reached; a request already in flight still blocks it.
                mPage = 1;
                mHasMore = true;
                load();
            }
        });
        load();
    }

    private void load() {
        // Each early return also stops the swipe spinner, since a refresh may have started it;
        // without a channel id nothing is ever fetched and only the passed item shows.
        if (mLoading || !mHasMore || mChannelId == null) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        mLoading = true;
        // Captured so the callback works with the page this request asked for, even if a refresh
        // resets mPage before the reply arrives.
        final int page = mPage;
        SAASRetrofitFactory.createCmsApi().getArticleListById("v3", "YOUR_APP_KEY", mChannelId, page, PAGE_SIZE)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> entity) {
                        mLoading = false;
                        binding.refreshLayout.setRefreshing(false);
                        ArticleBean bean = entity.getResult();
                        List<NewsItem> content = bean == null ? null : bean.getContent();
                        if (content == null || content.isEmpty()) {
                            // An empty page ends paging and leaves the list and mPage unchanged,
                            // including a stale list when page 1 is empty.
                            mHasMore = false;
                            return;
                        }
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(content);
                        // A full page suggests more: 20 items keep paging on, 13 stop it.
                        mHasMore = content.size() >= PAGE_SIZE;
                        mPage = page + 1;
                        mAdapter.notifyDataSetChanged();
                        // The jump runs only after the first page so the position refers to the
                        // channel list; e.g. position 5 needs at least 6 items.
                        if (page == 1 && mPosition > 0 && mPosition < mList.size()) {
                            binding.rlv.scrollToPosition(mPosition);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mLoading = false;
                        binding.refreshLayout.setRefreshing(false);
                        // A null or empty message gives no toast; the flags are cleared either way
                        // so the next scroll or refresh can retry.
                        if (msg != null && msg.length() > 0) {
                            AlertUtils.getsingleton().toast(msg);
                        }
                    }
                });
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_elephant_video_horizontal, parent, false);
            return new VideoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            holder.bind(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private class VideoHolder extends RecyclerView.ViewHolder {
        private final ImageView mImg;
        private final TextView mTvTitle;
        private final TextView mTvOrigin;
        private final TextView mTvTime;
        private final View mRoot;

        VideoHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.img);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvOrigin = view.findViewById(R.id.tv_origin);
            mTvTime = view.findViewById(R.id.tv_time);
            mRoot = view.findViewById(R.id.rl_root);
        }

        void bind(final NewsItem item) {
            mTvTitle.setText(item.getTitle());
            mTvOrigin.setText(item.getOrigin());
            mTvTime.setText(new FormatUtils().timeToHumanity(item.getPublishDate()));
            Glide.with(HorizontalVideoActivity.this).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the item captured at bind time, so a recycled row opens
                    // whichever item it was last bound to.
                    item.jumpIntoDetail(HorizontalVideoActivity.this);
                }
            });
        }
    }
}
