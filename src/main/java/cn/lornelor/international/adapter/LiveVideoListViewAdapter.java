/*
 * Fills a ListView with live entries, showing each entry's remark, title and logo. Row views are
 * reused through a ViewHolder kept in the view's tag. A logo is loaded again only when its URL
 * differs from the one stored in the image view's tag. An empty URL shows a default drawable
 * instead.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.LiveBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class LiveVideoListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes show up after notifyDataSetChanged.
     */
    List<LiveBean.DataBean>list;
    int pager=1;

    public LiveVideoListViewAdapter(List<LiveBean.DataBean> list) {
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
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; otherwise the holder is taken
        // back from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView= View.inflate(parent.getContext(), R.layout.live_videolistview_layout,null);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //加载控件
        holder.imageview_01 = convertView.findViewById(R.id.image_logo);
        holder.textview_01 = convertView.findViewById(R.id.text_zubo);
        holder.textview_02 = convertView.findViewById(R.id.text_title);

        //设置数据
        holder.textview_01.setText(list.get(position).getLive_remark()+"");
        holder.textview_02.setText(list.get(position).getLive_title()+"");

        // getLogo must not be null here. Comparing it with the stored tag skips loading the same
        // image again when a row is rebound to the same entry.
        if(!list.get(position).getLogo().equals(holder.imageview_01.getTag())){
            if("".equals(list.get(position).getLogo())){
                holder.imageview_01.setImageResource(R.drawable.default_01);
            }else {
                Glide.with(holder.imageview_01).load(list.get(position).getLogo()).into(holder.imageview_01);
            }
            // Stores the URL that was just applied, for the check on the next bind.
            holder.imageview_01.setTag(list.get(position).getLogo());
        }

        return convertView;
    }
    class ViewHolder {
        ImageView imageview_01;
        TextView textview_01;
        TextView textview_02;
    }
}
