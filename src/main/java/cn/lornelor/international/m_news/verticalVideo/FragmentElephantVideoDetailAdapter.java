/*
 * Builds the pages of a vertical, one-item-per-screen video feed. VerticalVideoAdapter hands each
 * NewsItem to a VerticalVideoHolder, which fills in the source, time, title and summary text. The
 * holder then asks the backend for the item's collect state and its share, like, comment and
 * collect counts, and those callbacks fill in the views later. Taps on like, collect, follow and
 * comment go through business action classes; on success they flip the control's Lottie animation
 * and selected flag and update the count maps in Constant, which are keyed by item id. The comment
 * button opens a VerticalPopWindowPl and uses updatePlayerHeight to shrink the video area to 16:9,
 * growing it back when the window closes. Comment pages come from a page counter that is static,
 * so every holder shares it.
 */
package cn.lornelor.international.m_news.verticalVideo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.adapter.DXGJCommentAdapter;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.business.NewsAllNum;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.CommentsNewDXGJ;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.MyPlayerSeekBar;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.LanguageUtil;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyExpandTextView;
import cn.lornelor.international.widgets.MyMaxScrollView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView1;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentElephantVideoDetailAdapter {

    /**
     * Scales only vertically, from valueA to valueB times the view's height, with the width
     * unchanged. The pivot is at x 0 and y 0.5 pixels, because ABSOLUTE pivot values are pixel
     * offsets and not fractions of the size. Fill-after keeps the end scale once the animation
     * stops.
     */
    private static ScaleAnimation createAnimation(long duration, float valueA, float valueB) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1f, valueA, valueB,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0.5f);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        // With a repeat count of 0 the animation plays once, so the REVERSE repeat mode set next
        // never comes into effect.
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Animates rlvideo's height from ScreenUtils.heightPixels to newValue, whatever height the
     * view had before. Each frame builds new MATCH_PARENT params and sets only the height, so any
     * other params rlvideo had are replaced. Example: on a screen 1080 pixels wide the comment
     * button passes 608, and the video shrinks from screen height to 608 over the animator's
     * default duration.
     */
    public static void updatePlayerHeight(final RelativeLayout rlvideo, final int newValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(ScreenUtils.heightPixels, newValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // ofInt makes the animated value an Integer, and this cast unboxes it for the
                // layout height.
                params.height = (int) animator.getAnimatedValue();
                rlvideo.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }


    /**
     * Adapter for the full-screen item layout. The hosting activity, fragment, outer refresh
     * layout and forbid-operate flag come from the constructor, and every holder it creates reads
     * them.
     */
    public static class VerticalVideoAdapter extends BaseQuickAdapter<NewsItem, VerticalVideoAdapter.VerticalVideoHolder> {

        /**
         * Both services are static, so each new adapter replaces them for all adapter instances.
         */
        private static SAASNetworkService mBaseNetworkService;
        private static SAASNetworkService mBaseNetworkService1;
        /**
         * Comment page to fetch next, starting at 1. Because it is static, one counter serves
         * every holder and every adapter. Pulling down or opening the comments resets it to 1, and
         * it goes up by one only after a page returns rows.
         */
        private static int mCurPage = 1;

        private Fragment fragment;


        /**
         * Returns the comment window most recently opened by any holder of this adapter, or null
         * before the first comment tap. Each tap replaces it.
         */
        public VerticalPopWindowPl getPopwindow() {
            return popwindow;
        }

        private VerticalPopWindowPl popwindow;

        private int mCurPlayPosition;

        private boolean mIsLoadingEnd;
        /**
         * A single CommentGetList instance makes every comment page request for all holders of
         * this adapter.
         */
        private CommentGetList mCommentGetList = new CommentGetList();
        private Activity mActivity;
        private LoadingDialog mLoadingDialog;
        /**
         * Outer swipe-refresh of the feed. Opening the comment panel disables it, and the close
         * paths shown here also set it to disabled.
         */
        private SwipeRefreshLayout mRefreshLayout;
        /**
         * When true, the item at adapter position 0 has its comment, collect and like buttons
         * disabled and its share-disable flag set to 1. Every other position stays enabled with
         * flag 0.
         */
        private boolean mIsForbidOperate;
        private RecyclerView mrecyclerView;
        /**
         * Screen width in pixels, used by getLineMaxNumber to estimate how many characters fit on
         * a line.
         */
        private int scwidth;
        FormatUtils formatUtils;

        public VerticalVideoAdapter(List<NewsItem> list, Activity activity,
                                    SwipeRefreshLayout refreshLayout,
                                    RecyclerView recyclerView,Fragment fragment,
                                    boolean isForbidOperate) {
            super(R.layout.item_vertical_fragment_elephant_video_detail, list);
            mActivity = activity;
            this.fragment=fragment;
            mBaseNetworkService = SAASRetrofitFactory.createBehaviorApi();
            mBaseNetworkService1 = SAASRetrofitFactory.createBehaviorApi();
            mLoadingDialog = new LoadingDialog(activity);
            mRefreshLayout = refreshLayout;
            mIsForbidOperate = isForbidOperate;

            mrecyclerView = recyclerView;
            // Written fully qualified because the imported ScreenUtils is a different class with
            // the same simple name.
            scwidth = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(activity);
            formatUtils=new FormatUtils();
        }

        /**
         * Marks the holder as not recyclable, so RecyclerView does not put it in the pool to reuse
         * for another position. bindData then sets up every view and listener for this item.
         */
        @Override
        protected void convert(VerticalVideoHolder holder, NewsItem newsItem) {
            holder.setIsRecyclable(false);
            holder.bindData(newsItem);
        }

        /**
         * 设置当前的播放页
         */
        public void setCurPlayPosition(int curPlayPosition) {
            mCurPlayPosition = curPlayPosition;
        }

        public void isLoadingEnd(boolean isLoadingEnd) {
            mIsLoadingEnd = isLoadingEnd;
        }


           /**
            * Holds the views of one full-screen page. Most are looked up in field initializers.
            * Those run after super(itemView) has set itemView and before the rest of the
            * constructor body, so the views exist when the constructor adjusts padding. The final
            * fields are assigned in the constructor itself.
            */
           class VerticalVideoHolder extends BaseViewHolder {
            private TextView tvDz = itemView.findViewById(R.id.tv_dz);
            private TextView tvPl = itemView.findViewById(R.id.tv_pl);
            private TextView tvSc = itemView.findViewById(R.id.tv_sc);
            private TextView tvFx = itemView.findViewById(R.id.tv_zf);
            private RelativeLayout rl_origin;
            private TextView tv_zhengyi;
            private MyMaxScrollView scrollView;
            private final ImageView mIvHead;
            private final TextView mTvOrigin;
            private final GzLayout mGzlayout;
            private final LottieAnimationView gzlayoutimg;
            private final TextView mTvTime;
            private final TextView mTvContent;
            private MyExpandTextView tv_remark = itemView.findViewById(R.id.tv_remark);
            private View mCoverBottomseekbar;
            private ImageView mIvPlay = itemView.findViewById(R.id.iv_play);
            private MyPlayerSeekBar mBottomseekbar = itemView.findViewById(R.id.bottomseekbar);
            private MyYSNYVideo mMyVideoView = itemView.findViewById(R.id.video_view);
            private RelativeLayout rlvideo = itemView.findViewById(R.id.rl_video);
            private RelativeLayout mRlBottom = itemView.findViewById(R.id.rl_bottom);
            private RelativeLayout mRlRoot = itemView.findViewById(R.id.rl_root);
            private EditText mEtShowInput = itemView.findViewById(R.id.et_show_input);
            private EditText mEtInput = itemView.findViewById(R.id.et_input);
            private EditText mEtInputText = itemView.findViewById(R.id.et_input_text);
            private RelativeLayout mRlDelete = itemView.findViewById(R.id.rl_delete);
            private RelativeLayout mRlCommentAll;
            private RelativeLayout mRlComment1 = itemView.findViewById(R.id.rl_comment1);
            private FrameLayout mFlShadow1 = itemView.findViewById(R.id.fl_shadow1);
            private FrameLayout mFlShadow2 = itemView.findViewById(R.id.fl_shadow2);
            private LinearLayout mLlComment2 = itemView.findViewById(R.id.ll_comment2);
            private TextView mTvTextLength = itemView.findViewById(R.id.tv_text_length);
            private TextView mTvPublish = itemView.findViewById(R.id.tv_publish);
            private TextView mTvCommentCounts = itemView.findViewById(R.id.tv_comment_counts);
            private RefreshRecylerView1 mRlvComment = itemView.findViewById(R.id.rlv_comment);
            /**
             * Comment list adapter. bindData creates it lazily, once per holder, on the first
             * bind.
             */
            private DXGJCommentAdapter mAdapter;
            private ImageView mIvComment = itemView.findViewById(R.id.iv_comment);
            private LottieAnimationView mIvCollection = itemView.findViewById(R.id.iv_collection);
            private LottieAnimationView ivDz = itemView.findViewById(R.id.iv_dz);
            private final ImageView ivShare = itemView.findViewById(R.id.iv_share);

            public VerticalVideoHolder(View itemView) {
                super(itemView);
                // Registers iv_share with the base adapter's child-click dispatch. Share taps
                // therefore reach the adapter's item-child click listener and not a listener set
                // in this holder.
                addOnClickListener(R.id.iv_share);
                mIvHead = itemView.findViewById(R.id.iv_head);
                mTvOrigin = itemView.findViewById(R.id.tv_origin);
                mGzlayout = itemView.findViewById(R.id.gzlayout);
                gzlayoutimg = itemView.findViewById(R.id.gzlayout_img);
                mTvTime = itemView.findViewById(R.id.tv_time);
                mTvContent = itemView.findViewById(R.id.tv_content);

                rl_origin = itemView.findViewById(R.id.rl_origin);
                tv_zhengyi = itemView.findViewById(R.id.tv_zhengyi);
                scrollView = itemView.findViewById(R.id.scrollview);

                // Only inside NewElephantVideoActivity does the bottom bar get 10dp of bottom
                // padding and the seek bar 6dp top and 34dp bottom padding. Other hosts keep the
                // layout's own values.
                if (mActivity instanceof NewElephantVideoActivity) {

                    mRlBottom.setPadding(0, 0, 0, ScreenUtils.dp2px(10));
                    mBottomseekbar.setPadding(0, ScreenUtils.dp2px(6), 0, ScreenUtils.dp2px(34));
                }
                mRlCommentAll = itemView.findViewById(R.id.rl_comment_all);
            }

            /**
             * Estimates how many characters fit on one line. It takes the text's average character
             * width at the given size, then divides the usable width (screen width minus 30dp) by
             * it. Example: four characters measuring 40px give 10px each; on a 1080px screen where
             * 30dp is 90px, (1080 - 90) / 10 gives 99. Null or empty text returns 0 before the
             * division by its length.
             */
            private int  getLineMaxNumber(String text,float textSize){
                if(text==null||"".equals(text)){
                    return 0;
                }
                Paint paint = new Paint();
                paint.setTextSize(textSize);
                float numWidth = paint.measureText(text);
                float numW=(numWidth / text.length());
                float number = (scwidth - UIUtils.dp2px(30f)) / numW;
                Log.e("getLineMaxNumber: ", String.valueOf(number))  ;
                return (int) number;
            }

            /**
             * Runs in this order: reset the play icon, seek bar and black video background; start
             * the state and count requests, whose callbacks update views later; set the texts;
             * then attach every listener to this item. A null item leaves the views as they were.
             */
            void bindData(NewsItem item) {

                if (item != null) {
                    if (mIsForbidOperate) {
                        // getAdapterPosition is read at bind time, so the enabled states reflect
                        // the position this item held when it was bound.
                        mIvComment.setEnabled(getAdapterPosition() != 0);
                        mIvCollection.setEnabled(getAdapterPosition() != 0);
                        ivDz.setEnabled(getAdapterPosition() != 0);
                        item.setDisableShareFlag(getAdapterPosition() != 0 ? 0 : 1);
                    }
                    mIvPlay.setVisibility(View.GONE);
                    mMyVideoView.enableDoubleTap(false);
                    mBottomseekbar.setProgress(0);
                    mMyVideoView.showVideoBackground();
                    mMyVideoView.setVideoBackgroundRes(R.color.black);

                    getDumpInfo(item);
                    getAllNum(item);
                    Glide.with(mActivity).load(item.getArticleOriginLogo()).apply(GlideConfigs.picheadDxhCircle).into(mIvHead);

                    String sourceName = item.getSourceName();
                    // Gives "@name", or an empty prefix when there is no source, so the line reads
                    // "@name·time" or just "·time".
                    String sourceNameStr = TextUtils.isEmpty(sourceName) ? "" : "@" + String.format("%s", "" + sourceName);
                    String changeTime;
                    // The relative time comes from the publish date when present, then from the
                    // create date, and is empty when both are missing.
                    if (!TextUtils.isEmpty(item.getPublishDate())) {
                        changeTime = formatUtils.timeStrToHumanity(item.getPublishDate());
                    } else {
                        changeTime = !TextUtils.isEmpty(item.getCreateDate()) ? formatUtils.timeStrToHumanity(item.getCreateDate()) : "";
                    }

                    mTvOrigin.setText(sourceNameStr + "·" + changeTime);
                    mTvTime.setText(formatUtils.timeToHumanity(item.getPublishDate()));
                    mTvContent.setText(item.getTitle());
                    // The follow layout is hidden, but its selection and click listener are still
                    // set because solveDxhGz receives it and works on it.
                    mGzlayout.setVisibility(View.GONE);
                    mGzlayout.setSelected(item.isFollowFlag(), false);
                    // The animated follow button is shown only for items whose fixOn value is
                    // non-zero.
                    if (item.getFixOn() != 0) {
                        gzlayoutimg.setVisibility(View.VISIBLE);
                    } else {
                        gzlayoutimg.setVisibility(View.GONE);
                    }

                    // Reads a moderation extra field. If the text contains the first marker, one
                    // warning line is shown; if it contains the second marker, a different warning
                    // is shown. The first check wins when both appear. When neither appears, or
                    // MyStringUtils.isString rejects the value, the warning is hidden.
                    String s = item.getExtField("是否争议");

                    if (MyStringUtils.isString(s)) {
                        if (s.contains("争议")) {
                            tv_zhengyi.setText("该稿件存在争议，请谨慎阅读");
                            tv_zhengyi.setVisibility(View.VISIBLE);
                        } else if (s.contains("谣言")) {
                            tv_zhengyi.setText("该稿件内容系谣言");
                            tv_zhengyi.setVisibility(View.VISIBLE);
                        } else {
                            tv_zhengyi.setVisibility(View.GONE);
                        }
                    } else {
                        tv_zhengyi.setVisibility(View.GONE);
                    }

                    Log.e("滑动", "444");
                    // A missing summary becomes an empty string. The AppHelper.isEn flag is passed
                    // to the expandable view before its content is set.
                    String summaries = !TextUtils.isEmpty(item.getSummary()) ? (item.getSummary()) : "";
                    getLineMaxNumber(summaries,tv_remark.getTextSize());
                    summaries.indexOf('\n');
                    Log.e("结果呢", LanguageUtil.getAppLanguage(mContext)+"  "+AppHelper.isEn());
                    tv_remark.setEn(AppHelper.isEn());
                    tv_remark.setContent(summaries);
                    mIvHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });



                    // Hands the follow toggle to UserActionUtils.solveDxhGz. On a positive result
                    // the follow animation plays and a listener hides the button when that
                    // playback ends. On a negative result the reverse animation plays and the
                    // button stays visible.
                    gzlayoutimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActionUtils.solveDxhGz(mActivity, item, new UserActionUtils.ResultCallBack() {
                                @Override
                                public void onResult(boolean positiveOrNegative, int position) {
                                    //公用关注
                                    if (positiveOrNegative) {
                                        gzlayoutimg.setAnimation("xsp_gz_t.json");
                                        gzlayoutimg.playAnimation();
                                        gzlayoutimg.addAnimatorListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                gzlayoutimg.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {

                                            }
                                        });

                                    } else {

                                        gzlayoutimg.setAnimation("xsp_gz_f.json");
                                        gzlayoutimg.playAnimation();
                                        gzlayoutimg.setVisibility(View.VISIBLE);

                                    }
                                }
                            }, mGzlayout);
                        }
                    });
                    mGzlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserActionUtils.solveDxhGz(mActivity, item, mGzlayout);
                        }
                    });
                    tvPl.setVisibility(View.GONE);


                    mMyVideoView.setOnScreenClickListener(new MyYSNYVideo.OnScreenClickListener() {
                        @Override
                        public void onScreenClick() {

                        }
                    });
                    mEtShowInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // Closes the comment panel and its shadow. The outer swipe refresh stays
                    // disabled afterwards.
                    mRlDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFlShadow1.setVisibility(View.GONE);
                            mRlCommentAll.setVisibility(View.GONE);
                            mRefreshLayout.setEnabled(false);
                        }
                    });
                    // Closing takes two steps. If the input box is open, a tap closes only that
                    // box: the dim is cleared, the keyboard hidden and the draft discarded. With
                    // no input open, the tap closes the whole panel, as the delete button does.
                    mFlShadow1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mLlComment2.getVisibility() == View.VISIBLE) {
                                mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
                                mLlComment2.setVisibility(View.GONE);
                                KeyBoardUtils.hideKeyBoard(mEtInputText);
                                mEtInputText.setText("");
                            } else {
                                mFlShadow1.setVisibility(View.GONE);
                                mRlCommentAll.setVisibility(View.GONE);
                                mRefreshLayout.setEnabled(false);
                            }
                        }
                    });
                    // The second shadow only closes the input box, with the same steps as above,
                    // and leaves the comment list open.
                    mFlShadow2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
                            mLlComment2.setVisibility(View.GONE);
                            KeyBoardUtils.hideKeyBoard(mEtInputText);
                            mEtInputText.setText("");
                        }
                    });
                    // Opens the input box, focuses it and raises the keyboard. The first shadow is
                    // then dimmed with black at alpha 0x70, and a tap on it closes the input
                    // again.
                    mEtInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLlComment2.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlComment2.getLayoutParams();
                            Log.d("params.height", params.height + "");
                            mEtInputText.requestFocus();
                            KeyBoardUtils.showKeyBoard(mEtInputText);
                            mFlShadow1.setBackgroundColor(Color.parseColor("#70000000"));
                        }
                    });
                    mRlComment1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Opens the comment window for this item. Its success callback copies the new
                    // comment count into the item and redraws the count label from
                    // Constant.plList. Its dismiss callback animates the video back to screen
                    // height minus 80dp. Before the window shows, the video area shrinks to a 16:9
                    // frame of the screen width.
                    mIvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("获得", GSON.toJson(item));
                            // Each tap builds a new window and replaces the adapter-wide popwindow
                            // field. solveSc and solveDz update whichever window was opened last,
                            // even one opened from another holder.
                            popwindow=new VerticalPopWindowPl(fragment,mActivity,mRefreshLayout,new VerticalPopWindowPl.submitListener() {
                                @Override
                                public void Success(NewsItem mNewItem) {
                                    item.setCommentNumber(mNewItem.getCommentNumber());
                                    tvPl.setText(MyStringUtils.formatNum(Constant.plList.get(item.getId())));

                                }

                                @Override
                                public void dimiss() {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlvideo.getLayoutParams();

                                    // Target height on dismiss. For example, with a 1920px screen
                                    // where 80dp is 240px, the video animates from 1920 to 1680.
                                    layoutParams.height = (ScreenUtils.heightPixels - ScreenUtils.dp2px(80));
                                    updatePlayerHeight(rlvideo,layoutParams.height);
                                    mMyVideoView.setPadding(0,0,0,0);


                                }
                            },item);
                            int screenWidth = ScreenUtils.widthPixels;
                            int screenHeight = ScreenUtils.heightPixels;

                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlvideo.getLayoutParams();
                                layoutParams.width = screenWidth;
                                // A 16:9 height from the width, rounded: a 1080px width gives 1080
                                // * 9 / 16 = 607.5, which rounds to 608.
                                layoutParams.height = Math.round(layoutParams.width*9 / 16f);
                                mMyVideoView.setPadding(0,0,0,0);
                                updatePlayerHeight(rlvideo,layoutParams.height);


                            popwindow.showPop();
                            if(popwindow!=null){
                                // The window gets this page's current like and collect selections,
                                // so its icons start in the same state.
                                popwindow.setDz(ivDz.isSelected());
                                popwindow.setSc(mIvCollection.isSelected());
                            }
                        }
                    });
                    mIvCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            solveSc(item);
                        }

                    });
                    ivDz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            solveDz(item);
                        }
                    });

                    // Pull-down resets the shared page counter to 1 and reloads the first page.
                    // Pull-up fetches whatever page the counter holds now.
                    mRlvComment.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView1.InternalRecyclerView>() {
                        @Override
                        public void onPullDownToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                            mCurPage = 1;
                            getComments(item);
                        }

                        @Override
                        public void onPullUpToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                            getComments(item);
                        }
                    });
                    // The comment adapter is built with this item's id on the first bind. Later
                    // binds of the same holder reuse it and keep that id.
                    if (mAdapter == null) {
                        mAdapter = new DXGJCommentAdapter(mContext, item.getId(), new ArrayList<>(),item);
                        mRlvComment.setAdapter(mAdapter);

                    }


                    // Keeps the remaining-characters label at 100 minus the draft length, and
                    // enables Publish only when the draft is not empty. Example: a 30-character
                    // draft shows 70. Login is checked when Publish is tapped, so a logged-out
                    // user is sent to login and nothing is submitted.
                    TextWatcher textWatcher = new TextWatcher() {
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            int length = mEtInputText.getText().toString().length();
                            mTvTextLength.setText(String.format("%s", (100 - length)));
                            if (length > 0) {
                                mTvPublish.setBackgroundResource(R.drawable.shape_blue);
                                mTvPublish.setTextColor(Color.WHITE);
                                mTvPublish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (AppHelper.isLogined()) {
                                            submitComment(item);
                                        } else {
                                            AppHelper.jumpLogin(mActivity);
                                        }
                                    }
                                });
                            } else {
                                mTvPublish.setBackgroundResource(R.drawable.shape_gray1);
                                mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                                // Removing the listener makes the gray Publish button do nothing
                                // while the draft is empty.
                                mTvPublish.setOnClickListener(null);
                            }
                        }
                    };
                    mEtInputText.addTextChangedListener(textWatcher);


                }
            }

            /**
             * Measures the view at exactly its layout-params width in both dimensions, then
             * reports whether that measured width is greater than the width from its last layout.
             * The measure call replaces the view's measured size until the next layout pass.
             */
            public boolean canShowEllipsis(TextView textView) {
                int width = textView.getLayoutParams().width;
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                textView.measure(widthSpec, widthSpec);
                return textView.getMeasuredWidth() > textView.getWidth();
            }





            /**
             * Asks BusinessState for this item's like, collect and follow state, and applies only
             * the collect flag. The button's selection is set, and the animation that the next tap
             * will play is loaded at frame 0: the f file when collected, the t file when not. On
             * failure the button keeps its bound state.
             */
            private void getDumpInfo(NewsItem item) {
                BusinessState businessState = new BusinessState();
                businessState.getWzState(mContext, item)
                        .setOnStateGetListener(new BusinessState.OnStateGetListener() {
                            @Override
                            public void onSuccess(boolean isDz, boolean isSc, boolean isGz) {
                                Log.d("getAllState", isDz + "----" + isSc);

                                //收藏的动画
                                mIvCollection.setSelected(isSc);
                                if (isSc) {

                                    mIvCollection.setAnimation("xsp_dz_f.json");
                                    mIvCollection.setProgress(0);
                                } else {
                                    mIvCollection.setAnimation("xsp_dz_t.json");
                                    mIvCollection.setProgress(0);
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int code) {
                            }
                        });
            }
            public void setDz(boolean isDz) {

            }
            public void setSc(boolean isDz) {

            }
            /**
             * Reads the four counts from the response, shows each one formatted, then caches them
             * in Constant by item id and attaches the object to the item. getInt throws
             * JSONException for a missing or non-numeric key. The keys are read in the order
             * share, like, comment, collect, so one failure leaves the later labels and every
             * cache entry unchanged.
             */
            private void getAllNum(NewsItem newsItem) {
                NewsAllNum newsAllNum = new NewsAllNum();
                newsAllNum.getAllState(mContext, newsItem)
                        .setOnStateGetListener(new NewsAllNum.OnStateGetListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                try {
                                    Log.d("getAllState", jsonObject.toString());


                                    //分享
                                    int shareCount = jsonObject.getInt("shareCount");
                                    tvFx.setText(MyStringUtils.formatNum(shareCount));
                                    //点赞
                                    int likesCount = jsonObject.getInt("likesCount");
                                    tvDz.setText(MyStringUtils.formatNum(likesCount));
                                    //评论
                                    int commentCount = jsonObject.getInt("commentCount");
                                    tvPl.setText(MyStringUtils.formatNum(commentCount));
                                    //收藏
                                    int collectCount = jsonObject.getInt("collectCount");
                                    tvSc.setText(MyStringUtils.formatNum(collectCount));

                                    // Later updates read these cached counts. solveSc, solveDz and
                                    // submitComment raise or lower them, and the comment window's
                                    // success callback redraws from plList. Where no entry is
                                    // cached, those methods leave the stored count unchanged.
                                    Constant.plList.put(newsItem.getId(),jsonObject.getInt("commentCount"));
                                    Constant.fxList.put(newsItem.getId(),jsonObject.getInt("shareCount"));
                                    Constant.dzListNum.put(newsItem.getId(),jsonObject.getInt("likesCount"));
                                    Constant.scListNum.put(newsItem.getId(),jsonObject.getInt("collectCount"));
                                    newsItem.setObj((NewsItem.MyJsonObj) jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int code) {
                            }
                        });
            }

            /**
             * Uses the follow state from getDXHState. The follow button is shown with the follow
             * animation loaded only when fixOn is non-zero and the user does not yet follow.
             * Otherwise the reverse animation is loaded and the button hidden.
             */
            private void getDumpDzStateInfo(NewsItem newsItem) {
                BusinessState businessState = new BusinessState();
                businessState.getDXHState(mContext, newsItem)
                        .setOnStateGetListener(new BusinessState.OnStateGetListener() {
                            @Override
                            public void onSuccess(boolean isDz, boolean isSc, boolean isGz) {
                                if (newsItem.getFixOn() != 0 && !isGz) {

                                    gzlayoutimg.setAnimation("xsp_gz_t.json");
                                    gzlayoutimg.setVisibility(View.VISIBLE);
                                } else {

                                    gzlayoutimg.setAnimation("xsp_gz_f.json");

                                    gzlayoutimg.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int code) {
                            }
                        });
            }

            /**
             * Opens the comment panel with the input ready. It resets the page counter to 1, loads
             * the first page and disables the outer swipe refresh. It then focuses the input,
             * raises the keyboard, and shows the shadow dimmed.
             */
            private void showComment(final NewsItem item) {

                mRlCommentAll.setVisibility(View.VISIBLE);
                mCurPage = 1;
                getComments(item);
                mRefreshLayout.setEnabled(false);
                mLlComment2.setVisibility(View.VISIBLE);
                mEtInputText.requestFocus();
                KeyBoardUtils.showKeyBoard(mEtInputText);
                mFlShadow1.setVisibility(View.VISIBLE);
                mFlShadow1.setBackgroundColor(Color.parseColor("#70000000"));
            }

            /**
             * Opens the panel for reading only. The list is emptied first, so it stays blank until
             * page 1 arrives. The input box is set INVISIBLE, which hides it but keeps its layout
             * space, unlike GONE.
             */
            private void showComment1(final NewsItem item) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mRlCommentAll.setVisibility(View.VISIBLE);
                mCurPage = 1;
                getComments(item);
                mRefreshLayout.setEnabled(false);
                mFlShadow1.setVisibility(View.VISIBLE);
                mFlShadow1.setBackgroundColor(Color.parseColor("#70000000"));
                mLlComment2.setVisibility(View.INVISIBLE);
            }

            /**
             * Loads page mCurPage. Each of the three callbacks first ends the list's refresh
             * indicator. On success the total goes to the label and the item.
             */
            private void getComments(final NewsItem newsItem) {
                mCommentGetList.getNewComment(mActivity, newsItem, String.valueOf(mCurPage))
                        .setOnCommentNewListGetListener(new CommentGetList.OnCommentNewListGetListener() {
                            @Override
                            public void onSuccess(CommentsNewDXGJ bean) {
                                if (mRlvComment != null) {
                                    mRlvComment.onRefreshComplete();
                                }
                                if (bean != null) {
                                    mTvCommentCounts.setText(String.format("%s", "(" + bean.getTotal() + ")"));
                                    newsItem.setCommentNumber(bean.getTotal());
                                    List<CommentsNewDXGJ.Rows> rows = bean.getRows();
                                    // More pages are assumed to remain while the page just loaded
                                    // times ten is below the total. With 25 in total: page 1 gives
                                    // 10 < 25 and page 2 gives 20 < 25, so true; page 3 gives 30 <
                                    // 25, so false.
                                    mRlvComment.setHasMoreData(mCurPage * 10 < bean.getTotal());
                                    // Page 1 replaces the list and later pages are appended. The
                                    // counter goes up only when rows arrive, so an empty later
                                    // page is fetched again on the next pull-up. An empty page 1
                                    // clears the list.
                                    if (rows != null && rows.size() > 0) {
                                        if (mCurPage == 1) {
                                            mAdapter.replaceData(new ArrayList<>());
                                        }
                                        mAdapter.addData(rows);

                                        mCurPage++;
                                    } else if (mCurPage == 1) {
                                        mAdapter.replaceData(new ArrayList<>());
                                    }
                                }
                            }

                            @Override
                            public void onFail(retrofit2.Call call, Throwable e) {
                                if (mRlvComment != null) {
                                    mRlvComment.onRefreshComplete();
                                }
                            }

                            @Override
                            public void onFailInResponse(retrofit2.Call call, String errorMessage) {
                                if (mRlvComment != null) {
                                    mRlvComment.onRefreshComplete();
                                }
                            }
                        });
            }

            /**
             * Posts the draft in mEtInputText with the loading dialog shown. On success it closes
             * the input box, clears the draft and sets the comment list to refreshing. On failure
             * it only dismisses the dialog, so the draft stays in the box.
             */
            private void submitComment(final NewsItem newsItem) {

                mLoadingDialog.show();
                CommentAction commentAction = new CommentAction();
                commentAction.commentNewsDetail(mActivity, newsItem, mEtInputText)
                        .setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                            @Override
                            public void onSuccess(String resultTip) {
                                mLoadingDialog.dismiss();
                                AlertUtils.getsingleton().toast(mActivity.getResources().getString(R.string.commitok));
                                mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
                                mLlComment2.setVisibility(View.GONE);
                                KeyBoardUtils.hideKeyBoard(mEtInputText);
                                mEtInputText.setText("");
                                mRlvComment.setRefreshing(true);
                                Log.d("Constant.plList", newsItem.getCommentAuditFlag() + "");
                                // The cached comment count goes up by one only when the item's
                                // audit flag is not 1 and a count is already cached. For example,
                                // 7 becomes 8 and the label shows the new value.
                                if (newsItem.getCommentAuditFlag() != 1) {
                                    if (Constant.plList != null && Constant.plList.get(newsItem.getId()) != null) {
                                        Constant.plList.put(newsItem.getId(), Constant.plList.get(newsItem.getId()) + 1);
                                        tvPl.setText(MyStringUtils.formatNum(Constant.plList.get(newsItem.getId())));
                                    }
                                }

                            }

                            @Override
                            public void onFail(Call call, Exception e, int code) {
                                mLoadingDialog.dismiss();
                            }
                        });
            }

            /**
             * When followed, the animated follow button is hidden; when not followed, it is shown.
             * The hidden follow layout's selection is updated to match in both cases.
             */
            public void setGz(boolean isGz) {
                if (isGz) {
                    gzlayoutimg.setVisibility(View.GONE);
                } else {
                    gzlayoutimg.setVisibility(View.VISIBLE);
                }
                    mGzlayout.setSelected(isGz, false);
            }

            /**
             * Requires login, and opens the login screen otherwise. The current selection is sent
             * with the request, so a selected button un-collects and an unselected one collects.
             * The success handler runs on the UI thread through the context's activity and
             * branches on that same selection. Un-collecting plays the f animation, clears the
             * selection, stores false and lowers the cached count. Collecting does the reverse. In
             * both cases any open comment window is told the new state.
             */
            public void solveSc(NewsItem newsItem) {
                if (AppHelper.isLogined()) {
                SCAction scAction = new SCAction();
                scAction.SCWz(mContext, newsItem, mIvCollection.isSelected())
                        .setOnSCChangeListener(new SCAction.onSCChangeListener() {
                            @Override
                            public void onSuccess(String resultTip) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIvCollection.isSelected()) {

                                            AlertUtils.getsingleton().toast("取消收藏");
                                            mIvCollection.setAnimation("xsp_dz_f.json");
                                            mIvCollection.playAnimation();
                                            mIvCollection.setSelected(false);
                                            // The cache and label change only when the map exists,
                                            // the id is non-empty and a count is cached. For
                                            // example, 5 is stored and shown as 4.
                                            if (Constant.scList != null && !TextUtils.isEmpty(newsItem.getId())) {
                                                Constant.scList.put(newsItem.getId(), false);
                                                Integer scNum = Constant.scListNum.get(newsItem.getId());
                                                if (scNum != null) {
                                                    Constant.scListNum.put(newsItem.getId(), scNum - 1);
                                                    tvSc.setText(MyStringUtils.formatNum(scNum - 1));
                                                }
                                            }
                                            if(popwindow!=null){
                                                popwindow.setSc(false);
                                            }
                                        } else {
                                            AlertUtils.getsingleton().toast("收藏成功");
                                            mIvCollection.setAnimation("xsp_dz_t.json");
                                            mIvCollection.playAnimation();
                                            mIvCollection.setSelected(true);
                                            // Cached state and count change only when the map
                                            // exists and the item has an id. On un-collect, the
                                            // cached count is lowered by one.
                                            if (Constant.scList != null && !TextUtils.isEmpty(newsItem.getId())) {
                                                Constant.scList.put(newsItem.getId(), true);
                                                if (Constant.scListNum.get(newsItem.getId()) != null) {
                                                    Constant.scListNum.put(newsItem.getId(), Constant.scListNum.get(newsItem.getId()) + 1);
                                                }
                                            }
                                            if(popwindow!=null){
                                                popwindow.setSc(true);
                                            }
                                            // After collecting, the label is redrawn from the
                                            // cache whenever a count exists for the id, even if
                                            // the guard above skipped the increment.
                                            if (Constant.scListNum.get(newsItem.getId()) != null) {
                                                tvSc.setText(MyStringUtils.formatNum(Constant.scListNum.get(newsItem.getId())));
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(Call call, Exception e, int code) {
                            }
                        });
                } else {
                    AppHelper.jumpLogin(mActivity);
                }
            }

            /**
             * Works like solveSc for likes, and also passes the item id and fixOn value to
             * DzAction. Unlike solveSc, this success handler does not post to the UI thread
             * itself. After each toggle the like label is redrawn from Constant.dzListNum whenever
             * a count is cached; for example, 12 becomes 13 on like and 12 again on unlike.
             */
            private void solveDz(NewsItem newsItem) {
                if (AppHelper.isLogined()) {
                    DzAction dzAction = new DzAction();
                    dzAction.dzWz(mContext, newsItem.getId(), ivDz.isSelected(), newsItem.getFixOn(), newsItem).setOnDzChangeListener(new DzAction.onDzChangeListener() {
                        @Override
                        public void onSuccess(int dzType) {

                            if (ivDz.isSelected()) {
                                AlertUtils.getsingleton().toast("取消点赞");
                                ivDz.setAnimation("xsp_dz_f.json");
                                ivDz.playAnimation();
                                ivDz.setSelected(false);
                                if (Constant.dzList != null && !TextUtils.isEmpty(newsItem.getId())) {
                                    Constant.dzList.put(newsItem.getId(), false);
                                    if (Constant.dzListNum.get(newsItem.getId()) != null) {
                                        Constant.dzListNum.put(newsItem.getId(), Constant.dzListNum.get(newsItem.getId()) - 1);
                                    }
                                }
                                if(popwindow!=null){
                                    popwindow.setDz(false);
                                }
                                if (Constant.dzListNum.get(newsItem.getId()) != null) {
                                    tvDz.setText(MyStringUtils.formatNum(Constant.dzListNum.get(newsItem.getId())));
                                }
                            } else {
                                AlertUtils.getsingleton().toast("点赞成功");
                                ivDz.setAnimation("xsp_dz_t.json");
                                ivDz.playAnimation();
                                ivDz.setSelected(true);
                                if (Constant.dzList != null && !TextUtils.isEmpty(newsItem.getId())) {
                                    Constant.dzList.put(newsItem.getId(), true);
                                    if (Constant.dzListNum.get(newsItem.getId()) != null) {
                                        Constant.dzListNum.put(newsItem.getId(), Constant.dzListNum.get(newsItem.getId()) + 1);
                                    }
                                }
                                if(popwindow!=null){
                                    popwindow.setDz(true);
                                }
                                if (Constant.dzListNum.get(newsItem.getId()) != null) {
                                    tvDz.setText(MyStringUtils.formatNum(Constant.dzListNum.get(newsItem.getId())));
                                }
                            }
                        }

                        @Override
                        public void onFail(Call call, Exception e, int code) {

                        }
                    });
                } else {
                    AppHelper.jumpLogin(mActivity);
                }

            }
        }


    }

    /**
     * Clickable span drawn in a fixed purple with no underline. Its click handler does nothing, so
     * it changes only how the text looks.
     */
    private static class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8C52FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {


        }
    }


    }
