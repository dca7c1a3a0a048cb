/*
 * Shows a bottom popup over an Activity that lists the comments of one news item page by page and
 * lets the user write and post a new one. Construction inflates the layout, sets up the window,
 * wires the listeners in initView and loads page one at once in initData. showPop then places the
 * window at the bottom of the decor view, above any navigation bar, and slides the content in. The
 * page counter is static, so every instance shares it. Each construction and each pull-down resets
 * it, and each non-empty page advances it. The overridden dismiss tells the caller's
 * submitListener before the window closes.
 */
package cn.lornelor.international.m_news.verticalVideo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantVideoCommentAdapter;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView1;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 竖版视频评论列表弹窗
 */

public class VerticalPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Set true by showPop and cleared when the fade-out animation finishes.
     */
    private boolean isshow;
    private View popView;
    private Animation alphaIn;

    private Animation alphaOut;
    private View alphaView;
    private boolean isShowNavBar;
    private int navigationbarHeight;
    Activity activity;
    private RefreshRecylerView1 mRlvComment;
    private RelativeLayout mRlDelete;
    private EditText mEtInput;
    private RelativeLayout mRlCommentAll;
    private FrameLayout mFlShadow1;
    private FrameLayout mFlShadow2;
    private RelativeLayout mRlComment1;
    private LinearLayout mLlComment2;
    private TextView mTvCommentCounts;
    private View viewHide;
    private NewsItem item;
    private EditText mEtInputText;
    private TextView mTvTextLength;
    private TextView mTvPublish;
    private submitListener listener;
    private ElephantVideoCommentAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Next 1-based page to request from the server; getComments increments it only after a page
     * that returned records.
     */
    private static int mCurPage = 1;
    private View translateView;
    private Animation translate_show;
    private Animation translate_hide;

    /**
     * The fields must be assigned before init, because init ends in initData, which fetches
     * comments for item and disables mRefreshLayout, the caller's pull-to-refresh, while the popup
     * is open.
     */
    public VerticalPopWindow(Activity activity, SwipeRefreshLayout mRefreshLayout, submitListener listener, NewsItem item) {
        super(activity);
        this.activity = activity;
        this.mRefreshLayout = mRefreshLayout;
        this.listener = listener;
        this.item = item;
        init(activity);
    }

    public VerticalPopWindow(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        init(activity);
    }

    public VerticalPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = (Activity) contentView.getContext();
        init(activity);
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Builds the loader, layout, animations and window flags, then calls initView before initData,
     * because initData touches views that initView looks up.
     */
    void init(Activity context1) {
        mCommentGetList = new CommentGetList();
        popView = View.inflate(context1, R.layout.vertical_xsp_popwindow, null);

        mLoadingDialog = new LoadingDialog(context1);
        isShowNavBar = ScreenUtils.isShowNavBar(context1);
        if (isShowNavBar) {
            navigationbarHeight = ScreenUtils.getNavigationBarHeight(context1);
        }
        translate_show = AnimationUtils.loadAnimation(context1, R.anim.translate_show_anim);
        translate_hide = AnimationUtils.loadAnimation(context1, R.anim.translate_hidden_anim);
        alphaView = popView.findViewById(R.id.alphaview);
        alphaView.setOnClickListener(this);
        translateView = popView.findViewById(R.id.translationlayout);
        // The window may extend past the screen edges, and SOFT_INPUT_ADJUST_NOTHING keeps the
        // keyboard from resizing it; the keyboard listener in initView grows a spacer view
        // instead.
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Window animations are turned off, so the view animations on translateView are the only
        // entrance and exit effects.
        setAnimationStyle(0);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        setTouchable(true);
        // Focus is needed so the EditText in the popup can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        alphaIn = AnimationUtils.loadAnimation(context1, R.anim.alpha_in);
        // fillAfter keeps the final alpha after the animation ends, so the view does not snap back
        // to its start value.
        alphaIn.setFillAfter(true);

        alphaOut = AnimationUtils.loadAnimation(context1, R.anim.alpha_out);
        alphaOut.setFillAfter(true);
        // When the fade-out ends, the window is dismissed through the override below, which also
        // notifies the listener.
        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                VerticalPopWindow.this.dismiss();

                isshow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setContentView(popView);
        initView(popView);
        initData();

    }

    private CommentGetList mCommentGetList;

    /**
     * Starts from page 1 on every construction, because mCurPage is static and may hold a value
     * left by an earlier popup.
     */
    private void initData() {
        mCurPage = 1;
        getComments(item);
        mRefreshLayout.setEnabled(false);
        mFlShadow1.setVisibility(View.VISIBLE);
        mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void initView(View view) {
        mRlCommentAll = view.findViewById(R.id.rl_comment_all);
        mFlShadow1 = view.findViewById(R.id.fl_shadow1);
        mRlComment1 = view.findViewById(R.id.rl_comment1);
        mRlDelete = view.findViewById(R.id.rl_delete);
        mTvCommentCounts = view.findViewById(R.id.tv_comment_counts);
        mRlvComment = view.findViewById(R.id.rlv_comment);
        //评论输入框
        mEtInput = view.findViewById(R.id.et_input);
        mLlComment2 = view.findViewById(R.id.ll_comment2);
        mFlShadow2 = view.findViewById(R.id.fl_shadow2);
        mEtInputText = view.findViewById(R.id.et_input_text);
        mTvTextLength = view.findViewById(R.id.tv_text_length);
        mTvPublish = view.findViewById(R.id.tv_publish);
        viewHide = view.findViewById(R.id.view_hide);


        mRlDelete.setOnClickListener(this);
        mEtInput.setOnClickListener(this);
        mFlShadow1.setOnClickListener(this);
        // Sizes the tap-to-close shadow to a 16:9 area minus the status bar. For example, width
        // 1080 gives round(607.5) = 608, and minus a 63 px status bar gives a height of 545.
        ViewGroup.LayoutParams layoutParams1 = mFlShadow1.getLayoutParams();
        layoutParams1.width = ScreenUtils.widthPixels;
        layoutParams1.height =
                Math.round(layoutParams1.width * 9 / 16.0f) - ScreenUtils.getStatusBarHeight(activity);
        Log.d("endy", layoutParams1.height + "*****---*******");
        mFlShadow1.setLayoutParams(layoutParams1);

        //输入文字监听
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain out of 100; for example, 30 typed characters
                // display 70. The publish button gets its click listener only while text is
                // non-empty, so onClick's tv_publish case cannot run on an empty comment.
                int length = mEtInputText.getText().toString().length();
                mTvTextLength.setText(String.format("%s", (100 - length)));
                if (length > 0) {
                    mTvPublish.setBackgroundResource(R.drawable.shape_blue);
                    mTvPublish.setTextColor(Color.WHITE);
                    mTvPublish.setOnClickListener(VerticalPopWindow.this);

                } else {
                    mTvPublish.setBackgroundResource(R.drawable.shape_gray1);
                    mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                    mTvPublish.setOnClickListener(null);
                }

            }
        };
        mEtInputText.addTextChangedListener(watcher);


        // The adapter is created once with an empty list; getComments later replaces or extends
        // its data.
        if (mAdapter == null) {
            mAdapter = new ElephantVideoCommentAdapter(new ArrayList<CommentsNew.ResultBean.RecordsBean>());
            mRlvComment.setAdapter(mAdapter);
        }
        mRlvComment.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView1.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                // Pull-down restarts at page 1, so the success handler replaces the list instead
                // of appending to it.
                mCurPage = 1;//下拉刷新
                getComments(item);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView1.InternalRecyclerView> refreshView) {
                //上拉加载
                getComments(item);
            }
        });

        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // The spacer is sized to the keyboard height only while it is hidden, so repeated
                // show events do not resize it again; this lifts the input panel above the
                // keyboard.
                if (viewHide != null && viewHide.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHide.getLayoutParams();
                    params.height = height;
                    viewHide.setLayoutParams(params);
                    viewHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (viewHide != null) {
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) viewHide.getLayoutParams();
                    p.bottomMargin = 0;
                    viewHide.setLayoutParams(p);
                    viewHide.setVisibility(View.GONE);
                }
            }
        }, activity);

    }

    public void showPop() {
        // The navigation bar height is read again at show time rather than taken from the cached
        // navigationbarHeight. With Gravity.BOTTOM, the y offset lifts the window above the bar.
        int navHeight = 0;
        if (ScreenUtils.isShowNavBar(activity)) {
            navHeight = ScreenUtils.getNavigationBarHeight(activity);

        }
        View rootview = activity.getWindow().getDecorView().getRootView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(rootview, Gravity.BOTTOM, 0, navHeight);
        translateView.startAnimation(translate_show);
        isshow = true;
    }

    /**
     * Only plays the slide-out animation; the window stays showing until dismiss is called.
     */
    public void hide(){
        translateView.startAnimation(translate_hide);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the shadow area above the list closes the popup.
            case R.id.fl_shadow1:
                this.dismiss();
                break;
            case R.id.rl_delete:
                // Hides the shadow and the comment panel, keeps the outer refresh disabled, and
                // then closes.
                mFlShadow1.setVisibility(View.GONE);
                mRlCommentAll.setVisibility(View.GONE);
                mRefreshLayout.setEnabled(false);
                this.dismiss();
                break;
            case R.id.et_input:
                // The tapped field only opens the real editor panel, then moves focus and the
                // keyboard to mEtInputText.
                mLlComment2.setVisibility(View.VISIBLE);
                mEtInputText.requestFocus();
                KeyBoardUtils.showKeyBoard(mEtInputText);
                break;
            case R.id.tv_publish:
                // Posting requires a logged-in user; otherwise the login screen is opened and the
                // typed text stays.
                if (AppHelper.isLogined()) {
                    submitComment(item);
                } else {
                    AppHelper.jumpLogin(activity);
                }
                break;
        }
    }

    private void getComments(final NewsItem newsItem) {
        mCommentGetList.getComment(activity, newsItem, String.valueOf(mCurPage))
                .setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
                    @Override
                    public void onSuccess(CommentsNew.ResultBean response) {
                        // Every outcome ends the refresh indicator. Failures leave mCurPage
                        // unchanged, so the next pull requests the same page again.
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }

                        if (response != null) {

                            // Updates the count label and the item's stored comment number from
                            // the server total.
                            mTvCommentCounts.setText(String.format("%s", "(" + response.getTotal() + ")"));
                            newsItem.setCommentNumber(response.getTotal());
                            List<CommentsNew.ResultBean.RecordsBean> list = response.getRecords();
                            // Evaluated before the increment below. For example, with 3 pages,
                            // loading page 3 gives 3 < 3, which is false, so pull-up loading
                            // stops.
                            mRlvComment.setHasMoreData(mCurPage < response.getPages());
                            if (list != null && list.size() > 0) {
                                // Page 1 clears the old list before appending, so a refresh does
                                // not duplicate rows.
                                if (mCurPage == 1) {
                                    mAdapter.replaceData(new ArrayList<CommentsNew.ResultBean.RecordsBean>());
                                }
                                mAdapter.addData(list);
                                mCurPage++;
                            } else if (mCurPage == 1) {

                                mAdapter.replaceData(new ArrayList<CommentsNew.ResultBean.RecordsBean>());

                            }
                        }

                    }

                    @Override
                    public void onFailInResponse(Call call, String response) {
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFail(Call call, Throwable response) {
                        if (mRlvComment != null) {
                            mRlvComment.onRefreshComplete();
                        }

                    }
                });

    }

    //评论提交
    private void submitComment(final NewsItem item) {
        // The dialog stays up until either callback dismisses it; the text is passed through the
        // mEtInputText view itself.
        mLoadingDialog.show();
        new CommentAction().commentDetail(activity, item, mEtInputText)
                .setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String result) {
                        mLoadingDialog.dismiss();
                        AlertUtils.getsingleton().toast(activity.getResources().getString(R.string.commitok));
                        //关闭评论输入框、键盘
                        mFlShadow1.setBackgroundColor(Color.parseColor("#00000000"));
                        // On success, closes the editor panel and keyboard and empties the input,
                        // which also resets the character counter through the watcher.
                        mLlComment2.setVisibility(View.GONE);
                        KeyBoardUtils.hideKeyBoard(mEtInputText);
                        mEtInputText.setText("");
                        mRlvComment.setRefreshing(true);
                        Log.d("Constant.plList", "" + item.getCommentAuditFlag());
                        // Only when the audit flag is not 1 does the shared per-item count in
                        // Constant.plList go up by one and the caller get notified.
                        if (item.getCommentAuditFlag() != 1) {
                            if (Constant.plList != null)
                                Constant.plList.put(item.getId(), Constant.plList.get(item.getId()) + 1);
                            listener.Success(item);
                        }

                    }

                    @Override
                    public void onFail(okhttp3.Call call, Exception response, int errorno) {
                        mLoadingDialog.dismiss();
                    }
                });

    }

    /**
     * The listener is notified before the window closes, on every dismiss, including the ones from
     * the shadow tap and the fade-out.
     */
    @Override
    public void dismiss() {
        listener.dimiss();
        super.dismiss();
    }

    /**
     * Success receives the item after a comment that needs no audit is posted; dimiss runs on each
     * dismiss.
     */
    public interface submitListener {
        void Success(NewsItem item);


        void dimiss();
    }
}
