/*
 * Lists SpeedItemBean options, colouring the selected option's text #0991ED and the rest white.
 * setSelect marks only the item at the given position as selected and rebinds the whole list.
 */
package cn.lornelor.international.adapter;

import android.graphics.Color;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.SpeedItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoRightSpeedAdapter extends BaseQuickAdapter<SpeedItemBean, BaseViewHolder> {

    public VideoRightSpeedAdapter(List<SpeedItemBean> data) {
        super(R.layout.right_dialog_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedItemBean item) {
        helper.setText(R.id.tv_item_speed,item.getContent());
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_item_speed, Color.parseColor("#0991ED"));
        }else {
            helper.setTextColor(R.id.tv_item_speed, Color.parseColor("#FFFFFF"));
        }
    }

//        形成单选
    public void setSelect(int position) {
        // Every item's flag is rewritten, so a position outside 0 to size-1 leaves nothing
        // selected; e.g. setSelect(2) on four items selects only the third.
        for (int i = 0; i <mData.size() ; i++) {
            if (i==position){
                mData.get(i).setSelect(true);
            }else {
                mData.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
