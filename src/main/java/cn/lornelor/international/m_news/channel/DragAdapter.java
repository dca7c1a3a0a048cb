/*
 * Backs the editable my-channels grid and changes the caller's list in place as channels are
 * added, moved and removed. Each cell is drawn from that list plus three blanking states: the last
 * cell while isVisible is false, remove_position during a fly-out, and holdPosition during a drag.
 * Removal takes two steps, setRemove to blank the cell and remove() to delete it. isListChanged
 * turns true on any add, move or removal and is only read through isListChanged().
 */
package cn.lornelor.international.m_news.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Channel;

import java.util.List;

/**
 * 我的频道：可拖动排序，编辑状态下显示删除图标。第一个频道固定，不能移动或删除。
 */
public class DragAdapter extends BaseAdapter {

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
    /**
     * Position held by the finger during a drag; drawn blank.
     */
    private int holdPosition = -1;
    /**
     * Set by addItem, exchange and remove; nothing in this class clears it.
     */
    private boolean isListChanged = false;
    private boolean isStateEdit = false;

    public DragAdapter(Context context, List<Channel.ResultBean> channelList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for each position and convertView is ignored, so no visibility or
        // listener from another position is carried over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_drag, parent, false);
        final TextView itemText = view.findViewById(R.id.text);
        ImageView deleteImg = view.findViewById(R.id.deleteimg);
        Channel.ResultBean channel = getItem(position);
        itemText.setText(channel.getChannelName());
        // The delete icon carries the label, so a tap on it can move the label's snapshot.
        deleteImg.setTag(R.id.deleteimg, itemText);
        // Position 0 never gets the delete icon, which keeps the first channel from being deleted.
        if (isStateEdit && position != 0) {
            deleteImg.setVisibility(View.VISIBLE);
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof ChannelActivity) {
                        ChannelActivity activity = (ChannelActivity) context;
                        // The icon tap goes down the grid's item-click path with the icon as the
                        // clicked view; its tag holds the label.
                        activity.userGridView.performItemClick(v, position, getItemId(position));
                    }
                }
            });
        } else {
            deleteImg.setVisibility(View.GONE);
        }
        // Blanked cells still take their place in the grid, so the layout does not shift while a
        // channel animates or is held.
        if ((!isVisible && position == channelList.size() - 1) || position == remove_position
                || position == holdPosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * 添加频道到最后
     */
    public void addItem(Channel.ResultBean channel) {
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 拖动时交换位置：拖动的频道移到 dropPosition，中间的频道依次顺移
     */
    public void exchange(int dragPosition, int dropPosition) {
        // The dragged channel ends at dropPosition, so that cell stays blank while the finger
        // holds it.
        holdPosition = dropPosition;
        Channel.ResultBean dragItem = getItem(dragPosition);
        // Example on [A,B,C,D]: dragging 1 to 3 inserts B at 4 giving [A,B,C,D,B], then removes
        // index 1 giving [A,C,D,B]; dragging 3 to 1 inserts D at 1 giving [A,D,B,C,D], then
        // removes index 4 giving [A,D,B,C].
        if (dragPosition < dropPosition) {
            channelList.add(dropPosition + 1, dragItem);
            channelList.remove(dragPosition);
        } else {
            channelList.add(dropPosition, dragItem);
            channelList.remove(dragPosition + 1);
        }
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 拖动结束，显示所有频道
     */
    public void endDrag() {
        holdPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 标记要移除的频道，动画结束后由 remove() 删除
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 删除 setRemove 标记的频道
     */
    public void remove() {
        // Needs setRemove first; with remove_position still -1, List.remove(-1) throws
        // IndexOutOfBoundsException.
        channelList.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    public List<Channel.ResultBean> getChannnelLst() {
        return channelList;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    /**
     * 切换编辑状态并刷新
     */
    public void notifyDataSetChanged(boolean isStateEdit) {
        this.isStateEdit = isStateEdit;
        notifyDataSetChanged();
    }
}
