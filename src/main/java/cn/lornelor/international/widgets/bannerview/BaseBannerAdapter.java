/*
 * Shows a list of banner items in a RecyclerView pager, optionally looping. When looping is on and
 * there is more than one item, the count reported is MAX_VALUE. Every adapter position is then
 * mapped back to a list index with BannerUtils.getRealPosition, both before picking a view type
 * and before binding. Subclasses supply the layout id, the holder and onBind. setData refills the
 * same list object, so a list taken earlier from getData shows the new contents.
 */
package cn.lornelor.international.widgets.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.widgets.bannerview.utils.BannerUtils;

/**
 * BannerViewPager的adapter。循环时条数放大到MAX_VALUE，翻页位置对数据条数取余得到数据下标。
 * 子类给出每页的布局、ViewHolder和绑定方法。
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Count reported in loop mode; any position below it is folded back onto the list by modulo.
     */
    public static final int MAX_VALUE = Integer.MAX_VALUE / 2;

    protected List<T> mList = new ArrayList<>();

    protected boolean isCanLoop;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Example: loop on with 3 items, position 7 gives index 1; with loop off the position is
        // used as is.
        int realPosition = BannerUtils.getRealPosition(isCanLoop, position, mList.size());
        onBind(holder, mList.get(realPosition), realPosition, mList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is chosen from the list index, so copies of one item in loop mode share a
        // type.
        return getViewType(BannerUtils.getRealPosition(isCanLoop, position, mList.size()));
    }

    @Override
    public int getItemCount() {
        // A single item never loops: the count stays 1, so there are no copies to swipe to.
        if (isCanLoop && mList.size() > 1) {
            return MAX_VALUE;
        }
        return mList.size();
    }

    protected int getViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * Clears and refills in place; null leaves the list empty. No notify call is made here.
     */
    void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public int getListSize() {
        return mList.size();
    }

    public boolean isCanLoop() {
        return isCanLoop;
    }

    public void setCanLoop(boolean canLoop) {
        isCanLoop = canLoop;
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
