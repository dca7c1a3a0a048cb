/*
 * Drives a looping banner carousel of news items that reuses a fixed pool of four inflated image
 * views instead of one view per item. Each constructor inflates the pool and gives every view a
 * click handler that reads the NewsItem tagged on it. instantiateItem maps the page position onto
 * both the data list and the view pool by modulo, then tags the view with the item. It also loads
 * the cover with Glide and shows or hides badges depending on the type of the host fragment. Items
 * are supplied through clear() and add(), and getCount reports an effectively endless page range
 * whenever any item is present.
 */
package cn.lornelor.international.m_news.hdw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.ReDianJingXuanActivity;
import cn.lornelor.international.fragment.PoliticalFrag;
import cn.lornelor.international.m_disclosure.DXHelpFragment;
import cn.lornelor.international.m_news.cdcq.CdCqFragment;
import cn.lornelor.international.m_news.headerLline.HeadlinesFragment;
import cn.lornelor.international.m_news.home.ZbjxFragment;
import cn.lornelor.international.m_news.shortplay.fragment.ShortPlayFragment;
import cn.lornelor.international.m_news.yshn.InnerZxzbFrag;
import cn.lornelor.international.m_news.yshn.YshnBlFragment;
import cn.lornelor.international.m_news.yshn.YshnNewFragment;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.video.TUIShortVideoActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Activity activity;
    private Fragment fragment;
    /**
     * Glide options for most covers: cached on disk, with a 16:9 default image as placeholder and
     * error image; screenwidth2x1 below is chosen only when the host is a DXHelpFragment.
     */
    RequestOptions screenwidth16x9 = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.cover_default_screenwidth16x9)
            .error(R.drawable.cover_default_screenwidth16x9);
    RequestOptions screenwidth2x1 = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.cover_default_2x1)
            .error(R.drawable.cover_default_2x1);
    /**
     * The four reusable page views filled by the constructor; positions four apart share the same
     * view.
     */
    public List<View> viewList=new ArrayList<>();
    /**
     * Banner items indexed by position modulo its size; the whole list is also passed to
     * jumpIntoDetail so the detail screen gets the banner's items.
     */
    public List<NewsItem> datasList=new ArrayList<>();

    public BannerAdapter(Activity activity,Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        for (int i = 0; i < 4; i++) {
            // Each of the four views gets a click handler, while which item it shows is decided
            // later through the tag set in instantiateItem.
            View v= LayoutInflater.from(activity).inflate(R.layout.item_banner_img,null);
            ImageView img=v.findViewById(R.id.img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsItem item= (NewsItem) v.getTag(R.id.view_default_tagkey);
                    // The mini-program opener gets the first chance at the click, and a true
                    // result ends handling here.
                    if (IntentUtil.openSmallRoutine(activity,item))
                        return;
                    if (fragment instanceof ZbjxFragment) {
                        ((ZbjxFragment)fragment).jumpIntoDetail(item);
                    }else if(fragment instanceof ShortPlayFragment){
                        // Inside a ShortPlayFragment host, article type "14" opens
                        // TUIShortVideoActivity with the item id under the "EXTRA" key, and any
                        // other type falls back to the item's own detail jump.
                        if ("14".equals(item.getArticleType())){
                            Intent intent = new Intent(activity, TUIShortVideoActivity.class);
                            intent.putExtra("EXTRA", item.getId());
                            activity.startActivity(intent);
                        }else {
                            item.jumpIntoDetail(activity,datasList);
                        }
                    } else{
                        item.jumpIntoDetail(activity,datasList);
                    }

                }
            });
            viewList.add(v);
        }
    }

    /**
     * Builds the same four-view pool and the same click routing as the two-argument constructor.
     */
    public BannerAdapter(Activity activity,Fragment fragment ,String type) {
        this.activity = activity;
        this.fragment = fragment;
        for (int i = 0; i < 4; i++) {
            View v= LayoutInflater.from(activity).inflate(R.layout.item_banner_img,null);
            ImageView img=v.findViewById(R.id.img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsItem item= (NewsItem) v.getTag(R.id.view_default_tagkey);
                    if (IntentUtil.openSmallRoutine(activity,item))
                        return;
                    if (fragment instanceof ZbjxFragment) {
                        ((ZbjxFragment)fragment).jumpIntoDetail(item);
                    }else if(fragment instanceof ShortPlayFragment){
                        if ("14".equals(item.getArticleType())){
                            Intent intent = new Intent(activity, TUIShortVideoActivity.class);
                            intent.putExtra("EXTRA", item.getId());
                            activity.startActivity(intent);
                        }else {
                            item.jumpIntoDetail(activity,datasList);
                        }
                    } else {
                        item.jumpIntoDetail(activity,datasList);
                    }
                }
            });
            viewList.add(v);
        }
    }


    @Override
    public int getCount() {
        // An empty list must report 0, because instantiateItem takes positions modulo
        // datasList.size() and a size of zero would throw ArithmeticException.
        if (datasList.isEmpty()) {
            return 0;
        } else {
            //无限循环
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
        //取模
        int mp = position % datasList.size();
        // The item and the view are chosen separately; with 3 items, position 7 gives item 7 % 3 =
        // 1 shown in view 7 % 4 = 3.
        int pm_viewlist = position % viewList.size();
        View v = viewList.get(pm_viewlist);
        ImageView img = v.findViewById(R.id.img);
        NewsItem item=datasList.get(mp);
        // The tag is what the constructor's click handler reads, so it must be refreshed every
        // time a pooled view is bound to a new item.
        v.setTag(R.id.view_default_tagkey,item);
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);//防止子view重复加入所抛出的异常
        }
        container.addView(v);
        // The emptiness check is made on getCoverImages, but the URL actually loaded comes from
        // getNewCoverImg; without a cover, the 16:9 default drawable is loaded directly.
        if (!TextUtils.isEmpty(item.getCoverImages())){
            if (fragment instanceof DXHelpFragment) {
                DXHelpFragment helpFragment = (DXHelpFragment) fragment;
                Glide.with(activity).load(item.getNewCoverImg()).apply(screenwidth2x1).into(img);
            } else {
                Glide.with(activity).load(item.getNewCoverImg()).apply(screenwidth16x9).into(img);
            }
        }else {
            Glide.with(activity).load(R.drawable.cover_default_screenwidth16x9).apply(screenwidth16x9).into(img);
        }
        TextView tv_special_only = v.findViewById(R.id.tv_special_only);
        View lin_top = v.findViewById(R.id.lin_top);
        // Pooled views keep the visibility left by whatever item they showed before, so both badge
        // containers are reset before the host-specific branches decide.
        tv_special_only.setVisibility(View.GONE);
        lin_top.setVisibility(View.GONE);

        if (fragment instanceof HeadlinesFragment
                || fragment instanceof ZbjxFragment) {
            // An extension field with the key shown and the value "true" reveals the marker and a
            // "more" link that opens ReDianJingXuanActivity; otherwise both are hidden and the
            // listener is cleared so a reused view cannot keep the link.
            if ("true".equals(item.getExtField("热点精选"))) {
                v.findViewById(R.id.img_rdjx).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_rdjx_more).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_rdjx_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, ReDianJingXuanActivity.class));
                    }
                });
            } else {
                v.findViewById(R.id.img_rdjx).setVisibility(View.GONE);
                v.findViewById(R.id.ll_rdjx_more).setVisibility(View.GONE);
                v.findViewById(R.id.ll_rdjx_more).setOnClickListener(null);
            }

            //专题
            if ("8".equals(item.getArticleType())) {
                // Article type "8" shows the topic label.
                v.findViewById(R.id.tv_special_topic).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.tv_special_topic).setVisibility(View.GONE);
            }
            // The top bar is shown when at least one of its two children, the topic label or the
            // marker image, is visible, and hidden when both are gone.
            if (v.findViewById(R.id.tv_special_topic).getVisibility() == View.GONE
            && v.findViewById(R.id.img_rdjx).getVisibility() == View.GONE){
                lin_top.setVisibility(View.GONE);
            }else {
                lin_top.setVisibility(View.VISIBLE);
            }
        } else if (fragment instanceof PoliticalFrag) {
            //扩展字段中是否包含热点精选字段，如果包含要显示并点击可以到热点精选新闻列表
            if ("true".equals(item.getExtField("热点精选"))) {
                // Hosts of type PoliticalFrag get the same marker, topic label and top-bar rules
                // as the headline hosts above.
                v.findViewById(R.id.img_rdjx).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_rdjx_more).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_rdjx_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, ReDianJingXuanActivity.class));
                    }
                });
            } else {
                v.findViewById(R.id.img_rdjx).setVisibility(View.GONE);
                v.findViewById(R.id.ll_rdjx_more).setVisibility(View.GONE);
                v.findViewById(R.id.ll_rdjx_more).setOnClickListener(null);
            }

            //专题
            if ("8".equals(item.getArticleType())) {
                v.findViewById(R.id.tv_special_topic).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.tv_special_topic).setVisibility(View.GONE);
            }

            if (v.findViewById(R.id.tv_special_topic).getVisibility() == View.GONE
                    && v.findViewById(R.id.img_rdjx).getVisibility() == View.GONE){
                lin_top.setVisibility(View.GONE);
            }else {
                lin_top.setVisibility(View.VISIBLE);
            }
        } else if (fragment instanceof DXHelpFragment
                || fragment instanceof YshnNewFragment
                || fragment instanceof YshnBlFragment
                || fragment instanceof InnerZxzbFrag) {
            // For these hosts only the standalone label is used, shown for article type "8", and
            // lin_top stays hidden from the reset.
            if (("8").equals(item.getArticleType())){
                tv_special_only.setVisibility(View.VISIBLE);
            }else {
                tv_special_only.setVisibility(View.GONE);
            }
        } else if (fragment instanceof CdCqFragment) {
            // CdCqFragment hosts follow the same article type "8" rule for the standalone label.
            if (("8").equals(item.getArticleType())){
                tv_special_only.setVisibility(View.VISIBLE);
            }else {
                tv_special_only.setVisibility(View.GONE);
            }
        } else {
            // Any other host shows neither label nor top bar.
            tv_special_only.setVisibility(View.GONE);
            lin_top.setVisibility(View.GONE);
        }

        return v;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only the view given; the pool itself is kept for the next instantiateItem call.
        container.removeView((View) object);
    }

    public void clear(){
        // Empties only the data, while the four pooled views stay for reuse.
        datasList.clear();
    }

    public void add(NewsItem item){
        datasList.add(item);
    }
}
