/*
 * Shows and posts comments for the article held in the play activity's newsItem. Pages of up to 50
 * comments come over HTTP: a pull-to-refresh, the first load and a timer that ticks while the list
 * sits at the top all replace the list with the first page. Load-more appends the page that
 * follows the last loaded comment id. A single EditText posts comments: tapping a comment stores
 * it in the EditText's tag as the reply target. Keyboard show and hide callbacks read and reset
 * that tag, the hint and the text, but only while isVisibleToUser is true.
 */
package cn.lornelor.international.gaozhao.play;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoCommonAdapter;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.GaozhaoCommentBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.MyTimeTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import okhttp3.Call;

public class GaozhaoPlayComFragment extends GaozhaoPlayBaseFragment{

    RecyclerView recyclerView;
    EditText editPodcastPlayMessage;
    SwipeRefreshLayout swipeRefreshLayout;
    private GaozhaoCommonAdapter commentsAdapter;
    private LinearLayoutManager layoutManager;
    private List<GaozhaoCommentBean.ResultBean> notShow = new ArrayList<>();
    private List<GaozhaoCommentBean.ResultBean> linShow = new ArrayList<>();
    private String newId, isTop="true";
    private MyTimeTask getComTask;
    private GaozhaoPlayActivity mActivity;
    LinearLayout root_view;
    /**
     * Updated by setUserVisibleHint and false until the first call; the keyboard callbacks return
     * early unless it is true.
     */
    boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_gaozhao_comment;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        editPodcastPlayMessage = (EditText) view.findViewById(R.id.edit_podcast_play_message);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp_gaozhao_im);
        root_view=(LinearLayout)view.findViewById(R.id.root_view);
        mActivity= (GaozhaoPlayActivity)getActivity();
        layoutManager = new LinearLayoutManager(getActivity());
        commentsAdapter = new GaozhaoCommonAdapter(getActivity(),new ArrayList<>());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentsAdapter);
        initEdit();
        // Load-more asks for the next page, which getComments(false) appends.
        commentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getComments(false);
            }
        },recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is switched off for the pull, then the first page is loaded again and
                // replaces the list.
                commentsAdapter.setEnableLoadMore(false);
                getComments(true);
            }
        });
        // initView runs on every onCreateView, so a new timer starts each time the view is
        // created; onDestroyView stops it.
        setTimer();
    }

    public void hideKeyBoard() {
        KeyBoardUtils.hideKeyBoard(editPodcastPlayMessage);
    }


    private void initEdit() {
        commentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment goes into the EditText tag as the reply target, and the draft
                // text is cleared.
                GaozhaoCommentBean.ResultBean resultBean = (GaozhaoCommentBean.ResultBean) adapter.getData().get(position);
                editPodcastPlayMessage.setTag(resultBean);
                editPodcastPlayMessage.setText(null);
                if(MyStringUtils.isString(resultBean.getNickName())) {
                    editPodcastPlayMessage.setHint("回复  " + resultBean.getNickName());
                }else {
                    // Without a nickname the tag is cleared, so the keyboard callback will show
                    // the plain leave-message hint rather than a reply hint.
                    editPodcastPlayMessage.setTag(null);
                    editPodcastPlayMessage.setHint("回复  " + "匿名");
                }
                KeyBoardUtils.showKeyBoard(editPodcastPlayMessage);
            }
        });

        editPodcastPlayMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled: logged-out users are sent to login, others
                // post. Returning false lets the default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!AppHelper.isLogined()) {
                        AppHelper.jumpLogin(getActivity());
                    } else {
                        comment();
                    }
                }
                return false;
            }
        });

        editPodcastPlayMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On each touch-down the pending click runnable is cancelled and the full-screen
                // button is blocked. The runnable is then posted again 500 ms later, so rapid taps
                // keep pushing it back.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mActivity.mClickHandler.removeCallbacks(mActivity.mClickRunnable);
                    mActivity.mIsFullScreenBtnCanClick = false;
                    if(mActivity.mIsEditTextBtnCanClick){
                        // Clearing focus before requesting it again makes the focus request take
                        // effect even when the field already has focus.
                        editPodcastPlayMessage.clearFocus();
                        editPodcastPlayMessage.requestFocus();
                        KeyBoardUtils.showKeyBoard(editPodcastPlayMessage);
                    }
                    mActivity.mClickHandler.postDelayed(mActivity.mClickRunnable, 500L);
                }
                // Returning false leaves the touch to the EditText's own handling as well.
                return false;
            }
        });

        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // Other fragments on the same activity get the same keyboard events, so only the
                // visible one reacts.
                if(!isVisibleToUser)return;

                if (!AppHelper.isLogined()) {
                    // A logged-out user is sent to login, and the rest of this callback still
                    // runs.
                    AppHelper.jumpLogin(getActivity());
                }

                editPodcastPlayMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                Object tag = editPodcastPlayMessage.getTag();
                // The text is cleared on every show; the hint is a reply to the tagged comment's
                // nickname, or the leave-message string when no target is set.
                editPodcastPlayMessage.setText(null);
                if(tag==null) {
                    editPodcastPlayMessage.setHint(getResources().getString(R.string.leavemessage));
                }else {
                    GaozhaoCommentBean.ResultBean resultBean= (GaozhaoCommentBean.ResultBean)tag;
                    editPodcastPlayMessage.setHint("回复  " + resultBean.getNickName());
                }

                editPodcastPlayMessage.setCursorVisible(true);

                editPodcastPlayMessage.setFocusable(true);

                editPodcastPlayMessage.setFocusableInTouchMode(true);

                if(!editPodcastPlayMessage.hasFocus()) {
                    editPodcastPlayMessage.requestFocus();
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if(!isVisibleToUser)return;

                // The pen icon is chosen from the text as it stands when the keyboard closes. The
                // text, the reply tag and focus are then reset, so an unsent draft is dropped and
                // the next show starts without a reply target.
                if (TextUtils.isEmpty(editPodcastPlayMessage.getText())) {
                    editPodcastPlayMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pen_comment_gray_45, 0, 0, 0);
                } else {
                    editPodcastPlayMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

                editPodcastPlayMessage.setCursorVisible(false);
                editPodcastPlayMessage.setTag(null);
                editPodcastPlayMessage.setText(null);
                editPodcastPlayMessage.clearFocus();
                Log.e("----onFocusChange","clearFocus");
                editPodcastPlayMessage.setHint(getResources().getString(R.string.commentdefaulthint));
            }
        }, activity);
    }

    private void setTimer() {
        // Both timing arguments are 10,000 ms.
        getComTask = new MyTimeTask(10*1000L, 10*1000L, new TimerTask() {

            @Override
            public void run() {

             // canScrollVertically(-1) is false only when the list is at its top, so polling never
             // replaces the list while the user is scrolled down through older comments.
             if(!recyclerView.canScrollVertically(-1)) {
                 Log.e("----recyclerView" ,"auto");
                 getComments(true);
             }
            }
        });
        getComTask.start();
    }

    @Override
    public void initViewAfter() {
        // The first page is loaded once the widgets are bound.
        getComments(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    private void stopTimer() {
        if (getComTask != null) {
            getComTask.stop();
        }
    }

    /**
     * isNews true requests the first page and replaces the adapter data; false requests the page
     * after the last loaded comment and appends it. Without newsItem it only stops the refresh
     * spinner.
     */
    private void getComments(final boolean isNews) {
        if(activity.newsItem==null){
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        GetBuilder builder = OkHttpUtils
                .get()
                .url(BaseUrlList.GwUrl + "news-comment/get-comment-with-article-gz")
                .addParams("articleId", activity.newsItem.getId())
                .addParams("pageSize", "50");
        // Example: with 50 comments loaded, load-more sends beginCommentId from item 49. With an
        // empty list, load-more sends no beginCommentId and so requests the first page, which is
        // then appended.
        if(!isNews && commentsAdapter.getData().size()>0){
            builder.addParams("beginCommentId",commentsAdapter.getData().get(commentsAdapter.getData().size()-1).getCommentId());
            Log.e("----GetBuilder" ,"----begin");
        }else {
            Log.e("----GetBuilder" ,"----nobegin");
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The spinner is stopped and load-more is marked failed so that it can be
                        // retried.
                        if(swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                            commentsAdapter.loadMoreFail();
                        }


                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if(swipeRefreshLayout == null)return;
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            GaozhaoCommentBean commentBean=GSON.toObject(s, GaozhaoCommentBean.class);
                            if(commentBean != null && commentBean.getResult() != null ) {
                                List<GaozhaoCommentBean.ResultBean> data = commentBean.getResult();
                                // A non-empty page is stored and load-more is re-armed. An empty
                                // page calls loadMoreEnd; on a refresh the old list is kept. A
                                // null result or a parse exception marks load-more as failed.
                                if(data.size()>0){
                                    if(isNews) {
                                        commentsAdapter.setNewData(data);
                                    }else {
                                        commentsAdapter.addData(data);
                                    }
                                    commentsAdapter.loadMoreComplete();
                                }else {
                                    commentsAdapter.loadMoreEnd();
                                }
                            }else {
                                commentsAdapter.loadMoreFail();
                            }
                        } catch (Exception e1) {
                            commentsAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void comment() {
        // A comment cannot be posted without the article: the toast asks the user to retry.
        // CommentAction is given the activity, the article and the EditText. On success the input
        // is cleared; on failure the exception message is shown as a toast.
        if(activity.newsItem==null){
            showToast("获取院校信息失败，请重试");
            return;
        }
        new CommentAction().commentDetail(activity,activity.newsItem,editPodcastPlayMessage).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
            @Override
            public void onSuccess(String s) {
                editPodcastPlayMessage.setText("");
            }

            @Override
            public void onFail(Call call, Exception e, int i) {
                AlertUtils.getsingleton().toast(e.getMessage());
            }
        });
    }
}
