/*
 * Binds SpItemBean.ItemsDTO playlets into item_sp_rbj cards. Each card shows the title, a
 * formatted heat count in tv_rd and the cover, and a tap opens TUIShortVideoActivity with the
 * playlet id. Each row's itemView is also tagged with a NewsItem that carries only that id, for
 * code that reads view tags. The constructor's type, 0 to 4, decides which of right and tv_rd are
 * visible and whether long titles are shortened.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.video.TUIShortVideoActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShortPlayRjbAdapter extends BaseQuickAdapter<SpItemBean.ItemsDTO, BaseViewHolder> {

    /**
     * Fixed per adapter. Types 3 and 4 shorten titles, and values outside 0 to 4 skip all
     * branches.
     */
    private int type;

    public ShortPlayRjbAdapter(List<SpItemBean.ItemsDTO> data, int type) {
        super(R.layout.item_sp_rbj, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpItemBean.ItemsDTO item) {

        // Only the id is copied into this NewsItem. Its other fields keep whatever NewsItem's
        // constructor gives them.
        NewsItem item1 = new NewsItem();

        item1.setId(item.getPlayletId());

        holder.itemView.setTag(item1);

        holder.setText(R.id.tv_name, item.getPlayletTitle());
        // Set before the branches, so types that leave tv_rd visible already show the count.
        holder.setText(R.id.tv_rd, MyStringUtils.formatNum(item.getViewCount()) + "热度");

        if (type == 0) {
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.GONE);
            holder.getView(R.id.tv_rd).setVisibility(View.VISIBLE);
        } else if (type == 1) {
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.GONE);
        } else if (type == 2) {
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.GONE);
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        } else if (type == 3) {

            // Titles longer than seven characters become their first six characters plus "...".
            // For example, a nine-character title shows six characters and the ellipsis, while
            // titles of seven or fewer show whole.
            if (item.getPlayletTitle().length() > 7) {
                holder.setText(R.id.tv_name, item.getPlayletTitle().substring(0, 6) + "...");
            } else {
                holder.setText(R.id.tv_name, item.getPlayletTitle());
            }

            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
        } else if (type == 4) {

            if (item.getPlayletTitle().length() > 7) {
                holder.setText(R.id.tv_name, item.getPlayletTitle().substring(0, 6) + "...");
            } else {
                holder.setText(R.id.tv_name, item.getPlayletTitle());
            }

            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", item.getPlayletId());
                mContext.startActivity(intent);
            }
        });

    }
}
