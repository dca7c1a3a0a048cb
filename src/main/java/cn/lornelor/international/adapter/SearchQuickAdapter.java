/*
 * Holds MainAdapter, which binds NewsItem search results into item_common_search rows showing a
 * cover image, a title and a humanized publish time. Each MainViewHolder finds its three views
 * once when it is created, and convert hands every item to that holder's bindData.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索适配器
 */
public class SearchQuickAdapter {

    public static class MainAdapter extends BaseQuickAdapter<NewsItem, MainAdapter.MainViewHolder> {
        /**
         * One formatter per adapter, shared by all of its holders.
         */
        FormatUtils formatUtils=new FormatUtils();

        public MainAdapter(List<NewsItem> data) {
            super(R.layout.item_common_search, data);
        }

        @Override
        protected void convert(SearchQuickAdapter.MainAdapter.MainViewHolder holder, NewsItem gfItem) {
            holder.bindData(gfItem);
        }

        class MainViewHolder extends BaseViewHolder {
            ImageView img_icon;
            TextView tv_name;
            TextView tv_school_time;

            public MainViewHolder(View itemView) {
                super(itemView);
                img_icon =itemView.findViewById(R.id.img_item_paike_icon);
                tv_name =itemView.findViewById(R.id.tv_item_paike_title);
                tv_school_time =itemView.findViewById(R.id.tv_item_paike_time);
            }

            void bindData(NewsItem gfItem) {
                // The cover URL is chosen from the item's cover image list by
                // MyStringUtils.getCoverImageUrl and loaded with the adapter's context.
                GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(gfItem.getCoverImagesList()),img_icon);
                tv_name.setText(gfItem.getTitle());
                // The publish date is turned into display text by FormatUtils.timeToHumanity
                // rather than shown raw.
                tv_school_time.setText(formatUtils.timeToHumanity(gfItem.getPublishDate()));
            }
        }
    }
}
