/*
 * Base for ListView adapters with one row layout. getView inflates the layout only when there is
 * no recycled row, asks the subclass for a holder and stores it in the view tag; on reuse it takes
 * the holder back from the tag, then calls setItemView with the position. Data lives in dataList,
 * which callers change directly and then notify.
 */
package cn.lornelor.international;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的列表适配器：子类给出条目的 ViewHolder 和绑定方法，数据放在 dataList 中
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * getDataList hands out this very list, so edits made through it change what getCount and
     * getItem return.
     */
    protected List<T> dataList = new ArrayList<>();
    private final int layoutId;

    public MyBaseAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay with an item when items are inserted or removed.
        return position;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 清空数据，刷新由调用方决定
     */
    public void clear() {
        dataList.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = onCreateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every row view having been tagged in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        setItemView(holder, position);
        return convertView;
    }

    /**
     * 为新建的条目找出控件
     */
    public abstract ViewHolder onCreateViewHolder(View convertView);

    /**
     * 把 position 的数据绑定到条目
     */
    protected abstract void setItemView(ViewHolder holder, int position);

    /**
     * A non-static inner class, so every holder belongs to an adapter instance; subclasses return
     * their own holder type from onCreateViewHolder and cast it back in setItemView.
     */
    public class ViewHolder {
        public final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }
}
