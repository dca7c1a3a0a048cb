/*
 * Shows the channel list as rows with an icon and a name, marks the current channel as selected,
 * and reports taps as positions. The page hands over the list once, then calls updateData each
 * time the current channel changes; that call stores the channel id and rebinds every row. A
 * listener set through setOnNavItemClick gets the tapped row's adapter position.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义导航：频道列表，当前频道高亮，点击回到首页对应频道
 */
public class NavigationBarAdapter extends RecyclerView.Adapter<NavigationBarAdapter.MyHolder> {
    private Activity activity;
    private List<Channel.ResultBean> mChannelList;
    private onNavItemClick onNavItemClick;
    /**
     * Id of the current channel; null means no row is marked as selected.
     */
    private String mCurChannelId;

    public interface onNavItemClick {
        void navClick(int position);
    }

    public NavigationBarAdapter(Activity activity, List<Channel.ResultBean> channelList) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount and binding need no null checks. The
        // list is kept by reference, so later changes to it show only after a notify.
        this.mChannelList = channelList == null ? new ArrayList<Channel.ResultBean>() : channelList;
    }

    public void setOnNavItemClick(onNavItemClick onNavItemClick) {
        this.onNavItemClick = onNavItemClick;
    }

    /**
     * 当前所在的频道变化时刷新高亮
     */
    public void updateData(Channel.ResultBean.ValueBean valueBean) {
        // Stores only the ValueBean's getId, which is later compared with each row's getChannelId.
        // Null clears the selection, and notifyDataSetChanged rebinds every row so the old mark
        // goes away.
        mCurChannelId = valueBean == null ? null : valueBean.getId();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        Channel.ResultBean bean = mChannelList.get(position);
        holder.nameText.setText(bean.getChannelName());
        // equals is called on the stored id, so a row whose channel id is null never matches. The
        // selected state is set on every bind, so a recycled row never keeps a stale mark.
        holder.nameText.setSelected(mCurChannelId != null && mCurChannelId.equals(bean.getChannelId()));
        GlideUtil.loadImageGen(activity, bean.getIconUrl(), holder.iconimg, R.drawable.cover_default_16x9);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNavItemClick != null) {
                    // The position is read when the tap happens, not when the row is bound, so
                    // rows that have shifted since binding report where they are now.
                    onNavItemClick.navClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iconimg;
        TextView nameText;

        MyHolder(View itemView) {
            super(itemView);
            iconimg = itemView.findViewById(R.id.iconimg);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }
}
