/*
 * Shows one comment per row. A CommentViewBinder owned by each holder does all of the view work.
 * The adapter passes the binder's callbacks on to the page's listener. When the binder reports
 * that data changed, the adapter rebinds every row.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评论列表（RecyclerView）：每行一条评论，带点赞和最多两条回复
 */
public class RvCommentAdapter extends BaseQuickAdapter<CommentsNew.ResultBean.RecordsBean, RvCommentAdapter.MyViewHolder> {
    /**
     * May be null; each callback checks it before passing the call on.
     */
    private onMyItemClickListener onMyItemClickListener;
    private String newsItemId;
    private NewsItem newsItem;

    public interface onMyItemClickListener {
        void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean);

        void onClickableSpanClick(View view);

        void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean);
    }

    public RvCommentAdapter(Context context, String newsItemId, List<CommentsNew.ResultBean.RecordsBean> data, NewsItem newsItem) {
        // The base adapter builds MyViewHolder from the second type argument, so each inflated row
        // gets its own binder.
        super(R.layout.item_comment_detail, data);
        this.newsItemId = newsItemId;
        this.newsItem = newsItem;
    }

    public void setOnMyItemClickListener(onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    @Override
    protected void convert(MyViewHolder helper, CommentsNew.ResultBean.RecordsBean item) {
        // A new callback is created on each bind and captures this adapter. The binder itself is
        // reused for every item its holder shows.
        helper.binder.bind(mContext, item, newsItem, new CommentViewBinder.Callback() {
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
                    onMyItemClickListener.onReplyClick(subCommentBean, recordsBean);
                }
            }

            @Override
            public void onDataChanged() {
                // A change reported by one row calls notifyDataSetChanged, which rebinds all rows,
                // not just that one.
                notifyDataSetChanged();
            }
        });
    }

    class MyViewHolder extends BaseViewHolder {
        CommentViewBinder binder;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The binder is created once per row view and then rebinds whichever item the holder
            // receives.
            binder = new CommentViewBinder(itemView);
        }
    }
}
