/*
 * A ListView adapter for news items with two row layouts. Items with a cover image use the
 * right-image row and the others use the text-only row. getItemViewType picks the layout, and
 * getView inflates it or reuses a recycled row, then fills in whichever views that layout has. The
 * list is filled through addAll and clear, which do not notify, so callers call
 * notifyDataSetChanged themselves.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表（ListView）：有封面的显示右图样式，没有的只显示文字。点击进入详情。
 */
public class MultipleNewsAdapter extends BaseAdapter {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMG_RIGHT = 1;

    protected Activity activity;
    protected List<NewsItem> list = new ArrayList<>();
    private FormatUtils formatUtils = new FormatUtils();

    public MultipleNewsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends without notifying the ListView; the caller must call notifyDataSetChanged.
     */
    public void addAll(List<NewsItem> collection) {
        list.addAll(collection);
    }

    public void clear() {
        list.clear();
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants so that the ListView hands getView only recycled rows
        // of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null cover gives TYPE_TEXT (0); any cover address gives TYPE_IMG_RIGHT (1).
        return TextUtils.isEmpty(list.get(position).getDefaultCoverImg()) ? TYPE_TEXT : TYPE_IMG_RIGHT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled convertView already has the right layout, because recycling keeps the types
        // apart.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(type == TYPE_TEXT
                    ? R.layout.multi_news_onlytext : R.layout.multi_news_1imgright, parent, false);
        }
        final NewsItem item = list.get(position);
        TextView titleText = convertView.findViewById(R.id.titletext);
        TextView originText = convertView.findViewById(R.id.origintext);
        TextView timeText = convertView.findViewById(R.id.timetext);
        // Each view is set only if the inflated layout has it.
        if (titleText != null) {
            titleText.setText(item.getTitle());
        }
        if (originText != null) {
            originText.setText(item.getOrigin());
        }
        if (timeText != null) {
            timeText.setText(formatUtils.timeToHumanity(item.getPublishDate()));
        }
        ImageView img = convertView.findViewById(R.id.img);
        // The cover is loaded only for image rows, scaled with the item_pic4x3 options.
        if (type == TYPE_IMG_RIGHT && img != null) {
            Glide.with(activity).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic4x3).into(img);
        }
        // The listener is replaced on every bind, so a recycled row opens its current item. The
        // whole list is passed along with that item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.jumpIntoDetail(activity, list);
            }
        });
        return convertView;
    }
}
