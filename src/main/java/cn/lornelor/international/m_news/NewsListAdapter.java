/*
 * Declares an abstract BaseAdapter that adds no members of its own.
 */
package cn.lornelor.international.m_news;

import android.widget.BaseAdapter;

public abstract class NewsListAdapter extends BaseAdapter {
}
