/*
 * Renders program-page labels as tappable chips and keeps a chosen chip highlighted by flipping a
 * flag on the beans. The selected position lives in index, which binding updates when it meets a
 * flagged bean and which clicks move. Each tap first reports the bean to the registered listener,
 * then restyles the chips by changing flags in the shared list data and refreshing.
 */
package cn.lornelor.international.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ChaProgramPageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastChaProgramPageAdapter extends BaseQuickAdapter<ChaProgramPageBean, PodcastChaProgramPageAdapter.MyViewHolder> {
    /**
     * The same list handed to the base adapter, so flag changes made through it are what convert
     * sees on the next bind.
     */
    List<ChaProgramPageBean> data;

    /**
     * Adapter position of the highlighted chip, or -1 while no flagged bean has been bound and no
     * chip clicked.
     */
    private int index = -1;

    public PodcastChaProgramPageAdapter(List<ChaProgramPageBean> data) {
        super(R.layout.item_podcast_cha_program_page, data);
        this.data = data;
    }

    @Override
    protected void convert(MyViewHolder helper, ChaProgramPageBean item) {
        helper.bindData(item);
    }


    private onMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(PodcastChaProgramPageAdapter.onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface onMyItemClickListener {
        void onItemClick(ChaProgramPageBean item);
    }

    class MyViewHolder extends BaseViewHolder {

        TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_item_cha_program_page_title);
        }

        void bindData(ChaProgramPageBean item) {
            tv_title.setText(item.getShowNum());

            // The flag alone decides the style, and a flagged bean also records its own position
            // as the current selection.
            if (item.isFlog()) {
                tv_title.setTextColor(Color.WHITE);
                tv_title.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_blue));
                index = getAdapterPosition();
            } else {
                tv_title.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_gray2));
                tv_title.setTextColor(Color.parseColor("#9FA0A0"));
            }

            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMyItemClickListener.onItemClick(item);
                    // First selection: only the tapped row changes, so refreshing that one item is
                    // enough.
                    if (index == -1) {
                        index = getAdapterPosition();
                        data.get(index).setFlog(true);
                        notifyItemChanged(index);
                    } else if (index != getAdapterPosition()) {
                        if (index != getAdapterPosition()) {
                            data.get(index).setFlog(false);
                            data.get(getAdapterPosition()).setFlog(true);
                            index = getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
}
