/*
 * Binds news items into a RecyclerView list where every row uses one center-image video layout,
 * whatever the view type. onCreateViewHolder makes an ImgCenterHolder, and onBindViewHolder fills
 * it from the inherited list with a screen-width cover, a title hidden when blank, origin in a
 * fixed gray and a humanized publish time. The view and comment counts are given text but then
 * made invisible, and the follow layout and comment icon are hidden. The row click goes to the
 * parent's listener, and the origin click goes through DxhUtils.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;

/**
 * 普通新闻列表适配器(视频)
 */
public class SafeNormalVideoAdapter extends MultipleNewsRecyclerAdapter {

    public SafeNormalVideoAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        super(activity, headerRecyclerView);
    }

    public SafeNormalVideoAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName, Fragment currentFragment, boolean isrecomend) {
        super(activity, mRecyclerView, channelCode, channelName, currentFragment, isrecomend);
    }
    public SafeNormalVideoAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode) {
        super(activity, mRecyclerView, channelCode);
    }

    public SafeNormalVideoAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName) {
        super(activity, mRecyclerView, channelCode, channelName);
    }

    public SafeNormalVideoAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName, View headerView) {
        super(activity, mRecyclerView, channelCode, channelName, headerView);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View newview = inflater.inflate(R.layout.multi_news_1imgcenter_yaoan, viewGroup, false);
        // viewType is ignored, so each holder made here is an ImgCenterHolder, which the casts in
        // onBindViewHolder rely on.
        return new ImgCenterHolder(newview);
    }

    @Override
    public void onBindViewHolder(BaseHolder newsholder, final int position) {
        final NewsItem newsItem = list.get(position);
        newsholder.itemView.setTag(newsItem);
        String img = newsItem.getDefaultCoverImg();
        final String title = newsItem.getTitle();
        if(onItemCustomClickListener!= null){
            newsholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCustomClickListener.onViewClick(newsItem,position);
                }
            });
        }
        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();

        // A null, empty or whitespace-only title hides the title view. Visibility is changed only
        // when it differs from the current state, so recycled rows already in the right state are
        // left alone.
        if(title == null || TextUtils.isEmpty(title.trim())){
            if(((ImgCenterHolder)newsholder).titletext.getVisibility() != View.GONE){
                ((ImgCenterHolder)newsholder).titletext.setVisibility(View.GONE);
            }
        }else{
            if(((ImgCenterHolder)newsholder).titletext.getVisibility() != View.VISIBLE){
                ((ImgCenterHolder)newsholder).titletext.setVisibility(View.VISIBLE);
            }
        }

        ((ImgCenterHolder)newsholder).gzlayout.setVisibility(View.GONE);
        ((ImgCenterHolder)newsholder).tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
        ((ImgCenterHolder)newsholder).tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
        // Unlike the right-image adapter, this uses the screen-width Glide option, since the cover
        // spans the row.
        Glide.with(activity).load(img+"").apply(GlideConfigs.item_picscreenwidth).into(((ImgCenterHolder)newsholder).img);


        ((ImgCenterHolder)newsholder).viewNumImg.setVisibility(View.INVISIBLE);
        ((ImgCenterHolder)newsholder).tv_view.setVisibility(View.INVISIBLE);
        ((ImgCenterHolder)newsholder).tv_com.setVisibility(View.INVISIBLE);
        // 标题和字体大小
        if(newsholder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(newsholder.titletext.getTextSize())){
            // The size is changed only when it differs from the normal-14 style, so recycled rows
            // at the right size skip the call.
            newsholder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }
        if(newsholder.titletext!= null){
            newsholder.titletext.setText(title);
        }
        String src ="";// 来源
        String origin = newsItem.getOrigin();
        if(!TextUtils.isEmpty(origin))
        {
            // An empty or null origin leaves src as "", so the origin text is cleared.
            src = origin;
        }
        // 评论
        newsholder.commentimg.setVisibility(View.GONE);
        // 分隔线
        if(newsholder.seperateline != null){
            // The separator is shown here, while the right-image adapter keeps its space but hides
            // it.
            newsholder.seperateline.setVisibility(View.VISIBLE);
        }
        // 来源显示
        if(newsholder.origintext != null){
            newsholder.origintext.setText(src);
            // The color is set on every bind, so no earlier color stays on a recycled row.
            newsholder.origintext.setTextColor(activity.getResources().getColor(R.color.gray_little));
        }
        // 时间
        if(newsholder.timetext != null){
            newsholder.timetext.setVisibility(View.VISIBLE);
            // The time is made visible again on each bind, since the holder may come from a
            // recycled row.
            newsholder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
        }

        if(newsholder instanceof ImgRightHolder){
            ((ImgRightHolder)newsholder).tvTop.setVisibility(View.GONE);
        }
        // Any exception raised while setting the origin click listener is caught and ignored, so
        // the bind still finishes.
        try {
            newsholder.origintext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the origin opens the item through DxhUtils.jumpToDxhNoGz, separately
                    // from the row click handler.
                    DxhUtils.jumpToDxhNoGz(activity, newsItem);
                }
            });
        } catch (Exception e) {
        }
    }
}
