/*
 * Shows channel icons as a finite pager in which each channel has its own inflated view. The view
 * at an index of viewList belongs to the channel at the same index of datasList. add() appends a
 * view and a channel together, clear() empties both lists, and setViewList builds views for
 * channels already placed in datasList. A click on a page view is forwarded to the optional
 * OnClickListener given at construction.
 */
package cn.lornelor.international.m_news.hdw.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Channel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ChannlBannerAdapter extends PagerAdapter {
    private Activity activity;
    private OnClickListener onClickListener;
    /**
     * Options applied to every icon load in this adapter, using a 9x16 default image as both
     * placeholder and error image.
     */
    RequestOptions screenwidth16x9 = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.cover_default_9x16)
            .error(R.drawable.cover_default_9x16);
    RequestOptions screenwidth2x1 = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.cover_default_9x16)
            .error(R.drawable.cover_default_9x16);
    public List<View> viewList=new ArrayList<>();

    /**
     * Channels shown, one page each; getCount returns exactly this size.
     */
    public List<Channel.ResultBean> datasList=new ArrayList<>();

    //点击回调接口
    public interface OnClickListener {
        /**
         * Receives the clicked page view; views made by add() carry their channel as the plain
         * view tag at that moment.
         */
        void onClick(View v);
    }

    /**
     * No views are built here; they come from add() or setViewList().
     */
    public ChannlBannerAdapter(Activity activity, OnClickListener onClickListener) {
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    /**
     * Leaves onClickListener null, so page clicks reach no callback.
     */
    public ChannlBannerAdapter(Activity activity, String type) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        if (datasList.isEmpty()) {
            return 0;
        } else {
            return datasList.size();
        }
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Indexes viewList directly by position, so viewList must hold at least as many views as
        // datasList has channels, or this throws IndexOutOfBoundsException.
        View v = viewList.get(position);
        ImageView img = v.findViewById(R.id.img);
        Channel.ResultBean item=datasList.get(position);
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);//防止子view重复加入所抛出的异常
        }
        container.addView(v);
        //设置数据
        if (!TextUtils.isEmpty(item.getChannelIconUrl())){
            // A non-empty icon URL is loaded; otherwise the 9x16 default drawable is loaded.
            Glide.with(activity).load(item.getChannelIconUrl()).apply(screenwidth16x9).into(img);
        }else {
            Glide.with(activity).load(R.drawable.cover_default_9x16).apply(screenwidth16x9).into(img);
        }
        TextView tv_special_only = v.findViewById(R.id.tv_special_only);
        View lin_top = v.findViewById(R.id.lin_top);
        tv_special_only.setVisibility(View.GONE);
        lin_top.setVisibility(View.GONE);

        // The marker image, the "more" link and the topic label are always hidden here, so the
        // check below always leaves lin_top hidden.
        v.findViewById(R.id.img_rdjx).setVisibility(View.GONE);
        v.findViewById(R.id.ll_rdjx_more).setVisibility(View.GONE);
        v.findViewById(R.id.ll_rdjx_more).setOnClickListener(null);
        //专题
        v.findViewById(R.id.tv_special_topic).setVisibility(View.GONE);
        if (v.findViewById(R.id.tv_special_topic).getVisibility() == View.GONE
                && v.findViewById(R.id.img_rdjx).getVisibility() == View.GONE){
            lin_top.setVisibility(View.GONE);
        }else {
            lin_top.setVisibility(View.VISIBLE);
        }

        return v;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The views and the data are cleared together, so add() keeps their indices aligned.
     */
    public void clear(){
        viewList.clear();
        datasList.clear();
    }

    public void add(Channel.ResultBean contentBean){
        // CENTER_CROP fills the page with the icon cropped, unlike the stretched FIT_XY of the
        // news banner.
        View v= LayoutInflater.from(activity).inflate(R.layout.item_banner_img,null);
        ImageView img=v.findViewById(R.id.img);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is written into the tag at click time, so the callback can read it
                // with getTag().
                v.setTag(contentBean);
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
        viewList.add(v);
        datasList.add(contentBean);
    }

    /**
     * Appends one view per current channel without clearing viewList first, so indices stay
     * aligned only if viewList was empty beforehand; views made here set no tag before calling the
     * callback.
     */
    public void setViewList(){
        for (int i = 0; i < datasList.size(); i++) {
            View v= LayoutInflater.from(activity).inflate(R.layout.item_banner_img,null);
            ImageView img=v.findViewById(R.id.img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) onClickListener.onClick(v);
                }
            });
            viewList.add(v);
        }
    }

}
