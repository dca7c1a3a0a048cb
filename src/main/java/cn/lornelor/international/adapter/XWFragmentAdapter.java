/*
 * ListView adapter that renders XWBean.ListBean entries into news_layout rows, each with an icon,
 * a name, a description, an episode count and up to three keyword tags. getView reuses a recycled
 * row through the ViewHolder stored in its tag, looks the views up again every time, and refills
 * them from the item at that position. The shared tlist field is cleared and refilled with the
 * row's three tag views on each getView call, so it describes only the row currently being bound.
 * getItem and getItemId return the fixed values null and 0.
 */
package cn.lornelor.international.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.XWBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class XWFragmentAdapter extends BaseAdapter {
    List<XWBean.ListBean> list;

    /**
     * The raw List is assigned to the typed field without a check, so callers must pass
     * XWBean.ListBean elements, and the list must be non-null because getCount reads its size.
     */
    public XWFragmentAdapter(List list) {
        this.list = list;
    }

    /**
     * Scratch list of the three keyword TextViews of the row being bound, indexed 0 to 2 in tag
     * order.
     */
    List<TextView> tlist = new ArrayList<>();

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
        // Clearing first keeps indices 0 to 2 pointing at this row's tag views rather than at
        // views added by an earlier call.
        tlist.clear();
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.news_layout, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.podcast_imageview = convertView.findViewById(R.id.podcast_imageview);
        viewHolder.textView_title = (TextView) convertView.findViewById(R.id.title_01);
        viewHolder.textView_time = (TextView) convertView.findViewById(R.id.news_title);
        viewHolder.news_text_01 = (TextView) convertView.findViewById(R.id.news_text_01);
        viewHolder.news_text_02 = (TextView) convertView.findViewById(R.id.news_text_02);
        viewHolder.news_text_03 = (TextView) convertView.findViewById(R.id.news_text_03);
        viewHolder.news_text_04 = (TextView) convertView.findViewById(R.id.news_text_04);
        tlist.add(viewHolder.news_text_01);
        tlist.add(viewHolder.news_text_02);
        tlist.add(viewHolder.news_text_03);
        // An empty icon URL shows the bundled zjdef drawable instead of starting a Glide load, and
        // getIcon_url must be non-null because equals is called on it.
        if (list.get(position).getIcon_url().equals("")) {
            viewHolder.podcast_imageview.setImageResource(R.drawable.zjdef);
        } else {
            Glide.with(viewHolder.podcast_imageview).load(list.get(position).getIcon_url()).into(viewHolder.podcast_imageview);
        }
        viewHolder.textView_title.setText("" + list.get(position).getName());
        viewHolder.textView_time.setText("" + list.get(position).getDescription());
        // Appends 集 to the total, so a total of 12 is shown as "12集".
        viewHolder.news_text_04.setText(list.get(position).getTotal() + "集");

        Log.e("哈哈哈", "" + list.get(position).getKeywords());
        // Comma-separated keywords fill the tags in order and hide the rest: "a,b" shows a and b
        // and hides the third tag, and with "a,b,c,d" the fourth keyword is dropped because only
        // three slots exist.
        if (list.get(position).getKeywords() != null && !list.get(position).getKeywords().equals("")) {
            String[] split = list.get(position).getKeywords().split(",");
            for (int i = 0; i < 3; i++) {
                if (i < split.length) {
                    tlist.get(i).setVisibility(View.VISIBLE);
                    tlist.get(i).setText(split[i]);
                } else {
                    tlist.get(i).setVisibility(View.GONE);
                }
            }

        } else {
            // With no keywords, all three tags are hidden so that a recycled row does not keep
            // tags from its previous item.
            for (int i = 0; i < tlist.size(); i++) {
                tlist.get(i).setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    class ViewHolder {

        ImageView podcast_imageview;
        TextView textView_title;
        TextView textView_time;
        TextView news_text_01;
        TextView news_text_02;
        TextView news_text_03;
        TextView news_text_04;


    }
}
