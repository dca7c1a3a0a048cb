/*
 * Shows the comment list for the article held by ClassPlayActivity and turns taps into detail or
 * reply actions that use the activity's input box. onCreateView takes the activity's editText and
 * newsItem, builds the adapter, wires bottom-of-list paging and pull-to-refresh, and loads the
 * first page. Every trigger goes through getComments and the shared curPage: page 1 clears the
 * adapter before adding records, and other pages append. EventBus events reload the list or copy
 * like state into matching comments and replies, so the fragment registers in onCreateView and
 * unregisters in onDestroy. Touching the root view hides the soft keyboard.
 */
package cn.lornelor.international.m_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LvCommentAdapter;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;

public class ClassCommentFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ListView listView;

    public int curPage = 1;
    LvCommentAdapter commentsAdapter;
    FormatUtils formatUtils;
    View commentBackView;

    public NewsItem newsItem;

    Context context;
    private CommentGetList mCommentGetList;
    private SwipeRefreshLayout swipeLayout;
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interaction_layout, null);
        // Reply actions write into the activity's input box, not into a view of this fragment. The
        // box's tag holds the comment or reply being answered.
        editText = ((ClassPlayActivity) getActivity()).editText;
        mCommentGetList = new CommentGetList();
        formatUtils = new FormatUtils();
        view.setOnTouchListener(this);
        EventBus.getDefault().register(this);
        // Both casts need ClassPlayActivity as host, and its newsItem must already be set, since
        // the adapter is built from its id.
        newsItem = ((ClassPlayActivity) getActivity()).newsItem;
        swipeLayout = view.findViewById(R.id.swiperefreshlayout);
        commentBackView = view.findViewById(R.id.comment_backview);
        context = getContext();
        listView = view.findViewById(R.id.listview);
        commentsAdapter = new LvCommentAdapter(context, newsItem.getId(), newsItem);
        commentsAdapter.setOnMyItemClickListener(new LvCommentAdapter.onMyItemClickListener() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                // Passes the tapped comment, the article and the fixed extras EXTRA_TYPE 2 and
                // PopCommentActivity_finishType 1, then slides the screen in from the bottom.
                Intent intent = new Intent(context, PopCommentActivity.class);
                intent.putExtra("EXTRA_TYPE", 2).putExtra("EXTRA", recordsBean).putExtra("EXTRA_1", newsItem).putExtra("PopCommentActivity_finishType", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, 0);
            }

            @Override
            public void onClickableSpanClick(View view) {
                // The tapped span's view carries its comment under the statustext tag id. That
                // comment becomes the input box's tag, so the reply targets it, and the old text
                // is cleared before the hint names the author.
                CommentsNew.ResultBean.RecordsBean recordsBean = (CommentsNew.ResultBean.RecordsBean) view.getTag(R.id.statustext);
                editText.setTag(recordsBean);
                editText.setText(null);
                editText.setHint("回复  " + recordsBean.getNickName());
                KeyBoardUtils.showKeyBoard(editText);
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean recList) {
                // Same as a span tap, except that the target is a sub-comment, whose name getter
                // is getNickname rather than getNickName.
                editText.setTag(recList);
                editText.setText(null);
                editText.setHint("回复  " + recList.getNickname());
                KeyBoardUtils.showKeyBoard(editText);
            }
        });
        listView.setAdapter(commentsAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0)// 当不滚动时
                {// 判断滚动到底部
                    // Every idle stop on the last row advances curPage and fetches it, so settling
                    // at the bottom twice asks for two further pages.
                    if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
                        curPage++;
                        getComments();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
             
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the success handler clear the adapter before adding rows, so the
                // list is replaced.
                curPage = 1;
                getComments();
            }
        });
        getComments();
        return view;
    }

    /**
     * Replaces the article and reloads from page 1.
     */
    public void setNewsItem(NewsItem newsItem) {
        // getComments reads newsItem, so assigning it first makes the page-1 request target the
        // new article.
        this.newsItem = newsItem;
        curPage = 1;
        getComments();
    }


    /**
     * 评论相关事件：刷新评论列表或同步点赞状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CommentActiveEvent event) {
        CommentsNew.ResultBean.RecordsBean recordsBean;
        // Codes 1, 3 and 11 reload from page 1. Code 21 updates a top-level comment's like flag
        // and count, and code 2 updates a reply's. Any other code does nothing.
        switch (event.active) {
            case 1:
            case 3:
            case 11:
                curPage = 1;
                getComments();
                break;
            case 21://评论点赞
                recordsBean = event.getRecordsBean();
                if (recordsBean == null)
                    return;
                // Matches by commentId and stops at the first match, so the list is redrawn once.
                for (int i = 0; i < commentsAdapter.getData().size(); i++) {
                    if (recordsBean.getCommentId().equals(commentsAdapter.getData().get(i).getCommentId())) {
                        commentsAdapter.getData().get(i).setLikesFlag(recordsBean.isLikesFlag());
                        commentsAdapter.getData().get(i).setLikesNum(recordsBean.getLikesNum());
                        commentsAdapter.notifyDataSetChanged();
                        break;
                    }
                }


                break;
            case 2://评论的回复点赞
                recordsBean = event.getRecordsBean();
                if (recordsBean == null)
                    return;
                for (int i = 0; i < commentsAdapter.getData().size(); i++) {
                    // Only the top-level comment whose id equals the event's baseCommentId and
                    // that has replies is searched. For example, an event with baseCommentId A and
                    // commentId B sets the like state of reply B under comment A.
                    if (!recordsBean.getBaseCommentId().equals(commentsAdapter.getData().get(i).getCommentId())
                            || commentsAdapter.getData().get(i).getSubComment() == null || commentsAdapter.getData().get(i).getSubComment().size() <= 0)
                        continue;
                    for (int j = 0; j < commentsAdapter.getData().get(i).getSubComment().size(); j++) {
                        if (recordsBean.getCommentId().equals(commentsAdapter.getData().get(i).getSubComment().get(j).getCommentId())) {
                            commentsAdapter.getData().get(i).getSubComment().get(j).setLikesFlag(recordsBean.isLikesFlag());
                            commentsAdapter.getData().get(i).getSubComment().get(j).setLikeNum(recordsBean.getLikesNum());
                            commentsAdapter.notifyDataSetChanged();
                            // Returns rather than breaks, since at most one reply is updated.
                            return;
                        }
                    }

                }
                break;
        }
    }


    public void getComments() {
        // Requests curPage for the current newsItem. On either kind of failure the listener only
        // stops the refresh spinner.
        mCommentGetList.getComment(getActivity(), newsItem, String.valueOf(curPage)).setOnCommentListGetListener(
                new CommentGetList.OnCommentListGetListener() {
                    @Override
                    public void onSuccess(CommentsNew.ResultBean resultBean) {
                        // The spinner is stopped before the null check, so a null result still
                        // ends a pull-to-refresh.
                        if (swipeLayout.isRefreshing())
                            swipeLayout.setRefreshing(false);
                        if (resultBean == null)
                            return;
                        try {
                            List<CommentsNew.ResultBean.RecordsBean> records = resultBean.getRecords();
                            // curPage is read when the response arrives. On page 1 the old rows
                            // are cleared first, so a refresh replaces the list; later pages are
                            // appended.
                            if (curPage == 1)
                                commentsAdapter.clear();
                            commentsAdapter.addAll(records);
                            commentsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("----", e.toString());
                        }
                    }

                    @Override
                    public void onFail(Call call, Throwable t) {
                        if (swipeLayout.isRefreshing())
                            swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailInResponse(Call call, String msg) {
                        if (swipeLayout.isRefreshing())
                            swipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private void addChar(EditText editText, String emoji) {
        // Inserts the text at the start of the box's current selection, which is the cursor
        // position when nothing is selected.
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, emoji);
    }

    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Treats any gap between the decor view's height and the bottom of the visible frame as
        // the keyboard being shown. For example, height 2000 with a visible bottom of 1200 gives
        // 800 and returns true.
        return screenHeight - rect.bottom != 0;
    }

    private void goLogin() {
        AppHelper.jumpLogin(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 106 with RESULT_OK is handled. The returned EXTRA comment is handed to
        // the adapter together with the list view to update its row.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            CommentsNew.ResultBean.RecordsBean recordsBean = (CommentsNew.ResultBean.RecordsBean) data.getSerializableExtra("EXTRA");
            commentsAdapter.updateItem(recordsBean, listView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returns false so the touch is not consumed once the keyboard is hidden.
        return false;
    }
}
