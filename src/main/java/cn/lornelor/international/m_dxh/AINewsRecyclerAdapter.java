/*
 * Shows a news feed in a RecyclerView and routes taps on its rows to detail pages, ad pages or a
 * media-account page. Items enter through addAll, which skips items already present. Each row is
 * drawn either as a plain title or as a title with a cover image, depending on isLeftImg and the
 * item's article show style. Row taps reach the adapter's own onClick, which turns the view into a
 * data index and hands it to runJump. The inner TabAdapter draws horizontal recommendation cards,
 * and its setDataSource also refills the outer curSlideList with the first card's articles.
 */
package cn.lornelor.international.m_dxh;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ZbjxTabQuitckAdapter;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AINewsRecyclerAdapter extends RecyclerView.Adapter<AINewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Backing data for all rows. getData returns this same instance, and runJump passes the whole
     * list to the detail page so it can see the surrounding articles.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * View type for a title-only row. It is inflated with a plain BaseHolder.
     */
    protected final int TYPE_TEXT = 1;
    /**
     * View type used for every row when isLeftImg is set, and otherwise for the show styles "-4"
     * and "104". It is inflated with an ImgRightHolder.
     */
    protected final int TYPE_1_IMG_RIGHT = 2;
    FormatUtils formatUtils;
    protected Activity activity;
    protected LayoutInflater inflater;
    private LoadingDialog mLoadingDialog;
    TabAdapter recommendAdap;
    protected RecyclerView recyclerView;
    /**
     * Ids appended by addAll in insertion order and sent as the "atticleGroup" tracking property
     * on each plain news jump. clear() leaves this list untouched, so it keeps ids from earlier
     * batches.
     */
    private List<String> newsIds = new ArrayList<>();
    private boolean isAutoPlayView = false;
    private boolean isDxzt;

    private boolean hideRight;
    /**
     * When true, getItemViewType ignores the article style and gives every row the image layout.
     * The HeaderRecyclerView constructor never sets it, so it stays false there.
     */
    private boolean isLeftImg;

    public TabAdapter getRecommendAdap() {
        return recommendAdap;
    }

    public boolean isHideRight() {
        return hideRight;
    }

    public void setHideRight(boolean hideRight) {
        this.hideRight = hideRight;
    }

    //轮播带的几个数据
    private List<NewsItem> curSlideList = new ArrayList<>();

    public List<NewsItem> getCurSlideList() {
        return curSlideList;
    }

    public void setCurSlideList(List<NewsItem> curSlideList) {
        this.curSlideList = curSlideList;
    }

    private long curTimeStamp;

    public long getCurTimeStamp() {
        return curTimeStamp;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }

    /**
     * Constructor for a plain RecyclerView. headerRecyclerView stays null, so onClick uses the raw
     * adapter position as the data index.
     */
    public AINewsRecyclerAdapter(Activity activity, RecyclerView recyclerView, boolean isAutoPlayView, boolean isLeftImg) {
        this.isAutoPlayView = isAutoPlayView;
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        recommendAdap = new TabAdapter();
        this.recyclerView = recyclerView;
        this.isLeftImg = isLeftImg;
    }

    private int lastSlidePosition;

    @Override
    public long getItemId(int position) {
        // Id derived from NewsItem.hashCode, so two items that hash alike get the same id.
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
        if (isLeftImg) {
            return TYPE_1_IMG_RIGHT;
        }
        String articleShowStyle = list.get(position).getArticleShowStyle();
        switch (articleShowStyle) {
            case "-4":
            case "104":
                return TYPE_1_IMG_RIGHT;
        }
        return TYPE_TEXT;
    }


    @Override

    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder viewHolder = null;

        switch (viewType) {
            case TYPE_TEXT:
                View inflate01 = inflater.inflate(R.layout.zbjx_multi_news_text, parent, false);
                viewHolder = new BaseHolder(inflate01);
                break;
            case TYPE_1_IMG_RIGHT:
                View inflate02 = inflater.inflate(R.layout.zbjx_multi_header_top_news_video, parent, false);
                viewHolder = new ImgRightHolder(inflate02);

                break;
            default:
                Log.e("ZBJXAdapter", "viewType find default!!");
                View inflate = inflater.inflate(R.layout.zbjx_headl_multi_news_1imgright, parent, false);
                viewHolder = new ImgRightHolder(inflate);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        final NewsItem newsItem = list.get(position);
        newsItem.getCoverImagesList();
        final String newCoverImg = newsItem.getNewCoverImg();//封面图
        final String title = newsItem.getTitle();
        // Stores the bound item on the row view so code holding only the view can recover it.
        holder.itemView.setTag(newsItem);

        //广告
        newsItem.getAdvertImgUrl();
        newsItem.getAdvertIntroduce();//简述
        newsItem.getAdvertTitle();//广告标题

        switch (itemViewType) {


            case TYPE_1_IMG_RIGHT:
                final ImgRightHolder holder2 = (ImgRightHolder) holder;
                // Concatenating with "" turns a null cover URL into the text "null" rather than
                // passing null to Glide. The item_pic16x9 options are applied to the request.
                Glide.with(activity).load("" + newCoverImg).apply(GlideConfigs.item_pic16x9).into(holder2.img);
                // A tap on the image calls jumpIntoDetail directly. Unlike a tap on the row, this
                // skips onItemViewClickListener, the small-routine check and the tracking event.
                holder2.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(activity);
                    }
                });
        }


        // titletext is null when the inflated layout has no such id. TextUtils.isEmpty also treats
        // a null title as empty, so the view is hidden in that case.
        if (holder.titletext != null) {
            if (TextUtils.isEmpty(title)) {
                holder.titletext.setVisibility(android.view.View.GONE);
            } else {
                holder.titletext.setText(title);
                holder.titletext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Base for every row holder. It makes the outer adapter the row click listener, and any view
     * id missing from a layout leaves the matching field null.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        public TextView titletext;
        TextView origintext, timetext, commonNum;
        TextView tv_label, tv_dxq_name;
        public ImageView ic_more;
        ImageView ic_dis;
        LinearLayout root, lin_dxq;
        View divider;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(AINewsRecyclerAdapter.this);

            titletext = itemView.findViewById(R.id.titletext);
            origintext = itemView.findViewById(R.id.origintext);
            timetext = itemView.findViewById(R.id.timetext);
            commonNum = itemView.findViewById(R.id.commentNum);
            tv_label = itemView.findViewById(R.id.tv_label);
            ic_more = itemView.findViewById(R.id.ic_more);
            ic_dis = itemView.findViewById(R.id.ic_dis);
            root = itemView.findViewById(R.id.root);
            divider = itemView.findViewById(R.id.divider);
            lin_dxq = itemView.findViewById(R.id.lin_dxq);
            tv_dxq_name = itemView.findViewById(R.id.tv_dxq_name);
        }

        /**
         * Replaces the adapter-wide row listener with one that jumps to the fixed pos captured
         * here. This skips the header-count subtraction done in onClick.
         */
        public void registerItemJump(int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runJump(pos);
                }
            });
        }
    }

    public class ImgRightHolder extends BaseHolder {
        ImageView img;

        public ImgRightHolder(View itemView) {
            super(itemView);
            // The image view is looked up by the videoimg id, which the TYPE_1_IMG_RIGHT layout
            // provides.
            img = itemView.findViewById(R.id.videoimg);
        }
    }

    public class ImgFlatHolder extends BaseHolder {
        ImageView img;
        TextView tvSpecialTopic;
        TextView divider;

        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
            img = itemView.findViewById(R.id.img);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public class TabHolder extends BaseHolder {
        MyHorRecyclerView recyclerView;

        public TabHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            // A horizontal layout plus PagerSnapHelper makes a fling settle on exactly one child
            // page.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    public class MyAdvertHolder extends BaseHolder {
        RoundAngleImageView img_ad;
        TextView tv_name_ad, tv_title_ad;
        ImageView ic_more_ad, ic_dis_ad;

        public MyAdvertHolder(View itemView) {
            super(itemView);
            img_ad = itemView.findViewById(R.id.img_ad);
            tv_name_ad = itemView.findViewById(R.id.tv_name_ad);
            tv_title_ad = itemView.findViewById(R.id.tv_title_ad);
            ic_more_ad = itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = itemView.findViewById(R.id.ic_dis_ad);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizes the ad image to the screen width minus 30dp, at 16:9. For example, a 1080px
            // screen with dp2px(30) = 90 gives a width of 990 and a height of round(990*9/16.0) =
            // 557.
            layoutParams.width = ScreenUtils.widthPixels - UIUtils.dp2px(30.0F);
            layoutParams.height = Math.round(layoutParams.width * 9 / 16.0F);
            img_ad.setLayoutParams(layoutParams);
        }
    }

    public class MyAdvertHolderH extends BaseHolder {
        RoundAngleImageView img_ad;
        TextView tv_name_ad;
        ImageView ic_more_ad, ic_dis_ad;

        public MyAdvertHolderH(View itemView) {
            super(itemView);
            img_ad = itemView.findViewById(R.id.img_ad);
            tv_name_ad = itemView.findViewById(R.id.tv_name_ad);
            ic_more_ad = itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = itemView.findViewById(R.id.ic_dis_ad);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Same width rule as the 16:9 holder, but the image is four times as wide as it is
            // tall. For example, a width of 990 gives round(247.5) = 248.
            layoutParams.width = ScreenUtils.widthPixels - UIUtils.dp2px(30.0F);
            layoutParams.height = Math.round(layoutParams.width * 1 / 4.0F);
            img_ad.setLayoutParams(layoutParams);
        }
    }

    public class MyYrAdvertHolder extends BaseHolder {
        FrameLayout frame_third;

        public MyYrAdvertHolder(View itemView) {
            super(itemView);
            frame_third = itemView.findViewById(R.id.frame_third);
        }
    }

    public class OtherAdvertHolder extends BaseHolder {
        RoundAngleImageView img_ad;
        TextView tv_name_ad, tv_title_ad;
        ImageView ic_more_ad, ic_dis_ad;

        public OtherAdvertHolder(View itemView) {
            super(itemView);
            img_ad = itemView.findViewById(R.id.img_ad);
            tv_name_ad = itemView.findViewById(R.id.tv_name_ad);
            tv_title_ad = itemView.findViewById(R.id.tv_title_ad);
            ic_more_ad = itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = itemView.findViewById(R.id.ic_dis_ad);
        }
    }

    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridview);
        }
    }

    public class OnlyOneImgHolder extends BaseHolder {
        ImageView img;

        public OnlyOneImgHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    public class ThreeImgHolder extends BaseHolder {
        RoundAngleImageView img1, img2, img3;

        public ThreeImgHolder(View itemView) {
            super(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
        }
    }

    public boolean isDxzt() {
        return isDxzt;
    }

    public void setDxzt(boolean dxzt) {
        isDxzt = dxzt;
    }


    public void clear() {
        list.clear();
    }

    /**
     * Appends only items that list.contains (equals) does not already hold. This also drops
     * repeats within dataList, since each added item is visible to later checks. It returns how
     * many were added, and returns 0 for a null or empty input. Nothing is notified here, so the
     * caller must refresh the RecyclerView.
     */
    public int addAll(List<NewsItem> dataList) {
        if (dataList == null || dataList.isEmpty()) return 0;
        int num = 0;
        for (int i = 0, len = dataList.size(); i < len; i++) {
            NewsItem item = dataList.get(i);
            if (!list.contains(item)) {
                num++;
                list.add(item);
                newsIds.add(item.getId());
            }
        }
        return num;
    }

    protected HeaderRecyclerView headerRecyclerView;

    /**
     * Constructor for a HeaderRecyclerView. recyclerView stays null and isLeftImg stays false, and
     * onClick subtracts the header count from positions.
     */
    public AINewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, boolean isAutoPlayView) {
        this.isAutoPlayView = isAutoPlayView;
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        recommendAdap = new TabAdapter();
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Copies the follow flag onto every item whose origin code matches, then rebinds each changed
     * row. articleOriginCode must be non-null because equals is called on it.
     */
    private void updataView(boolean followFlag, String articleOriginCode) {
        for (int i = 0; i < getData().size(); i++) {
            if (articleOriginCode.equals(getData().get(i).getArticleOriginCode())) {
                getData().get(i).setFollowFlag(followFlag);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Adapter for the horizontal recommendation cards. Each card holds its own vertical list of
     * articles, shown through ZbjxTabQuitckAdapter.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.RecommendItemHolder> {
        List<RecommendTabBean.ResultBean> recommendOrigins = new ArrayList<>();
        ZbjxTabQuitckAdapter adapter;

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_zbjx_tab, parent, false);
            return new RecommendItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendItemHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            // Each card is 80% of the screen width and 378dp tall. For example, a 1080px screen
            // gives cards 864px wide.
            layoutParams.width = (int) (ScreenUtils.widthPixels * 0.8);
            layoutParams.height = UIUtils.dp2px(378.0F);
            holder.root.setLayoutParams(layoutParams);

            RecommendTabBean.ResultBean resultBean = recommendOrigins.get(position);
            // The left spacer is shown only on the first card, so only that card is offset from
            // the screen edge.
            if (position == 0) {
                holder.left.setVisibility(View.VISIBLE);
            } else {
                holder.left.setVisibility(View.GONE);
            }
            holder.tv_name.setText(resultBean.getName());
            holder.tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the "view all" tap first. The "tjsbsp" channel then posts a SkipColumn
                    // on the EventBus for a subscriber to handle, while any other channel opens
                    // through IntentUtil.clickTabJump.
                    ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_" + resultBean.getName() + "_查看全部");
                    if ("tjsbsp".equals(resultBean.getChannelCode())) {
                        SkipColumn skipColumn = new SkipColumn();
                        skipColumn.channelCode = "tjsbsp";
                        EventBus.getDefault().post(skipColumn);
                    } else {
                        IntentUtil.clickTabJump(activity, resultBean);
                    }
                }
            });
            holder.tv_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_" + resultBean.getName() + "_不感兴趣");
                    // position is the value captured at bind time. notifyItemRangeChanged rebinds
                    // the remaining cards so their listeners capture their new indices, and the
                    // callback then receives the removed index.
                    recommendOrigins.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(0, recommendOrigins.size());
                    if (onItemInterface != null) {
                        onItemInterface.dis(position);
                    }
                }
            });
            // Keeps the nested list from taking focus in touch mode. It gets a vertical layout
            // manager and a fresh adapter on every bind.
            holder.recyclerView.setFocusableInTouchMode(false);
            holder.recyclerView.requestFocus();
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            if (resultBean.getArticles() != null && resultBean.getArticles().size() > 0) {
                // The first article is flagged with setHindLine(true) before the list is handed to
                // the nested adapter. Empty or null article lists are left alone.
                resultBean.getArticles().get(0).setHindLine(true);
            }
            adapter = new ZbjxTabQuitckAdapter(resultBean.getArticles());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here position indexes this card's own article list, not the outer feed.
                    resultBean.getArticles().get(position).jumpIntoDetail(activity);
                }
            });
            holder.recyclerView.setAdapter(adapter);
        }

        public void setOnItemInterface(onItemInterface onItemInterface) {
            this.onItemInterface = onItemInterface;
        }

        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        /**
         * Replaces all cards and reseeds curSlideList from the first card's articles when that
         * card and its list are non-null and non-empty. result itself must be non-null, because
         * ArrayList.addAll throws on null. No notify is issued here.
         */
        public void setDataSource(List<RecommendTabBean.ResultBean> result) {
            recommendOrigins.clear();
            recommendOrigins.addAll(result);
            curSlideList.clear();
            if (result.size() > 0) {
                if (result.get(0) != null && result.get(0).getArticles() != null && result.get(0).getArticles().size() > 0) {
                    List<NewsItem> articles = result.get(0).getArticles();
                    curSlideList.addAll(articles);
                }
            }
        }

        public List<RecommendTabBean.ResultBean> getData() {
            return recommendOrigins;
        }


        class RecommendItemHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_dis, tv_all;
            RecyclerView recyclerView;
            View left;
            View root;

            public RecommendItemHolder(@NonNull View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                left = itemView.findViewById(R.id.left);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_all = itemView.findViewById(R.id.tv_all);
                tv_dis = itemView.findViewById(R.id.tv_dis);
                recyclerView = itemView.findViewById(R.id.recyclerView);
            }
        }

        /**
         * The callback receives the index of the card the user dismissed.
         */
        public interface onItemInterface {
            void dis(int pos);
        }

        onItemInterface onItemInterface;
    }

    @Override
    public void onClick(View v) {
        try {
            //recyclerview加headerview之后,原来的方法获取到的postion == 实际数据postion+headCount
            int postion;
            if (headerRecyclerView != null) {
                postion = ((BaseHolder) headerRecyclerView.getChildViewHolder(v)).getAdapterPosition() - headerRecyclerView.getHeadersCount();
            } else {
                postion = ((BaseHolder) recyclerView.getChildViewHolder(v)).getAdapterPosition();
            }
            runJump(postion);
        } catch (Exception e) {

        }
    }

    /**
     * Checks in a fixed order: an installed onItemViewClickListener takes the tap outright, then a
     * small-routine launch can claim it, and only after that is the article style mapped to a
     * destination. Any exception, such as an out-of-range index or a JSON failure, ends in a
     * failure toast.
     */
    protected void runJump(final int postion) {
        try {
            final NewsItem newItem = list.get(postion);
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(newItem, postion);
                return;
            }
            if (IntentUtil.openSmallRoutine(activity, newItem)) {
                return;
            }
            // -1 means no special style, so the default news branch runs. For example, "106" maps
            // to 3 and opens the ad found by the item's advertId, while "-2" maps to 0 and opens
            // the media-account page.
            int type = -1;
            String articleShowStyle = newItem.getArticleShowStyle();
            switch (articleShowStyle) {
                case "-2":
                    type = 0;
                    break;
                case "106":
                    type = 3;
                    break;
                case "102":
                    type = 1;
                    break;
                case "103":
                    type = 2;
                    break;
            }
            switch (type) {
                case 0://入驻媒体号页面
                    Intent intent = new Intent(activity, PublicRegionOriginsActivity.class);
                    activity.startActivity(intent);
                    break;
                case 1://广告跳转
                case 2://广告跳转
                case 3://广告跳转
                    AdsUtils.jumpToAds(mLoadingDialog, AdsUtils.getAdsenseBean(newItem.getAdvertId()), activity);
                    break;
                default://普通新闻跳转
                    // Opens the detail page with the whole list, then tracks the article id
                    // together with every id collected in newsIds.
                    newItem.jumpIntoDetail(activity, list);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("articleId", newItem.getId());
                    jsonObject.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", jsonObject);
                    break;
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

    /**
     * When set, it receives every row tap passed to runJump and suppresses all built-in navigation
     * and tracking.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        public void onViewClick(NewsItem newItem, int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        onItemViewClickListener = listener;
    }


}
