/*
 * Binds SpItemBean.ItemsDTO playlets into item_sp_list rows. Each row shows the cover, title, an
 * episode-count line, genre tags and a formatted view count, and a tap opens TUIShortVideoActivity
 * with the playlet id. The constructor's type selects the header area: 2 shows the watched-episode
 * line with no badge, and 0 shows neither. Any other value shows a ranking badge whose drawable
 * and number come from the row's adapter position.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.video.TUIShortVideoActivity;
import cn.lornelor.international.widgets.TagCloudLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShortPlayListAdapter extends BaseQuickAdapter<SpItemBean.ItemsDTO, BaseViewHolder> {


    /**
     * Fixed per adapter. convert distinguishes 2, 0 and every other value.
     */
    private int type;

    public ShortPlayListAdapter(List<SpItemBean.ItemsDTO> data, int type) {
        super(R.layout.item_sp_list, data);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpItemBean.ItemsDTO item) {

        // The holder is kept out of RecyclerView's reuse pool, so a badge or tag adapter set for
        // one position is never shown on a row bound for another.
        holder.setIsRecyclable(false);

        Glide.with(mContext).load(item.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into((ImageView) holder.getView(R.id.img));

        // tv_his is hidden at the start of every bind, and only the type 2 branch shows it again.
        holder.getView(R.id.tv_his).setVisibility(View.GONE);

        if (type == 2) {
            holder.getView(R.id.rl_bg_top).setVisibility(View.GONE);
            holder.getView(R.id.tv_his).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_his, "看到第" + item.getSeqNo() + "集");
        } else {

            if (type == 0) {
                holder.getView(R.id.rl_bg_top).setVisibility(View.GONE);
            } else {

                holder.getView(R.id.rl_bg_top).setVisibility(View.VISIBLE);

                // Positions 0, 1 and 2 each get their own badge drawable, and position 3 and
                // beyond all share icon_rj_four. For example, position 4 uses icon_rj_four and
                // shows the number 5.
                switch (holder.getAdapterPosition()) {
                    case 0:
                        holder.setBackgroundRes(R.id.rl_bg_top, R.drawable.icon_rj_one);
                        break;
                    case 1:
                        holder.setBackgroundRes(R.id.rl_bg_top, R.drawable.icon_rj_two);
                        break;
                    case 2:
                        holder.setBackgroundRes(R.id.rl_bg_top, R.drawable.icon_rj_three);
                        break;
                    case 3:
                        holder.setBackgroundRes(R.id.rl_bg_top, R.drawable.icon_rj_four);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.rl_bg_top, R.drawable.icon_rj_four);
                        break;
                }

                holder.getView(R.id.rl_bg_top).setVisibility(View.VISIBLE);


                // The displayed rank is one-based: adapter position 0 shows "1".
                holder.setText(R.id.tv_num, (holder.getAdapterPosition() + 1) + "");
            }

        }


        holder.setText(R.id.tv_name, item.getPlayletTitle());

        // For example, progress 30 with videoCount 30 shows "30" plus the fixed suffix. Progress
        // 12 with videoCount 30 shows the fixed prefix then "12/30".
        if (item.getProgress() == item.getVideoCount()) {
            holder.setText(R.id.tv_all_size, item.getProgress() + "集全");
        } else {
            holder.setText(R.id.tv_all_size, "更新至" + item.getProgress() + "/" + item.getVideoCount());
        }


        TagCloudLayout mFlowLayout = holder.getView(R.id.flowlayout);
        // The item's own type list is passed straight to TagShortPlayAdapter, with no copy or null
        // check as in the history adapter.
        mFlowLayout.setAdapter(new TagShortPlayAdapter(mContext, item.getVideoTypeList()));


        holder.setText(R.id.tv_hot_num, MyStringUtils.formatNum(item.getViewCount()) + "热度");


        // The listener captures this bind's item, so the "EXTRA" extra always carries the playlet
        // id last bound to the row.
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
