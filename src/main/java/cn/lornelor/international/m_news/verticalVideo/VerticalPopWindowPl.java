/*
 * Shows a bottom-sheet comment popup for the vertical video currently playing: it pages through
 * that video's comments, lets the user write a comment or reply, and toggles collect and praise.
 * Only the constructor that receives a video item gets past init. Init inflates the layout, wires
 * the views in initView, loads the first comment page through initData and, for logged-in users,
 * may lock the input in getBanDays. Pages arrive through getComments into the adapter, using the
 * static page counter. A submitted comment goes out through submitComment, then getComNum reports
 * the new count to the listener and the badge. EventBus registration made in init is removed in
 * dismiss, and CommentActiveEvent messages reload the list meanwhile.
 */
package cn.lornelor.international.m_news.verticalVideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DXGJCommentAdapter;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.business.CommentGetNum;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.CommentsNewDXGJ;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView1;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener, so every clickable child is routed through onClick by view id.
 */
public class VerticalPopWindowPl extends PopupWindow implements View.OnClickListener {

    Activity activity;
    private View popView;
    private Animation alphaIn;
    private Animation alphaOut;
    private View alphaView;//背景
    private View translateView;
    private Animation translate_show;
    private Animation translate_hide;
    private TextView tv_all_pl;

    private boolean isshow;
    //判断是否显示底部导航栏
    private boolean isShowNavBar;
    private int navigationbarHeight;

    //评论相关
    private RelativeLayout mRlCommentAll;
    private FrameLayout mFlShadow1;
    private RelativeLayout mRlComment1;
    private TextView mTvCommentCounts;
    private RelativeLayout mRlDelete;
    private RefreshRecylerView1 mRlvComment;
    private EditText mEtInput;
    private FrameLayout mFlShadow2;
    private LinearLayout mLlComment2;
    private EditText mEtInputText;
    private TextView mTvTextLength;
    private TextView mTvPublish;
    private View viewHide;

    //总评论数
    private TextView commentnumtext;
    //收藏 点赞 分享
    private ImageView scImg, dzImg, shareImg;
    //语音按钮
    private ImageView iv_voice;

    private LoadingDialog mLoadingDialog;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Static, so the page counter is shared by every instance of this class; it holds the next
     * page number to request and is reset to 1 before any full reload.
     */
    private static int mCurPage = 1;
    private CommentGetList mCommentGetList;
    /**
     * Holds the host cast to VerticalVideoFragment; collect, praise and share report their results
     * back to it.
     */
    VerticalVideoFragment fragment;
    /**
     * Receives the new comment count after a successful post, and a notice when the popup closes.
     */
    private submitListener listener;
    //当前正在播放的数据
    private NewsItem item;

    /**
     * The fragment passed here must be a VerticalVideoFragment or the cast throws; the item must
     * be set before init runs, because init uses it as the gate for building the comment sheet.
     */
    public VerticalPopWindowPl(Fragment fragment, Activity context, SwipeRefreshLayout refreshLayout, submitListener listener, NewsItem item) {
        super(context);
        this.fragment = (VerticalVideoFragment) fragment;
        activity = context;
        mRefreshLayout = refreshLayout;
        this.listener = listener;
        this.item = item;
        init(activity);

    }

    /**
     * Leaves item null, so init returns at once and the comment views, adapter and EventBus
     * registration are never created.
     */
    public VerticalPopWindowPl(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        init(activity);

    }

    /**
     * The content view's context must be an Activity for the cast to succeed; as with the
     * attribute constructor, item is still null when init runs.
     */
    public VerticalPopWindowPl(View contentView, int width, int height) {
        super(contentView, width, height);
        activity = (Activity) contentView.getContext();
        init(activity);

    }

