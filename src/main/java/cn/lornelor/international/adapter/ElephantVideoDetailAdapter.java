/*
 * Provides the two list adapters of the video detail page. AutoVideoAdapter adds nothing to the
 * vertical video adapter it extends and forwards every constructor argument.
 * HorizontalVideoAdapter binds each NewsItem to a row holding a MyYSNYVideo player: title and
 * origin text, a tag equal to the row's layout position, and the play URL converted by
 * VideoUtils.getP2pUrl.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.verticalVideo.FragmentElephantVideoDetailAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 大象视频详情页的列表适配器（只包含静态适配器）
 */
public class ElephantVideoDetailAdapter {

    /**
     * 竖屏视频逐条播放，与竖屏视频页面的列表相同
     */
    public static class AutoVideoAdapter extends FragmentElephantVideoDetailAdapter.VerticalVideoAdapter {

        public AutoVideoAdapter(List<NewsItem> list, Activity activity, SwipeRefreshLayout refreshLayout,
                                RecyclerView recyclerView, Fragment fragment, boolean isForbidOperate) {
            super(list, activity, refreshLayout, recyclerView, fragment, isForbidOperate);
        }
    }

    /**
     * 横屏视频列表：每行一个播放器和标题，点击播放器开始播放
     */
    public static class HorizontalVideoAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public HorizontalVideoAdapter(List<NewsItem> data) {
            super(R.layout.item_elephant_video_auto, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_origin, item.getOrigin());
            MyYSNYVideo videoView = helper.getView(R.id.video_view);
            // The tag is the layout position as a string, for example "4" for the fifth row, and
            // it is reset on every bind because recycled players move to new positions.
            videoView.setTag("" + helper.getLayoutPosition());
            videoView.setUp(VideoUtils.getP2pUrl(item.getNewVideoPlayUrl()), false, "");
            videoView.setIsBackButtonVisible(false);
            // The player's own title view is hidden, since the row shows the title in tv_title.
            videoView.getTitleTextView().setVisibility(View.GONE);
        }
    }
}
