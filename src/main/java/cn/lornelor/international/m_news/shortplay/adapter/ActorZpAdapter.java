/*
 * Binds ActorZpBean.ItemsDTO entries into item_sp_rbj cards. Each card shows the item's title and
 * its cover image, and a tap opens TUIShortVideoActivity with the item's playlet id. The type
 * passed to the constructor picks one of four layout variants in convert. Any other type value
 * leaves image size and child visibility as the layout defines them, and sets only the title,
 * cover-free row and click handler.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.ActorZpBean;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.video.TUIShortVideoActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActorZpAdapter extends BaseQuickAdapter<ActorZpBean.ItemsDTO, BaseViewHolder> {


    /**
     * Layout variant fixed for the adapter's lifetime, so every row takes the same branch in
     * convert. Values 0 to 3 each select a branch, and any other value skips them all.
     */
    private int type;

    public ActorZpAdapter(List<ActorZpBean.ItemsDTO> data, int type) {
        super(R.layout.item_sp_rbj, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActorZpBean.ItemsDTO item) {

        holder.setText(R.id.tv_name, item.getPlayletTitle());

        // Each branch touches only some of tv_rd and right. Views a branch leaves alone keep the
        // state the layout gives them, because no other branch runs in the same adapter.
        if (type == 0) {
            // The image is sized through ViewHightUtil before Glide loads into it, so the cover is
            // fitted to the adjusted view.
            ViewHightUtil.setViewHight_9t16(holder.getView(R.id.img), 3, 48);
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        } else if (type == 1) {
            ViewHightUtil.setViewWidthAndHeight(holder.getView(R.id.img), 111, 148);
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.VISIBLE);
        } else if (type == 2) {
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
            holder.getView(R.id.right).setVisibility(View.GONE);
            holder.getView(R.id.tv_rd).setVisibility(View.GONE);
        } else if (type == 3) {
            ViewHightUtil.setViewHight_9t16(holder.getView(R.id.img), 3, 45);
            Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures that bind's item, so the
                // "EXTRA" value is always the playlet id of the item last bound to this row.
                Intent intent = new Intent(mContext, TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", item.getPlayletId());
                mContext.startActivity(intent);
            }
        });

    }
}
