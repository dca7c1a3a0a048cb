/*
 * Feeds a dropdown with one text row per ClassModelBean showing its grade; getItemInDataset
 * returns the typed bean for a selected position, while getItem returns it as an Object.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ClassModelBean;

import java.util.List;

/**
 * 年级下拉选择：每行一个年级
 */
public class FineClassSpannerAdapter extends BaseAdapter {
    private Context context;
    private List<ClassModelBean> list;

    public FineClassSpannerAdapter(Context context, List<ClassModelBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 第position个年级
     */
    public ClassModelBean getItemInDataset(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses a recycled row when one is given; BaseAdapter's getDropDownView calls
            // getView, so the closed spinner and its dropdown share this row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_tab_item_title)).setText(list.get(position).getGrade());
        return convertView;
    }
}
