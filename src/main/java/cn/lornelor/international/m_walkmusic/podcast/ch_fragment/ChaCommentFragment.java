/*
 * Shows a paged list of comments for the audio item currently held in the host activity's model,
 * with a bottom input bar for posting a comment or a reply. initView binds the views and wires the
 * adapter, the keyboard listener, the text watcher and the pull-to-refresh. initViewAfter then
 * loads the current page and the user's ban status. The curPage field is shared by refresh,
 * load-more, the reload events and the post-success path: each reload resets it to 1, and each
 * page that returns records moves it forward. The ban status fetched here is stored in
 * MyApp.myApp.msgBanBean, and the keyboard-hide handler reads it to pick the input hint.
 */
package cn.lornelor.international.m_walkmusic.podcast.ch_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.comment.util.CommentComList;
import cn.lornelor.international.event.CommentAllNumEvent;
import cn.lornelor.international.event.PodCastGetCommentEvent;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChaCommentFragment extends ChaFragment {
    TextView tinttext;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    ImageView ivNoData;
    //底部回复区域
    LinearLayout linPodcastPlayMessage;
    EditText mEditText;
    View mSendLayout;
    TextView mTvTextLength;
    TextView mTvPublish;
    TextView mTvOver;
    TextView mCommentnumtext;
    RelativeLayout mCommentimg;
    LinearLayout mBottomcontainner;
    LinearLayout mLinPublish;
    LinearLayout mBottomLayout;

    private CommentGetList mCommentGetList;
    private RvCommentAdapter commentsAdapter;
    /**
     * Page number sent with the next request, starting at 1. Reloads reset it to 1, and
     * getComments increments it only when a page returns records, so load-more asks for the page
     * after the last one that had data.
     */
    private int curPage = 1;
    /**
     * Set to true on the first successful response and never cleared. The error hint tinttext is
     * shown on failure only while no load has ever succeeded, so a failed load-more does not cover
     * a list that already has content.
     */
    private boolean isInitDataSuccess;

    @Override
    public int getLayout() {
        return R.layout.fragment_cha_comment;
    }

    @Override
    public void initView() {
        tinttext = (TextView) view.findViewById(R.id.tinttext);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        linPodcastPlayMessage = (LinearLayout) view.findViewById(R.id.lin_podcast_play_message);
        mEditText = (EditText) view.findViewById(R.id.edittext);
        mSendLayout = view.findViewById(R.id.sendtextlayout);
        mTvTextLength = (TextView) view.findViewById(R.id.tv_text_length);
        mTvPublish = (TextView) view.findViewById(R.id.tv_publish);
        mTvOver = (TextView) view.findViewById(R.id.tv_over);
        mCommentnumtext = (TextView) view.findViewById(R.id.commentnumtext);
        mCommentimg = (RelativeLayout) view.findViewById(R.id.commentimg);
        mBottomcontainner = (LinearLayout) view.findViewById(R.id.bottomcontainner);
        mLinPublish = (LinearLayout) view.findViewById(R.id.lin_publish);
        mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        final View viewBg = view.findViewById(R.id.view_frame);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        Log.i("----", "ChaCommentFragment----initView");
        // initView runs on every onCreateView, even when the base class reuses its cached view.
        // The guard keeps this subscriber from being registered twice, which EventBus rejects.
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommentGetList = new CommentGetList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list. When no audio item is selected it gets "" as the
        // id and a null model.
        commentsAdapter = new RvCommentAdapter(getActivity(), activity.model == null ? "" : activity.model.getId(), new ArrayList<CommentsNew.ResultBean.RecordsBean>(), activity.model);
        recyclerView.setAdapter(commentsAdapter);
        // Load-more calls getComments with whatever curPage currently holds, which is already one
        // past the last page that had records.
        commentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getComments();
            }
        }, recyclerView);
        // Returns false whether or not the send action was handled, so the editor's default action
        // processing still runs. A user who is not logged in is sent to login instead of posting.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (AppHelper.isLogined()) {
                        comment();
                    } else {
                        AppHelper.jumpLogin(getActivity());
                    }
                }
                return false;
            }
        });
        // Tapping the comment icon jumps the list back to its first item.
        mCommentimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        commentsAdapter.setOnMyItemClickListener(new RvCommentAdapter.onMyItemClickListener() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean item) {
                Intent intent;
                if (activity.model == null) {
                    showToast("请先选择一个音频");
                } else {
                    intent = new Intent(getActivity(), PopCommentActivity.class);
                    intent.putExtra("EXTRA_TYPE", 2);
                    intent.putExtra("EXTRA", item);
                    intent.putExtra("EXTRA_1", activity.model);
                    // Opens the comment detail screen for the tapped item, with request code 106
                    // and the current audio model as extras. It needs a selected model and shows a
                    // toast otherwise.
                    startActivityForResult(intent, 106);
                    getActivity().overridePendingTransition(R.anim.slide_bottom_in, 0);
                }
            }

            @Override
            public void onClickableSpanClick(View v) {
                // The clicked span view carries its comment under the R.id.statustext tag. Storing
                // it as the EditText tag marks the reply target that comment() hands on with
                // mEditText, and the hint names the person being answered.
                CommentsNew.ResultBean.RecordsBean commentBean = (CommentsNew.ResultBean.RecordsBean) v.getTag(R.id.statustext);
                mEditText.setTag(commentBean);
                mEditText.setText(null);
                mEditText.setHint("回复  " + commentBean.getNickName());
                KeyBoardUtils.showKeyBoard(mEditText);
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subBean, CommentsNew.ResultBean.RecordsBean parentBean) {
                mEditText.setTag(subBean);
                mEditText.setText(null);
                mEditText.setHint("回复  " + subBean.getNickname());
                KeyBoardUtils.showKeyBoard(mEditText);
            }
        });
        // keyBoardShow clears the text but keeps the EditText tag, so a reply target set just
        // before the keyboard opens survives. keyBoardHide clears both the tag and the text, so
        // closing the keyboard drops any reply in progress.
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Focus is taken here so that typing goes to this field even when the keyboard was
                // opened from elsewhere.
                if(!mEditText.hasFocus()){
                    mEditText.requestFocus();
                }
                mEditText.setCursorVisible(true);
                mEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                mSendLayout.setVisibility(View.GONE);
                mCommentimg.setVisibility(View.GONE);
                mTvTextLength.setVisibility(View.VISIBLE);
                mTvPublish.setVisibility(View.VISIBLE);
                mEditText.setBackground(getResources().getDrawable(R.drawable.shape_gray2));
                mEditText.setLines(3);
                mEditText.setGravity(Gravity.TOP);
                mEditText.setText(null);
                mLinPublish.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)mBottomcontainner.getLayoutParams();
                // Raising the container by the keyboard height keeps the expanded three-line input
                // just above the keyboard. The inner bottom layout's 20dp margin is removed while
                // the keyboard is open and restored when it hides.
                layoutParams.bottomMargin= height;
                mBottomcontainner.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)mBottomLayout.getLayoutParams();
                layoutParams1.bottomMargin= 0;
                mBottomLayout.setLayoutParams(layoutParams1);
                // viewBg acts as a backdrop behind the expanded input. Touching it hides the
                // keyboard.
                viewBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mEditText.setCursorVisible(false);
                mEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                mSendLayout.setVisibility(View.GONE);
                mTvTextLength.setVisibility(View.GONE);
                mEditText.setLines(1);
                mEditText.setBackground(getResources().getDrawable(R.drawable.edit_radiuscircle_comment));
                mEditText.setGravity(Gravity.CENTER_VERTICAL);
                mTvPublish.setVisibility(View.GONE);
                mCommentimg.setVisibility(View.VISIBLE);
                mEditText.setTag(null);
                mEditText.setText(null);
                // The hint reflects the ban status that getBanDays stored globally. It falls back
                // to the normal hint when the status is missing or the user is not banned.
                if (MyApp.myApp.msgBanBean != null && MyApp.myApp.msgBanBean.isBanStatus()) {
                    mEditText.setCompoundDrawables(null, null, null, null);
                    mEditText.setHint("禁言中");
                } else {
                    mEditText.setHint("评论…");
                }
                mLinPublish.setVisibility(View.GONE);
                mTvOver.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)mBottomcontainner.getLayoutParams();
                layoutParams.bottomMargin= 0;
                mBottomcontainner.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)mBottomLayout.getLayoutParams();
                layoutParams1.bottomMargin= UIUtils.dp2px(20);
                mBottomLayout.setLayoutParams(layoutParams1);
                viewBg.setVisibility(View.GONE);
            }
        }, activity);
        // Returning false leaves the touch unconsumed, so it still reaches the views handled after
        // this one.
        viewBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtils.hideKeyboard(activity);
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 100 minus the current length, so 37 typed characters display
                // 63. The publish button turns blue and gets a click listener only while the text
                // is non-empty. When the text is empty it turns gray and the listener is removed,
                // so an empty comment cannot be sent from it.
                int remaining_str;
                remaining_str = mEditText.getText().toString().length();
                mTvTextLength.setText(String.format("%s", 100 - remaining_str));
                if (remaining_str > 0) {
                    mTvPublish.setBackgroundResource(R.drawable.shape_blue);
                    mTvPublish.setTextColor(Color.WHITE);
                    // A new listener replaces the old one on every text change, so there is at
                    // most one publish click handler at a time.
                    mTvPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppHelper.isLogined()) {
                                comment();
                            } else {
                                KeyBoardUtils.hideKeyboard(activity);
                                AppHelper.jumpLogin(getActivity());
                            }
                        }
                    });
                } else {
                    mTvPublish.setBackgroundResource(R.drawable.shape_gray1);
                    mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                    mTvPublish.setOnClickListener(null);
                }
            }
        });
        // Pull-to-refresh restarts from page 1. The page-1 response then replaces the adapter data
        // instead of appending to it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getComments();
            }
        });
    }

    @Override
    public void initViewAfter() {
        // Runs right after initView on each onCreateView. It loads comments from the current
        // curPage and refreshes the ban state.
        getComments();
        getBanDays();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This handler is sticky, so an event posted before registration is delivered when initView
     * registers. A new event reloads from page 1, but only if an audio item is selected.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(PodCastGetCommentEvent event) {
        Log.i("postEvent", "get-------");
        if (activity.model != null) {
            curPage = 1;
            getComments();
        }
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(CommentAllNumEvent event) {
        // Applies only to a count event whose articleId is non-empty and matches the selected
        // item. For example, 150 shows "评论（99+）" and the badge "99+", 5 shows "评论（5）" and the
        // badge "5", and 0 or less shows "评论（0）" and hides the badge.
        if (MyStringUtils.isString(event.articleId) && activity.model != null && event.articleId.equals(activity.model.getId())) {
            if (event.num > 99) {
                activity.tv_comment.setText("评论（99+）");
                mCommentnumtext.setVisibility(View.VISIBLE);
                mCommentnumtext.setText("99+");
            } else if (event.num > 0) {
                activity.tv_comment.setText("评论（" + event.num + "）");
                mCommentnumtext.setVisibility(View.VISIBLE);
                mCommentnumtext.setText(String.valueOf(event.num));
            } else {
                activity.tv_comment.setText("评论（0）");
                mCommentnumtext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no selected item, getComments stops the refresh spinner, shows the empty image and
     * sends no request. Otherwise it asks for the total count through CommentComList and for page
     * curPage of the list. The callbacks then decide between replacing the data, appending to it,
     * or marking the load as finished or failed.
     */
    private void getComments() {
        tinttext.setVisibility(View.GONE);
        if (activity.model == null) {
            swipeLayout.setRefreshing(false);
            ivNoData.setVisibility(View.VISIBLE);
            return;
        }
        CommentComList.getComNum(getActivity(), activity.model.getId());
        mCommentGetList.getComment(getActivity(), activity.model, String.valueOf(curPage)).setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
            @Override
            public void onSuccess(CommentsNew.ResultBean cargoFlowTest) {
                try {
                    isInitDataSuccess = true;
                    swipeLayout.setRefreshing(false);
                    if (cargoFlowTest != null) {
                        // When the response says current is at or past pages, load-more is marked
                        // as finished. For example, current 3 of 3 pages calls loadMoreEnd, and
                        // current 2 of 3 calls loadMoreComplete so that scrolling can fetch page
                        // 3.
                        if (cargoFlowTest.getCurrent() >= cargoFlowTest.getPages()) {
                            commentsAdapter.loadMoreEnd();
                        } else {
                            commentsAdapter.loadMoreComplete();
                        }
                        List<CommentsNew.ResultBean.RecordsBean> commentsBeans = cargoFlowTest.getRecords();
                        if (commentsBeans != null && commentsBeans.size() > 0) {
                            // The server's current page, not curPage, decides between replacing
                            // and appending. Page 1 replaces the whole list and hides the empty
                            // image, and later pages are added to the end.
                            if (cargoFlowTest.getCurrent() == 1) {
                                ivNoData.setVisibility(View.GONE);
                                commentsAdapter.setNewData(commentsBeans);
                            } else {
                                commentsAdapter.addData(commentsBeans);
                            }
                            curPage++;
                        } else {
                            // An empty page 1 clears the list and shows the empty image. An empty
                            // later page leaves the list and curPage unchanged.
                            if (cargoFlowTest.getCurrent() == 1) {
                                ivNoData.setVisibility(View.VISIBLE);
                                commentsAdapter.setNewData(new ArrayList<CommentsNew.ResultBean.RecordsBean>());
                            }
                        }
                    } else {
                        // A null result, or any exception thrown while applying it, is reported as
                        // a failed load-more so that the user can retry.
                        commentsAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    commentsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(Call call, Throwable t) {
                swipeLayout.setRefreshing(false);
                commentsAdapter.loadMoreFail();
                if (!isInitDataSuccess) {
                    tinttext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailInResponse(Call call, String result) {
                swipeLayout.setRefreshing(false);
                commentsAdapter.loadMoreFail();
                if (!isInitDataSuccess) {
                    tinttext.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * comment() needs a selected item. CommentAction receives the model and the EditText itself,
     * which also carries any reply target in its tag. A successful post reloads the list from page
     * 1, and a failed post changes nothing here.
     */
    private void comment() {
        if (activity.model == null) {
            showToast("请先选择一个音频");
            return;
        }
        new CommentAction().commentDetail(getActivity(), activity.model, mEditText).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
            @Override
            public void onSuccess(String result) {
                curPage = 1;
                getComments();
            }

            @Override
            public void onFail(okhttp3.Call call, Exception e, int id) {

            }
        });
    }

    /**
     * getBanDays is skipped for users who are not logged in. On success it stores the ban bean
     * globally. For a banned user it then removes the input's drawables, sets the hint to "禁言中",
     * and drops the key listener so that no text can be typed. It also consumes every touch on the
     * field and shows the ban-days text as a toast.
     */
    private void getBanDays() {
        if (!AppHelper.isLogined()) {
            return;
        }
        SAASRetrofitFactory.createCmsApi().getBanDays().enqueue(new MyBaseCallback<BaseEntity<MsgBanBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<MsgBanBean> baseEntity) {
                super.onSuccess(baseEntity);
                MyApp.myApp.msgBanBean = baseEntity.getResult();
                if (MyApp.myApp.msgBanBean.isBanStatus()) {
                    mEditText.setCompoundDrawables(null, null, null, null);
                    mEditText.setHint("禁言中");
                    mEditText.setKeyListener(null);
                    mEditText.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            showToast(MyApp.myApp.msgBanBean.getBanDays());
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
