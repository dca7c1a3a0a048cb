package cn.lornelor.international.m_news.search;

import androidx.fragment.app.Fragment;

/**
 * Base of the result pages of SearchActivity. The activity hands each query to searchNewStr and
 * calls clear when it goes back to the pre-search page.
 */
public abstract class SearchResultFrag extends Fragment {

    /**
     * The search scope from the "EXTRA_TYPE" argument.
     */
    protected int qualify_type;
    /**
     * The word searched last.
     */
    protected String lastSearchStr;

    /**
     * Runs a search for the word and shows its results.
     */
    public abstract void searchNewStr(String newStr);

    /**
     * Drops the results shown; pages that keep nothing between searches leave it as is.
     */
    public void clear() {
    }
}
