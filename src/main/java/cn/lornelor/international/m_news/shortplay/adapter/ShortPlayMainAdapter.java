/*
 * Shows NewsItem entries as item_sp_rbj cards, each with its title and a cover taken from
 * getCoverBoolImgSp(false). Image size and the visibility of right and tv_rd depend on the type
 * fixed at construction. convert sets no click listener on the row.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.ViewHightUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShortPlayMainAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * Values 0 to 3 pick a branch, and any other value sets only the title.
     */
    private int type;

    public ShortPlayMainAdapter(List<NewsItem> data, int type) {
        super(R.layout.item_sp_rbj, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItem item) {

        holder.setText(R.id.tv_name, item.getTitle());

        // Type 0 keeps the image at its layout size and only hides tv_rd.
        if (type == 0) {
            Glide.with(mContext).load(item.getCoverBoolImgSp(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        } else if (type == 1) {
            // Types 1 and 2 both size the image to 111 by 148 and show right. Type 2 additionally
            // hides tv_rd.
            ViewHightUtil.setViewWidthAndHeight(holder.getView(R.id.img), 111, 148);
            Glide.with(mContext).load(item.getCoverBoolImgSp(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ViewHightUtil.setViewWidthAndHeight(holder.getView(R.id.img), 111, 148);
            Glide.with(mContext).load(item.getCoverBoolImgSp(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        } else if (type == 3) {
            // Type 3 resizes the image through ViewHightUtil and changes neither right nor tv_rd.
            ViewHightUtil.setViewHight_9t16(holder.getView(R.id.img), 3, 45);
            Glide.with(mContext).load(item.getCoverBoolImgSp(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
        }
    }
}
