/*
 * Base holder for one banner page: subclasses bind one data item through bindData and use findView
 * to look up child views by id.
 */
package cn.lornelor.international.widgets.bannerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播页的ViewHolder，bindData把一条数据绑到页面上。
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * @param position 数据下标
     * @param pageSize 数据条数
     */
    public abstract void bindData(T data, int position, int pageSize);

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }
}
