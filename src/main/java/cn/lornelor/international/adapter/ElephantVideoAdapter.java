/*
 * Binds NewsItem video rows in three variants and decides where a tap leads. HorizontalImgAdapter
 * opens HorizontalElephantVideoActivity with the tapped item's index in the adapter's list and its
 * id. VerticalImgAdapter routes taps through the overridable open method, which builds an intent
 * with videoIntent (the item id plus the item itself) and starts it from the stored Activity.
 * VerticalImgHomeAdapter passes a null Activity and overrides open to start the same intent from
 * the adapter's mContext, adding a channel code and a page size.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.HorizontalElephantVideoActivity;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 大象视频列表的适配器。Only groups the static adapters: landscape items open the horizontal
 * player list, portrait items open the vertical video page.
 */
public class ElephantVideoAdapter {

    /**
     * 横图（主列表），点击进入横屏视频列表
     */
    public static class HorizontalImgAdapter extends BaseQuickAdapter<NewsItem, HorizontalImgAdapter.MyHolder> {

        private Activity activity;

        public HorizontalImgAdapter(List<NewsItem> data, Activity activity) {
            super(R.layout.item_elephant_video_horizontal, data);
            // The Activity serves as both the Intent context and the starter of the page, so it
            // must be non-null for this adapter.
            this.activity = activity;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            TextView mTvTitle;
            TextView mTvOrigin;
            TextView mTvTime;
            RelativeLayout mRlRoot;

            public MyHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.img);
                mTvTitle = view.findViewById(R.id.tv_title);
                mTvOrigin = view.findViewById(R.id.tv_origin);
                mTvTime = view.findViewById(R.id.tv_time);
                mRlRoot = view.findViewById(R.id.rl_root);
            }

            void bindData(final NewsItem item) {
                mTvTitle.setText(item.getTitle());
                mTvOrigin.setText(item.getOrigin());
                // A new FormatUtils is built per bind, and its timeToHumanity output for
                // publishDate is shown as the time.
                mTvTime.setText(new FormatUtils().timeToHumanity(item.getPublishDate()));
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
                mRlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, HorizontalElephantVideoActivity.class);
                        // indexOf searches the current list by equals, so with duplicates the
                        // first match wins, and a missing item gives -1; for example, tapping the
                        // third row of an unchanged list sends 2.
                        intent.putExtra(HorizontalElephantVideoActivity.KEY_JUMP_ITEM_POSITION, getData().indexOf(item));
                        intent.putExtra(HorizontalElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 竖图（左右滑动模块），点击进入竖屏视频
     */
    public static class VerticalImgAdapter extends BaseQuickAdapter<NewsItem, VerticalImgAdapter.MyHolder> {

        private Activity activity;

        public VerticalImgAdapter(List<NewsItem> data, Activity activity) {
            super(R.layout.item_elephant_film_vertical, data);
            this.activity = activity;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        /**
         * Opens the vertical video page of a clicked item.
         */
        protected void open(NewsItem item) {
            // The page is started from the stored Activity, so a subclass constructed without one
            // must override this method.
            activity.startActivity(videoIntent(activity, item));
        }

        /**
         * The vertical video page of the item.
         */
        Intent videoIntent(Context context, NewsItem item) {
            // Shared with VerticalImgHomeAdapter, so both paths put the same id and item extras;
            // callers add any further extras before starting the intent.
            Intent intent = new Intent(context, NewElephantVideoActivity.class);
            intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
            intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, item);
            return intent;
        }

        class MyHolder extends BaseViewHolder {

            RoundAngleImageView mImg;
            TextView mTvTitle;
            TextView mTvDes;
            RelativeLayout mRlContent;

            public MyHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.img);
                mTvTitle = view.findViewById(R.id.tv_title);
                mTvDes = view.findViewById(R.id.tv_des);
                mRlContent = view.findViewById(R.id.rl_content);
            }

            void bindData(final NewsItem item) {
                mTvTitle.setText(item.getTitle());
                mTvDes.setText(item.getOrigin());
                // Appending "" turns a null cover into the string "null" instead of passing null
                // to Glide; this row uses the video option set rather than the 16:9 one.
                Glide.with(mContext).load(item.getDefaultCoverImg() + "").apply(GlideConfigs.item_video).into(mImg);
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates to open, so a subclass can change the destination without
                        // touching the holder.
                        open(item);
                    }
                });
            }
        }
    }

    /**
     * 首页等处的竖图横滑列表，点击进入竖屏视频，并带上频道（"code"）以便继续加载
     */
    public static class VerticalImgHomeAdapter extends VerticalImgAdapter {

        /**
         * Null until setChannelCode is called; open then sends an empty code.
         */
        private String ChannelCode;

        public VerticalImgHomeAdapter(List<NewsItem> data) {
            // No Activity is kept, so this subclass relies on its own open, which starts the page
            // from mContext.
            super(data, null);
        }

        public void setChannelCode(String channelCode) {
            this.ChannelCode = channelCode;
        }

        @Override
        protected void open(NewsItem item) {
            Intent intent = videoIntent(mContext, item);
            // When MyStringUtils.isString rejects the stored code, an empty string is sent, so the
            // "code" extra is always present.
            intent.putExtra("code", MyStringUtils.isString(ChannelCode) ? ChannelCode : "");
            // The page size travels as the string "30", not as an int.
            intent.putExtra("size", "30");
            mContext.startActivity(intent);
        }
    }
}
