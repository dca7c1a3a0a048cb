/*
 * Fills a grid with ImageViews built in code, each 100dp high and cropped to fill. A recycled view
 * is reused when one is given. Each cell loads the video's cover when there is one, or else the
 * data URL itself, with Glide's 4:3 config.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.utils.UIUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 报料、论坛详情中的九宫格图片：视频显示视频封面，图片显示原图
 */
public class ReportGridviewItemAdapter extends BaseAdapter {
    private List<DisclosureBean.VideoUrlBean> urls;

    public ReportGridviewItemAdapter(List<DisclosureBean.VideoUrlBean> urls) {
        // The list is kept as given and must not be null, because getCount reads its size.
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(parent.getContext());
            // Uses AbsListView.LayoutParams because the parent is a list-type view. Each cell
            // fills the column width and is 100dp high.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(parent.getContext(), 100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // The cast relies on every recycled view having been created by this adapter as an
            // ImageView.
            imageView = (ImageView) convertView;
        }
        DisclosureBean.VideoUrlBean bean = urls.get(position);
        // Only null falls back to dataUrl; an empty cover string is still used. For example, a
        // video bean with a cover loads the cover, and an image bean with no cover loads its own
        // URL.
        String url = bean.getVideoPicture() == null ? bean.getDataUrl() : bean.getVideoPicture();
        Glide.with(parent.getContext()).load(url).apply(GlideConfigs.item_pic4x3).into(imageView);
        return imageView;
    }
}
