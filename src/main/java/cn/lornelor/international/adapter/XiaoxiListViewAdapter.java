/*
 * ListView adapter for message rows that binds each MainListviewBean.ListBean's time, title and
 * image source into xiaoxilistviewlayout. Recycled rows carry their ViewHolder in the row's tag,
 * but the views are looked up again on each call. The image view's own tag remembers the last
 * source it loaded, so Glide is asked to load only when that source changes.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.MainListviewBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 消息adapter
 */
public class XiaoxiListViewAdapter extends BaseAdapter {


    List<MainListviewBean.ListBean> list;

    /**
     * The list must be non-null, because getCount calls size on it and getView indexes it by
     * position.
     */
    public XiaoxiListViewAdapter(List<MainListviewBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers cannot recover the bean or a
        // stable id through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.xiaoxilistviewlayout, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.listview_imageview_01 = (ImageView) convertView.findViewById(R.id.img);
        viewHolder.listview_textview_01 = (TextView) convertView.findViewById(R.id.riqi);
        viewHolder.listview_textview_02 = (TextView) convertView.findViewById(R.id.my_msg_act);
        viewHolder.listview_textview_01.setText("" + list.get(position).getTime());
        viewHolder.listview_textview_02.setText("" + list.get(position).getTitle());
        // Skips the Glide request when the ImageView's tag already equals this item's source, as
        // when the same row is rebound. getSrc must be non-null because equals is called on it.
        // The URL tag sits on the image view, while the ViewHolder tag sits on convertView, so the
        // two never overwrite each other.
        if (!list.get(position).getSrc().equals(viewHolder.listview_imageview_01.getTag())) {
            Glide.with(viewHolder.listview_imageview_01).load(list.get(position).getSrc()).into(viewHolder.listview_imageview_01);
            viewHolder.listview_imageview_01.setTag(list.get(position).getSrc());
        }

        return convertView;
    }

    class ViewHolder {
        // 头像    日期    标题
        ImageView listview_imageview_01;
        TextView listview_textview_01;
        TextView listview_textview_02;
    }
}
