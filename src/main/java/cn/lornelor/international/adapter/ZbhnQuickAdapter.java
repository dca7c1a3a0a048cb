/*
 * Holds three list adapters for the 直播河南 page. TabAdapter inflates the tab frame and binds
 * nothing. LiveAdapter binds title, time and cover, and opens the live detail itself. MainAdapter
 * binds title and cover and leaves taps to the page.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ZbhnTabListBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播河南页面的适配器（只包含静态适配器）
 */
public class ZbhnQuickAdapter {

    /**
     * 分类栏目。ZbhnTabListBean carries no field any screen reads yet, so a row is only the tab
     * frame.
     */
    public static class TabAdapter extends BaseQuickAdapter<ZbhnTabListBean, BaseViewHolder> {

        /**
         * convert is empty, so each row shows the tab layout exactly as it was inflated.
         */
        public TabAdapter(List<ZbhnTabListBean> data) {
            super(R.layout.tab_text_zbhn_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZbhnTabListBean item) {
        }
    }

    /**
     * 横滑的直播条，点击进入直播详情
     */
    public static class LiveAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        private Activity activity;

        public LiveAdapter(List<NewsItem> data, Activity activity) {
            super(R.layout.zhibo_item_layout, data);
            // Kept so that taps open the detail page from this activity rather than from the
            // adapter's context.
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewsItem item) {
            helper.setText(R.id.zhibo_title, item.getTitle());
            helper.setText(R.id.zhibo_time, new FormatUtils().timeToHumanity(item.getPublishDate()));
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.zhibo_logo));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes an empty related list, so the detail page gets no neighbouring items.
                    item.jumpIntoDetail(activity, new ArrayList<NewsItem>());
                }
            });
        }
    }

    /**
     * 更多：两列封面加标题，点击由页面处理
     */
    public static class MainAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public MainAdapter(List<NewsItem> data) {
            super(R.layout.item_current_politics_small_img2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            // No click listener is set here; the page handles taps.
            helper.setText(R.id.tv_title, item.getTitle());
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img));
        }
    }
}
