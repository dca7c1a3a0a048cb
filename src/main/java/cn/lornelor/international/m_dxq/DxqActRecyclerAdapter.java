/*
 * Adapter that renders NewsItem rows in two layouts and routes each tap to a destination chosen
 * per item. getItemViewType maps articleType "0" to the image-right layout and every other value
 * to the link layout. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * the type-specific fields before setting the shared cover image and title. Rows live in the
 * public list and are filled through clear and addAll; addAll also records each added id in
 * newsIds for the tracking payload. Every holder registers the adapter as its click listener, so
 * onClick turns the tapped view into a position and runJump picks the destination.
 */
package cn.lornelor.international.m_dxq;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DxqActRecyclerAdapter extends RecyclerView.Adapter<DxqActRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Backing rows; the activity reads their size through getData to compute where appended rows
     * start.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * View type values returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    protected final int TYPE_1_IMG_RIGHT = 2;
    protected final int TYPE_LINK = 5;//外链
    protected Activity activity;

    /**
     * Only one of these two is set, depending on which constructor ran; onClick uses whichever is
     * non-null to resolve positions.
     */
    protected RecyclerView recyclerView;
    protected HeaderRecyclerView headerRecyclerView;
    protected LayoutInflater inflater;
    /**
     * Ids of every item added through addAll, in insertion order; clear leaves it as is, and it is
     * sent as the article group when an item opens its detail page.
     */
    private List<String> newsIds = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    FormatUtils formatUtils;
    /**
     * When set, it receives every tap in runJump, and the built-in routing is skipped entirely.
     */
    private OnItemViewClickListener onItemViewClickListener;
    //构造器中传入当前Activity
    public DxqActRecyclerAdapter(Activity activity, RecyclerView recyclerView) {
        // The inflater comes from the activity, and the loading dialog is the one handed to the ad
        // jump in runJump.
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = this.activity.getLayoutInflater();
        this.recyclerView = recyclerView;
    }

    //构造器中传入当前Activity
    public DxqActRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = this.activity.getLayoutInflater();
        this.headerRecyclerView = headerRecyclerView;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode rather than from its position in the list.
        return list.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<NewsItem> getData() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        NewsItem item = list.get(position);
        String articleShowStyle = item.getArticleShowStyle(); //文章展示样式
        String articleType = item.getArticleType();
        // Only articleType selects the layout: "0" gives TYPE_1_IMG_RIGHT (2), while "1" or any
        // other value gives TYPE_LINK (5).
        switch (articleType) {

            case "0":
                return TYPE_1_IMG_RIGHT;

            default:
                return TYPE_LINK;

        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Any type other than TYPE_1_IMG_RIGHT falls to default and gets the link layout with a
        // VideoImgAutoPlayHolder, which matches the two values getItemViewType can return.
        switch (viewType) {

            default:
                View view2 = inflater.inflate(R.layout.dxq_act_news_link, parent, false);
                holder = new VideoImgAutoPlayHolder(view2);
                break;
            case TYPE_1_IMG_RIGHT:
                View view3 = inflater.inflate(R.layout.dxq_act_news_1imgright, parent, false);
                holder = new ImgRightHolder(view3);
                break;


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        int type = getItemViewType(position);
        NewsItem newsItem = list.get(position);
        List<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();//封面图
        String img0 = newsItem.getDefaultCoverImg();
        String title = newsItem.getTitle();
        // The bound item is kept on the row view as its tag.
        holder.itemView.setTag(newsItem);

        switch (type) {

            case TYPE_1_IMG_RIGHT:
                ImgRightHolder holder1 = (ImgRightHolder) holder;
                String img5 = newsItem.getOrigin();

                // A null or empty origin becomes "" so the shortening call below always receives a
                // string.
                String s = TextUtils.isEmpty(img5) ? "" : img5;

                // The comment count is formatted by MyStringUtils.formatNum and followed by the
                // comment suffix character.
                holder1.commonNum.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()) + "评");

                holder1.origintext.setText(MyStringUtils.getEndMoreString(s, 13));

                // A new listener is attached on every bind, so a recycled row opens the origin of
                // the item it now shows, not one it showed earlier.
                holder1.origintext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DxhUtils.jumpToDxhNoGz(activity, newsItem);
                    }
                });

                holder1.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
                break;

            case TYPE_LINK://外链


                // The activity-status extra field drives a badge: "进行中" (ongoing) shows it on the
                // blue background and "已结束" (ended) on the yellow one, and any other value or a
                // non-string hides it. Every branch sets visibility explicitly because holders are
                // recycled, so a badge from an earlier row must not stay visible.
                String extField = newsItem.getExtField("活动状态");
                TextView tv_type = ((VideoImgAutoPlayHolder) holder).tv_type;
                if(MyStringUtils.isString(extField)) {
                    if("进行中".equals(MyStringUtils.removeOuterQuotes(extField))) {
                        tv_type.setText(MyStringUtils.removeOuterQuotes(extField));
                        tv_type.setVisibility(View.VISIBLE);
                        tv_type.setBackgroundResource(R.drawable.bg_radius_8_blue2);
                    }else if("已结束".equals(MyStringUtils.removeOuterQuotes(extField))) {
                        tv_type.setText(MyStringUtils.removeOuterQuotes(extField));
                        tv_type.setVisibility(View.VISIBLE);
                        tv_type.setBackgroundResource(R.drawable.bg_radius_8_yellow2);
                    }else {
                        tv_type.setVisibility(View.GONE);
                    }
                }else {
                    tv_type.setVisibility(View.GONE);
                }
                break;

        }


        //加载图片
        Glide.with(activity).load("" + img0).apply(GlideConfigs.item_pic16x9).into(holder.img);
        //title
        holder.titletext.setText(MyStringUtils.getEndMoreString(title, 28));
    }

    public void clear() {
        list.clear();
    }

    /**
     * Appends only the items that list.contains does not already find, which relies on NewsItem
     * equality, and returns how many were added. For example, a list holding A and B given B and C
     * adds only C and returns 1. Null or empty input adds nothing and returns 0. It sends no
     * change notification, so callers must notify the RecyclerView themselves.
     */
    public int addAll(List<NewsItem> list_item) {
        int count = 0;
        if (list_item != null && list_item.size() > 0) {
            for (int i = 0; i < list_item.size(); i++) {
                NewsItem item = list_item.get(i);
                if (!list.contains(item)) {
                    count += 1;
                    list.add(item);
                    newsIds.add(item.getId());
                }
            }
        }
        return count;
    }


    @Override
    public void onClick(View view) {
        // Any exception while resolving the position, such as a view that is not a child of the
        // RecyclerView, ends the tap without a jump.
        try {
            int position = 0;
            if (headerRecyclerView != null) {
                BaseHolder baseHolder = (BaseHolder) headerRecyclerView.getChildViewHolder(view);
                // With a header list the header count is subtracted: with one header, a holder at
                // adapter position 3 maps to list index 2.
                position = baseHolder.getAdapterPosition() - headerRecyclerView.getHeadersCount();
            } else {
                BaseHolder baseHolder = (BaseHolder) recyclerView.getChildViewHolder(view);
                position = baseHolder.getAdapterPosition();
            }
            runJump(position);
        } catch (Exception e) {

        }
    }

    /**
     * Routing order: the external listener first, then the mini-program opener, then
     * articleShowStyle. "-2" opens PublicRegionOriginsActivity, "102" and "103" both open the ad
     * given by advertId, and anything else opens the detail page. Any exception, including an
     * out-of-range position, shows a failure toast.
     */
    private void runJump(int position) {
        try {
            NewsItem item = list.get(position);
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(item, position);
                return;
            }
            //小程序跳转
            if (IntentUtil.openSmallRoutine(activity, item)) return;
            if ("-2".equals(item.getArticleShowStyle())) {
                activity.startActivity(new Intent(activity,
                        PublicRegionOriginsActivity.class));
            } else if ("102".equals(item.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, AdsUtils.getAdsenseBean(item.getAdvertId()), activity);
            } else if ("103".equals(item.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, AdsUtils.getAdsenseBean(item.getAdvertId()), activity);
            } else {
                // The tracking event with the article id and newsIds is built only on this path,
                // and only after jumpIntoDetail returns; if that call throws, the event is skipped
                // and the toast is shown.
                item.jumpIntoDetail(activity, list);
                JSONObject object = new JSONObject();
                object.put("articleId", item.getId());
                object.put("atticleGroup", newsIds);
                SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", object);
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView img;
        public TextView titletext;

        public BaseHolder(View itemView) {
            super(itemView);
            // Every holder sends taps to the adapter's onClick, which resolves the position at the
            // moment of the tap.
            itemView.setOnClickListener(DxqActRecyclerAdapter.this);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            titletext = itemView.findViewById(R.id.titletext);
        }

        /**
         * Alternative binding that fixes the position when it is called, instead of resolving it
         * on each tap; it replaces the adapter-wide listener for this row.
         */
        public void registerItemJump(final int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runJump(pos);
                }
            });
        }

    }

    public class ImgRightHolder extends BaseHolder {
        /**
         * Fields found only in the image-right layout, filled in the TYPE_1_IMG_RIGHT branch of
         * onBindViewHolder.
         */
        TextView origintext, timetext;
        TextView commonNum;

        public ImgRightHolder(View itemView) {
            super(itemView);

            origintext = (TextView) itemView.findViewById(R.id.origintext);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            commonNum = (TextView) itemView.findViewById(R.id.commentNum);
        }
    }


    public class VideoImgAutoPlayHolder extends BaseHolder {
        /**
         * Status badge of the link layout, shown or hidden by the activity-status branch of
         * onBindViewHolder.
         */
        TextView tv_type;
        public VideoImgAutoPlayHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * A caller that sets this receives the tapped item and its list index in place of the
     * adapter's own routing.
     */
    public interface OnItemViewClickListener {
        void onViewClick(NewsItem item, int pos);
    }

}
