/*
 * Shows channel cards from ChannelsBean data with an icon, name, summary, formatted article click
 * count and a subscribe label. The subscribe button is registered as a child click target, so its
 * taps reach the adapter's child-click listener rather than the row click.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastChaLikesAdapter extends BaseQuickAdapter<ChannelsBean, PodcastChaLikesAdapter.MyViewHolder> {
    /**
     * The caller supplies the layout, which must contain every id the holder looks up.
     */
    public PodcastChaLikesAdapter(int layoutResId, List<ChannelsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyViewHolder helper, ChannelsBean item) {
        helper.bindData(item);
        // Registering the id makes BaseQuickAdapter report taps on the subscribe label through its
        // item-child click listener.
        helper.addOnClickListener(R.id.tv_item_podcast_cha_subscribe);
    }

    class MyViewHolder extends BaseViewHolder {
        ImageView img_icon;
        TextView tv_name, tv_ps, tv_num, tv_index, tv_sub;

        public MyViewHolder(View view) {
            super(view);
            img_icon = (ImageView) view.findViewById(R.id.img_item_podcast_cha_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_item_podcast_cha_name);
            tv_ps = (TextView) view.findViewById(R.id.tv_item_podcast_cha_ps);
            tv_num = (TextView) view.findViewById(R.id.tv_item_podcast_cha_num);
            tv_index = (TextView) view.findViewById(R.id.tv_item_podcast_cha_index);
            tv_sub = (TextView) view.findViewById(R.id.tv_item_podcast_cha_subscribe);
        }

        void bindData(ChannelsBean item) {
            GlideUtil.loadImage(mContext, item.getChannelIcon(), img_icon);
            tv_name.setText(item.getChannelName());
            tv_ps.setText(item.getChannelSummary());
            // The total click count is shown after MyStringUtils.formatNum formatting, not as the
            // raw number.
            tv_num.setText(MyStringUtils.formatNum(item.getAllArticleClickNum()));
            // Only followFlag 1 counts as subscribed; any other value shows the subscribe prompt.
            if (item.getFollowFlag() == 1) {
                //已订阅
                tv_sub.setText("已订阅");
            } else {
                //未订阅
                tv_sub.setText("+ 订阅");
            }
        }

    }
}
