/*
 * Binds a list of comment rows to the item_comment_detail layout and lets the user translate each
 * comment in place. BaseQuickAdapter calls convert for each visible row, which fills the nickname,
 * avatar, "me" tag and body text, and wires a translate button to TranslateAction. When a
 * translation arrives it is stored on the row object itself and the item is refreshed, so the next
 * bind shows original plus translation and hides the button. The adapter and its base class share
 * one list instance, and a header count read from the recycler view shifts the refreshed position.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.business.TranslateAction;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.CommentsNewDXGJ;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Adapter over CommentsNewDXGJ.Rows using MyViewHolder. Row data lives in the list handed to the
 * constructor, which is the same reference passed to the base class.
 */
public class DXGJCommentAdapter extends BaseQuickAdapter<CommentsNewDXGJ.Rows, DXGJCommentAdapter.MyViewHolder> {
    /**
     * Stays null until setOnMyItemClickListener is called, so every use below checks for null
     * first.
     */
    private onMyItemClickListener onMyItemClickListener;
    Context mContext;
    LayoutInflater inflater;
    private int listData;
    ForegroundColorSpan text_normalspan;
    AbsoluteSizeSpan sizeSpan;
    FormatUtils formatUtils;
    String viewallcomments;
    String newsItemId;
    /**
     * The constructors replace this with the caller's list, so clear and getData act on the base
     * adapter's own data.
     */
    List<CommentsNewDXGJ.Rows> list = new ArrayList<>();
    private Typeface typeFace;
    private NewsItem newsItem;
    /**
     * Stays 0 with the four-argument constructor. It is subtracted from the holder's adapter
     * position when a translated row is refreshed.
     */
    private int headerCount = 0;


    /**
     * Callbacks for clicks inside a row. onReplyClick receives the tapped reply first and its
     * parent comment second.
     */
    public interface onMyItemClickListener {
        void onClickableSpanClick(View view);

        void onItemCommonClick(CommentsNewDXGJ.Rows messageBean);

        void onReplyClick(CommentsNewDXGJ.Rows data, CommentsNewDXGJ.Rows messageBean);
    }

    public int getListData() {
        return listData;
    }

