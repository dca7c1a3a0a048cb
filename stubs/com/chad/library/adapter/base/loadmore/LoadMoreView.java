// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the load-more row
// at the end of the list, built in code (loading / failed, tap to retry / no more data).
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    private View loadingView;
    private View failView;
    private View endView;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** Builds the row: three children, one shown per status. */
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.addView(progressBar);
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载中...");
        loadingText.setPadding((int) (4 * density), 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = new TextView(context);
        fail.setGravity(Gravity.CENTER);
        fail.setText("加载失败，请点我重试");
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = new TextView(context);
        end.setGravity(Gravity.CENTER);
        end.setText("没有更多数据");
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The library's LoadMoreView is abstract and inflates a layout from getLayoutId(), finding
        // its parts by view id. This stub instead builds the row in code and keeps the three
        // children in the root's tag, in the order loading, fail, end. convert reads them back by
        // that index, so it only works on a view made by createView.
        root.setTag(new View[]{loading, fail, end});
        return root;
    }

    public void convert(BaseViewHolder holder) {
        View[] children = (View[]) holder.itemView.getTag();
        loadingView = children[0];
        failView = children[1];
        endView = children[2];
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                visibleLoading(true);
                visibleLoadFail(false);
                visibleLoadEnd(false);
                break;
            case STATUS_FAIL:
                visibleLoading(false);
                visibleLoadFail(true);
                visibleLoadEnd(false);
                break;
            case STATUS_END:
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(true);
                break;
            case STATUS_DEFAULT:
            default:
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(false);
                break;
        }
    }

    private void visibleLoading(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void visibleLoadFail(boolean visible) {
        failView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void visibleLoadEnd(boolean visible) {
        if (mLoadMoreEndGone) {
            endView.setVisibility(View.GONE);
        } else {
            endView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
