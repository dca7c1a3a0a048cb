/*
 * Inflates one zhuboliuyan_layout row per entry and reuses recycled views. No entry data is bound,
 * so the list size sets only the row count.
 */
package cn.lornelor.international.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.Video;

import java.util.List;

/**
 * 主播留言列表（zhuboliuyan_layout 一行一条）。Video carries no field any screen reads yet, so the
 * rows keep the layout's own content.
 */
public class ZhuboliuyanAdapter extends BaseAdapter {
    private List<Video> list;

    public ZhuboliuyanAdapter(List<Video> list) {
        // The list is kept as given and must not be null, because getCount reads its size.
        this.list = list;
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
            // Inflated only when there is no recycled view. Since nothing is bound afterwards,
            // reused rows look the same as new ones.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuboliuyan_layout, parent, false);
        }
        return convertView;
    }
}
