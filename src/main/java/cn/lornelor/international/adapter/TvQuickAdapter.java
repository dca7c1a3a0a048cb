/*
 * Holds three list adapters for TV programme screens. AceAdapter binds an icon and a name.
 * PlayDialogAdapter marks the episode being watched by comparing ids. HotAdapter binds covers and
 * opens the detail page itself, while the other two leave taps to their page or dialog.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.util.GlideUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 电视栏目相关列表的适配器（只包含静态适配器）
 */
public class TvQuickAdapter {

    /**
     * 王牌栏目：图标加名称，点击由页面处理
     */
    public static class AceAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {

        public AceAdapter(List<Origins.ResultBean> data) {
            // Reuses the same item_category layout and view ids as the channel navigation bar.
            super(R.layout.item_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Origins.ResultBean item) {
            helper.setText(R.id.nameText, item.getName());
            // Shows the 16:9 default cover while the icon loads, or if it fails to load.
            GlideUtil.loadImageGen(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.iconimg), R.drawable.cover_default_16x9);
        }
    }

    /**
     * 播放列表弹窗：正在看的一集高亮，点击由弹窗处理
     */
    public static class PlayDialogAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        /**
         * The episode being watched; null marks no row. Setting it does not rebind, so the caller
         * must notify.
         */
        private NewsItem viewItem;

        public PlayDialogAdapter(List<NewsItem> data) {
            super(R.layout.item_tab, data);
        }

        public void setViewItem(NewsItem viewItem) {
            this.viewItem = viewItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_tab_item_title, item.getTitle());
            // Compares ids, not objects. If the watched item's id is null, no row matches, and a
            // row with a null id never matches a non-null one.
            boolean isViewing = viewItem != null && viewItem.getId() != null && viewItem.getId().equals(item.getId());
            helper.getView(R.id.tv_tab_item_title).setSelected(isViewing);
        }
    }

    /**
     * 栏目热播：两列封面加标题，点击进入详情
     */
    public static class HotAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        private int type;

        public HotAdapter(List<NewsItem> data, int type) {
            super(R.layout.item_current_politics_small_img2, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewsItem item) {
            helper.setText(R.id.tv_title, item.getTitle());
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img));
            // The tap opens the detail page and passes the whole data list along with the tapped
            // item.
            helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.jumpIntoDetail(mContext, getData());
                }
            });
        }
    }
}
