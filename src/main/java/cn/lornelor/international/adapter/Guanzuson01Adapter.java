/*
 * ListView adapter that lists GuanzhuItemBean titles and marks one selected row by coloring its
 * backimg view red, while every other row gets a light gray.
 */
package cn.lornelor.international.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.GuanzhuItemBean;

import java.util.List;

public class Guanzuson01Adapter extends BaseAdapter {
    /**
     * Integer.MAX_VALUE matches no real position, so no row is highlighted until a selection is
     * set.
     */
    private int selectedPosition = Integer.MAX_VALUE;
    /**
     * This only stores the index; the highlight changes when getView runs again, so callers
     * refresh the list after setting it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    List<GuanzhuItemBean> list;
    public Guanzuson01Adapter(List<GuanzhuItemBean> list) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.sonfragmentitem01_layout, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.back = (TextView) convertView.findViewById(R.id.backimg);
        holder.name = (TextView) convertView.findViewById(R.id.nametext);

        holder.name.setText(list.get(position).getTitle());


        // For example, after setSelectedPosition(2), row 2 gets #CC0000 and rows 0, 1 and 3 get
        // #f5f5f5; both branches set a color, so a reused view drops an old highlight.
        if(selectedPosition == position){
            holder.back.setBackgroundColor(Color.parseColor("#CC0000"));
        }else {
            holder.back.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView name, back;
    }
}
