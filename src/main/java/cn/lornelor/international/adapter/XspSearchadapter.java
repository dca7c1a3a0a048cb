/*
 * Subclass of SearchAdapter that adds nothing, passing the activity and header RecyclerView
 * straight to the parent constructor.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;

import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

/**
 *xsp搜索数据适配器
 */
public class XspSearchadapter extends SearchAdapter {
    public XspSearchadapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        super(activity, headerRecyclerView);
    }
}
