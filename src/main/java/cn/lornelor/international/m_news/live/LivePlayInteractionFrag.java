package cn.lornelor.international.m_news.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 直播页的“聊天室”：这场直播下的评论，下拉刷新，回到页面时也刷新。点评论看它的回复，点“回复”在直播页输入框里回复它。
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
        adapter.setOnMyItemClickListener(new RvCommentAdapter.onMyItemClickListener() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                startActivity(new Intent(getActivity(), PopCommentActivity.class).putExtra("EXTRA_TYPE", 2)
                        .putExtra("EXTRA", recordsBean).putExtra("EXTRA_1", newsItem).putExtra("PopCommentActivity_finishType", 1));
            }

            @Override
            public void onClickableSpanClick(View v) {
                // 回复这条评论：评论放在直播页输入框的tag里，键盘弹出时直播页据此提示并发送回复
                EditText editText = ((JpushLivePlayActivity) getActivity()).editText;
                editText.setTag(v.getTag(R.id.statustext));
                KeyBoardUtils.showKeyBoard(editText);
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean) {
                // 直播页的输入框只接评论（RecordsBean）做回复对象，回复的回复在回复页里写
            }
        });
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
