/*
 * ListView adapter over strings whose first character chooses the row layout: "a" and "c" entries
 * use list_item, and "b" entries use activitylistviewlayout, with each row inflated anew.
 */
package cn.lornelor.international.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.model.MainListviewBean;
import cn.lornelor.international.pysh.GSON;

import java.util.List;

public class HistoryListviewAdapter extends BaseAdapter {

    List<String> list;
    public HistoryListviewAdapter(List<String> list) {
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

        // Logs every entry at error level as it is bound.
        Log.e("彩笔 1", list.get(position));

        if (list.get(position).startsWith("a")) {
            Log.e("彩笔2 ", list.get(position));
            // For "a" entries, the text after the first character is parsed as JSON into a
            // MainListviewBean.ListBean through GSON.
            MainListviewBean.ListBean listBean = GSON.toObject(list.get(position).substring(1), MainListviewBean.ListBean.class);
            convertView = View.inflate(parent.getContext(), R.layout.list_item, null);


            return convertView;

        } else if (list.get(position).startsWith("b")) {
            convertView = View.inflate(parent.getContext(), R.layout.activitylistviewlayout, null);

            return convertView;

        } else if (list.get(position).startsWith("c")) {

            convertView = View.inflate(parent.getContext(), R.layout.list_item, null);

            return convertView;

        }
        // Entries that start with any other character reach this line and get null.
        return null;

    }
}
