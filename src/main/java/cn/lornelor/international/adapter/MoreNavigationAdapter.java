/*
 * Shows a channel's navigation entries as tappable chips whose look reflects each entry's delete
 * flag. Binding stamps the adapter's label onto each entry and shortens long names. A tap flips
 * the entry's flag, rebinds every row to refresh the colours, and posts the entry on the default
 * EventBus so other components can react to the change.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Channel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MoreNavigationAdapter extends RecyclerView.Adapter<MoreNavigationAdapter.BaseHolder> {

    private Activity          mActivity;
    private List<Channel.ResultBean.ValueBean> mDatas;
    /**
     * Copied into every bound bean, tagging each entry with the section it is shown under.
     */
    private String mLable;


    public MoreNavigationAdapter(Activity activity, List<Channel.ResultBean.ValueBean> datas, String lable) {
        mActivity = activity;
        mDatas = datas;
        mLable = lable;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_item_customize_navigation, parent, false);
        return new BaseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;

        private BaseHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bindData(int position) {
            final Channel.ResultBean.ValueBean bean = mDatas.get(position);
            // Binding mutates the data: each bean gets the label when it is displayed, not when
            // the list is built.
            bean.setLable(mLable);
            mTvTitle.setText(bean.getName());
            if (bean.isEnableDelete()) {//可删除状态
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_15_blue);
                mTvTitle.setTextColor(Color.WHITE);
            }else{
                mTvTitle.setBackgroundResource(R.drawable.bg_radius_15_gray1);
                mTvTitle.setTextColor(Color.parseColor("#444444"));
            }

            // Lengths count UTF-16 chars: under 5 uses 14sp, exactly 5 uses 12sp, and longer names
            // are cut to 5.
            if (bean.getName().length() < 5) {
                mTvTitle.setTextSize(14);
            } else if (bean.getName().length() == 5) {
                mTvTitle.setTextSize(12);
            } else if (bean.getName().length() > 5) {
                // For example, a 7-char name ABCDEFG becomes ABCDE followed by the ellipsis,
                // replacing the full text set above.
                String s = bean.getName().substring(0, 5)+"...";

                mTvTitle.setText(String.format("%s", s));//设置文本

                mTvTitle.setTextSize(12);//设置字号
            }

            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the shared bean, so the change persists in mDatas.
                    if (bean.isEnableDelete()) {//可删除状态
                        bean.setEnableDelete(false);
                    } else {
                        bean.setEnableDelete(true);
                    }
                    // Rebinding all rows applies the new blue or gray style; it also re-stamps the
                    // label on every bean.
                    notifyDataSetChanged();
                    // Posting the same bean lets subscribers read its updated delete flag and
                    // label.
                    EventBus.getDefault().post(bean);
                }
            });
        }

    }
}
