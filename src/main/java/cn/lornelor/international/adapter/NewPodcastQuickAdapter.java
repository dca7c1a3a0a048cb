/*
 * Holds two list adapters for the podcast and template pages. MainAdapter only passes its data to
 * the classify item adapter. LiveRecyclerAdapter builds its own horizontal RecyclerView in its
 * constructor and adds it as the list header the first time that strip has items. Pages append
 * main rows through addAll and strip items through addAllHor. Both calls skip items the target
 * list already contains and return how many items they added.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 播客、模板页列表的适配器（只包含静态适配器）
 */
public class NewPodcastQuickAdapter {

    /**
     * 播客节目列表：封面、标题、播放量，与分类页的条目相同
     */
    public static class MainAdapter extends PodcastClassifyItemAdapter {

        /**
         * The raw List goes to the parent unchanged; its element type is not checked here, so the
         * unchecked warning is suppressed.
         */
        @SuppressWarnings("unchecked")
        public MainAdapter(List data) {
            super(data);
        }
    }

    /**
     * 直播模板：上方横滑的直播条（list1），下面是直播列表。Both lists skip items they already
     * hold, so overlapping pages add nothing twice.
     */
    public static class LiveRecyclerAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        /**
         * Holds the strip's items. This is the list handed to the horizontal adapter and the one
         * its click handler indexes by position.
         */
        public List<NewsItem> list1 = new ArrayList<>();
        private LiveQuickAdapter.ListAdapter mHorAdapter;
        /**
         * The strip view is kept so that addAllHor can add it as a header; while it is not yet
         * attached, getParent is null.
         */
        private View mHorView;

        public LiveRecyclerAdapter(Activity activity, RefreshRecylerView refreshRecylerView) {
            // Starts with its own empty list; main rows arrive only through addAll.
            super(R.layout.zhibo_item_layout, new ArrayList<NewsItem>());
            RecyclerView horRecyclerView = new RecyclerView(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horRecyclerView.setLayoutManager(manager);
            mHorAdapter = new LiveQuickAdapter.ListAdapter(list1);
            mHorAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the tapped live item in detail and passes an empty related list.
                    list1.get(position).jumpIntoDetail(mContext, new ArrayList<NewsItem>());
                }
            });
            horRecyclerView.setAdapter(mHorAdapter);
            mHorView = horRecyclerView;
        }

        /**
         * Appends to mData each item it does not already contain, as judged by equals. Items added
         * earlier in the same call count, so duplicates inside items are added once. For example,
         * with mData {A,B} and items {B,C,C}, only C is added and the call returns 1. The call
         * does not notify, so the caller must refresh afterwards.
         */
        public int addAll(List<NewsItem> items) {
            if (items == null) {
                return 0;
            }
            int addCount = 0;
            for (NewsItem item : items) {
                if (!mData.contains(item)) {
                    mData.add(item);
                    addCount++;
                }
            }
            return addCount;
        }

        /**
         * 横滑直播条，有内容时放在列表头部
         */
        public int addAllHor(List<NewsItem> items) {
            if (items == null) {
                return 0;
            }
            int addCount = 0;
            for (NewsItem item : items) {
                if (!list1.contains(item)) {
                    list1.add(item);
                    addCount++;
                }
            }
            // Nothing is added while the strip is empty. After the first addHeaderView the view
            // has a parent, so later calls don't add it again.
            if (!list1.isEmpty() && mHorView.getParent() == null) {
                addHeaderView(mHorView);
            }
            // The strip is refreshed on every call, even when no item was added.
            mHorAdapter.notifyDataSetChanged();
            return addCount;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.zhibo_title, item.getTitle());
            helper.setText(R.id.zhibo_time, new FormatUtils().timeToHumanity(item.getPublishDate()));
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.zhibo_logo));
        }
    }
}
