/*
 * Draws one page of episode-number cells for SpDetailBean videos, showing at most 20 cells. Locked
 * episodes are marked with img_lock, and the selected unlocked episode is highlighted. The caller
 * sets page, the absolute index of the page's first episode, with setPage and the absolute
 * selected index with setSelectPosition, then refreshes. convert compares those two values with
 * each cell's adapter position.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpDetailNumAdapter extends BaseQuickAdapter<SpDetailBean.PlayletVideoDTOListDTO, BaseViewHolder> {

    /**
     * Absolute selected episode index across all pages. It stays 0 until setSelectPosition is
     * called.
     */
    private int position;

    /**
     * Offset added to adapter positions. For example, page 20 makes adapter position 0 show
     * episode 21.
     */
    private int page = 0;

    public SpDetailNumAdapter(List<SpDetailBean.PlayletVideoDTOListDTO> data) {
        super(R.layout.item_sp_detail_num, data);
    }

    private Typeface typeFace = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");

    public void setPage(int p) {
        page = p;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpDetailBean.PlayletVideoDTOListDTO item) {

        // Only lockFlag 0 counts as unlocked. Any other value shows the lock and gray text, and
        // leaves the background unchanged.
        if (item.getLockFlag() == 0) {
            holder.getView(R.id.img_lock).setVisibility(View.GONE);

            // Highlights when the absolute index matches. For example, with page 20 and position
            // 23, the cell at adapter position 3 is highlighted and shows 24. The range checks
            // keep position between page and page plus the data size.
            if (position == holder.getAdapterPosition() + page && (position <= page + getData().size()) && position >= page) {
                holder.setBackgroundRes(R.id.tv_num, R.drawable.bg_radius_5_sp_xj_select);
                holder.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.sp_xj));
            } else {
                holder.setBackgroundRes(R.id.tv_num, R.drawable.bg_radius_5_gray_f5);
                holder.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.jb_b));
            }


        } else {
            holder.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.gray_little));
            holder.getView(R.id.img_lock).setVisibility(View.VISIBLE);

        }

        ((TextView) holder.getView(R.id.tv_num)).setTypeface(typeFace);


        // Labels are one-based absolute numbers: page plus adapter position plus 1.
        holder.setText(R.id.tv_num, (page + holder.getAdapterPosition() + 1) + "");

    }


    @Override
    public int getItemCount() {

        // Caps the displayed cells at 20 even when more data is held. For example, 35 items show
        // 20 cells, and 12 items show 12.
        if (getData().size() >= 20) {
            return 20;
        }

        return getData().size();

    }

    /**
     * Only stores the value. The adapter must be refreshed afterwards for cells to restyle.
     */
    public void setSelectPosition(int pst) {
        position = pst;

    }
}
