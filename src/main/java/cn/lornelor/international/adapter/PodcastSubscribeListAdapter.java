/*
 * Renders subscribed podcast channels, each with icon, name, summary and total click count, plus a
 * delete button. Each row reads its display values from the item's nested channel object. The
 * delete icon is registered with the base adapter, so its taps reach the child-click listener set
 * by the screen, which is given the row position.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.PodCastSubscribeBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastSubscribeListAdapter extends BaseQuickAdapter<PodCastSubscribeBean.ContentBean, PodcastSubscribeListAdapter.MyViewHolder> {

    public PodcastSubscribeListAdapter(List<PodCastSubscribeBean.ContentBean> data) {
        super(R.layout.item_podcast_sub_list, data);
    }

    @Override
    protected void convert(MyViewHolder helper, PodCastSubscribeBean.ContentBean item) {
        helper.bindData(item);
        // Registering the delete icon on every bind sends its clicks to the adapter's item-child
        // click callback instead of handling them in the holder.
        helper.addOnClickListener(R.id.img_item_podcast_cha_delete);
    }


    class MyViewHolder extends BaseViewHolder {
        ImageView img_icon;
        TextView tv_name, tv_ps, tv_num, tv_index;
        ImageView img_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_item_podcast_cha_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_item_podcast_cha_name);
            tv_ps = (TextView) itemView.findViewById(R.id.tv_item_podcast_cha_ps);
            tv_num = (TextView) itemView.findViewById(R.id.tv_item_podcast_cha_num);
            tv_index = (TextView) itemView.findViewById(R.id.tv_item_podcast_cha_index);
            img_delete = (ImageView) itemView.findViewById(R.id.img_item_podcast_cha_delete);
        }

        void bindData(PodCastSubscribeBean.ContentBean item) {

            // Binding needs the nested channel object; for a bean without one, none of the views
            // are set.
            if (item.getChannelDto() != null) {
                GlideUtil.loadImageRound(mContext, item.getChannelDto().getChannelIcon(), img_icon, 5);
                tv_name.setText(item.getChannelDto().getChannelName());
                tv_ps.setText(item.getChannelDto().getChannelSummary());
                // The channel's total article click count is formatted before display with the
                // same helper the other podcast lists use.
                tv_num.setText(MyStringUtils.formatNum(item.getChannelDto().getAllArticleClickNum()));
            }
        }
    }

}
