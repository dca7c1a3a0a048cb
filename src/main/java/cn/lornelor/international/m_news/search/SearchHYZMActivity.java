/*
 * Runs a search screen that hosts two fragments in one container: a history and advert panel, and
 * a results grid. onCreate reads an int "type" extra, passes it to the result fragment as an
 * argument, and either reuses fragments found by tag after a restore or adds both with the result
 * panel hidden. The keyboard's search action saves the keyword with a timestamp in
 * SearchHYZMSharedPrefs and calls searchForResult, which resets the result fragment, brings it
 * forward and fetches data only when type is 0. Typing or tapping clear switches back to the
 * history panel.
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
import cn.lornelor.international.utils.SearchHYZMSharedPrefs;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;

import java.util.Calendar;

public class SearchHYZMActivity extends SwipeBackActivity implements View.OnClickListener {

    protected EditText editText;
    private TextView titlerightText;
    SearchHYZMPreFrag searchPreFrag;
    SearchHYZMResultFrag searchResultFrag;
    FragmentManager fragmentManager;
    private int type;

    public EditText getEditText() {
        return editText;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        ScreenUtils.setStatusBarWhite(this);
        initTitlebar();
        searchPreFrag = new SearchHYZMPreFrag();
        searchResultFrag = new SearchHYZMResultFrag();
        Bundle bundle=new Bundle();
        // getIntExtra returns -1 when the extra is absent, so a missing extra and an explicit -1
        // both end as type 0; an extra of 2 stays 2.
        if (getIntent().getIntExtra("type",-1) != -1){
            type = getIntent().getIntExtra("type",-1);
        }else {
            type = 0;
        }
        bundle.putInt("type", type);
        searchResultFrag.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        // After a restore the FragmentManager has already re-created fragments under the tags
        // "pre" and "result", and reusing them keeps a second pair from being added to
        // frag_container. Both tags must be found; otherwise the fresh instances from onCreate are
        // added.
        SearchHYZMPreFrag restoredPre = savedInstanceState == null ? null
                : (SearchHYZMPreFrag) fragmentManager.findFragmentByTag("pre");
        SearchHYZMResultFrag restoredResult = savedInstanceState == null ? null
                : (SearchHYZMResultFrag) fragmentManager.findFragmentByTag("result");
        if (restoredPre != null && restoredResult != null) {
            searchPreFrag = restoredPre;
            searchResultFrag = restoredResult;
        } else {
            fragmentManager.beginTransaction().add(R.id.frag_container, searchPreFrag, "pre")
                    .add(R.id.frag_container, searchResultFrag, "result")
                    .show(searchPreFrag).hide(searchResultFrag).commit();
        }
        showSoftInput();
    }
    private void initTitlebar() {
        findViewById(R.id.clearImg).setOnClickListener(this);
        editText = findViewById(R.id.searchtext);
        editText.setHint("华豫之门");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A history tap sets the text before calling searchForResult, so this switch runs
                // first and the search then shows the results again.
                if(searchResultFrag.isVisible()){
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
                // Returning true consumes the action. Input is trimmed first, so a keyword of only
                // spaces gets the toast and no search.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    String keyWord = editText.getText().toString().trim();
                    if(TextUtils.isEmpty(keyWord)) {
                        AlertUtils.getsingleton().toast("请输入内容");
                        return true;
                    }
                    ShenceStatic.setSearchType("index_huayu");
                    SearchHYZMSharedPrefs.getSearchHYZMSharedPrefs(SearchHYZMActivity.this).set(keyWord, Calendar.getInstance().getTimeInMillis());
                    searchForResult(keyWord);
                    return true;
                }
                return false;
            }
        });
        titlerightText = findViewById(R.id.titlerightText);
        titlerightText.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clearImg) {
            // Besides clearing the text, this switches to the history panel directly, so the panel
            // is shown even when the text watcher does not switch.
            editText.setText(null);
            switchToPreSearchView();
        } else if (id == R.id.titlerightText) {
            finish();
        }
    }
    /**
     * Old items are cleared and curPage is reset to 1 before fetching, so the response replaces
     * the list rather than appending to it. The result fragment is added if it is not attached
     * yet, or shown if it is hidden; if it is already visible, the empty transaction is still
     * committed.
     */
    public void searchForResult(final String keyword){
        searchResultFrag.clearData();
        searchResultFrag.curPage = 1;
        KeyBoardUtils.hideKeyBoard(editText);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(!searchResultFrag.isAdded()){
            fragmentTransaction.add(R.id.frag_container, searchResultFrag)
                    .show(searchResultFrag)
                    .hide(searchPreFrag);
        }else if(searchResultFrag.isHidden()){
            fragmentTransaction.hide(searchPreFrag).show(searchResultFrag);
        }
        fragmentTransaction.commit();
        // For any other type the screen switches to the cleared result list and no request is
        // made.
        if (type == 0){
            ShenCeUtils.searchStart(keyword);
            searchResultFrag.getData(keyword);
        }
    }
    /**
     * Adds the history fragment if it is missing, then always hides the results and shows history
     * in a single commit.
     */
    private void switchToPreSearchView(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(!searchPreFrag.isAdded()){
            fragmentTransaction.add(R.id.frag_container, searchPreFrag);
        }
        fragmentTransaction.hide(searchResultFrag).show(searchPreFrag).commit();
    }
    private void showSoftInput(){
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED raises the keyboard on opening without waiting for the field to be tapped.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume but cleared only in onDestroy, so the flag stays true while the
        // screen is paused behind another one.
        ShenceStatic.isSearch = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShenceStatic.isSearch = false;
    }
}
