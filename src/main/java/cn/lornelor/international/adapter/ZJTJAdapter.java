/*
 * ListView adapter that fills news_layout rows from ZJTJBean.ListBean entries, each with an icon
 * loaded by Glide, a name, a description, an episode count and up to three comma-separated keyword
 * tags. A recycled row keeps its ViewHolder in the view tag, yet getView looks every view up again
 * and rebinds it from the item at the given position. The shared tlist field is cleared and
 * refilled each call, so its three entries always belong to the row being bound. getItem and
 * getItemId return the fixed values null and 0.
 */
package cn.lornelor.international.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.ZJTJBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ZJTJAdapter extends BaseAdapter {

    List<ZJTJBean.ListBean> list;

    /**
     * The raw List goes into the typed field unchecked, so the elements must be ZJTJBean.ListBean
     * and the list non-null for getCount and getView to work.
     */
    public ZJTJAdapter(List list) {
        this.list = list;
    }

    /**
     * Holds the three keyword TextViews of the current row so that the tag loop can address them
     * by index 0 to 2.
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
        // Clearing before the three adds keeps tlist at exactly three entries, all from this row.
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
        // The icon URL always goes to Glide, with no local fallback for an empty value.
        Glide.with(viewHolder.podcast_imageview).load(list.get(position).getIcon_url()).into(viewHolder.podcast_imageview);
        viewHolder.textView_title.setText("" + list.get(position).getName());
        viewHolder.textView_time.setText("" + list.get(position).getDescription());
        // Shows the total followed by 集, so a total of 5 is shown as "5集".
        viewHolder.news_text_04.setText(list.get(position).getTotal() + "集");

        Log.e("哈哈哈", "" + list.get(position).getKeywords());
        // Keywords are split on commas into at most three visible tags; "x" shows one tag and
        // hides two, while "x,y,z,w" shows x, y and z and ignores w.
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
            // With a null or empty keyword string, every tag is hidden so that a recycled row
            // drops tags from its previous item.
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
