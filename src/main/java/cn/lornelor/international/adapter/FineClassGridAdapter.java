/*
 * Supplies two BaseAdapter grids of NewsItem courses that share one implementation, since
 * DxhkAdapter only inherits JgkcAdapter. Each cell inflates item_gridfunctions once and then
 * reuses the recycled view, setting the title and loading the cover with the 16:9 Glide options.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 精品课程页的两个课程宫格（只包含静态适配器），封面加标题，点击由页面处理
 */
public class FineClassGridAdapter {

    /**
     * 机构课程
     */
    public static class JgkcAdapter extends BaseAdapter {
        private Activity activity;
        private List<NewsItem> list;

        public JgkcAdapter(Activity activity, List<NewsItem> list) {
            this.activity = activity;
            // The list is held by reference, so the caller must call notifyDataSetChanged after
            // changing it.
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public NewsItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids do not stay stable when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when there is no view to recycle; otherwise the old cell is
                // rebound, which is why both the title and the image are set every time.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_gridfunctions, parent, false);
            }
            NewsItem item = list.get(position);
            ((TextView) convertView.findViewById(R.id.text)).setText(item.getTitle());
            // No holder is cached in the tag, so findViewById runs on every call.
            Glide.with(activity).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) convertView.findViewById(R.id.img));
            return convertView;
        }
    }

    /**
     * 大象好课: the same course grid as JgkcAdapter
     */
    public static class DxhkAdapter extends JgkcAdapter {

        public DxhkAdapter(Activity activity, List<NewsItem> list) {
            super(activity, list);
        }
    }
}
