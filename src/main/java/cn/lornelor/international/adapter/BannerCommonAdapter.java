/*
 * Feeds a ViewPager banner that loops without end. getCount reports Integer.MAX_VALUE for any
 * non-empty list, and each page position is reduced modulo the data count and the view count. The
 * constructors build a fixed pool of ImageViews up front, and instantiateItem reattaches a pooled
 * view, tags it with its current NewsItem and loads its cover. Click handlers read that tag and
 * pick a destination from businessType. boundPositions records the page each view was last added
 * for, so that destroyItem leaves a view alone once it has been reused.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HnxVerticalElephantVideoActivity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.zbhn.ZbhnVideoPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerCommonAdapter extends PagerAdapter {
    /**
     * Values for businessType, which decides the pool size, how covers are loaded and where a
     * click leads.
     */
    public static final int JUMP_TYPE_LIVE = 1;
    public static final int JUMP_TYPE_ZBHN = 2;
    public static final int JUMP_TYPE_EDU = 3;
    public static final int BUSINESS_TYPE_YSHN = 4;

    public static final  int SXHN_FRAGMENT =5;

    private int businessType;
    /**
     * Both option sets cache all variants on disk and show the named default drawable while
     * loading and on error.
     */
    RequestOptions screenwidth16x9 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
            error(R.drawable.cover_default_screenwidth16x9).placeholder(R.drawable.cover_default_screenwidth16x9);
    RequestOptions screenwidth1x1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
            error(R.drawable.cover_default_16x9).placeholder(R.drawable.cover_default_16x9);
    public List<NewsItem> datasList = new ArrayList<>();
    private Context mContext;
    List<ImageView> viewList = new ArrayList<>();
    /**
     * Maps each pooled view to the page position it was last added for; destroyItem reads this
     * map.
     */
    private final Map<View, Integer> boundPositions = new HashMap<>();

    public BannerCommonAdapter(Context context, List<NewsItem> datasList) {
        this.mContext = context;
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.datasList.clear();
        this.datasList.addAll(datasList);
        for (int i = 0; i < this.datasList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);

                    // Under SXHN_FRAGMENT, article type "1" opens the vertical video screen with
                    // the item and its id. Every other case goes through jump with this view's
                    // pool index.
                    if(businessType==SXHN_FRAGMENT&& newsItem.getArticleType().equals("1"))
                    {

                        Intent intent = new Intent(context, HnxVerticalElephantVideoActivity.class);
                        intent.putExtra(HnxVerticalElephantVideoActivity.KEY_JUMP_ITEM_ID, newsItem.getId());
                        intent.putExtra("code", newsItem.getId());
                        intent.putExtra("newsItem",newsItem);
                        intent.putExtra("size","10");
                        context.startActivity(intent);

                    }else{
                        jump(v,index);
                    }


                }
            });
            viewList.add(imageView);
        }
    }

    public BannerCommonAdapter(Context context, List<NewsItem> datasList,int businessType) {
        this.mContext = context;
        this.datasList.clear();
        this.datasList.addAll(datasList);

        setBusinessType(businessType);
        int num;
        // The education type always builds four views regardless of item count; every other type
        // builds one view per item.
        if(businessType==JUMP_TYPE_EDU){
            num = 4;
        }else {
            num = this.datasList.size();
        }


        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                    if(BannerCommonAdapter.this.businessType == SXHN_FRAGMENT && newsItem.getArticleType().equals("1")){
                        Intent intent = new Intent(context, HnxVerticalElephantVideoActivity.class);
                        intent.putExtra(HnxVerticalElephantVideoActivity.KEY_JUMP_ITEM_ID, newsItem.getId());
                        intent.putExtra("code", newsItem.getId());
                        intent.putExtra("newsItem",newsItem);
                        intent.putExtra("size","10");
                        context.startActivity(intent);
                    }else {
                        jump(v,index);
                    }


                }
            });
            viewList.add(imageView);
        }
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * For the live type, the view at pool index 1 opens the channel screen for a fixed live
     * channel, and other indexes open the item's detail. ZBHN opens the video player with the
     * item. All other types open the item's detail with the full list.
     */
    private void jump(View v, int i) {

        NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
        switch (businessType) {
            case JUMP_TYPE_LIVE:
                if(i == 1)
                {
                    RecommendTabBean.ResultBean sesult = new RecommendTabBean.ResultBean();
                    sesult.setName("直播河南");
                    sesult.setChannelCode("zbhn");
                    Intent intent = new Intent(mContext, NewsFragmentActivity.class);
                    intent.putExtra("NewsFragmentActivity_selectionChannel",sesult);
                    mContext.startActivity(intent);

                }else {
                    newsItem.jumpIntoDetail(mContext, datasList);
                }

                break;
            case JUMP_TYPE_ZBHN:
                Intent intent = new Intent(mContext, ZbhnVideoPlayActivity.class);
                intent.putExtra("EXTRA", newsItem);
                mContext.startActivity(intent);
                break;
            default:
                newsItem.jumpIntoDetail(mContext, datasList);
                break;
        }
    }

    @Override
    public int getCount() {
        // An empty list reports no pages, which also keeps instantiateItem from taking a modulo by
        // zero.
        if (datasList.isEmpty()) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Page 7 with three items and three views gives data index 1 and view index 1. With the
        // four-view pool of the education type, the view index is 7 % 4 = 3 instead.
        int dataPos = position % datasList.size();
        Log.e("banner1111","dataPos:"+dataPos);
        int imgPos = position % viewList.size();
        Log.e("banner1111","imgPos:"+imgPos);

        ImageView imageView = viewList.get(imgPos);
        NewsItem newsItem = datasList.get(dataPos);
        imageView.setTag(R.id.view_default_tagkey, newsItem);

        // A View can have only one parent, and a pooled view may still be attached for an earlier
        // page, so it is detached before being added here.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        boundPositions.put(imageView, position);
        // With cover images, YSHN loads its type "2" cover with the 1x1 options, and other types
        // load the default cover with the 16x9 options. Without any cover images, a default
        // drawable is loaded.
        if (newsItem.getCoverImagesList() != null && newsItem.getCoverImagesList().size() > 0) {

            if(businessType==BUSINESS_TYPE_YSHN){
                Glide.with(mContext).load(newsItem.getCoverImgByType("2")).apply(screenwidth1x1).into(imageView);
            }else {
                Glide.with(mContext).load(newsItem.getCoverImg()).apply(screenwidth16x9).into(imageView);
            }

        } else {
            if(businessType==BUSINESS_TYPE_YSHN){
                Glide.with(mContext).load(R.drawable.cover_default_1x1).apply(screenwidth16x9).into(imageView);
            }else {
                Glide.with(mContext).load(R.drawable.cover_default_screenwidth16x9).apply(screenwidth16x9).into(imageView);
            }

        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is removed only if it was never recorded or is still bound to this page. For
        // example, with three views, if page 5 has already reused the view of page 2, destroying
        // page 2 finds bound 5 and leaves the view attached.
        Integer bound = boundPositions.get(object);
        if (bound == null || bound == position) {
            container.removeView((View) object);
        }
    }

}
