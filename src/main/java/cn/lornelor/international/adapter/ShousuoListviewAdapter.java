/*
 * Fills a classic AdapterView with one row per ManagersBean, showing its icon and name. Each row
 * is inflated from shoushengyin_layout once, and its holder is stored as the view tag. Recycled
 * views fetch that holder back and bind the item at the requested position.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.SsQbBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShousuoListviewAdapter extends BaseAdapter {

    /**
     * getCount reads this list on each call, so changes to it show after the view is told to
     * refresh.
     */
    List<SsQbBean.ManagersBean> list;

    public ShousuoListviewAdapter(List<SsQbBean.ManagersBean> zjList){
        this.list = zjList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Every position returns null here and id 0 below, so callers identify rows only by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating with a null parent is done only when no view is being recycled. The new holder
        // is tagged onto the view so later calls can reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            //加载布局
            convertView = View.inflate(parent.getContext(), R.layout.shoushengyin_layout, null);
            //设置tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The view lookups are redone on every call, whether or not the holder came from the tag.
        holder.radio_imageview = (ImageView) convertView.findViewById(R.id.img);
        holder.radio_title = (TextView) convertView.findViewById(R.id.textview_01);
        // Glide keyed on the ImageView replaces any earlier request for that recycled view, so a
        // quick scroll does not leave a stale icon.
        Glide.with(holder.radio_imageview).load(list.get(position).getIcon()).into(holder.radio_imageview);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.radio_title.setText("" + list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        ImageView radio_imageview;
        TextView radio_title;
    }
}
