package cn.lornelor.international.widgets.banner.holder;

import android.view.ViewGroup;

/**
 *不需要Holder的继承类
 * @param <T> 数据类型
 * @param <VH> RecyclerView.ViewHolder
 */
public interface IViewHolder<T, VH> {
    /**
     * 创建Holder
     * @param parent parent
     * @param viewType viewType
     */
    VH onCreateHolder(ViewGroup parent, int viewType);


    /**
     * 绑定数据
     * @param holder holder
     * @param data 数据
     * @param position 位置
     * @param size size 数据量
     */
    void onBindView(VH holder, T data, int position, int size);
}
