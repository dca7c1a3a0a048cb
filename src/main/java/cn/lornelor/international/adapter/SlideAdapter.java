/*
 * Binds NewsItem entries into cards from item_podcast_slide, each with a Glide-loaded cover and an
 * optional topic label. Card size depends on the item count and on the type given at construction:
 * a single item fills the screen width and shows its divider, while several items get fixed dp
 * sizes. Every bind rewrites the root view's RecyclerView layout params, so a recycled holder
 * takes the current item's size.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SlideAdapter extends BaseQuickAdapter<NewsItem, SlideAdapter.MyViewHolder> {

    /**
     * Compared with mType; the one-argument constructor leaves mType at 0, which is the
     * SLIDE_TYPE_DEFAULT value.
     */
    public static int SLIDE_TYPE_DEFAULT = 0;
    public static int SLIDE_TYPE_DXCF = 1;

    private int mType;

    public SlideAdapter(List<NewsItem> data) {
        super(R.layout.item_podcast_slide, data);
    }

    public SlideAdapter(List<NewsItem> data, int type) {
        super(R.layout.item_podcast_slide, data);
        mType = type;
    }

    @Override
    protected void convert(MyViewHolder helper, NewsItem item) {
        helper.bindData(item);
    }

    class MyViewHolder extends BaseViewHolder {

        ImageView mImg;
        LinearLayout mRoot;
        TextView mTvTopic;
        View mDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mTvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
            mDivider = itemView.findViewById(R.id.divider);
            mRoot = (LinearLayout) itemView.findViewById(R.id.root);
        }

        void bindData(NewsItem item) {
            Glide.with(mContext).load(item.getHtCoverImg()).apply(GlideConfigs.item_long).into(mImg);
            String artUrl = item.getArticleType();
            // The topic label shows only for article type "8" outside the SLIDE_TYPE_DXCF layout;
            // every branch sets visibility, so a recycled view is always reset.
            if ("8".equals(artUrl)) {
                if (mType == SLIDE_TYPE_DXCF){
                    mTvTopic.setVisibility(View.GONE);
                }else {
                    mTvTopic.setVisibility(View.VISIBLE);
                }
            } else {
                mTvTopic.setVisibility(View.GONE);
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRoot.getLayoutParams();
            // Height is a quarter of width by integer division; e.g. if dp2px(30) returns 90 on a
            // 1080px-wide screen, the card is 990 by 247 pixels.
            if (getData().size() == 1) {
                params.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
                params.height =  params.width / 4;
                mDivider.setVisibility(View.VISIBLE);
            } else {
                if (mType == SLIDE_TYPE_DXCF) {
                    params.width = UIUtils.dp2px(288);
                    params.height = UIUtils.dp2px(72);
                    // Only the first and last cards get a 15dp outer margin; middle cards set both
                    // margins to zero, so a recycled edge card loses its margin. With two items,
                    // position 0 is first and position 1 is last.
                    if (getAdapterPosition() == 0){
                        params.leftMargin = UIUtils.dp2px(15);
                        params.rightMargin = 0;
                    }else if (getAdapterPosition() == mData.size() -1){
                        params.leftMargin = 0;
                        params.rightMargin = UIUtils.dp2px(15);
                    }else {
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                    }
                }else {
                    params.width = UIUtils.dp2px(300);
                    params.height = UIUtils.dp2px(75);
                }
                mDivider.setVisibility(View.GONE);
            }
            mRoot.setLayoutParams(params);
        }
    }

}
