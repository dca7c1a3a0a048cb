/*
 * Feeds a ListView with DisclosureBean rows, each showing a thumbnail, a breaking name and a
 * breaking time. getView reuses a recycled row and its ViewHolder through the view tag, then fills
 * the row from the list entry at that position. The thumbnail comes from the first video entry:
 * its picture URL is preferred, and its data URL is the fallback. The list passed in is held by
 * reference, so getCount follows whatever the caller later puts into it.
 */
package cn.lornelor.international.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ReportListviewAdapter extends NewsListAdapter {
    List<DisclosureBean> list;

    /**
     * Built once per adapter by cloning the shared 4:3 item options, so adding centerCrop here
     * leaves GlideConfigs.item_pic4x3 unchanged for other users.
     */
    RequestOptions centerCrop = GlideConfigs.item_pic4x3.clone().centerCrop();

    public ReportListviewAdapter(List<DisclosureBean> list) {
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
        View root;
        // A fresh row gets a new holder stored as its tag, and a recycled row returns the holder
        // it was given when first inflated, so the row's tag must stay the ViewHolder.
        if (convertView == null) {
            holder=new ViewHolder();
            root = View.inflate(parent.getContext(), R.layout.reportlist_item_layout, null);
            root.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
            root=convertView;
        }
        holder.report_image = (ImageView) root.findViewById(R.id.report_image);
        holder.report_title = (TextView) root.findViewById(R.id.report_title);
        holder.report_time= (TextView) root.findViewById(R.id.report_time);
        // Only the first video entry supplies the image; a null or empty video list leaves it cleared.
        Glide.with(parent.getContext()).clear(holder.report_image);
        ArrayList<DisclosureBean.VideoUrlBean> videoUrl = list.get(position).getVideoUrl();
        if (videoUrl != null) {
            if (!videoUrl.isEmpty()) {
                DisclosureBean.VideoUrlBean videoUrlBean = videoUrl.get(0);
                String videoPicture = videoUrlBean.getVideoPicture();
                // A null or empty picture URL falls back to loading the video's data URL itself as
                // the image.
                if (TextUtils.isEmpty(videoPicture)) {
                    Glide.with(parent.getContext()).load(videoUrlBean.getDataUrl()).apply(centerCrop).into(holder.report_image);
                } else {
                    Glide.with(parent.getContext()).load(videoPicture).apply(centerCrop).into(holder.report_image);
                }
            }
        }
        holder.report_title.setText(list.get(position).getBreakingName());
        holder.report_time.setText(list.get(position).getBreakingTime());
        return root;
    }
    class ViewHolder{
        ImageView report_image;
        TextView report_title;
        TextView report_time;
    }
}
