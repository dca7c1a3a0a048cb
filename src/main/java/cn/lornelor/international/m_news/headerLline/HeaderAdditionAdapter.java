/*
 * Binds headline groups to rows. Each row shows a lead story with a cover image and an inline
 * video player above a nested list of follow-up stories. convert hands each HeadLineALLBean to
 * MyHolder.bindData, which fills the lead from the group's first NewsItem and builds a
 * HeaderBannerListAdapter for the nested list. When the hosting fragment is a HeadlinesFragment,
 * the holder's autoplay callbacks start and stop the lead video through it. Taps on the row, the
 * cover or the video screen all go through runJump, which stops playback before it opens the lead
 * story.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.AutoPlayItem;
import cn.lornelor.international.video.MyYSListVideoView;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdditionAdapter extends BaseQuickAdapter<HeadLineBean.HeadLineALLBean, HeaderAdditionAdapter.MyHolder> {
    private Activity activity;
    /**
     * Holds the list given to the constructor; runJump and setActive fall back to getData() when
     * it is empty.
     */
    private List<HeadLineBean.HeadLineALLBean> list;
    /**
     * Created once in the constructor and shared by every ad jump from this adapter.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Used only when it is a HeadlinesFragment; with any other host, autoplay does nothing and
     * runJump skips the playback handling.
     */
    private Fragment fragment;

    public HeaderAdditionAdapter(List<HeadLineBean.HeadLineALLBean> list, Activity activity, Fragment fragment) {
        super(R.layout.header_header_lines_trends, list);
        this.fragment = fragment;
        this.activity = activity;
        this.mLoadingDialog = new LoadingDialog(activity);
        this.list = list;
    }

    @Override
    protected void convert(@NonNull MyHolder baseViewHolder, HeadLineBean.HeadLineALLBean item) {
        baseViewHolder.bindData(item);
    }

    /**
     * Row holder that finds its views once and also acts as an autoplay target, returning
     * video_view as the view to play.
     */
    public class MyHolder extends BaseViewHolder implements AutoPlayItem {

        LinearLayout ll_head;
        TextView titletext;
        TextView tv_name;
        TextView tv_top1_viewNum;
        ImageView img_top1;
        RecyclerView recyclerView;
        RelativeLayout cover_root;
        MyYSListVideoView video_view;
        RelativeLayout videofram;

        public MyHolder(View view) {
            super(view);
            ll_head = view.findViewById(R.id.ll_head);
            titletext = view.findViewById(R.id.titletext);
            tv_name = view.findViewById(R.id.tv_name);
            tv_top1_viewNum = view.findViewById(R.id.tv_top1_viewNum);
            img_top1 = view.findViewById(R.id.img_top1);
            recyclerView = view.findViewById(R.id.recyclerView);
            cover_root = view.findViewById(R.id.cover_root);
            video_view = view.findViewById(R.id.video_view);
            videofram = view.findViewById(R.id.videofram);

            // Taps on the cover, the whole row and the video screen share one handler; the
            // position is read at tap time, so it follows later inserts and removals.
            img_top1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    runJump(adapterPosition, video_view);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    runJump(adapterPosition, video_view);
                }
            });

            video_view.setOnScreenClickListener(new MyYSNYVideo.OnScreenClickListener() {
                @Override
                public void onScreenClick() {
                    int adapterPosition = getAdapterPosition();
                    runJump(adapterPosition, video_view);
                }
            });
        }

        void bindData(HeadLineBean.HeadLineALLBean item) {
            // The header strip is hidden on every bind in this list.
            ll_head.setVisibility(View.GONE);

            List<NewsItem> items = item.getItems();
            // A group with no items leaves the lead text, image and nested list as they were from
            // the previous bind of this recycled holder.
            if (items != null && items.size() > 0) {
                titletext.setText(items.get(0).getTitle());
                tv_name.setText(items.get(0).getOrigin());
                tv_top1_viewNum.setText(MyStringUtils.formatNum(items.get(0).getClickNum()));
                Glide.with(activity).load(items.get(0).getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(img_top1);

                // A fresh layout manager and HeaderBannerListAdapter are made on every bind, so a
                // recycled holder does not keep the nested list of an earlier group.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                HeaderBannerListAdapter adapter = new HeaderBannerListAdapter(new ArrayList<>(), activity);
                recyclerView.setAdapter(adapter);

                if (!items.isEmpty()) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    // With four or more items the nested list shows items 1 to 3, because the
                    // subList end is exclusive, leaving item 0 for the lead; with one to three
                    // items it shows all of them, the first included.
                    if (items.size() >= 4) {
                        adapter.setNewData(items.subList(1, 4));
                    } else {
                        adapter.setNewData(items);
                    }
                }
            }

            // Sizes the video cover to the screen width less 30dp at a 16:9 ratio; e.g. on a
            // 1080px screen where 30dp is 90px, this gives 990 wide and Math.round(556.875) = 557
            // high.
            ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
            layoutParams2.height = Math.round(layoutParams2.width * 9 / 16f);
            cover_root.setLayoutParams(layoutParams2);

            // Tags the player with this row's position as a string, refreshed on every bind.
            video_view.setTag("" + getAdapterPosition());
        }

        @Override
        public void setActive() {
            if (fragment != null && fragment instanceof HeadlinesFragment) {
                int adapterPosition = getAdapterPosition();
                if (list == null || list.size() == 0) {
                    list = getData();
                }
                if (list.size() > 0 && list.get(adapterPosition) != null &&
                        list.get(adapterPosition).getItems() != null &&
                        list.get(adapterPosition).getItems().size() > 0) {
                    NewsItem item = list.get(adapterPosition).getItems().get(0);
                    ((HeadlinesFragment) fragment).startPlay(item, video_view, videofram);
                }
            }
        }

        @Override
        public void deactivate() {
            if (fragment != null && fragment instanceof HeadlinesFragment) {
                ((HeadlinesFragment) fragment).stopPlay();
            }
        }

        @NonNull
        @Override
        public View getAutoplayView() {
            return video_view;
        }

    }

    /**
     * Opens the lead story of the row at position. With a HeadlinesFragment host it first sets the
     * jump flag, stores the player's current position on the NewsItem and releases all GSY
     * players. openSmallRoutine gets the first try, and when it returns true nothing else runs.
     * Otherwise the article show style chooses one of two activities, an ad jump or the detail
     * view, which receives the group's whole item list. Any exception, such as an out-of-range
     * position, ends in a failure toast.
     */
    private void runJump(int position, MyYSNYVideo video_view) {
        try {
            if (list.size() == 0) {
                list = getData();
            }
            NewsItem newsItem = list.get(position).getItems().get(0);

            if (fragment != null && fragment instanceof HeadlinesFragment) {
                ((HeadlinesFragment) fragment).mIsJumpIntoDetail = true;
                newsItem.setLastVideoPlayPosition(video_view.getCurrentPositionWhenPlaying());
                GSYVideoManager.releaseAllVideos();
            }

            if (IntentUtil.openSmallRoutine(mContext, newsItem)) {
                return;
            }

            if ("-1".equals(newsItem.getArticleShowStyle())) {
                mContext.startActivity(new Intent(mContext, PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                mContext.startActivity(new Intent(mContext, PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, (Activity) mContext);
            } else {
                newsItem.jumpIntoDetail(mContext, list.get(position).getItems());
            }

        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

}
