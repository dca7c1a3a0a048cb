/*
 * Feeds a banner with news items shown as full-size images: onCreateHolder builds a bare ImageView
 * for each page, ImageHolder wraps it, and onBindView loads the item's cover into it with Glide.
 */
package cn.lornelor.international.widgets.banner.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.banner.holder.ImageHolder;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageAdapter extends BannerAdapter<NewsItem, ImageHolder> {
    private Activity activity;

    public ImageAdapter(List<NewsItem> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }

    /**
     * Refills the inherited list in place rather than replacing the reference, then redraws every
     * page; a null argument fails in addAll.
     */
    public void updateData(List<NewsItem> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The ImageView is the whole item view, which is what lets ImageHolder cast itemView
        // straight to ImageView.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //图片拉伸铺满
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, NewsItem data, int position, int size) {
        // Glide is bound to the activity, so each load follows that activity's lifecycle.
        Glide.with(activity)
                .load(data.getCoverBoolImg(false))
                .apply(GlideConfigs.item_pic4x1_nosize)
                .into(holder.imageView);
    }
}
