/*
 * Shows live-video news items as RecyclerView cards and opens the player when a card is tapped.
 * Items are added through addAll, which skips duplicates and does not notify, so the caller must
 * refresh the view. onBindViewHolder fills each card with its cover, text, a summary that folds
 * open and a share button. It also labels the item as upcoming, live or replay by comparing its
 * start and end time fields with the current clock. Every card's root view uses the adapter as its
 * click listener: onClick finds the position through the HeaderRecyclerView, calls
 * AudioPlayService.switchPlayerState if the GSY player is playing, then starts LivePlayActivity
 * for a result.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.live.LivePlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Used only by onClick, to map a tapped card view back to its ViewHolder and position.
     */
    HeaderRecyclerView headerRecyclerView;
    /**
     * Backing data owned by the adapter; only addAll appends to it and only clear empties it, and
     * neither notifies the RecyclerView.
     */
    List<NewsItem> list = new ArrayList<>();
    private Activity activity;
    FormatUtils formatUtils = new FormatUtils();

    public LiveVideoAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        this.headerRecyclerView = headerRecyclerView;
        this.activity = activity;
    }


    /**
     * The caller must notify after clearing, or the RecyclerView keeps the old item count and may
     * bind positions past the end of the list.
     */
    public void clear() {
        list.clear();
    }

    /**
     * 此方法中没有notify，回调要自己做
     */
    public int addAll(List<NewsItem> newslist) {
        // Counts only items not already present by equals, appending them in input order; null or
        // empty input returns 0. For example, passing [A, B, A] when B is already held appends
        // only A and returns 1, because the second A is found by contains after the first is
        // added.
        int len = 0;
        if (newslist == null || newslist.isEmpty())
            return len;
        int size = newslist.size();
        for (int i = 0; i < size; i++) {
            NewsItem wxItem = newslist.get(i);
            if (!list.contains(wxItem)) {
                len++;
                list.add(wxItem);
            }
        }
        return len;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the XML root are not applied.
        View view = View.inflate(parent.getContext(), R.layout.livevideo_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        NewsItem item = list.get(position);
        Glide.with(activity).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(viewHolder.item_image);
        // The fold state is read from the summary view's own visibility, so no separate flag is
        // kept; the arrow turns 180 when open and back to 0 when closed.
        viewHolder.xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.item_title.getVisibility() == View.GONE) {
                    viewHolder.item_title.setVisibility(View.VISIBLE);
                    v.setRotation(180);
                } else {
                    viewHolder.item_title.setVisibility(View.GONE);
                    v.setRotation(0);
                }
            }
        });
        viewHolder.ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(list.get(position));
            }
        });
        // The summary goes into item_title, which is the view the arrow folds, and the headline
        // goes into item_context.
        viewHolder.item_title.setText(item.getSummary());
        viewHolder.item_laiyuan_02.setText(item.getOrigin());
        viewHolder.item_context.setText(item.getTitle());

        //直播分类，直播中、预告、回看
        Date begin = null;
        Date end = null;
        // Stays "未知" (unknown) when no start time is found, and the live icon is then left
        // untouched.
        String type = "未知";
        ArrayList<NewsItem.ExtFieldsListBean> extFieldsList = item.getExtFieldsList();
        if (extFieldsList != null) {
            // Labels are matched by exact text, and a later field with the same label overwrites
            // an earlier one.
            for (NewsItem.ExtFieldsListBean bean : extFieldsList) {
                String label = bean.getLabel();
                if ("开始时间".equals(label)) {
                    begin = formatUtils.parseTimeStr(bean.getFieldValue());
                } else if ("结束时间".equals(label)) {
                    end = formatUtils.parseTimeStr(bean.getFieldValue());
                } else if ("直播人".equals(label)) {
                    String peopleName = bean.getFieldValue();
                } else if ("直播流地址".equals(label)) {
                    String videoUrl = bean.getFieldValue();
                }
            }
        }
        // Start in the future gives "预告" (preview); otherwise a known end at or before now gives
        // "回看" (replay); otherwise "直播中" (live), which includes a missing end time. Example: start
        // 10:00, end 11:00: at 10:30 it is live, and at exactly 11:00 it is replay.
        if (begin != null) {
            if (begin.getTime() > System.currentTimeMillis()){
                //直播预约未开始
                type = "预告";
                viewHolder.livecenterimage.setImageResource(R.drawable.item_live_icon);
            }else if (end != null && end.getTime() <= System.currentTimeMillis()) {
                //有开始时间、有结束，且结束时间不晚于当前时间
                type = "回看";
                viewHolder.livecenterimage.setImageResource(R.drawable.item_live_replay);
            } else {
                type = "直播中";
                viewHolder.livecenterimage.setImageResource(R.drawable.item_live_icon);
            }
        }
        viewHolder.item_type.setText(type);

        // Sizes are set again only when the headline's current size differs from the app-wide
        // normal-16 setting, so a changed global text size reaches recycled cards without setting
        // sizes on every bind.
        if (!MyApp.myApp.textSizeStyle.equalTextNormal_16(viewHolder.item_context.getTextSize())) {
            viewHolder.item_context.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
            viewHolder.item_title.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            viewHolder.item_laiyuan_02.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_12());
        }


    }

    @Override
    public long getItemId(int position) {
        // Ids follow NewsItem.hashCode, so they are only as stable as that hash.
        NewsItem inewsItem = list.get(position);
        return inewsItem.hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View v) {
        //通过headerRecyclerView获取当前item的位置
        RecyclerView recyclerView = headerRecyclerView;
        // getChildViewHolder needs v to be a direct child of this RecyclerView, which holds
        // because the listener is set on each card's root view; a negative position, such as a
        // card being removed, is ignored.
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(v);
        int pos = childViewHolder.getLayoutPosition();
        if (pos >= 0) {
            if (GSYVideoManager.instance() != null) {
                if (GSYVideoManager.instance().isPlaying()) {
                    AudioPlayService.switchPlayerState();
                }
            }
            Intent intent = new Intent(activity,LivePlayActivity.class);
            // The item travels under the key "EXTRA", and request code 106 is the one the activity
            // sees in its result callback.
            intent.putExtra("EXTRA",list.get(pos));
            activity.startActivityForResult(intent,106);

        }
    }

    /**
     * Created on the first share and reused for all later shares from this adapter.
     */
    private ShareSDKUtils shareSDKUtils;
    private void showShare(NewsItem newsItem) {
        // Only a null visit URL is refused, with a toast saying the video cannot be shared.
        if (newsItem.getVisitUrl() == null) {
            AlertUtils.getsingleton().toast("此视频不可分享");
            return;
        }
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(activity);
        }
        // These string keys are what ShareSDKUtils reads; setHashMap must come before showPop so
        // the popup uses this item's data.
        HashMap map = new HashMap<>();
        map.put("share_url", newsItem.getVisitUrl());
        map.put("share_title", newsItem.getTitle());
        //内容
        if (!TextUtils.isEmpty(newsItem.getSummary())) {
            map.put("share_context", newsItem.getSummary());
        } else if (!TextUtils.isEmpty(newsItem.getOrigin())) {
            map.put("share_context", newsItem.getOrigin());
        } else {
            map.put("share_context", "Elephant");
        }
        //图片
        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
        ArrayList<NewsItem.ArticleAttachmentsListBean> articleAttachmentsList = newsItem.getArticleAttachmentsList();

        // The share image is the first cover image, else the first attachment, else null.
        if (coverImagesList != null && !coverImagesList.isEmpty()) {
            map.put("share_imageurl", coverImagesList.get(0).getUrl());
        } else if (articleAttachmentsList != null && !articleAttachmentsList.isEmpty()) {
            map.put("share_imageurl", articleAttachmentsList.get(0).getUrl());
        } else {
            map.put("share_imageurl", null);
        }

        map.put("share_id", newsItem.getId());
        shareSDKUtils.setHashMap(map);
        shareSDKUtils.showPop();
    }


    /**
     * An inner class so its constructor can register the outer adapter as the click listener of
     * each card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_image, ic_share, livecenterimage, xiala;
        TextView item_title, item_laiyuan_02, item_context,item_type;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(LiveVideoAdapter.this);
            item_image = itemView.findViewById(R.id.item_image);
            livecenterimage = itemView.findViewById(R.id.live_image);
            item_title = itemView.findViewById(R.id.item_title);
            item_laiyuan_02 = itemView.findViewById(R.id.item_laiyuan_02);
            item_context = itemView.findViewById(R.id.item_context);
            item_type = itemView.findViewById(R.id.item_type);
            xiala = itemView.findViewById(R.id.xiala);
            ic_share = itemView.findViewById(R.id.ic_share);
        }
    }


}
