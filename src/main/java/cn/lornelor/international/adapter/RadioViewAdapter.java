/*
 * Lists Radiobean entries as rows showing a name, a description and an image that Glide fetches
 * from Constant.CMSRES followed by the bean's image path. Rows are recycled, with a ViewHolder
 * kept in each view's tag.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.model.Radiobean;

import com.bumptech.glide.Glide;

import java.util.List;

public class RadioViewAdapter extends BaseAdapter {
    List<Radiobean>   list;

    public RadioViewAdapter(List<Radiobean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.radiolistview_layout, null);
            convertView.setTag(holder);
        }
        // The holder's views are looked up again on every bind, for new and recycled rows alike.
        holder = (ViewHolder) convertView.getTag();
        holder.radio_imageview = convertView.findViewById(R.id.radio_imageview);

        holder.radio_title = convertView.findViewById(R.id.radio_text);
        holder.radio_title_01 = convertView.findViewById(R.id.radio_text_01);
        holder.radio_title.setText("" + list.get(position).getName());
        holder.radio_title_01.setText("" + list.get(position).getDescription());
        // Glide.with(view) ties the load to this image view, and loading into a recycled view
        // replaces its earlier request.
        Glide.with(holder.radio_imageview).load(Constant.CMSRES + list.get(position).getImage()).into(holder.radio_imageview);
        return convertView;
    }

    class ViewHolder {
        ImageView radio_imageview;
        TextView radio_title;
        TextView radio_title_01;
    }
}
