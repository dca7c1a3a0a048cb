package cn.lornelor.international.m_news.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 直播页的“聊天室”：这场直播下的评论，下拉刷新，回到页面时也刷新。
 * "EXTRA" is the live article.
 */
public class LivePlayInteractionFrag extends Fragment {

    private View view;
    private NewsItem newsItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RvCommentAdapter adapter;
    private CommentGetList commentGetList = new CommentGetList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsItem = (NewsItem) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_hotline_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swp);
        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RvCommentAdapter(getActivity(), newsItem.getId(), new ArrayList<CommentsNew.ResultBean.RecordsBean>(), newsItem);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComments();
            }
        });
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
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getComments();
    }

    private void getComments() {
        commentGetList.getComment(getActivity(), newsItem, "1");
    }
}
