/*
 * Reuses the search-history tag adapter unchanged for each category's search page.
 */
package cn.lornelor.international.widgets;

import android.content.Context;

/**
 * 各个分类搜索页的搜索历史标签，和TagSearchHistoryAdapter相同。
 */
public class TagSearchHistoryQuitAdapter extends TagSearchHistoryAdapter {

    public TagSearchHistoryQuitAdapter(Context context) {
        super(context);
    }
}
