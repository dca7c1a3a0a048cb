/*
 * Binds NewsItems as cards with cover, title and summary, and opens the detail screen on tap. When
 * a floating video service of type 31 already holds this same video, the tap goes through that
 * service's jumpIntoDetail. Otherwise the item opens its detail with the whole adapter list. When
 * built with isRecommendFilm true, the hosting Activity is also finished after the jump.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.player.VideoInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElephantFilmVerticalAdapter extends BaseQuickAdapter<NewsItem, ElephantFilmVerticalAdapter.MyHolder> {

    // 是否是相关推荐视频（用来打开视频详情页时，finish 页面）
    private boolean mIsRecommendFilm;

    public ElephantFilmVerticalAdapter(@Nullable List<NewsItem> data, boolean isRecommendFilm) {
        super(R.layout.item_elephant_film_vertical, data);
        this.mIsRecommendFilm = isRecommendFilm;
    }

    class MyHolder extends BaseViewHolder {
        RoundAngleImageView mImg;
        TextView mTvTitle;
        TextView mTvDes;
        RelativeLayout mRlContent;

        public MyHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mRlContent = itemView.findViewById(R.id.rl_content);
        }

        void bindData(NewsItem item) {
            mTvTitle.setText(item.getTitle());
            mTvDes.setText(item.getSummary());
            // The default cover URL is loaded with the shared video image options.
            String url = item.getDefaultCoverImg();
            Glide.with(mContext).load(url + "").apply(GlideConfigs.item_video).into(mImg);

            mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The floating player is reused only when all of these hold: the service
                    // instance exists, its type is 31, and its VideoInfo has a non-empty id equal
                    // to this item's id. Every other case takes the normal jump.
                    if (FloatingVideoService.floatingVideoService != null && FloatingVideoService.floatingVideoService.floatingType == 31) {
                        VideoInfo videoInfo = FloatingVideoService.floatingVideoService.videoInfo;
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getId())) {
                            if (videoInfo.getId().equals(item.getId())) {
                                FloatingVideoService.floatingVideoService.jumpIntoDetail();
                            } else {
                                // getData() hands the adapter's whole list along with the tapped
                                // item.
                                item.jumpIntoDetail(mContext, getData());
                            }
                        } else {
                            item.jumpIntoDetail(mContext, getData());
                        }
                    } else {
                        item.jumpIntoDetail(mContext, getData());
                    }

                    // 相关推荐视频打开详情关闭页面
                    if (mIsRecommendFilm) {
                        // This cast requires mContext to be an Activity whenever the adapter is
                        // built in recommended mode.
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    protected void convert(MyHolder helper, NewsItem item) {
        helper.bindData(item);
    }

    /**
     * Sets 5dp margins by column in a grid three wide, counting from index + 1. Index 0 gives
     * remainder 1 and a right margin, index 1 gives 2 and both margins, index 2 gives 0 and a left
     * margin, and the pattern repeats every three items. The item view's params must be
     * GridLayoutManager.LayoutParams or the cast fails.
     */
    private void setContentMargin(View itemView, int index) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        int currentSize = index + 1;
        int subtraction = (currentSize) % 3;
        if (subtraction == 0) {
            layoutParams.leftMargin = UIUtils.dp2px(mContext, 5);
        } else if (subtraction == 1) {
            layoutParams.rightMargin = UIUtils.dp2px(mContext, 5);
        } else if (subtraction == 2) {
            layoutParams.leftMargin = UIUtils.dp2px(mContext, 5);
            layoutParams.rightMargin = UIUtils.dp2px(mContext, 5);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
