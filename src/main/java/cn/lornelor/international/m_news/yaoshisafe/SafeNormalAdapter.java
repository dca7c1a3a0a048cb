/*
 * Binds news items into a RecyclerView list where every row uses one right-image layout, whatever
 * the view type. onCreateViewHolder inflates that layout into an ImgRightHolder, and
 * onBindViewHolder fills it from the NewsItem at that position in the inherited list: cover image,
 * title at the app's normal-14 text size, origin, humanized publish time and a pinned marker. The
 * type field, set through setType, decides whether the topic label shows on rows bound after the
 * change. The click listener, channelCode, isRecomendChannel and topimgspan all come from the
 * parent adapter.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;

/**
 * 普通新闻列表适配器
 */
public class SafeNormalAdapter extends MultipleNewsRecyclerAdapter {

    public SafeNormalAdapter(Activity activity, HeaderRecyclerView mRecyclerView) {
        super(activity, mRecyclerView);
    }

    public SafeNormalAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode) {
        super(activity, mRecyclerView, channelCode);
    }

    public SafeNormalAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName) {
        super(activity, mRecyclerView, channelCode, channelName);
    }

    public SafeNormalAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName, View headerView) {
        super(activity, mRecyclerView, channelCode, channelName, headerView);
    }

    public SafeNormalAdapter(Activity activity, HeaderRecyclerView mRecyclerView, String channelCode, String channelName, Fragment currentFragment, boolean isrecomend) {
        super(activity, mRecyclerView, channelCode, channelName, currentFragment, isrecomend);
    }

    /**
     * Compared only against "2" in onBindViewHolder: "2" shows the tvZhuanti label, and any other
     * value, including the default "0" or null, hides it.
     */
    private String type = "0";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so each holder made here is an ImgRightHolder, which the casts in
        // onBindViewHolder rely on.
        View newview = inflater.inflate(R.layout.multi_news_1imgright_yaoan, viewGroup, false);
        return new ImgRightHolder(newview);
    }

    @Override
    public void onBindViewHolder(BaseHolder newsholder, final int position) {
        final NewsItem newsItem = list.get(position);
        // Tagging the row with its item lets code that holds only the row view reach the bound
        // NewsItem.
        newsholder.itemView.setTag(newsItem);
        String img = newsItem.getDefaultCoverImg();
        final String title = newsItem.getTitle();
        if (onItemCustomClickListener != null) {
            newsholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCustomClickListener.onViewClick(newsItem, position);
                }
            });
        }
        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();
        // Visibility is set in both branches because holders are recycled, and a branch that left
        // it alone would keep the previous row's state.
        if(("2").equals(type)){
            ((ImgRightHolder) newsholder).tvZhuanti.setVisibility(View.VISIBLE);
        }else{
            ((ImgRightHolder) newsholder).tvZhuanti.setVisibility(View.GONE);
        }
        // 点击样式
        if ("finance".equals(channelCode)) {
            ((ImgRightHolder) newsholder).rootView.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            ((ImgRightHolder) newsholder).rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
        }
        // 右侧图片
        Glide.with(activity).load(img + "").apply(GlideConfigs.item_pic16x9).into(((ImgRightHolder) newsholder).img);
        // 标题和字体大小
        if (newsholder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(newsholder.titletext.getTextSize())) {
            // The size is changed only when it differs from the normal-14 style, so rebinding a
            // recycled row at the same size skips the call.
            newsholder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }
        if (newsholder.titletext != null) {
            newsholder.titletext.setText(title);
        }
        // An empty or null origin leaves src as "", so the origin text is cleared and src.length()
        // below is 0.
        String src = "";// 来源
        String origin = newsItem.getOrigin();
        if (!TextUtils.isEmpty(origin)) {
            src = origin;
        }
        // 评论
        if (newsholder.commentimg != null) {
            newsholder.commentimg.setVisibility(View.VISIBLE);
        }
        // 分隔线
        if (newsholder.seperateline != null) {
            // INVISIBLE, not GONE, so the line still takes its space in the row.
            newsholder.seperateline.setVisibility(View.INVISIBLE);
        }
        // 来源显示
        if (newsholder.origintext != null) {
            newsholder.origintext.setText(src);
        }
        // 时间
        if (newsholder.timetext != null) {
            newsholder.timetext.setVisibility(View.VISIBLE);
            newsholder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
        }

        // The pinned marker is hidden first so that a recycled row that showed it loses it unless
        // the check below shows it again.
        if (newsholder instanceof ImgRightHolder) {
            ((ImgRightHolder) newsholder).tvTop.setVisibility(View.GONE);
        }
        // 置顶
        if (!"1".equals(newsItem.getTopFlag()) || isRecomendChannel) {
            // 不置顶
        } else {
            // Reached only when topFlag is "1" and the channel is not the recommended one.
            if (newsholder instanceof ImgRightHolder) {
                // 置顶
                spannableString = new SpannableString(" top");
                // The span covers indices 0 to 4, which is all four characters of " top", so
                // topimgspan draws over the whole text.
                spannableString.setSpan(topimgspan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ((ImgRightHolder) newsholder).tvTop.setText(spannableString);
                ((ImgRightHolder) newsholder).tvTop.setVisibility(View.VISIBLE);
            } else {
                if (newsholder.timetext != null) {
                    newsholder.timetext.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())) {
                        // 隐藏分割线
                        ((ImgFlatHolder) newsholder).divider.setVisibility(View.GONE);
                    }
                }
                if (newsholder.commentimg != null) {
                    newsholder.commentimg.setVisibility(View.GONE);
                }
                // 分隔线
                if (newsholder.seperateline != null) {
                    newsholder.seperateline.setVisibility(View.GONE);
                }
                spannableString = new SpannableString(src + " top");
                // The span skips src and its space and covers "top". For src "CCTV" the text is
                // "CCTV top", and the span runs from 5 to 8. With an empty src it runs from 1 to
                // 4.
                spannableString.setSpan(topimgspan, src.length() + 1, src.length() + 3 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                newsholder.origintext.setText(spannableString);
            }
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
