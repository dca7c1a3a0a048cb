/*
 * Binds comment rows to a ListView, one row per CommentsNewDXGJ.Rows held in list. Callers fill
 * the list through clear and addAll or the list returned by getData, and must call
 * notifyDataSetChanged themselves. setListData(1) makes getCount report zero without emptying the
 * list. getView reuses a MyViewHolder kept as the row's plain tag and fills in the nickname,
 * avatar, content and the "me" badge. Tapping moretext sends the row's content to TranslateAction;
 * on success the translation is stored on the bean and notifyDataSetChanged rebinds the row, which
 * then shows both texts and hides moretext.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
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

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DXGJNewCommentAdapter extends BaseAdapter {
    /**
     * Backing rows for getCount, getItem and getView. getData hands out this same instance, so a
     * caller's edits change what is displayed once the adapter is notified.
     */
    List<CommentsNewDXGJ.Rows> list = new ArrayList<>();
    /**
     * Stays 0 unless the ListView constructor is used. That constructor reads it once, so headers
     * added to the ListView later are not counted.
     */
    private int headerCount = 0;
    LayoutInflater inflater;
    Context mContext;
    private NewsItem newsItem;
    String viewallcomments;
    ForegroundColorSpan text_normalspan;
    AbsoluteSizeSpan sizeSpan;
    FormatUtils formatUtils;
    String newsItemId;
    /**
     * Any value other than 1, including the default 0, lets getCount return list.size().
     */
    private int listData; // 1: the list shows no items

    public int getListData() {
        return listData;
    }

    public void setListData(int listData) {
        this.listData = listData;
    }

    /**
     * Resolves resources once per adapter. The 13sp span size is converted to pixels with the
     * display's scaled density and truncated by the int cast. For example, a scaled density of 2.0
     * gives 26px, and 2.75 gives 35.75, which becomes 35.
     */
    public DXGJNewCommentAdapter(final Context mContext, String mDetail_id, NewsItem newsItem) {
        this.mContext = mContext;
        this.newsItem = newsItem;
        viewallcomments = mContext.getResources().getString(R.string.viewallcomments);
        text_normalspan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_normal));
        sizeSpan =
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.mContext.getResources().getDisplayMetrics()));
        formatUtils = new FormatUtils();
        this.newsItemId = mDetail_id;
    }

    public DXGJNewCommentAdapter(Context mContext, String mDetail_id, NewsItem newsItem, ListView listview) {
        this.mContext = mContext;
        this.newsItem = newsItem;
        viewallcomments = mContext.getResources().getString(R.string.viewallcomments);
        text_normalspan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_normal));
        sizeSpan =
                new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.mContext.getResources().getDisplayMetrics()));
        formatUtils = new FormatUtils();
        this.newsItemId = mDetail_id;
        // ListView counts only headers already added when this runs.
        headerCount = listview.getHeaderViewsCount();
    }

    /**
     * Callbacks a host can register with setOnMyItemClickListener for reply, row and
     * clickable-span taps.
     */
    public interface onMyItemClickListener {
        void onReplyClick(CommentsNewDXGJ.Rows bean);

        void onItemCommonClick(CommentsNewDXGJ.Rows bean);

        void onClickableSpanClick(View view);
    }

    private onMyItemClickListener onMyItemClickListener;

    /**
     * Does not notify the ListView; call notifyDataSetChanged after clearing or adding.
     */
    public void clear() {
        this.list.clear();
    }

    public List<CommentsNewDXGJ.Rows> getData() {
        return this.list;
    }

    public void addAll(List<CommentsNewDXGJ.Rows> list) {
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        // Hides every row while the data is kept, so flipping the flag back shows the same rows
        // again after a notify.
        if (listData == 1) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // i is the adapter position. A ListView with headers offsets positions past its headers
        // before it reaches this adapter.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // A null view means nothing to recycle, so the row is inflated and its holder is cached as
        // the plain tag. Recycled views get that holder back from getTag.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_comment_detail, null);
            myViewHolder = new MyViewHolder(view);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        MyViewHolder viewHolder = myViewHolder;
        CommentsNewDXGJ.Rows recordsBean = list.get(i);
        // These keyed tags use resource ids as keys, so they sit alongside the holder stored as
        // the plain tag rather than replacing it.
        viewHolder.itemView.setTag(R.layout.item_comment_detail, i);
        viewHolder.timetext.setTag(R.id.statustext, recordsBean);
        viewHolder.praisecontainer.setTag(R.id.praisecontainer, i);

        viewHolder.nametext.setText(recordsBean.getCommentUserNickname());

        // The translation, when present, goes on its own line. For example, content "Hello" with
        // tContent "Bonjour" displays "Hello\nBonjour", and an empty tContent displays just
        // "Hello".
        String text = TextUtils.isEmpty(recordsBean.gettContent()) ? recordsBean.getContent() : recordsBean.getContent() + "\n" + recordsBean.gettContent();
        viewHolder.contenttext.setText(text);

        // The translate button stays visible only until a translation is stored, so a translated
        // row no longer offers it.
        if (TextUtils.isEmpty(recordsBean.gettContent())) {
            viewHolder.moretext.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moretext.setVisibility(View.GONE);
        }

        viewHolder.contenttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHolder.moretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // recordsBean is the bean captured at bind time, so the result lands on the right
                // row even if this view has been recycled since the tap.
                new TranslateAction().translate(mContext, v, recordsBean.getContent(), new TranslateAction.OnTranslateActionChangeListener() {
                    @Override
                    public void onSuccess(String str) {
                        // Storing the translation on the bean keeps it across rebinds and
                        // scrolling, because getView reads tContent every time.
                        recordsBean.settContent(str);
                        Log.e("onSuccess: ", headerCount + " " + viewHolder.getAdapterPosition());
                        notifyDataSetChanged();
                    }

                    // On failure the bean is left unchanged, so moretext stays visible and the
                    // user can tap it again.
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                    }
                });
            }
        });

        // LinkMovementMethod lets ClickableSpans inside this TextView receive taps.
        viewHolder.timetext.setMovementMethod(LinkMovementMethod.getInstance());

        viewHolder.timetext.setTag(R.id.statustext, recordsBean);

        // An empty icon URL falls back to the default avatar. Setting it explicitly also replaces
        // any image left over from a recycled row.
        if (!TextUtils.isEmpty(recordsBean.getCommentUserIcon())) {
            Glide.with(mContext)
                    .load(recordsBean.getCommentUserIcon())
                    .into(viewHolder.logoimg);
        } else {
            viewHolder.logoimg.setImageResource(R.drawable.avatar_default);
        }

        // equals is called on the stored user id, so that value is expected to be non-null. The
        // badge shows only when it matches the comment author's id.
        viewHolder.tvMe.setVisibility(SharePreferenceU.getUserId().equals(recordsBean.getCommentUserId()) ? View.VISIBLE : View.GONE);
        viewHolder.logoimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sizes are reset only when the main text differs from the app-wide normal size. The same
        // size is then applied to both reply text views, so all three stay consistent.
        if (!MyApp.myApp.textSizeStyle.equalTextNormal_16(viewHolder.contenttext.getTextSize())) {
            viewHolder.contenttext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
            viewHolder.contenttext1.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
            viewHolder.contenttext2.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_16());
        }
        return view;
    }

    /**
     * 查找显示该评论的可见 item
     */
    public void updateItem(CommentsNewDXGJ.Rows mBean, ListView mListView) {
        // indexOf compares with equals and returns -1 for a bean that is not in the list, in which
        // case nothing is scanned. Only currently visible children are checked, by comparing the
        // position stored in each child's keyed tag.
        int index = list.indexOf(mBean);
        if (index >= 0) {
            int allChildCount = mListView.getChildCount();
            for (int i = 0; i < allChildCount; i++) {
                View view = mListView.getChildAt(i);
                Object getTag = view.getTag(R.layout.item_comment_newsdetail);
                // Children without the keyed tag are skipped; these are the header views.
                if (getTag == null)
                    continue;// 这里就是去除header
                else if ((Integer) getTag == index) { // 比对 item position
                    MyViewHolder viewHolder = (MyViewHolder) view.getTag();
                }
            }
        }
    }

    private void setChild1(final List<CommentsNewDXGJ.Rows> childs, final CommentsNewDXGJ.Rows recordsBean, final MyViewHolder viewHolder) {
        if (childs == null || childs.size() < 1) {
            return;
        }
        int num = 0;
        final CommentsNewDXGJ.Rows childBean = childs.get(num);
        if (!TextUtils.isEmpty(childBean.getCommentUserIcon())) {
            Glide.with(mContext)
                    .load(childBean.getCommentUserIcon())
                    .into(viewHolder.user_logo1);
        } else {
            viewHolder.user_logo1.setImageResource(R.drawable.ic_default_ava);
        }
        viewHolder.tvMe1.setVisibility(SharePreferenceU.getUserId().equals(childBean.getCommentUserId()) ? View.VISIBLE : View.GONE);
        viewHolder.user_logo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.nametext1.setText(childBean.getCommentUserNickname());

        if (MyStringUtils.isString(childBean.getCommentUserNickname())) {   //设置 某段字符变色

            SpannableStringBuilder textColor = MyStringUtils
                    .setTextColor(
                            "回复@" + childBean.getCommentUserNickname() + ":" + childBean.getContent(), //要匹配的字符
                            "@" + childBean.getCommentUserNickname(), Color.parseColor("#2884FD"));  //需要变色的字符
            viewHolder.contenttext1.setText(textColor);
        } else {
            viewHolder.contenttext1.setText(childBean.getContent());
        }
    }

    /**
     * Works like setChild1 for the second reply slot using childs.get(1), so it needs at least two
     * children before binding.
     */
    private void setChild2(final List<CommentsNewDXGJ.Rows> childs, final CommentsNewDXGJ.Rows recordsBean, final MyViewHolder viewHolder) {
        if (childs == null || childs.size() < 2) {
            return;
        }
        int num = 1;
        final CommentsNewDXGJ.Rows childBean = childs.get(num);
        if (!TextUtils.isEmpty(childBean.getCommentUserIcon())) {
            Glide.with(mContext)
                    .load(childBean.getCommentUserIcon())
                    .into(viewHolder.user_logo2);
        } else {
            viewHolder.user_logo2.setImageResource(R.drawable.ic_default_ava);
        }
        viewHolder.tvMe2.setVisibility(SharePreferenceU.getUserId().equals(childBean.getCommentUserId()) ? View.VISIBLE : View.GONE);
        viewHolder.user_logo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.nametext2.setText(childBean.getCommentUserNickname());

        if (MyStringUtils.isString(childBean.getCommentUserNickname())) {   //设置 某段字符变色

            SpannableStringBuilder textColor = MyStringUtils
                    .setTextColor(
                            "回复@" + childBean.getCommentUserNickname() + ":" + childBean.getContent(), //要匹配的字符
                            "@" + childBean.getCommentUserNickname(), Color.parseColor("#2884FD"));  //需要变色的字符

            viewHolder.contenttext2.setText(textColor);
        } else {
            viewHolder.contenttext2.setText(childBean.getContent());
        }

    }

    /**
     * Caches every row child with findViewById once per inflated row. It extends BaseViewHolder to
     * wrap the inflated item view; here it is stored as the ListView row's plain tag.
     */
    class MyViewHolder extends BaseViewHolder {
        AvatarImageView logoimg;
        AvatarImageView user_logo1;
        AvatarImageView user_logo2;
        View praisecontainer;
        View praisecontainer1;
        View praisecontainer2;
        LottieAnimationView praiseimg;
        LottieAnimationView praiseimg1;
        LottieAnimationView praiseimg2;
        TextView praisenumtext;
        TextView praisenumtext1;
        TextView praisenumtext2;
        TextView nametext;
        TextView contenttext;
        TextView timetext;
        TextView timetext1;
        TextView timetext2;
        TextView reply1;
        TextView reply2;
        TextView nametext1;
        TextView nametext2;
        TextView contenttext1;
        TextView contenttext2;
        View commentlayout;
        View usercommentlayout;
        View usercommentlayout1;
        View usercommentlayout2;
        TextView moretext;
        TextView tvAuthorPraise;
        TextView tvAuthorPraise1;
        TextView tvAuthorPraise2;
        TextView tvMe;
        TextView tvMe1;
        TextView tvMe2;

        View mItemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            logoimg = (AvatarImageView) itemView.findViewById(R.id.user_logo);
            user_logo1 = (AvatarImageView) itemView.findViewById(R.id.user_logo1);
            user_logo2 = (AvatarImageView) itemView.findViewById(R.id.user_logo2);
            praisecontainer = itemView.findViewById(R.id.praisecontainer);
            // Plain tags on the praise containers hold the Context. getView's tag for
            // praisecontainer is keyed by R.id.praisecontainer, so it does not overwrite this one.
            praisecontainer.setTag(mContext);
            praisecontainer1 = itemView.findViewById(R.id.praisecontainer1);
            praisecontainer1.setTag(mContext);
            praisecontainer2 = itemView.findViewById(R.id.praisecontainer2);
            praisecontainer2.setTag(mContext);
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
        }
    }

    /**
     * Replaces any previously registered listener; passing null clears it.
     */
    public void setOnMyItemClickListener(onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
