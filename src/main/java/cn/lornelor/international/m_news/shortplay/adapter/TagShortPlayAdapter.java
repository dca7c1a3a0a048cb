/*
 * Feeds a list-style view with the type tags of a short play, one TextView per tag showing its
 * label. The adapter keeps its own list and fills it by copying the caller's list in setmList, so
 * later changes to the caller's list only show after setmList is called again.
 */
package cn.lornelor.international.m_news.shortplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 短剧类型标签，每个标签显示类型名称。
 */
public class TagShortPlayAdapter extends BaseAdapter {

    private Context mContext;
    private List<SpItemBean.ItemsDTO.VideoTypeListDTO> mList = new ArrayList<>();

    public TagShortPlayAdapter(Context context, List<SpItemBean.ItemsDTO.VideoTypeListDTO> list) {
        mContext = context;
        setmList(list);
    }

    /**
     * Replaces the tags and redraws them.
     */
    public void setmList(List<SpItemBean.ItemsDTO.VideoTypeListDTO> list) {
        // The identity check keeps a call with the adapter's own list from clearing it before
        // copying it into itself; a null list leaves no tags.
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SpItemBean.ItemsDTO.VideoTypeListDTO getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; item_tagtext must have a TextView as its root, or the
        // cast fails.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_tagtext, parent, false));
        textView.setText(getItem(position).getLabel());
        return textView;
    }
}
