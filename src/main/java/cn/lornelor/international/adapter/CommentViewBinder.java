/*
 * Sets the content and visibility of the row's views on each bind, so a recycled row does not keep
 * state from the comment it showed before. The top comment gets its avatar, its text, a clickable
 * 回复 after the time, and a like button. Up to two replies go into fixed child layouts through
 * bindChild, and a 查看全部N条回复 link appears when the reply count is over two. Taps are passed out
 * through Callback. A successful like toggle updates the bean and calls onDataChanged.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.MyStringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.Call;

/**
 * Binds one CommentsNew comment into an item_comment_detail row: the comment, its like, and its
 * first two replies. Shared by RvCommentAdapter (RecyclerView) and LvCommentAdapter (ListView).
 */
class CommentViewBinder {

    /**
     * 行内点击回调，由各适配器转给自己的监听
     */
    interface Callback {
        /**
         * Fired by taps on the comment text or on the 查看全部 link; the adapter receives the whole
         * top-level comment.
         */
        void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean);

        /**
         * Receives the time TextView that holds the clickable 回复. The comment it belongs to is
         * stored in that view's tag under R.id.statustext.
         */
        void onClickableSpanClick(View view);

        /**
         * Fired by a reply's reply button, with both the reply and the comment it sits under.
         */
        void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean);

        /**
         * Called after a like toggle succeeds, once the bean's like flag has been flipped.
         */
        void onDataChanged();
    }

    View mItemView;
    AvatarImageView logoimg;
    AvatarImageView user_logo1;
    AvatarImageView user_logo2;
    TextView nametext;
    TextView contenttext;
    TextView timetext;
    TextView moretext;
    TextView reply1;
    TextView nametext1;
    TextView contenttext1;
    TextView reply2;
    TextView nametext2;
    TextView contenttext2;
    View praisecontainer;
    LottieAnimationView praiseimg;
    TextView praisenumtext;
    View praisecontainer1;
    View praisecontainer2;
    View commentlayout;
    View usercommentlayout1;
    View usercommentlayout2;
    TextView tvMe;
    TextView tvMe1;
    TextView tvMe2;
    TextView tvAuthorPraise;
    TextView tvAuthorPraise1;
    TextView tvAuthorPraise2;
    /**
     * Formats each comment's creation time for the time line.
     */
    private FormatUtils formatUtils = new FormatUtils();

    /**
     * Looks up every view once, and bind then only changes their content. The row layout must
     * contain all of these ids.
     */
    CommentViewBinder(View itemView) {
        mItemView = itemView;
        logoimg = itemView.findViewById(R.id.user_logo);
        user_logo1 = itemView.findViewById(R.id.user_logo1);
        user_logo2 = itemView.findViewById(R.id.user_logo2);
        nametext = itemView.findViewById(R.id.nametext);
        contenttext = itemView.findViewById(R.id.contenttext);
        timetext = itemView.findViewById(R.id.statustext);
        moretext = itemView.findViewById(R.id.moretext);
        reply1 = itemView.findViewById(R.id.reply1);
        nametext1 = itemView.findViewById(R.id.nametext1);
        contenttext1 = itemView.findViewById(R.id.contenttext1);
        reply2 = itemView.findViewById(R.id.reply2);
        nametext2 = itemView.findViewById(R.id.nametext2);
        contenttext2 = itemView.findViewById(R.id.contenttext2);
        praisecontainer = itemView.findViewById(R.id.praisecontainer);
        praiseimg = itemView.findViewById(R.id.praiseimg);
        praisenumtext = itemView.findViewById(R.id.praisetext);
        praisecontainer1 = itemView.findViewById(R.id.praisecontainer1);
        praisecontainer2 = itemView.findViewById(R.id.praisecontainer2);
        commentlayout = itemView.findViewById(R.id.commentlayout);
        usercommentlayout1 = itemView.findViewById(R.id.usercommentlayout1);
        usercommentlayout2 = itemView.findViewById(R.id.usercommentlayout2);
        tvMe = itemView.findViewById(R.id.tv_me);
        tvMe1 = itemView.findViewById(R.id.tv_me1);
        tvMe2 = itemView.findViewById(R.id.tv_me2);
        tvAuthorPraise = itemView.findViewById(R.id.tv_author_praise);
        tvAuthorPraise1 = itemView.findViewById(R.id.tv_author_praise1);
        tvAuthorPraise2 = itemView.findViewById(R.id.tv_author_praise2);
    }

    /**
     * newsItem is the commented article; the like request needs it, so without it the like is
     * shown but cannot be changed.
     */
    void bind(final Context context, final CommentsNew.ResultBean.RecordsBean recordsBean, final NewsItem newsItem, final Callback callback) {
        nametext.setText(MyStringUtils.getUserName(recordsBean.getNickName()));
        contenttext.setText(recordsBean.getComment());
        // An empty icon shows the default avatar instead of loading, so a reused row does not keep
        // the last user's picture.
        if (!TextUtils.isEmpty(recordsBean.getIcon())) {
            Glide.with(context).load(recordsBean.getIcon()).into(logoimg);
        } else {
            logoimg.setImageResource(R.drawable.avatar_default);
        }
        // This binder only ever hides the own-comment and author-like flags; it never shows them.
        tvMe.setVisibility(View.GONE);
        tvAuthorPraise.setVisibility(View.GONE);
        // 时间后面的"回复"可点击，评论对象放在时间控件的tag里
        String time = formatUtils.timeToHumanity(recordsBean.getCreateTimeMill());
        // The span covers the last two characters, which are exactly 回复. For a 5-character time
        // the text is 9 long and the span runs from 7 to 9, so the two spaces are not clickable.
        SpannableStringBuilder ss = new SpannableStringBuilder(time + "  回复");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callback.onClickableSpanClick(widget);
            }
        }, ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timetext.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        timetext.setMovementMethod(LinkMovementMethod.getInstance());
        // Stored under a resource-id key so the span callback, which only receives the view, can
        // find the comment.
        timetext.setTag(R.id.statustext, recordsBean);

        praisenumtext.setText(String.valueOf(recordsBean.getLikesNum()));
        // The Lottie animation is set to its last frame for a liked comment and to its first frame
        // otherwise.
        praiseimg.setProgress(recordsBean.isLikesFlag() ? 1f : 0f);
        praisecontainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(context);
                    return;
                }
                if (newsItem == null) {
                    return;
                }
                // Captured before the request, so the success handler flips the flag from the
                // state the request was sent with.
                final boolean isLiked = recordsBean.isLikesFlag();
                DzAction dzAction = new DzAction();
                dzAction.setOnDzChangeListener(new DzAction.onDzChangeListener() {
                    @Override
                    public void onSuccess(int code) {
                        // On success the bean is updated and the adapter is told, so it can redraw
                        // the row.
                        recordsBean.setLikesFlag(!isLiked);
                        callback.onDataChanged();
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                    }
                });
                dzAction.dzPl(context, recordsBean.getCommentId(), null, isLiked, newsItem);
            }
        });
        View.OnClickListener openComment = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemCommonClick(recordsBean);
            }
        };
        contenttext.setOnClickListener(openComment);
        moretext.setOnClickListener(openComment);

        // 最多显示两条回复，更多回复进入评论详情
        List<CommentsNew.ResultBean.RecordsBean.SubCommentBean> subComments = recordsBean.getSubComment();
        // A null reply list counts as zero replies, so the reply area and both slots are hidden.
        int subCount = subComments == null ? 0 : subComments.size();
        commentlayout.setVisibility(subCount > 0 ? View.VISIBLE : View.GONE);
        // Each slot receives a reply or null, and null hides it. With one reply the first slot
        // shows and the second is gone.
        bindChild(context, subCount >= 1 ? subComments.get(0) : null, recordsBean, usercommentlayout1, user_logo1, nametext1, contenttext1, reply1, callback);
        bindChild(context, subCount >= 2 ? subComments.get(1) : null, recordsBean, usercommentlayout2, user_logo2, nametext2, contenttext2, reply2, callback);
        // Reply rows never show a like button or the own/author flags.
        praisecontainer1.setVisibility(View.GONE);
        praisecontainer2.setVisibility(View.GONE);
        tvMe1.setVisibility(View.GONE);
        tvMe2.setVisibility(View.GONE);
        tvAuthorPraise1.setVisibility(View.GONE);
        tvAuthorPraise2.setVisibility(View.GONE);
        // Uses the server's replyNum, not the list size. For example, replyNum 5 with two loaded
        // replies shows 查看全部5条回复, while replyNum 2 hides the link.
        if (recordsBean.getReplyNum() > 2) {
            moretext.setVisibility(View.VISIBLE);
            moretext.setText("查看全部" + recordsBean.getReplyNum() + "条回复");
        } else {
            moretext.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the given slot when there is no reply. Otherwise it shows the slot and fills the
     * avatar, name, text and reply button.
     */
    private void bindChild(Context context, final CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean,
                           final CommentsNew.ResultBean.RecordsBean recordsBean, View layout, AvatarImageView logo,
                           TextView name, TextView content, TextView reply, final Callback callback) {
        if (subCommentBean == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(subCommentBean.getIcon())) {
            Glide.with(context).load(subCommentBean.getIcon()).into(logo);
        } else {
            logo.setImageResource(R.drawable.avatar_default);
        }
        name.setText(MyStringUtils.getUserName(subCommentBean.getNickname()));
        // When MyStringUtils.isString accepts the nickname, the text reads 回复@nickname:comment
        // with the @nickname part coloured #2884FD. Otherwise only the comment is shown.
        if (MyStringUtils.isString(subCommentBean.getNickname())) {
            content.setText(MyStringUtils.setTextColor("回复" + "@" + subCommentBean.getNickname() + ":" + subCommentBean.getComment(),
                    "@" + subCommentBean.getNickname(), Color.parseColor("#2884FD")));
        } else {
            content.setText(subCommentBean.getComment());
        }
        // The listener is replaced on every bind, so a reused slot reports the reply it now shows.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReplyClick(subCommentBean, recordsBean);
            }
        });
    }
}
