/*
 * Lists the comments of one article in a RecyclerView inside a SwipeRefreshLayout. onCreateView
 * builds the view once: it gets the article from getArticle, wires RvCommentAdapter and a
 * CommentGetList listener, then calls onListCreated. refresh asks commentGetList for the comments.
 * The listener then replaces the adapter's data and stops the spinner, on success and on either
 * failure. Subclasses share article, adapter and commentGetList, and may change which article is
 * used, what happens after setup and how refresh behaves.
 */
package cn.lornelor.international.m_walkmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 广播页的“聊天室”：电台文章下的评论，下拉刷新。电台取自广播页的 "EXTRA"。
 * <p>
 * Also the base of other comment-list pages (the live page's chat room): they override getArticle,
 * onListCreated and refresh.
 */
public class ChatRoomFrag extends NewsChildFragBase {

    /**
     * Kept across view re-creation, so the list and its loaded comments survive; see the reuse
     * branch below.
     */
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    protected RvCommentAdapter adapter;
    /**
     * The article whose comments are listed.
     */
    protected NewsItem article;
    protected CommentGetList commentGetList = new CommentGetList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is first detached from its old parent. A view can have only one parent,
        // and the container would throw when it is added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_hotline_list, container, false);
        // The article has to exist before the adapter, which is built from its id and the article
        // itself.
        article = getArticle();
        swipeRefreshLayout = view.findViewById(R.id.swp);
        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RvCommentAdapter(getActivity(), article.getId(), new ArrayList<CommentsNew.ResultBean.RecordsBean>(), article);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Every outcome stops the spinner. A null result or a null record list leaves the shown
        // comments as they were.
        commentGetList.setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
            @Override
            public void onSuccess(CommentsNew.ResultBean resultBean) {
                swipeRefreshLayout.setRefreshing(false);
                if (resultBean != null && resultBean.getRecords() != null) {
                    adapter.setNewData(resultBean.getRecords());
                }
            }

            @Override
            public void onFail(Call call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailInResponse(Call call, String s) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        onListCreated();
        return view;
    }

    /**
     * The radio's article, from the hosting page's "EXTRA" channel; without a channel it has no id.
     */
    protected NewsItem getArticle() {
        // Reads the parcelable HenanBean stored under "EXTRA" in the hosting activity's intent. A
        // fragment with no activity gets an article with no fields set.
        HenanBean channel = getActivity() == null ? null : (HenanBean) getActivity().getIntent().getParcelableExtra("EXTRA");
        NewsItem article = new NewsItem();
        if (channel != null) {
            article.setId(channel.getArticle_id());
            article.setTitle(channel.getName());
        }
        return article;
    }

    /**
     * Called once the list and its listeners are set up; the chat room loads its comments right away.
     */
    protected void onListCreated() {
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Without an id the spinner is stopped and no request is sent, so a page opened without a
        // channel shows no comments.
        if (TextUtils.isEmpty(article.getId())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Results come back through the listener registered in onCreateView, not as a return
        // value.
        commentGetList.getComment(getActivity(), article, "1");
    }
}
