/*
 * Binds comment records to item_comment_detail rows in a ListView. Each row is handed to a
 * CommentViewBinder, created once per inflated view and kept in the view's tag. The adapter owns
 * the record list, which pages fill with clear and addAll. It forwards the binder's click
 * callbacks to an optional onMyItemClickListener, and a data change reported by the binder
 * re-renders the list.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表（ListView）：行样式与RvCommentAdapter相同
 */
public class LvCommentAdapter extends BaseAdapter {
    private Context mContext;
    private NewsItem newsItem;
    private List<CommentsNew.ResultBean.RecordsBean> list = new ArrayList<>();
    /**
     * Optional; every callback checks it for null, so clicks do nothing until a listener is set.
     */
    private onMyItemClickListener onMyItemClickListener;

    public interface onMyItemClickListener {
        void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean);

        void onClickableSpanClick(View view);

        void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean);
    }

    /**
     * Without a NewsItem the one for newsItemId is made here, since a like is sent for the
     * commented object.
     */
    public LvCommentAdapter(Context context, String newsItemId, NewsItem newsItem) {
        this.mContext = context;
        if (newsItem == null) {
            newsItem = new NewsItem();
            newsItem.setId(newsItemId);
        }
        this.newsItem = newsItem;
    }

    public void setOnMyItemClickListener(onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public List<CommentsNew.ResultBean.RecordsBean> getData() {
        return list;
    }

    /**
     * Clears without notifying; the caller refreshes the list afterwards.
     */
    public void clear() {
        list.clear();
    }

    public void addAll(List<CommentsNew.ResultBean.RecordsBean> data) {
        list.addAll(data);
    }

    /**
     * 用返回的评论替换列表中同一条评论，并刷新列表
     */
    public void updateItem(CommentsNew.ResultBean.RecordsBean recordsBean, ListView listView) {
        if (recordsBean == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Records match on commentId. A returned record with a null id replaces nothing, and
            // only the first match is replaced. With no match the list is left as is and not
            // refreshed.
            if (recordsBean.getCommentId() != null && recordsBean.getCommentId().equals(list.get(i).getCommentId())) {
                list.set(i, recordsBean);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentsNew.ResultBean.RecordsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewBinder binder;
        // A recycled row reuses the binder stored in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_detail, parent, false);
            binder = new CommentViewBinder(convertView);
            convertView.setTag(binder);
        } else {
            binder = (CommentViewBinder) convertView.getTag();
        }
        // A fresh callback is passed on every bind, tying the binder's events to this adapter's
        // current listener.
        binder.bind(mContext, list.get(position), newsItem, new CommentViewBinder.Callback() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemCommonClick(recordsBean);
                }
            }

            @Override
            public void onClickableSpanClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onClickableSpanClick(view);
                }
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onReplyClick(subCommentBean);
                }
            }

            @Override
            public void onDataChanged() {
                // Lets the binder re-render every row after it changes a record.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
