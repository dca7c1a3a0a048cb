/*
 * Renders each NewsItem as an item_cdcq_person row containing only a full-width cover image and
 * the title; it sets no click listeners.
 */
package cn.lornelor.international.m_news.cdcq;

import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public PersonAdapter(List<NewsItem> data) {
        super(R.layout.item_cdcq_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        ImageView imageView = helper.getView(R.id.image_per_item);
        String img = item.getDefaultCoverImg();
        // The "" suffix turns a null cover URL into the string "null" before it reaches Glide.
        Glide.with(mContext).load(img + "")
                .apply(GlideConfigs.item_picscreenwidth)
                .into(imageView);
        helper.setText(R.id.titletext, item.getTitle());
    }
}
