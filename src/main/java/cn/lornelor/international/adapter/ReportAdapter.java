/*
 * Fills each recycled timeline row using only its position: the connectors above and below it, and
 * whether its dot is selected.
 */
package cn.lornelor.international.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DisclosureBean;

import java.util.List;

/**
 * 报料处理进度：每条进度一行，竖线把各行连起来，第一行（最新）的圆点高亮。
 * The progress entries carry no field any screen reads yet, so a row shows only its place on the
 * line.
 */
public class ReportAdapter extends BaseAdapter {
    private List<DisclosureBean.SList> list;

    public ReportAdapter(List<DisclosureBean.SList> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item_layout, parent, false);
        }
        // 第一行上方、最后一行下方不画线
        convertView.findViewById(R.id.view_title).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // With three entries, row 0 hides the upper line and selects its dot, row 1 shows both
        // lines, and row 2 hides the lower line. A single entry hides both lines.
        convertView.findViewById(R.id.view_report).setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Set on every call, so a recycled row whose dot was selected is cleared when it moves
        // away from position 0.
        convertView.findViewById(R.id.image_title).setSelected(position == 0);
        return convertView;
    }
}
