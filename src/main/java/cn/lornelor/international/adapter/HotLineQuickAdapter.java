/*
 * Binds hot-line items to the shared item_hotline_list row in three list adapters: the home list,
 * the help list, and the list used in favourites and user pages. Each adapter's convert first runs
 * bindHotLine to set cover, title, time and comment count. Only MainAdapter then adds a click that
 * opens the detail page; the other two leave clicks to the page that owns the list.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.UniJumpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 热线列表的适配器（只包含静态适配器）。Rows show cover, title, time and comment count.
 */
public class HotLineQuickAdapter {

    /**
     * Shared by all three adapters so their rows look the same. The count is joined with its
     * label, so a count of 12 shows as 12评论, and the cover falls back to the 16x9 default image.
     */
    static void bindHotLine(BaseViewHolder helper, HotLineBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPublishTime());
        helper.setText(R.id.tv_comment, item.getCommentCount() + "评论");
        GlideUtil.loadImageGen(helper.itemView.getContext(), item.getPictureUrl(), (ImageView) helper.getView(R.id.img), R.drawable.cover_default_16x9);
    }

    /**
     * 热线首页列表，点击进入热线详情
     */
    public static class MainAdapter extends BaseQuickAdapter<HotLineBean, BaseViewHolder> {

        public MainAdapter(List<HotLineBean> data) {
            super(R.layout.item_hotline_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HotLineBean item) {
            bindHotLine(helper, item);
            helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is cast to Activity, so this adapter must be attached to a list
                    // whose context is an Activity.
                    UniJumpUtil.Hotline.toDetail((Activity) mContext, item.getId(), false, "");
                }
            });
        }
    }

    /**
     * 帮办列表（可按媒体筛选），点击由页面处理
     */
    public static class DxhelpNewAdapter extends BaseQuickAdapter<HotLineBean, BaseViewHolder> {
        private String mediaIds;

        public DxhelpNewAdapter(List<HotLineBean> data) {
            super(R.layout.item_hotline_list, data);
        }

        /**
         * 列表所属的媒体
         */
        public void setMediaIds(String mediaIds) {
            this.mediaIds = mediaIds;
        }

        @Override
        protected void convert(BaseViewHolder helper, HotLineBean item) {
            bindHotLine(helper, item);
        }
    }

    /**
     * 收藏、用户主页中的热线列表，点击由页面处理
     */
    public static class ListAdapter extends BaseQuickAdapter<HotLineBean, BaseViewHolder> {

        public ListAdapter(List<HotLineBean> data) {
            super(R.layout.item_hotline_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotLineBean item) {
            bindHotLine(helper, item);
        }
    }
}
