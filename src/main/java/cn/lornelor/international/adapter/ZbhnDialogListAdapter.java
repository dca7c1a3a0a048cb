/*
 * RecyclerView adapter for a dialog list of ZbhnJsonBean.ListBean entries that shows each city and
 * marks the row at index as selected. Index starts at 0. setIndex only stores the value, so
 * callers must rebind the rows, for example with notifyDataSetChanged, before the new selection
 * appears.
 */
package cn.lornelor.international.adapter;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ZbhnJsonBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZbhnDialogListAdapter
        extends BaseQuickAdapter<ZbhnJsonBean.ListBean, BaseViewHolder> {

    private int index = 0;

    public ZbhnDialogListAdapter(List<ZbhnJsonBean.ListBean> data) {
        super(R.layout.item_zbhn_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZbhnJsonBean.ListBean item) {

        // Selection is decided per bind by comparing the stored index with the holder's adapter
        // position.
        helper.getView(R.id.tv_name).setSelected(index==helper.getAdapterPosition());

        helper.setText(R.id.tv_name, item.getCity());

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
