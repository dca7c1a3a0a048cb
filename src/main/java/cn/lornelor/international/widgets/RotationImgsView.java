/*
 * Shows a hidden, self-rotating image banner that appears once the first list of articles arrives
 * and binds. refreshData requests articles over HTTP and passes the JSON to parseAndSetViewPager.
 * That method drops stale or empty answers, fills mBanners and rebuilds both the adapter and the
 * row of indicator dots. It then shows the view and starts a handler loop that moves the pager one
 * page every 5 seconds until stopBanner is called. BannerAdapter reports a huge page count and
 * maps each page to an item by taking the page number modulo the data size. The page listener then
 * widens the matching dot and updates the caption.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RotationImgsView extends FrameLayout{

    private Context            mContext;
    /**
     * Child index of the dot that is currently drawn wide. It stays below the dot count and is
     * reset to 0 on every rebind.
     */
    private int                mPreBannerPos          =0;
    /**
     * The runnable reposts itself only while this is false, so setting it ends the cycle even if a
     * run has already been dequeued.
     */
    private boolean            mStopBannerFlag        =false;
    private ViewPager          mViewPager;
    private TextView           mBannerDescripText;
    private LinearLayout       mDotslinner;
    /**
     * Items from the last accepted response. The caption reads from this list by the same index
     * the dots use.
     */
    private ArrayList<NewsItem> mBanners              =new ArrayList<>();
    private BannerAdapter      mBannerAdapter;
    /**
     * Built with the Looper of the thread that constructs the view, so the rotation runnable runs
     * on that thread.
     */
    private Handler            mHandler               =new Handler();
    private int                mDotBg;
    /**
     * Each run smooth-scrolls one page forward and schedules the next run 5 seconds later. Because
     * getCount is Integer.MAX_VALUE, the +1 in practice never runs past the end.
     */
    private Runnable           mRunnable              =new Runnable()
    {
        @Override
        public void run()
        {
            if (mStopBannerFlag!=true)
            {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1, true);
                mHandler.postDelayed(this, 5000L);
            }
        }
    };
    /**
     * Uptime stamp of the newest request whose response was accepted. Example: request A starts at
     * 1000 and B at 2000; B answers first and stores 2000, then A arrives with 1000 <= 2000 and is
     * rejected.
     */
    private long mLastViewPagerRequestTimeMills;

    public RotationImgsView(Context context)
    {
        super(context);
        mContext =context;
        initView(context);
    }

    public RotationImgsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext =context;
        initView(context);
    }

    public RotationImgsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext =context;
        initView(context);
    }

    private void initView(Context context)
    {
        // Because attachToRoot is true, inflate returns this view, so the lookups below search the
        // inflated children.
        View inflate =LayoutInflater.from(context).inflate(R.layout.view_rotation_imgs_templete, this, true);

        // Stays hidden until parseAndSetViewPager binds its first accepted response.
        this.setVisibility(GONE);

        mViewPager        =(ViewPager)inflate.findViewById(R.id.pager);
        mDotslinner       =(LinearLayout)inflate.findViewById(R.id.dotslinner);
        mBannerDescripText=(TextView)inflate.findViewById(R.id.text_slider);

        ViewpagerScroller scroller=new ViewpagerScroller(mContext);
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Before the first bind mBannerAdapter is null, so a page event at that point
                // throws, and the exception is swallowed here.
                try {
                    int size=mBannerAdapter.datasList.size();
                    if(size == 0) return;
                    // Example: with 4 items, page 10 maps to dot and item 2.
                    int realPosition=position%size;
                    // getChildAt returns null for an index outside the current dots, which is why
                    // both lookups are null-checked.
                    ImageView lastSelectIamge=(ImageView)mDotslinner.getChildAt(mPreBannerPos);
                    ImageView currentSImage=(ImageView)mDotslinner.getChildAt(realPosition);
                    if (currentSImage != null)
                    {
                        // The selected dot becomes a 15x5 dp pill, and the one before it goes back
                        // to a 5x5 dp dot.
                        currentSImage.setBackgroundResource(mDotBg);
                        ViewGroup.LayoutParams layoutParams=currentSImage.getLayoutParams();
                        layoutParams.width=UIUtils.dp2px(15);
                        layoutParams.height=UIUtils.dp2px(5);
                        currentSImage.setLayoutParams(layoutParams);
                    }
                    if (lastSelectIamge != null )
                    {
                        lastSelectIamge.setBackgroundResource(mDotBg);
                        ViewGroup.LayoutParams layoutParams=lastSelectIamge.getLayoutParams();
                        layoutParams.width=UIUtils.dp2px(5);
                        layoutParams.height=UIUtils.dp2px(5);
                        lastSelectIamge.setLayoutParams(layoutParams);
                    }
                    mPreBannerPos=realPosition;
                    // The dots were built in the same order as mBanners, so realPosition picks the
                    // caption for the highlighted dot.
                    NewsItem newsItem=mBanners.get(realPosition);
                    mBannerDescripText.setText(newsItem.getTitle());
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void refreshData(final String channelId, final String requestCountStr)
    {
        // Taken before sending and captured by the callback, so each response carries the time of
        // its own request.
        final long requestTimeMills=SystemClock.uptimeMillis();
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl+"api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id","YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("channelId", channelId)
                .addParams("pageNo", "1")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", requestCountStr)
                .addParams("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build().execute(new StringCallback(){
            @Override
            public void onResponse(String response, int id) {
                // requestCountStr is both the pageSize sent to the server and the cap parsed here,
                // so it must be a decimal integer; parseInt throws otherwise.
                boolean result = parseAndSetViewPager(response, requestTimeMills,
                                        Integer.parseInt(requestCountStr));
                if(result){
                    // Raw JSON is cached under channelId + "Multi_ViewPager" only when the
                    // response was accepted.
                    SharePreferenceU.write(channelId + "Multi_ViewPager", response);
                }
            }

            // On a failed request the banner keeps whatever it last showed.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private boolean parseAndSetViewPager(String jsonStr, long requestTimeMills, int requestCountNum)
    {
        // A null or empty body is rejected without touching any state.
        if(TextUtils.isEmpty(jsonStr)) return false;
        //1.parse and check request data
        NewsBean newsBean;
        try {
            newsBean = GSON.toObject(jsonStr, NewsBean.class);
            // A missing result makes this throw, and the catch below turns that into false.
            List<NewsItem> newsItems = newsBean.getResult().getContent();
            // Rejects a non-200 code, an empty list, or a response from a request older than the
            // last accepted one.
            if(newsBean.getCode() != 200 || newsItems == null || newsItems.isEmpty()
                        || mLastViewPagerRequestTimeMills >= requestTimeMills)
                return false;
            // State changes only after every check has passed, so a rejected response leaves the
            // stamp and the list as they were.
            mLastViewPagerRequestTimeMills=requestTimeMills;
            mBanners.clear();
            mBanners.addAll(newsBean.getResult().getContent());
        } catch (Exception e) {
            return false; // parse error.
        }
        //2.bind data to views
        try {
            // At least one reusable ImageView is created per requested item, and the loop below caps the
            // adapter's data at the same count.
            mBannerAdapter=new BannerAdapter(requestCountNum);
            // Dots from the previous bind are removed before new ones are built.
            mDotslinner.removeAllViews();
            int bannerbtnwidth=(int)getResources().getDimension(R.dimen.bannerdotheight);
            mDotBg=R.drawable.btn_radius_themedarkest_2;
            LinearLayout.LayoutParams layoutParams=null;
            // Counts the dots added. Example: 8 items with requestCountNum 5 gives 5 dots and 5
            // adapter items, while mBanners still holds all 8. If requestCountNum is 0 or less, i
            // never equals it, so nothing is capped.
            int i=0;
            for(NewsItem banner : mBanners)
            {
                mBannerAdapter.add(banner);
                ImageView smg=new ImageView(mContext);
                layoutParams=new LinearLayout.LayoutParams(bannerbtnwidth, bannerbtnwidth);
                layoutParams.width=UIUtils.dp2px(5);
                layoutParams.height=UIUtils.dp2px(5);
                layoutParams.rightMargin=UIUtils.dp2px(6);
                smg.setBackgroundResource(mDotBg);
                mDotslinner.addView(smg, layoutParams);
                i++;
                if (i == requestCountNum) break;
            }
            // layoutParams still belongs to the last dot added; dropping its right margin leaves
            // no gap after the final dot. The list is known to be non-empty here.
            layoutParams.rightMargin=0;
            mDotslinner.getChildAt(mDotslinner.getChildCount()-1).setLayoutParams(layoutParams);
            // The first dot is widened to match mPreBannerPos = 0 and the first caption.
            ImageView smgfreat=(ImageView)mDotslinner.getChildAt(0);
            smgfreat.setBackgroundResource(mDotBg);
            ViewGroup.LayoutParams layoutParamsfreat=smgfreat.getLayoutParams();
            layoutParamsfreat.width=UIUtils.dp2px(15);
            layoutParamsfreat.height=UIUtils.dp2px(5);
            smgfreat.setLayoutParams(layoutParamsfreat);

            mPreBannerPos=0;
            mBannerDescripText.setText(mBanners.get(0).getTitle());

            // A new adapter starts the pager at page 0, which maps to item 0, so the pager matches
            // the dot and caption set above.
            mViewPager.setAdapter(mBannerAdapter);
            // Rebinding restarts the timer, so there is still at most one pending advance.
            startBanner();

            this.setVisibility(VISIBLE);
        } catch (Exception ignore) {
        }
        // Returns true once parsing accepted the data, even if the binding step threw, so the
        // caller still caches the response.
        return true;
    }

    private void startBanner()
    {
        mStopBannerFlag=false;
        // Removing before posting keeps at most one run queued. The first advance comes 5 seconds
        // after the start.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000L);
    }
    public void stopBanner()
    {
        // In this class rotation resumes only through startBanner, which runs after another
        // accepted response is bound.
        mStopBannerFlag=true;
        mHandler.removeCallbacks(mRunnable);
    }
    public class BannerAdapter extends PagerAdapter
    {
        /**
         * Covers are cached on disk and decoded at 720x405, a 16:9 size, with a placeholder shown
         * while they load.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);
        /**
         * Pooled views are reused in a cycle, chosen by page number modulo the pool size.
         */
        List<ImageView> viewList =new ArrayList<>();
        /**
         * Holds the capped items. The click handler passes this list to the detail screen.
         */
        List<NewsItem> datasList =new ArrayList<>();
        /**
         * Records which page each pooled view shows now. A view can be reused for a new page
         * before the pager destroys its old page.
         */
        private final Map<View, Integer> boundPositions = new HashMap<>();

        public BannerAdapter(int requestCount)
        {
            // Enough views for every page the pager keeps alive, plus one while it swaps pages.
            int poolSize = Math.max(requestCount, mViewPager.getOffscreenPageLimit() * 2 + 2);
            for (int i = 0; i < poolSize; i++) {
                ImageView imgview = new ImageView(mContext);
                imgview.setScaleType(ImageView.ScaleType.FIT_XY);// 填满窗口
                imgview.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The item was tagged in instantiateItem. If openSmallRoutine returns
                        // true, the click ends there; otherwise the detail screen opens with the
                        // whole data list.
                        NewsItem imgNewsItem=(NewsItem)v.getTag(R.id.view_default_tagkey);
                        if (IntentUtil.openSmallRoutine(mContext, imgNewsItem)){return;}
                        imgNewsItem.jumpIntoDetail(mContext, datasList);
                    }
                });
                viewList.add(imgview);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view ==object;
        }

        @Override
        public int getCount()
        {
            // Returns zero pages when there is no data, so the pager shows nothing and the modulo
            // below never divides by zero.
            if (datasList.isEmpty()) return 0;
            return Integer.MAX_VALUE;// 足够大可以保证左右滑动一直到无穷大
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            // The two moduli are separate because the pool size can differ from the data size.
            // Example: pool 4, data 5, page 6 gives view 2 and item 1.
            ImageView imgview = viewList.get(position%viewList.size());
            NewsItem newsItem =datasList.get(position%datasList.size());

            imgview.setTag(R.id.view_default_tagkey, newsItem);
            // 记得在container加载View
            if (imgview.getParent() != null)
            {
                ((ViewGroup) imgview.getParent()).removeView(imgview);
            }
            container.addView(imgview);
            boundPositions.put(imgview, position);

            // A cover is loaded only when the item has a non-empty cover list.
            if (newsItem.getCoverImagesList() != null &&
                    newsItem.getCoverImagesList().size() > 0) {

                String coverImg = newsItem.getCoverImg();
                Glide.with(mContext)
                        .load(coverImg)
                        .apply(screenwidth16x9)
                        .into(imgview);
            }
            return imgview;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Example: a view bound to page 4 is reused for page 8; destroyItem(4) sees 8 and
            // leaves it attached. A view that was never recorded (null) is removed.
            Integer bound = boundPositions.get(object);
            if (bound == null || bound == position) {
                container.removeView((View)object);
            }
        }

        public void clear() { datasList.clear(); }
        public void add(NewsItem banner) { datasList.add(banner);}
    }
}
