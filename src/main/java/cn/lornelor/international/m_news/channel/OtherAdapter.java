/*
 * Backs the more-channels grid and changes the caller's list in place. Cells are blanked like in
 * DragAdapter: the last one while isVisible is false and remove_position during a fly-out, with
 * setRemove marking and remove() deleting. It reuses the drag item layout with the delete icon
 * always hidden and keeps no edit state or change flag.
 */
package cn.lornelor.international.m_news.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Channel;

import java.util.List;

/**
 * 更多频道：点击后加入我的频道
 */
public class OtherAdapter extends BaseAdapter {

    private Context context;
    private List<Channel.ResultBean> channelList;
    /**
     * False while a channel flies in: the last cell stays blank until the animation ends.
     */
    private boolean isVisible = true;
    /**
     * Position whose channel is flying out; blank until remove() drops it.
     */
    private int remove_position = -1;

    public OtherAdapter(Context context, List<Channel.ResultBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public Channel.ResultBean getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view per position, with convertView ignored, keeps the INVISIBLE state of a
        // blanked cell from reaching another position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_drag, parent, false);
        TextView itemText = view.findViewById(R.id.text);
        view.findViewById(R.id.deleteimg).setVisibility(View.GONE);
        itemText.setText(getItem(position).getChannelName());
        if ((!isVisible && position == channelList.size() - 1) || position == remove_position) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * The new channel lands last, and that cell stays blank while isVisible is false.
     */
    public void addItem(Channel.ResultBean channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public void remove() {
        // Needs setRemove first; otherwise remove_position is -1 and List.remove(-1) throws.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
