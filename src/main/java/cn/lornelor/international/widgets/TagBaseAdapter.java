/*
 * Keeps its own copy of a string list and binds each string to a TextView inflated from the given
 * layout. refresh replaces the whole list and notifies observers, which makes an attached
 * TagCloudLayout rebuild its children.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字标签的adapter，每个标签用传进来的布局（根是一个TextView）。
 */
public class TagBaseAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    /**
     * A separate list, so later changes to the caller's list are not seen until refresh.
     */
    private final List<String> mList = new ArrayList<>();

    public TagBaseAdapter(Context context, int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    /**
     * 换成新的标签并刷新。
     */
    public void refresh(List<String> list) {
        mList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay the same across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false));
        textView.setText(getItem(position));
        return textView;
    }
}