    /**
     * Use this constructor when the recycler view has no headers, since headerCount is left at 0.
     */
    public DXGJCommentAdapter(Context mContext, String newsItemId, List<CommentsNewDXGJ.Rows> viewdatas, NewsItem newsItem) {
        super(R.layout.item_comment_detail, viewdatas);
        this.list = viewdatas;
        this.mContext = mContext;
        viewallcomments = this.mContext.getResources().getString(R.string.viewallcomments);
        text_normalspan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_normal));
        // Converts 13sp to whole pixels for the current screen. For example, at a scaled density
        // of 3.0 this gives 39 px, and the cast truncates any fraction.
        sizeSpan = new AbsoluteSizeSpan(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.mContext.getResources().getDisplayMetrics())));
        formatUtils = new FormatUtils();
        this.newsItemId = newsItemId;
        // Each adapter loads its own Typeface from the app assets. It must be set before any
        // holder exists, because MyViewHolder's constructor applies it.
        typeFace = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        this.newsItem = newsItem;
    }

    /**
     * Reads the header count once. Headers added or removed later are not reflected in
     * headerCount.
     */
    public DXGJCommentAdapter(Context mContext, String newsItemId, List<CommentsNewDXGJ.Rows> viewdatas, NewsItem newsItem, RefreshRecylerView.InternalRecyclerView recyclerView) {
        super(R.layout.item_comment_detail, viewdatas);
        this.list = viewdatas;
        this.mContext = mContext;
        viewallcomments = this.mContext.getResources().getString(R.string.viewallcomments);
        text_normalspan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_normal));
        sizeSpan = new AbsoluteSizeSpan(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.mContext.getResources().getDisplayMetrics())));
        formatUtils = new FormatUtils();
        this.newsItemId = newsItemId;
        typeFace = Typeface.createFromAsset(MyApp.getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
        this.newsItem = newsItem;
        headerCount = recyclerView.getHeadersCount();
    }

    /**
     * Empties the shared list without notifying the recycler view, so the caller must trigger a
     * refresh afterwards.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up on the next bind.
     */
    public List<CommentsNewDXGJ.Rows> getData() {
        return list;
    }

    /**
     * Runs on every bind, including rebinds after notifyItemChanged. Every view state set here
     * must therefore cover both branches so recycled holders don't keep an earlier row's state.
     */
    @Override
    protected void convert(MyViewHolder viewHolder, final CommentsNewDXGJ.Rows recordsBean) {
        {
            viewHolder.nametext.setText(recordsBean.getCommentUserNickname());
            // Shows the original text alone until a translation is stored, then the original, a
            // newline and the translation. For example, content "Hi" with tContent "Salut" becomes
            // "Hi\nSalut".
            viewHolder.contenttext.setText(TextUtils.isEmpty(recordsBean.gettContent()) ? recordsBean.getContent() : recordsBean.getContent() + '\n' + recordsBean.gettContent());
            // A LinkMovementMethod lets clickable spans in this view respond to taps. The row
            // itself is kept as a tag under the R.id.statustext key so it can be recovered from
            // the view.
            viewHolder.timetext.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.timetext.setTag(R.id.statustext, recordsBean);

            // The translate button is visible only while no translation is stored. After onSuccess
            // fills tContent and the item rebinds, the button is gone.
            if (TextUtils.isEmpty(recordsBean.gettContent()))
                viewHolder.moretext.setVisibility(View.VISIBLE);
            else
                viewHolder.moretext.setVisibility(View.GONE);
            // The else branch resets recycled holders to the default avatar. Without it, a row
            // with no icon URL would keep the previous row's image.
            if (!TextUtils.isEmpty(recordsBean.getCommentUserIcon())) {
                Glide.with(mContext).load(recordsBean.getCommentUserIcon()).into(viewHolder.logoimg);
            } else {
                viewHolder.logoimg.setImageResource(R.drawable.avatar_default);
            }

            // Shows the "me" badge when the stored user id equals the comment author's id. The
            // call is made on the stored id, so that value must not be null here.
            viewHolder.tvMe.setVisibility(SharePreferenceU.getUserId().equals(recordsBean.getCommentUserId()) ? View.VISIBLE : View.GONE);

            //无悬浮窗 无点赞 无回复

            viewHolder.contenttext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

//翻译
            viewHolder.moretext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TranslateAction().translate(mContext, v, recordsBean.getContent(), new TranslateAction.OnTranslateActionChangeListener() {
                        @Override
                        public void onSuccess(String t) {
                            // Writes the translation onto the row object held in the list, so it
                            // survives scrolling and rebinding.
                            recordsBean.settContent(t);
                            Log.e("onSuccess: ", headerCount + " " + viewHolder.getAdapterPosition());
                            // Converts the holder's position into an item index by removing
                            // headers. For example, with headerCount 1 and adapter position 4,
                            // item 3 is refreshed.
                            notifyItemChanged(viewHolder.getAdapterPosition() - headerCount);
                        }

                        // On failure nothing changes, so the row keeps its original text and the
                        // translate button stays visible for another try.
                        @Override
                        public void onFail(Call call, Exception e, int id) {

                        }
                    });
                }
            });

        }
    }

    /**
     * 查找该评论对应的可见item
     */
    public void updateItem(CommentsNewDXGJ.Rows messageBean, RefreshRecylerView recyclerView) {
        // Locates the comment's index in the shared list and returns at once when it is absent
        // (-1).
        int position = list.indexOf(messageBean);
        if (position >= 0) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                // Matches attached child views whose tag under the item_comment_newsdetail key
                // equals that index.
                Object viewTag = view.getTag(R.layout.item_comment_newsdetail);
                if (viewTag != null && ((int) viewTag) == position) {
                    // The holder is read from the child's default tag, which holds a MyViewHolder
                    // for matching views.
                    MyViewHolder myViewHolder = (MyViewHolder) view.getTag();
                }
            }
        }
    }


    /**
     * Renders the first reply of a comment into the slot-1 views. It does nothing when subComments
     * is null or empty.
     */
    private void setChild1(List<CommentsNewDXGJ.Rows> subComments, final CommentsNewDXGJ.Rows messageBean, MyViewHolder holder) {
        if (subComments != null && subComments.size() >= 1) {
            final CommentsNewDXGJ.Rows subCommentBean = subComments.get(0);
            if (!TextUtils.isEmpty(subCommentBean.getCommentUserIcon())) {
                Glide.with(mContext).load(subCommentBean.getCommentUserIcon()).into(holder.user_logo1);
            } else {
                // Rows without an icon URL use ic_default_ava here, whereas the main row uses
                // avatar_default.
                holder.user_logo1.setImageResource(R.drawable.ic_default_ava);
            }
            holder.tvMe1.setVisibility(SharePreferenceU.getUserId().equals(subCommentBean.getCommentUserId()) ? View.VISIBLE : View.GONE);

            holder.user_logo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            holder.nametext1.setText(subCommentBean.getCommentUserNickname());
            if (MyStringUtils.isString(subCommentBean.getCommentUserNickname())) {
                // Builds "回复@nickname:content" and colors only the "@nickname" part. This happens
                // only when MyStringUtils.isString accepts the nickname; otherwise the plain
                // content is shown.
                SpannableStringBuilder ss = MyStringUtils.setTextColor("回复" + "@" + subCommentBean.getCommentUserNickname() + ":" + subCommentBean.getContent(), "@" + subCommentBean.getCommentUserNickname(), Color.parseColor("#2884FD"));
                holder.contenttext1.setText(ss);
            } else {
                holder.contenttext1.setText(subCommentBean.getContent());
            }
            // Returning true consumes the long press, so it is not passed on to any other
            // long-click handling.
            holder.contenttext1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // Passes the reply as the first argument and its parent comment as the second, so the
            // listener can reply to the sub-comment under the right thread.
            holder.reply1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyItemClickListener != null) {
                        onMyItemClickListener.onReplyClick(subCommentBean, messageBean);
                    }
                }
            });
        }
    }

    /**
     * Same rendering as setChild1 but for the second reply, so it requires at least two entries
     * and reads index 1.
     */
    private void setChild2(List<CommentsNewDXGJ.Rows> subComments, final CommentsNewDXGJ.Rows messageBean, MyViewHolder holder) {
        if (subComments != null && subComments.size() >= 2) {
            final CommentsNewDXGJ.Rows subCommentBean = subComments.get(1);
            if (!TextUtils.isEmpty(subCommentBean.getCommentUserIcon())) {
                Glide.with(mContext).load(subCommentBean.getCommentUserIcon()).into(holder.user_logo2);
            } else {
                holder.user_logo2.setImageResource(R.drawable.ic_default_ava);
            }
            holder.tvMe2.setVisibility(SharePreferenceU.getUserId().equals(subCommentBean.getCommentUserId()) ? View.VISIBLE : View.GONE);

            holder.user_logo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            holder.nametext2.setText(subCommentBean.getCommentUserNickname());
            // The nickname check and "@" coloring follow the same rule as slot 1.
            if (MyStringUtils.isString(subCommentBean.getCommentUserNickname())) {
                SpannableStringBuilder ss = MyStringUtils.setTextColor("回复" + "@" + subCommentBean.getCommentUserNickname() + ":" + subCommentBean.getContent(), "@" + subCommentBean.getCommentUserNickname(), Color.parseColor("#2884FD"));
                holder.contenttext2.setText(ss);
            } else {
                holder.contenttext2.setText(subCommentBean.getContent());
            }
            holder.contenttext2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            // A tap on reply2 reports the second reply with its parent comment.
            holder.reply2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyItemClickListener != null) {
                        onMyItemClickListener.onReplyClick(subCommentBean, messageBean);
                    }
                }
            });
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns off reply callbacks, because each call
     * checks for null.
     */
    public void setOnMyItemClickListener(onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Looks up all row views once per holder, covering the main comment, two reply slots, praise
     * widgets and author/"me" badges.
     */
    class MyViewHolder extends BaseViewHolder {
        View mItemView;
        AvatarImageView logoimg;
        AvatarImageView user_logo1;
        AvatarImageView user_logo2;
        TextView nametext;
        TextView contenttext;
        TextView timetext;
        TextView moretext;

        TextView timetext1;
        TextView reply1;
        TextView nametext1;
        TextView contenttext1;
        TextView timetext2;
        TextView reply2;
        TextView nametext2;
        TextView contenttext2;

        View praisecontainer;
        LottieAnimationView praiseimg;
        TextView praisenumtext;

        View praisecontainer1;
        LottieAnimationView praiseimg1;
        TextView praisenumtext1;

        View praisecontainer2;
        LottieAnimationView praiseimg2;
        TextView praisenumtext2;
        View commentlayout;
        View usercommentlayout;

        View usercommentlayout1;

        View usercommentlayout2;
        TextView tvAuthorPraise;
        TextView tvAuthorPraise1;
        TextView tvAuthorPraise2;
        TextView tvMe;
        TextView tvMe1;
        TextView tvMe2;

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            logoimg = (AvatarImageView) itemView.findViewById(R.id.user_logo);
            user_logo1 = (AvatarImageView) itemView.findViewById(R.id.user_logo1);
            user_logo2 = (AvatarImageView) itemView.findViewById(R.id.user_logo2);
            praisecontainer = itemView.findViewById(R.id.praisecontainer);
            praisecontainer1 = itemView.findViewById(R.id.praisecontainer1);
            praisecontainer2 = itemView.findViewById(R.id.praisecontainer2);
            praiseimg = (LottieAnimationView) itemView.findViewById(R.id.praiseimg);
            praiseimg1 = (LottieAnimationView) itemView.findViewById(R.id.praiseimg1);
            praiseimg2 = (LottieAnimationView) itemView.findViewById(R.id.praiseimg2);
            praisenumtext = (TextView) itemView.findViewById(R.id.praisetext);
            praisenumtext1 = (TextView) itemView.findViewById(R.id.praisetext1);
            praisenumtext2 = (TextView) itemView.findViewById(R.id.praisetext2);
            nametext = (TextView) itemView.findViewById(R.id.nametext);
            contenttext = (TextView) itemView.findViewById(R.id.contenttext);
            timetext = (TextView) itemView.findViewById(R.id.statustext);
            timetext1 = (TextView) itemView.findViewById(R.id.statustext1);
            timetext2 = (TextView) itemView.findViewById(R.id.statustext2);
            reply1 = (TextView) itemView.findViewById(R.id.reply1);
            reply2 = (TextView) itemView.findViewById(R.id.reply2);
            nametext1 = (TextView) itemView.findViewById(R.id.nametext1);
            nametext2 = (TextView) itemView.findViewById(R.id.nametext2);
            contenttext1 = (TextView) itemView.findViewById(R.id.contenttext1);
            contenttext2 = (TextView) itemView.findViewById(R.id.contenttext2);
            commentlayout = itemView.findViewById(R.id.commentlayout);
            usercommentlayout = itemView.findViewById(R.id.usercommentlayout);
            usercommentlayout1 = itemView.findViewById(R.id.usercommentlayout1);
            usercommentlayout2 = itemView.findViewById(R.id.usercommentlayout2);
            moretext = (TextView) itemView.findViewById(R.id.moretext);
            tvAuthorPraise = (TextView) itemView.findViewById(R.id.tv_author_praise);
            tvAuthorPraise1 = (TextView) itemView.findViewById(R.id.tv_author_praise1);
            tvAuthorPraise2 = (TextView) itemView.findViewById(R.id.tv_author_praise2);
            tvMe = (TextView) itemView.findViewById(R.id.tv_me);
            tvMe1 = (TextView) itemView.findViewById(R.id.tv_me1);
            tvMe2 = (TextView) itemView.findViewById(R.id.tv_me2);
            // The custom font is set only on the main row's text views; the reply-slot views keep
            // the layout's font.
            moretext.setTypeface(typeFace);
            nametext.setTypeface(typeFace);
            contenttext.setTypeface(typeFace);
            tvMe.setTypeface(typeFace);
            timetext.setTypeface(typeFace);
        }
    }
}
