/*
 * Renders SelectSpChaseBean.VideoTypeDTO labels as item_select_chase chips. Each chip's background
 * switches between bg_sp_item_lx and a gray rounded drawable according to the item's select flag.
 * Selection state lives in the items, so a caller flips isSelect and refreshes the adapter to
 * restyle the chips.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectSpChaseAdapter extends BaseQuickAdapter<SelectSpChaseBean.VideoTypeDTO, BaseViewHolder> {
    public SelectSpChaseAdapter(List<SelectSpChaseBean.VideoTypeDTO> Data) {
        super(R.layout.item_select_chase, Data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectSpChaseBean.VideoTypeDTO item) {
        holder.setText(R.id.tv_name, item.getLabel());

        if (item.isSelect()) {
            holder.getView(R.id.tv_name).setBackground(mContext.getResources().getDrawable(R.drawable.bg_sp_item_lx));
        } else {
            holder.getView(R.id.tv_name).setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_gray_f5));
        }


    }
}
