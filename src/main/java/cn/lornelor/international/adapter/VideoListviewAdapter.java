/*
 * ListView adapter that turns LiveBean.DataBean items into rows from videolistviewlayout with
 * title, remark, start time, a Glide-loaded logo and a state icon. getView reuses a convertView
 * when one is offered, keeping a ViewHolder in its tag. getCount reads the list passed in, so list
 * changes appear only after the ListView is told to refresh.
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

public class VideoListviewAdapter extends BaseAdapter {
    List<LiveBean.DataBean> list;
    int pager=1;
    class ViewHolder {

        ImageView imageview_01, imageview_03;
        TextView textview_01, textview_02, textview_03;
    }

    public VideoListviewAdapter(List<LiveBean.DataBean> list) {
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

        ViewHolder viewHolder = null;
        // A new row is inflated without a parent and stores a fresh holder in its tag; a recycled
        // row hands back the holder stored there.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.videolistviewlayout, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The views are looked up on every call, recycled row or not, so the holder always points
        // at this row's views.
        viewHolder.imageview_01 = (ImageView) convertView.findViewById(R.id.imageview_01);
        viewHolder.imageview_03 = (ImageView) convertView.findViewById(R.id.imageview_03);
        viewHolder.textview_01 = (TextView) convertView.findViewById(R.id.textview_01);
        viewHolder.textview_02 = (TextView) convertView.findViewById(R.id.textview_02);
        viewHolder.textview_03 = (TextView) convertView.findViewById(R.id.textview_03);
        // Appending "" turns a null title or remark into the text "null" instead of passing null
        // to setText.
        viewHolder.textview_01.setText(list.get(position).getLive_title()+"");
        viewHolder.textview_02.setText(list.get(position).getLive_remark()+"");
        Glide.with(viewHolder.imageview_01).load(list.get(position).getLogo()).into(viewHolder.imageview_01);
        // Live state "1" shows the zhibozhong icon and any other value the huikan icon;
        // getLive_state() must not return null, since equals is called on it.
        if (list.get(position).getLive_state().equals("1")){
            viewHolder.imageview_03.setImageResource(R.drawable.zhibozhong);
        }else {
            viewHolder.imageview_03.setImageResource(R.drawable.huikan);
        }

        viewHolder.textview_03.setText(list.get(position).getStart_time()+"");
        pager++;


        return convertView;
    }

}