    void init(Activity activity) {
        // The attribute and content-view constructors have no video item, so they build a plain
        // popup without the comment sheet.
        if (item == null) return;
        // Registration is checked first because registering an already registered subscriber makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommentGetList = new CommentGetList();
        this.popView = View.inflate(activity, R.layout.vertical_xsp_pl_popwindow, null);
        mLoadingDialog = new LoadingDialog(activity);


        // The navigation-bar height is read here only when the bar is shown, and it otherwise
        // stays 0.
        this.isShowNavBar = ScreenUtils.isShowNavBar(activity);
        if (isShowNavBar) {
            navigationbarHeight = ScreenUtils.getNavigationBarHeight(activity);
        }
        translate_show = AnimationUtils.loadAnimation(activity, R.anim.translate_show_anim);
        translate_hide = AnimationUtils.loadAnimation(activity, R.anim.translate_hidden_anim);

        tv_all_pl = popView.findViewById(R.id.tv_all_pl);
        alphaView = popView.findViewById(R.id.alphaview);
        alphaView.setOnClickListener(this);
        translateView = popView.findViewById(R.id.translationlayout);

        // With clipping off, the window may be positioned partly outside the screen bounds, which
        // lets the bottom-anchored sheet sit flush against the navigation bar.
        this.setClippingEnabled(false);

        tv_all_pl.setText(AppHelper.isEn() ? R.string.app_qbpl_en : R.string.app_qbpl);

        // With ADJUST_NOTHING the window is not resized for the keyboard; the keyboard listener in
        // initView makes room by growing a spacer view instead.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.setAnimationStyle(0);
        // An empty background drawable is set so that the outside-touchable and focusable settings
        // can close the popup on touches outside it.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        alphaIn = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        alphaIn.setFillAfter(true);
        alphaOut = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
        alphaOut.setFillAfter(true);
        // When the fade-out ends, the popup is closed and the shown flag is cleared, so the window
        // stays up for the length of the animation.
        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VerticalPopWindowPl.this.dismiss();
                isshow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.setContentView(popView);
        initView(popView);
        initData();
        // Runs last because it changes the input view that initView has just looked up.
        getBanDays(item.isShowComment());
    }

