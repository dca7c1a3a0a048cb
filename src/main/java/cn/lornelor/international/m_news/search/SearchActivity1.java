/*
 * Runs a lesson search screen where a pre-search fragment and a result fragment share one
 * container and are toggled by show and hide. onCreate reads type from the "type" extra,
 * defaulting to 0, passes it to the result fragment and opens the keyboard. A keyboard search
 * saves the query with the current time in SearchLessionSharedPrefs, resets paging and calls
 * searchForResult, which loads data only for type 0; editing while results show returns to the
 * pre-search view.
 */
package cn.lornelor.international.m_news.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.SearchLessionSharedPrefs;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;

import java.util.Calendar;

public class SearchActivity1 extends SwipeBackActivity implements View.OnClickListener {

    protected EditText editText;
    private TextView titlerightText;
    private int type;
    public static String lession;

    FragmentManager fragmentManager;
    SearchPreFrag1 searchPreFrag;
    SearchResultFrag1 searchResultFrag;

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        ScreenUtils.setStatusBarWhite(this);

        initTitlebar();
        searchPreFrag = new SearchPreFrag1();
        searchResultFrag = new SearchResultFrag1();
        Bundle bundle = new Bundle();
        // A missing or -1 value becomes type 0, the only type that loads results in
        // searchForResult.
        if (getIntent().getIntExtra("type", -1) != -1) {
            type = getIntent().getIntExtra("type", -1);
        } else {
            type = 0;
        }
        bundle.putInt("type", type);
        searchResultFrag.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        // New fragments are built every time, but after recreation the restored ones replace them
        // when both tags are found, so the bundle set above only reaches a freshly added result
        // fragment.
        SearchPreFrag1 restoredPre = savedInstanceState == null ? null
                : (SearchPreFrag1) fragmentManager.findFragmentByTag("searchPre");
        SearchResultFrag1 restoredResult = savedInstanceState == null ? null
                : (SearchResultFrag1) fragmentManager.findFragmentByTag("searchResult");
        if (restoredPre != null && restoredResult != null) {
            searchPreFrag = restoredPre;
            searchResultFrag = restoredResult;
        } else {
            fragmentManager.beginTransaction()
                    .add(R.id.frag_container, searchPreFrag, "searchPre")
                    .add(R.id.frag_container, searchResultFrag, "searchResult")
                    .show(searchPreFrag)
                    .hide(searchResultFrag)
                    .commit();
        }
        showSoftInput();

    }

    private void initTitlebar() {
        findViewById(R.id.clearImg).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.searchtext);
        editText.setHint("南阳好课");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
 
                // Any edit while results show returns to the pre-search view.
                if (searchResultFrag.isVisible()) {
                    switchToPreSearchView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
               
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        AlertUtils.getsingleton().toast("请输入内容");
                        return true;
                    }
                    // Stores the query with the current time in milliseconds, then resets the
                    // result page before searching.
                    SearchLessionSharedPrefs.getSearchLessionSharedPrefs(SearchActivity1.this)
                            .set(text, Calendar.getInstance().getTimeInMillis());

                    searchResultFrag.initCurPage();
                    searchForResult(text);
                    return true;
                }
                return false;
            }
        });
        titlerightText = (TextView) findViewById(R.id.titlerightText);
        titlerightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearImg:
                // Clearing fires onTextChanged, which switches only when results were visible; the
                // direct call covers the other case.
                editText.setText(null);
                switchToPreSearchView();
                break;
            case R.id.titlerightText:
                // Hides the keyboard before closing; any exception from the input method service
                // is ignored so finish still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(titlerightText.getWindowToken(), 0); // 隐藏软键盘
                    }
                }catch (Exception e){

                }
                finish();
                break;
        }
    }

    public void searchForResult(String text) {
        // Old results are dropped and paging restarts at page 1 before the fragment is shown.
        searchResultFrag.clearData();
        searchResultFrag.curPage = 1;
        KeyBoardUtils.hideKeyBoard(editText);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (searchResultFrag.isAdded()) {
            if (searchResultFrag.isHidden()) {
                transaction.hide(searchPreFrag).show(searchResultFrag);
            }
        } else {
            transaction.add(R.id.frag_container, searchResultFrag)
                    .show(searchResultFrag)
                    .hide(searchPreFrag);
        }

        // commit only schedules the change, so getData is called before the result fragment
        // becomes visible.
        transaction.commit();
        // Only type 0 reports the search start and fetches data; other types just switch views.
        if (type == 0) {
            ShenCeUtils.searchStart(text);
            searchResultFrag.getData(text);
        }
    }

    /**
     * Exposes the result fragment's page reset to callers outside this class.
     */
    public void initResultFragCurPage() {
        searchResultFrag.initCurPage();
    }

    private void switchToPreSearchView() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!searchPreFrag.isAdded()) {
            transaction.add(R.id.frag_container, searchPreFrag);
        }
        // Hides results without clearing them; data stays in the fragment until the next search
        // clears it.
        transaction.hide(searchResultFrag).show(searchPreFrag).commit();


    }


    /**
     * toggleSoftInput flips the keyboard state, so on entry a hidden keyboard is shown, forced.
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示或者隐藏输入法
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared search flag while this screen is resumed; onDestroy, not onPause, clears
        // it.
        ShenceStatic.isSearch = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShenceStatic.isSearch = false;
    }

}
