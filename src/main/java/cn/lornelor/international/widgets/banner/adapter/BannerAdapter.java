/*
 * RecyclerView adapter for Banner that keeps the data list and maps pager positions to data
 * indexes. With more than one item and mIncreaseCount equal to INCREASE_COUNT, getItemCount adds
 * two pages and getRealPosition shifts positions by one, so page 0 shows the last item and the
 * final page shows the first. Subclasses create and bind holders through the IViewHolder methods,
 * and taps reach the OnBannerListener with the item and its data index.
 */
package cn.lornelor.international.widgets.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.widgets.banner.holder.IViewHolder;
import cn.lornelor.international.widgets.banner.listener.OnBannerListener;

/**
 * Banner的adapter。多于一条且循环时首尾各多放一页（最后一条和第一条），
 * 翻到这两页时Banner再悄悄跳回对应的真实页，看起来就是无限循环。
 * mDatas就是构造时传进来的列表。
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements IViewHolder<T, VH> {

    /** 循环时多出来的页数 */
    public static final int INCREASE_COUNT = 2;

    /**
     * Replaced as a whole by setDatas and never null after construction.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;
    private int mIncreaseCount = INCREASE_COUNT;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /**
     * A null list becomes an empty one so that the size-based methods return 0. The list passed in
     * is stored as the list itself, so later outside changes need another notify.
     */
    public void setDatas(List<T> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public T getRealData(int position) {
        return mDatas.get(getRealPosition(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binds with the data index and the real count, so subclasses never see padding positions.
        // The click listener captures this item and index and is replaced on every bind.
        final int real = getRealPosition(position);
        final T data = mDatas.get(real);
        onBindView(holder, data, real, getRealCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerListener != null) {
                    mOnBannerListener.OnBannerClick(data, real);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 3 items give 5 pages, 1 item gives 1 page with no padding, and an empty list gives 0.
        return getRealCount() > 1 ? getRealCount() + mIncreaseCount : getRealCount();
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /**
     * 翻页位置换算成数据下标。
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        // Empty data maps to 0 so callers such as the indicator still get an index.
        if (count == 0) {
            return 0;
        }
        if (mIncreaseCount == INCREASE_COUNT && count > 1) {
            // With 3 items, position 0 gives -1, which is corrected to 2; position 2 gives 1;
            // position 4 gives 0.
            int real = (position - 1) % count;
            return real < 0 ? real + count : real;
        }
        // Any other increase count uses a plain modulo with no shift.
        return position % count;
    }

    public void setIncreaseCount(int increaseCount) {
        // Banner reads getIncreaseCount when the adapter is set, so a change made afterwards does
        // not move the starting page until the next data change.
        mIncreaseCount = increaseCount;
    }

    public int getIncreaseCount() {
        // Reports no padding for zero or one item, which matches getItemCount.
        return getRealCount() > 1 ? mIncreaseCount : 0;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
    }
}
