/*
 * A RecyclerView adapter shows circle feed rows, picking one of three layouts from each row bean's
 * source code and binding cover, icon, title and account name through Glide. Rows live in the
 * public list; addAll fills it and clear empties it, and neither notifies the adapter, so callers
 * must. Taps on any row reach the adapter's own onClick. That method maps the clicked view back to
 * a list index, allowing for header rows when the adapter was built with a HeaderRecyclerView. It
 * then opens the news or the circle detail screen depending on source.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.NewsQzBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DynamicsRecyclerAdapter extends RecyclerView.Adapter<DynamicsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Backing data for every position. getData returns this same list, so edits made through it
     * change what the adapter reports.
     */
    public ArrayList<NewsQzBean.RowsBean> list = new ArrayList<>();
    protected LayoutInflater inflater;
    protected HeaderRecyclerView headerRecyclerView;
    protected RecyclerView recyclerView;
    FormatUtils formatUtils;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The values themselves are arbitrary but must stay distinct.
     */
    protected final int TYPE_1_IMG_RIGHT = 2;//图文
    protected final int TYPE_TEXT = 1;//文字
    protected final int TYPE_3_IMG_CENTER = 4;//平台不传 3小图
    private boolean isLeftImg;
    private OnItemViewClickListener onItemViewClickListener;
    private Fragment fragment;
    /**
     * Dynamic ids of every bean that addAll accepted, in insertion order; clear does not empty
     * this list.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * The slide list here and the timestamp below are only stored and returned through their
     * accessors; binding and click handling never read them.
     */
    private List<NewsItem> curSlideList = new ArrayList<>();

    private long curTimeStamp;
    protected Activity activity;
    /**
     * 蓝V接过接口传过来的标示
     * 是不是icon
     */
    private boolean isDxzt;
    /***
     * 是不是自动播放
     */
    private boolean isAutoPlayView;
    private LoadingDialog mLoadingDialog;

    /**
     * Exposed through isHideRight and setHideRight; no binding code here consults it.
     */
    private boolean hideRight;

    public boolean isHideRight() {
        return hideRight;
    }

    public void setHideRight(boolean hideRight) {
        this.hideRight = hideRight;
    }

    public List<NewsItem> getCurSlideList() {
        return curSlideList;
    }

    public void setCurSlideList(List<NewsItem> curSlideList) {
        this.curSlideList = curSlideList;
    }

    public long getCurTimeStamp() {
        return curTimeStamp;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }

    /**
     * Constructor for a plain RecyclerView: stores it in recyclerView and leaves
     * headerRecyclerView null, so onClick uses adapter positions with no header offset. Only this
     * constructor sets isLeftImg.
     */
    public DynamicsRecyclerAdapter(Activity activity, Fragment fragment, RecyclerView headerRecyclerView, boolean isAutoPlayView, boolean isLeftImg) {
        this.isAutoPlayView = isAutoPlayView;


        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        this.inflater = activity.getLayoutInflater();
        this.recyclerView = headerRecyclerView;
        this.fragment = fragment;
        this.isLeftImg = isLeftImg;
    }

    /**
     * Ids are derived from the row bean's hashCode, so two beans that compare equal produce the
     * same id.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public List<NewsQzBean.RowsBean> getData() {
        return list;
    }


    /**
     * Header-aware constructor: onClick later subtracts this view's header count from adapter
     * positions. Here recyclerView stays null and isLeftImg keeps its default of false.
     */
    public DynamicsRecyclerAdapter(Activity activity, Fragment fragment, HeaderRecyclerView headerRecyclerView, boolean isAutoPlayView) {
        this.isAutoPlayView = isAutoPlayView;

        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        this.inflater = activity.getLayoutInflater();
        this.headerRecyclerView = headerRecyclerView;
        this.fragment = fragment;
    }

    /**
     * Source 2 maps to the single-image layout, source 3 to the image-right layout, and any other
     * source, including 1, to the text layout. For example, a bean with source 3 yields type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TEXT;
        switch (list.get(position).getSource()) {
            case 2:
                //图片
                type = TYPE_3_IMG_CENTER;
                break;
            case 3:
                //图集
                type = TYPE_1_IMG_RIGHT;
                break;
        }
        return type;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseHolder holder;
        // The default label is placed with TYPE_TEXT, so an unknown view type still gets a plain
        // BaseHolder rather than leaving holder unassigned.
        switch (viewType) {
            case TYPE_TEXT://文字、图片
            default:
                v = inflater.inflate(R.layout.dynamic_news_text, parent, false);
                holder = new BaseHolder(v);
                break;
            case TYPE_1_IMG_RIGHT://文 图右
                v = inflater.inflate(R.layout.dynamic_news_origint, parent, false);
                holder = new ImgRightHolder(v);
                break;
            case TYPE_3_IMG_CENTER://图 单图
                v = inflater.inflate(R.layout.dynamic_news_textorigint, parent, false);
                holder = new ThreeImgHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {

        // The type is recomputed from the same position, so the casts below match the holder class
        // that onCreateViewHolder built for it.
        int type = getItemViewType(position);
        final NewsQzBean.RowsBean rowsBean;

        rowsBean = list.get(position);
        String imageUrl = rowsBean.getCover();
        String title = rowsBean.getTitle();

        // Tagging the item view with its bean lets code that holds only the view recover the row's
        // data.
        holder.itemView.setTag(rowsBean);

        switch (type) {
            case TYPE_TEXT://文字、视频
            default:
                Glide.with(activity).load(imageUrl).apply(GlideConfigs.item_pic16x9).into(holder.image);
                holder.text.setText(title);
                break;
            case TYPE_1_IMG_RIGHT://文 图右
                // The cast holds because this case runs only for source 3, whose holder is an
                // ImgRightHolder. Its own text field shadows BaseHolder's.
                ImgRightHolder tyleThree = (ImgRightHolder) holder;

                Glide.with(activity).load(rowsBean.getCover()).apply(GlideConfigs.item_pic16x9).into(tyleThree.header);
                // Only source 3 reaches this branch, so the label always reads "3成员".
                tyleThree.text.setText(rowsBean.getSource() + "成员");
                tyleThree.name.setText(rowsBean.getAccountName());
                tyleThree.remark.setText(rowsBean.getAccountName());
                // Taps on the root layout go through this listener and always open the circle
                // screen by article id, whatever the source.
                tyleThree.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        IntentUtil.jumpFromQzId(activity, rowsBean.getArticleId());
                    }
                });
                break;
            case TYPE_3_IMG_CENTER://图 单图容器
                // ThreeImgHolder also declares its own text field, so the title goes to the view
                // it found. BaseHolder's image field is not loaded for this layout.
                ThreeImgHolder moreImgHolder = (ThreeImgHolder) holder;
                Glide.with(activity).load(imageUrl).apply(GlideConfigs.item_pic16x9).into(moreImgHolder.image_bg);
                Glide.with(activity).load(rowsBean.getIcon()).apply(GlideConfigs.item_pic16x9).into(moreImgHolder.orgint);
                moreImgHolder.origintname.setText(rowsBean.getAccountName());
                moreImgHolder.text.setText(rowsBean.getTitle());
                break;
        }
    }

    public boolean isDxzt() {
        return isDxzt;
    }

    public void setDxzt(boolean dxzt) {
        isDxzt = dxzt;
    }

    /**
     * 清除list
     */
    public void clear() {
        list.clear();
    }

    /**
     * Skips null or empty input and any bean already in list by equals. Repeats within newsData
     * are skipped too, because list grows during the loop. For 5 incoming beans with 2 already
     * present, it appends 3 and returns 3. No notify call is made.
     */
    public int addAll(List<NewsQzBean.RowsBean> newsData) {
        int sum = 0;
        if (newsData != null && !newsData.isEmpty()) {
            int n = newsData.size();
            for (int i = 0; i < n; i++) {
                NewsQzBean.RowsBean bean = newsData.get(i);
                if (!list.contains(bean)) {
                    sum++;
                    list.add(bean);
                    newsIds.add(bean.getDynamicId());

                }
            }
        }
        return sum;
    }

    /**
     * Redraws every row whose dynamic id equals id, so id must be non-null. If two rows share the
     * id, both are redrawn.
     */
    private void updataView(boolean isvote, String id) {
        for (int i = 0; i < getData().size(); i++) {
            NewsQzBean.RowsBean rowsBean = getData().get(i);
            String articleId = rowsBean.getDynamicId();
            if (id.equals(articleId)) {
                notifyItemChanged(i);
            }
        }

    }

    /**
     * The position comes from the clicked view's holder. With a HeaderRecyclerView the header
     * count is subtracted, so adapter position 5 under 2 headers becomes list index 3. Source 1
     * opens the news detail and any other source opens the circle detail, both keyed by article
     * id. A failed cast or an out-of-range index, for example from a detached holder reporting -1,
     * is caught and the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            int position;
            if (headerRecyclerView != null) {
                BaseHolder holder = (BaseHolder) headerRecyclerView.getChildViewHolder(v);
                position = holder.getAdapterPosition() - headerRecyclerView.getHeadersCount();
            } else {
                BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(v);
                position = holder.getAdapterPosition();
            }
            if (list.get(position).getSource() == 1) {
                IntentUtil.jumpFromNewsId(activity, list.get(position).getArticleId());
            } else {
                IntentUtil.jumpFromQzId(activity, list.get(position).getArticleId());
            }
        } catch (Exception e) {

        }


    }
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
    public interface OnItemViewClickListener {
        void onViewClick(NewsQzBean.RowsBean bean, int position);
    }
    /**
     * Every holder, subclasses included through super, registers the adapter as its item click
     * listener and looks up text and image here.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        private TextView text;
        RoundAngleImageView image;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(DynamicsRecyclerAdapter.this);

            text = (TextView) itemView.findViewById(R.id.text);
            image = (RoundAngleImageView) itemView.findViewById(R.id.image);

        }

        /**
         * 注册跳转
         */
        public void registerItemJump(int pos) {
            // Replaces the adapter-wide listener with one that opens the news detail for
            // list.get(pos) at tap time, so pos must still be a valid index when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.jumpFromNewsId(activity, list.get(pos).getArticleId());

                }
            });
        }

    }
    /**
     * Holder for the single-image layout used for source 2: background cover, account icon,
     * account name and title.
     */
    public class ThreeImgHolder extends BaseHolder {
        TextView origintname;
        TextView text;
        RoundAngleImageView image_bg;
        AvatarImageView orgint;

        public ThreeImgHolder(View v) {
            super(v);

            image_bg = (RoundAngleImageView) v.findViewById(R.id.image_bg);
            orgint = (AvatarImageView) v.findViewById(R.id.orgint);
            origintname = (TextView) v.findViewById(R.id.origintname);
            text = (TextView) v.findViewById(R.id.text);
        }
    }
    /**
     * Holder for the image-right layout used for source 3. join is looked up here, but
     * onBindViewHolder does not set it.
     */
    public class ImgRightHolder extends BaseHolder {

        TextView text;
        AvatarImageView header;
        TextView name;
        TextView remark;
        TextView join;
        RelativeLayout root;

        public ImgRightHolder(View v) {
            super(v);
            header = (AvatarImageView) v.findViewById(R.id.header);
            name = (TextView) v.findViewById(R.id.name);
            remark = (TextView) v.findViewById(R.id.remark);
            join = (TextView) v.findViewById(R.id.join);
            text = (TextView) v.findViewById(R.id.text);
            root = (RelativeLayout) v.findViewById(R.id.root);
        }
    }

}
