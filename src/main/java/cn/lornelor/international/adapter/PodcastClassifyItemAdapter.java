/*
 * Binds podcast news items into list rows showing a cover image, a title and a formatted click
 * count. The base adapter calls convert for each visible row, which hands the item to the holder.
 * The holder looks up its three views once, when it is created, so binding only sets their
 * content.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastClassifyItemAdapter extends BaseQuickAdapter<NewsItem, PodcastClassifyItemAdapter.MyHolder> {

    public PodcastClassifyItemAdapter(List<NewsItem> newsItemList) {
        super(R.layout.item_podcast_classify, newsItemList);
    }


    @Override
    protected void convert(MyHolder helper, NewsItem item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder {

        ImageView img_item_podcast_icon;
        TextView tv_item_podcast_num, tv_content;

        public MyHolder(View itemView) {
            super(itemView);

            img_item_podcast_icon = (ImageView) itemView.findViewById(R.id.img_item_podcast_icon);
            tv_item_podcast_num = (TextView) itemView.findViewById(R.id.tv_item_podcast_num);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        void bindData(NewsItem item) {

            // The cover URL is picked from the item's cover list by MyStringUtils, called with
            // false, and then loaded into the icon by Glide.
            GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList(), false), img_item_podcast_icon);

            tv_content.setText(item.getTitle());
            // The raw click count goes through formatNum rather than being shown as a plain
            // number.
            tv_item_podcast_num.setText(MyStringUtils.formatNum(item.getClickNum()));
        }
    }

}