    /**
     * Resets the shared page counter before loading, so a new sheet always starts from page 1 even
     * if another instance paged further.
     */
    private void initData() {
        mCurPage = 1;
        getComments(item);
        // Turns off the host's SwipeRefreshLayout while the sheet is open, so pull gestures are
        // left to the comment list.
        mRefreshLayout.setEnabled(false);
        mFlShadow1.setVisibility(View.VISIBLE);
        mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Only valid on an instance built with an item; otherwise init returns before scImg is looked
     * up and this call throws.
     */
    public void setSc(boolean sc) {
        scImg.setSelected(sc);
    }

    public void setDz(boolean dz) {
        dzImg.setSelected(dz);
    }

    private void initView(View view) {
        mRlCommentAll = view.findViewById(R.id.rl_comment_all);
        mFlShadow1 = view.findViewById(R.id.fl_shadow1);
        mRlComment1 = view.findViewById(R.id.rl_comment1);
        mRlDelete = view.findViewById(R.id.rl_delete);
        mTvCommentCounts = view.findViewById(R.id.tv_comment_counts);
        mRlvComment = view.findViewById(R.id.rlv_comment);
        mEtInput = view.findViewById(R.id.et_input);
        mLlComment2 = view.findViewById(R.id.ll_comment2);
        mFlShadow2 = view.findViewById(R.id.fl_shadow2);
        mEtInputText = view.findViewById(R.id.et_input_text);
        mTvTextLength = view.findViewById(R.id.tv_text_length);
        mTvPublish = view.findViewById(R.id.tv_publish);
        mTvPublish.setText(AppHelper.isEn() ? R.string.app_tj_en : R.string.app_tj);
        viewHide = view.findViewById(R.id.view_hide);

        commentnumtext = view.findViewById(R.id.commentnumtext);
        scImg = view.findViewById(R.id.collectimg);
        dzImg = view.findViewById(R.id.praiseimg);
        shareImg = view.findViewById(R.id.shareimg);
        Log.e("获得", GSON.toJson(item));
        shareImg.setOnClickListener(this);
        scImg.setOnClickListener(this);
        dzImg.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        mEtInput.setOnClickListener(this);
        mFlShadow1.setOnClickListener(this);
        mEtInput.setHint(AppHelper.isEn() ? R.string.app_pl_en : R.string.app_pl);
        mEtInputText.setHint(AppHelper.isEn() ? R.string.app_pl_en : R.string.app_pl);
        //遮罩高度为16:9视频高度减去状态栏高度
        ViewGroup.LayoutParams layoutParams = mFlShadow1.getLayoutParams();
        int widthVideo = ScreenUtils.widthPixels;
        layoutParams.width = widthVideo;
        layoutParams.height = Math.round(widthVideo * 9 / 16.0f) - ScreenUtils.getStatusBarHeight(activity);
        Log.d("endy", layoutParams.height + "*****---*******");
        mFlShadow1.setLayoutParams(layoutParams);
        TextWatcher textWatcher = new TextWatcher() {//编辑框监听文字变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the characters left out of 100, so 30 typed characters display 70.
            @Override
            public void afterTextChanged(Editable s) {//编辑框内输入的字数
                int length = mEtInputText.getText().toString().length();
                mTvTextLength.setText(String.format("%s", 100 - length));
                // Publish is enabled by attaching the click listener and disabled by removing it,
                // so tv_publish only reaches onClick while the input holds text.
                if (length > 0) {
                    mTvPublish.setBackgroundResource(R.drawable.shape_blue_6c);
                    mTvPublish.setTextColor(Color.WHITE);
                    mTvPublish.setOnClickListener(VerticalPopWindowPl.this);
                } else {
                    mTvPublish.setBackgroundResource(R.drawable.shape_gray_6c);
                    mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                    mTvPublish.setOnClickListener(null);
                }
            }
        };
        mEtInputText.addTextChangedListener(textWatcher);
        // mAdapter is declared further down with no initializer, so it is null on the first pass
        // and is created once with an empty row list.
        if (mAdapter == null) {
            mAdapter = new DXGJCommentAdapter(activity, item.getId(), new ArrayList<CommentsNewDXGJ.Rows>(), item);
            mRlvComment.setAdapter(mAdapter);
        }
        mAdapter.setOnMyItemClickListener(new DXGJCommentAdapter.onMyItemClickListener() {
            @Override
            public void onReplyClick(final CommentsNewDXGJ.Rows data, CommentsNewDXGJ.Rows parentRows) {//评论子item
                mEtInputText.setTag(data);
                mEtInputText.setText(null);
                mEtInputText.setHint("回复" + "  " + data.getCommentUserNickname());
                mLlComment2.setVisibility(View.VISIBLE);
                mEtInputText.requestFocus();
                KeyBoardUtils.showKeyBoard(mEtInputText);
            }

            //跳转子评论页面
            @Override
            public void onItemCommonClick(CommentsNewDXGJ.Rows data) {

                // Opens the sub-comment screen with the tapped row and the video item, and passes
                // the same shade height computed for mFlShadow1 so both screens line up.
                activity.startActivity(new Intent(activity, PopCommentActivity.class)
                                .putExtra("EXTRA_TYPE", 0)
                                .putExtra("EXTRA", data)
                                .putExtra("EXTRA_1", item)
                                .putExtra("EXTRA_2", Math.round(widthVideo * 9 / 16.0f) - ScreenUtils.getStatusBarHeight(activity))
                                .putExtra("PopCommentActivity_finishType", 1)
                );

                activity.overridePendingTransition(R.anim.slide_bottom_in, 0);


            }

            @Override
            public void onClickableSpanClick(View view) {//回复子评论
                // The row for a tapped reply link is read from the clicked view's tag under the
                // statustext key; a view without that tag would give null and fail on getNickName.
                CommentsNew.ResultBean.RecordsBean tag = (CommentsNew.ResultBean.RecordsBean) view.getTag(R.id.statustext);
                mEtInputText.setTag(tag);
                mLlComment2.setVisibility(View.VISIBLE);
                mEtInputText.requestFocus();
                mEtInputText.setText(null);
                mEtInputText.setHint("回复" + "  " + tag.getNickName());
                KeyBoardUtils.showKeyBoard(mEtInputText);

            }

        });
        //下拉刷新，加载更多
        mRlvComment.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView1.InternalRecyclerView>() {
            // A pull-down restarts at page 1, so the success handler replaces the adapter contents
            // instead of appending to them.
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                mCurPage = 1;
                getComments(item);
            }

            // A pull-up keeps the current counter, which already points at the next unloaded page.
            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                getComments(item);
            }
        });
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (null != viewHide) {
                    if (viewHide.getVisibility() == View.GONE) {
                        LinearLayout.LayoutParams viewHideLayoutParams = (LinearLayout.LayoutParams) viewHide.getLayoutParams();
                        viewHideLayoutParams.height = height;
                        viewHide.setLayoutParams(viewHideLayoutParams);
                        viewHide.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void keyBoardHide(int height) {
                if (null != viewHide) {
                    LinearLayout.LayoutParams viewHideLayoutParams = (LinearLayout.LayoutParams) viewHide.getLayoutParams();
                    viewHideLayoutParams.bottomMargin = 0;
                    viewHide.setLayoutParams(viewHideLayoutParams);
                    viewHide.setVisibility(View.GONE);
                    mLlComment2.setVisibility(View.GONE);
                    mEtInputText.setTag(null);
                    mEtInputText.setText(null);
                }
            }
        }, activity);
    }

    private DXGJCommentAdapter mAdapter;

    /**
     * Anchors the sheet to the bottom of the activity's root view at full width, offset upward by
     * the navigation-bar height when the bar is shown.
     */
    public void showPop() {

        int i = 0;
        int navigationbarHeightTemp = 0;
        if (ScreenUtils.isShowNavBar(activity)) {
            navigationbarHeightTemp = ScreenUtils.getNavigationBarHeight(activity);
        }
        View decorView = activity.getWindow().getDecorView();
        View rootview = decorView.getRootView();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(rootview, Gravity.BOTTOM, i, navigationbarHeightTemp);
        translateView.startAnimation(translate_show);
        this.isshow = true;

    }

    /**
     * Only plays the slide-out animation on the sheet; it neither closes the window nor changes
     * isshow.
     */
    public void hide() {

        translateView.startAnimation(translate_hide);

    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the transparent area above the sheet closes the popup.
            case R.id.fl_shadow1:
                dismiss();
                break;
            case R.id.et_input:
                mLlComment2.setVisibility(View.VISIBLE);
                mEtInputText.requestFocus();
                KeyBoardUtils.showKeyBoard(mEtInputText);
                break;
            case R.id.rl_delete:
                mFlShadow1.setVisibility(View.GONE);
                mRlCommentAll.setVisibility(View.GONE);
                mRefreshLayout.setEnabled(false);
                dismiss();
                break;
            // Only reachable while the input has text, because the watcher detaches this listener
            // when it is empty; users who are not logged in are sent to login instead.
            case R.id.tv_publish:
                if (AppHelper.isLogined()) {
                    submitComment(item);
                } else {
                    AppHelper.jumpLogin(activity);
                }
                break;
            case R.id.collectimg:
                //收藏
                if (null != fragment) {
                    // The current selected state is passed to the request, and the icon is flipped
                    // only after the server succeeds; failures leave it unchanged.
                    new SCAction().SCWz(activity, item, scImg.isSelected())
                            .setOnSCChangeListener(new SCAction.onSCChangeListener() {

                                @Override
                                public void onSuccess(String str) {
                                    if (scImg.isSelected()) {
                                        AlertUtils.getsingleton().toast("取消收藏");
                                        scImg.setSelected(false);
                                    } else {
                                        AlertUtils.getsingleton().toast("收藏成功");
                                        scImg.setSelected(true);
                                    }
                                    fragment.solveSc(item, scImg.isSelected());
                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {

                                }
                            });
                }
                break;
            case R.id.praiseimg:
                //点击 点赞时  传入正在播放视频的 item数据
                if (null != fragment) {
                    // On success the local praise count moves by one in the same direction as the
                    // toggle, e.g. 12 becomes 13 when liking, before the fragment refreshes its
                    // display.
                    new DzAction().dzWz(activity, item.getId(), dzImg.isSelected(), item.getFixOn(), item)
                            .setOnDzChangeListener(new DzAction.onDzChangeListener() {
                                @Override
                                public void onSuccess(int currentPosition) {
                                    if (dzImg.isSelected()) {
                                        dzImg.setSelected(false);
                                        item.setPraiseNumber(item.getPraiseNumber() - 1);
                                    } else {
                                        dzImg.setSelected(true);
                                        item.setPraiseNumber(item.getPraiseNumber() + 1);
                                    }
                                    //刷新界面
                                    fragment.solveDz(item, dzImg.isSelected());

                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {

                                }
                            });
                }

                break;

            case R.id.shareimg:
                //分享
                if (null != fragment) {
                    fragment.showShare();
                }
                break;
            default:

                break;
        }
    }

    private void getComments(final NewsItem item) {
        // The request always uses the shared counter's current value as the page number.
        mCommentGetList.getNewComment(activity, item, String.valueOf(mCurPage))
                .setOnCommentNewListGetListener(new CommentGetList.OnCommentNewListGetListener() {

                    @Override
                    public void onFail(retrofit2.Call call, Throwable t) {
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailInResponse(retrofit2.Call call, String resMsg) {
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }
                    }

                    public void onSuccess(CommentsNewDXGJ commentNewDXGJBean) {
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }
                        if (commentNewDXGJBean != null) {
                            // Copies the server total onto the item, so the video's comment count
                            // follows the latest fetched page.
                            item.setCommentNumber(commentNewDXGJBean.getTotal());
                            List<CommentsNewDXGJ.Rows> list = commentNewDXGJBean.getRows();
                            //按每页10条计算，已加载数小于总数时还可以加载更多
                            mRlvComment.setHasMoreData((mCurPage * 10) < commentNewDXGJBean.getTotal());
                            if (list != null && list.size() > 0) {//有评论
                                // Clearing only on page 1 lets pull-up pages append, while a
                                // reload replaces old rows.
                                if (mCurPage == 1) {//第一次获取，先把之前的清空
                                    mAdapter.replaceData(new ArrayList<CommentsNewDXGJ.Rows>());
                                }
                                mAdapter.addData(list);
                                mCurPage++;
                            } else {
                                // An empty page 1 empties the list; an empty later page leaves it
                                // and the counter as they are.
                                if (mCurPage == 1) {//没有评论，清空
                                    mAdapter.replaceData(new ArrayList<CommentsNewDXGJ.Rows>());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The loading dialog is closed on both success and failure, so it cannot be left open by a
     * finished request.
     */
    private void submitComment(final NewsItem item) {

        mLoadingDialog.show();
        new CommentAction().commentNewsDetail(activity, item, mEtInputText)
                .setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String str) {
                        mLoadingDialog.dismiss();
                        AlertUtils.getsingleton().toast(activity.getResources().getString(R.string.commitok));
                        mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
                        mLlComment2.setVisibility(View.GONE);
                        KeyBoardUtils.hideKeyBoard(mEtInputText);
                        mEtInputText.setText("");
                        // Puts the comment list into its refreshing state after the compose row
                        // has been hidden and cleared.
                        mRlvComment.setRefreshing(true);
                        Log.d("Constant.plList", item.getCommentAuditFlag() + "");
                        //如果需要审核 不更新最新评论数
                        if (item.getCommentAuditFlag() != 1) {
                            getComNum(item);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        // Only the comment sheet's constructor sets a listener.
        if (listener != null) listener.dimiss();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    /**
     * Only reached from a successful post on an instance built with an item, the only constructor
     * that sets listener, so listener.Success is called on a set listener.
     */
    private void getComNum(final NewsItem item) {
        new CommentGetNum().getComment(activity, item.getId())//2.评论数量
                .setOnCommentGetNumListener(new CommentGetNum.OnCommentGetNumListener() {
                    @Override
                    public void onSuccess(int commentCounts) {
                        //更新评论数量
                        if (Constant.plList != null) {
                            // Caches the new count in the shared plList map under the video id,
                            // when that map exists.
                            Constant.plList.put(item.getId(), commentCounts);
                        }
                        //更新视频评论页面 列表中的值
                        listener.Success(item);
                        mTvCommentCounts.setText("(" + MyStringUtils.formatNum(commentCounts) + ")");
                        setCommentnumtext(commentCounts);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Success carries the item after its count has been refreshed; dimiss fires from every dismiss
     * call.
     */
    public interface submitListener {
        void Success(NewsItem item);

        void dimiss();
    }

    /**
     * Counts above 99 show "99+", 1 to 99 show the number, and 0 or less hide the badge; e.g. 150
     * shows "99+" and 5 shows "5".
     */
    private void setCommentnumtext(int comment) {
        if (comment > 99) {
            commentnumtext.setVisibility(View.VISIBLE);
            commentnumtext.setText("99+");
        } else {
            if (comment > 0) {
                commentnumtext.setVisibility(View.VISIBLE);
                commentnumtext.setText(String.valueOf(comment));

            } else {
                commentnumtext.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CommentActiveEvent event) {
        switch (event.active) {
            // Codes 1, 3 and 11 reload the list from page 1; all other codes leave the list as it
            // is.
            case 1:
            case 3:
            case 11:
                //刷新评论列表
                mCurPage = 1;
                getComments(item);

                break;
            case 2:
            case 21:
                event.getRecordsBean();

                break;
            default:
                break;
        }

    }

    /**
     * Users who are not logged in keep the input unchanged, and tapping Publish sends them to
     * login instead.
     */
    private void getBanDays(boolean isShowComment) {
        if (!AppHelper.isLogined()) {
            return;
        }
        if (!isShowComment) {
            mEtInput.setCompoundDrawables(null, null, null, null);
            mEtInput.setKeyListener(null);
            // Consuming every touch stops the input from gaining focus and its click handler from
            // opening the compose row.
            mEtInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


}
