/*
 * Lists liked channels, each with a rounded icon and a name, and can cap the list at the first
 * three. The caller chooses the layout. The flag fixed at construction decides whether
 * getItemCount reports every item or at most three, and rows past that count are never bound.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PodcastLikeAdapter extends BaseQuickAdapter<ChannelsBean, PodcastLikeAdapter.MyViewHolder> {
    private boolean isShowAllData;

    public PodcastLikeAdapter(int layoutResId, List<ChannelsBean> data, boolean isShowAllData) {
        super(layoutResId, data);
        this.isShowAllData = isShowAllData;
    }

    @Override
    protected void convert(MyViewHolder helper, ChannelsBean item) {
        helper.bindData(item);
    }

    @Override
    public int getItemCount() {
        // With the cap on, 5 items show 3 rows and 2 items show 2.
        if (isShowAllData) {
            return mData.size();
        }
        return mData.size() <= 3 ? mData.size() : 3;
    }

    class MyViewHolder extends BaseViewHolder {
        ImageView img_icon;
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_item_podcast_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_item_podcast_title);
        }

        void bindData(ChannelsBean item) {
            // Icons are loaded with corners rounded to radius 5.
            GlideUtil.loadImageRound(mContext, item.getChannelIcon(), img_icon, 5);
            tv_name.setText(item.getChannelName());
        }

    }

}
