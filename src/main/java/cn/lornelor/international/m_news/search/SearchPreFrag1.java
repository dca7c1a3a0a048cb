/*
 * Shows stored search words as a tag cloud and starts a search when one is tapped. showHistory
 * reads the words from SearchLessionSharedPrefs into history on resume, when the fragment is shown
 * again and after clearing, so the tags and the history block's visibility follow the stored list.
 * A tap hands the word to the hosting SearchActivity1.
 */
package cn.lornelor.international.m_news.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.utils.SearchLessionSharedPrefs;
import cn.lornelor.international.widgets.TagBaseAdapter;
import cn.lornelor.international.widgets.TagCloudLayout;

import java.util.List;

/**
 * 课程搜索前的页面：历史搜索词，点一个词就搜索它，可以清空。
 */
public class SearchPreFrag1 extends Fragment {

    private View view;
    private TagBaseAdapter historyAdapter;
    /**
     * Holds the list last shown, so a tap position maps to the word on that tag.
     */
    private List<String> history;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_pre1, container, false);
        TagCloudLayout flowLayout = view.findViewById(R.id.flowlayout);
        historyAdapter = new TagBaseAdapter(getActivity(), R.layout.item_tagtext);
        flowLayout.setAdapter(historyAdapter);
        flowLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Taps are ignored when the host is any other activity.
                if (!(getActivity() instanceof SearchActivity1)) {
                    return;
                }
                SearchActivity1 activity = (SearchActivity1) getActivity();
                String word = history.get(position);
                activity.getEditText().setText(word);
                // Places the cursor at the end of the filled-in word.
                activity.getEditText().setSelection(word.length());
                // Resets the result page's page counter before searching, so the new word starts
                // from its first page.
                activity.initResultFragCurPage();
                activity.searchForResult(word);
            }

            @Override
            public void itemLongClick(int position) {
            }
        });
        view.findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, showHistory reloads the now-empty list and hides the history
                // block.
                SearchLessionSharedPrefs.getSearchLessionSharedPrefs(getActivity()).clear();
                showHistory();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment hidden by a hide transaction does not call onResume again, so the
        // list is reloaded here as well.
        if (!hidden) {
            showHistory();
        }
    }

    private void showHistory() {
        // Guards calls made before onCreateView has built the view.
        if (view == null) {
            return;
        }
        history = SearchLessionSharedPrefs.getSearchLessionSharedPrefs(getActivity()).getAll();
        historyAdapter.refresh(history);
        // A null or empty list hides the history block.
        view.findViewById(R.id.lin_history).setVisibility(history == null || history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
