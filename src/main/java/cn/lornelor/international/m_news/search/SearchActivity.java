/*
 * Runs a search screen that holds a pre-search fragment and a result fragment in one container,
 * built by type-keyed factories and switched by show and hide. A query comes from the keyboard
 * search action, the right title button or a hot search in onResume; each path saves it to search
 * history under the type and calls searchForResult. Editing the text while results show goes back
 * to the pre-search view. For news search with an empty box, a TextSwitcher rotates hint words
 * every 3000 ms, and the shown hint becomes pre, the text searched when the box is empty.
 */
package cn.lornelor.international.m_news.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Type codes travel as the EXTRA_TYPE extra and choose the result fragment in
     * SearchResultFactory; any other value, such as 2, falls to the default news result fragment.
     */
    public static final int TYPE_NEWS_SEARCH = 0;
    public static final int TYPE_RADIO = 1;
    public static final int TYPE_ORIGIN_DXH = 3;
    public static final int TYPE_ORIGIN_REGIONAL = 4;
    public static final int TYPE_NEWS_SEARCH_INCHANNEL = 5;

    protected EditText editText;
    private TextView titlerightText;
    private int type;
    /**
     * Holds whatever string arrived under "EXTRA": channel codes, the key "home" from the home
     * entry points, or null from start(context, type).
     */
    public String channelCodes;
    /**
     * Starts as the "pre" extra, then is overwritten by each hint word the switcher shows; an
     * empty search submits this value.
     */
    private String pre;
    private String nextAction;

    private boolean startRun;
    private ImageView clearImg;
    FragmentManager fragmentManager;
    SearchPreFrag searchPreFrag;
    SearchResultFrag searchResultFrag;
    private SearchResultFactory searchResultFactory = new SearchResultFactory();
    private SearchPreFactory searchPreFactory = new SearchPreFactory();


    /**
     * The scope list goes in as "EXTRA_1", which no code in this class reads.
     */
    public static void start(Context context, int type, String key,ArrayList<String> scopeType) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA", key)
                .putStringArrayListExtra("EXTRA_1", scopeType)
        );
    }

    public static void startHomeSearch(Context context, int type, String pre,String key) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA", key)
                .putExtra("pre",pre)
        );
    }

    public static void start(Context context, int type, String channelCodes) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA", channelCodes));
    }

    public static void start(Context context, int type) {
        start(context, type, null,null);
    }

    /**
     * Opens news search from the home page with "home" as the key and pre as the starting hint.
     */
    public static void start(Context context, String pre) {
        startHomeSearch(context, TYPE_NEWS_SEARCH, pre, "home");
    }

    /**
     * Same as the home entry plus nextAction "hotSearch", which makes onResume search for pre at
     * once without user input.
     */
    public static void startHot(Context context,String pre) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_TYPE", TYPE_NEWS_SEARCH)
                .putExtra("EXTRA", "home")
                .putExtra("pre",pre)
                .putExtra("nextAction","hotSearch")
        );
    }

    public EditText getEditText(){
        return editText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ScreenUtils.setStatusBarWhite(this);

        // Read before initTitlebar, which sets pre as the EditText hint; type can be read
        // afterwards because the listeners only use it when events fire.
        pre =  getIntent().getStringExtra("pre");
        initTitlebar();

        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        channelCodes = getIntent().getStringExtra("EXTRA");
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the fragment manager are reused instead of adding new ones.
        if (savedInstanceState != null) {
            searchPreFrag = (SearchPreFrag) fragmentManager.findFragmentByTag("SearchPreFrag");
            searchResultFrag = (SearchResultFrag) fragmentManager.findFragmentByTag("SearchResultFrag");
        }
        // When both tagged fragments were restored they are already in the container, so building
        // and adding new ones is skipped; with no saved state both fields are still null and the
        // fragments are built fresh.
        if (searchPreFrag != null && searchResultFrag != null) {
            return;
        }
        searchPreFrag = searchPreFactory.produce(type);
        searchResultFrag = searchResultFactory.produce(type);
        // Both fragments go into the same container at once, so later switches only change
        // visibility and never recreate them.
        fragmentManager.beginTransaction()
                .add(R.id.frag_container, searchPreFrag, "SearchPreFrag")
                .add(R.id.frag_container, searchResultFrag, "SearchResultFrag")
                .show(searchPreFrag)
                .hide(searchResultFrag)
                .commit();
    }

    private TextSwitcher mTextSwitcher;
    
    private void initTitlebar() {

        // Each TextView the switcher makes is one line, ellipsized at the end, 12sp grey; new text
        // slides in from the bottom while the old slides out the top.
        mTextSwitcher = (TextSwitcher) findViewById(R.id.switcher);
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(SearchActivity.this);
                t.setTextSize(12);
                t.setTextColor(Color.parseColor("#706E6E6E"));
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setLineSpacing(0, 1.2f);
                t.setLines(1);
                return t;
            }
        });
        // Stays hidden until onTextChanged finds an empty box with hint words, or
        // switchToPreSearchView shows it.
        mTextSwitcher.setVisibility(View.GONE);

        clearImg = (ImageView) findViewById(R.id.clearImg);
        clearImg.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.searchtext);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("edittext", "beforeTextChanged--s:" + s.toString() + "  start:" + start + "  count:" + count + "  after:" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("edittext", "onTextChanged--s:" + s.toString() + "  start:" + start + "  before:" + before + "  count:" + count);
                // Any edit while results are visible drops back to the pre-search view; that
                // switch also shows the switcher, which the length check below hides again when
                // text remains.
                if (searchResultFrag.isVisible()) {
                    switchToPreSearchView();
                }
                if (s.length() == 0) {
                    clearImg.setVisibility(View.GONE);
                    // Empty box on news search with hint words: the plain hint is cleared so only
                    // the switcher shows, and the rotation restarts from the first word.
                    if(mWarningTextList.size()>0 &&type==TYPE_NEWS_SEARCH) {
                        editText.setHint("");
                        mTextSwitcher.setVisibility(View.VISIBLE);
                        stopFlipping();
                        setTextRunData();
                    }else{
                        mTextSwitcher.setVisibility(View.GONE);
                    }
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                    mTextSwitcher.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("edittext", "afterTextChanged--s:" + s.toString());
            }
        });
        if(MyStringUtils.isString(pre))editText.setHint(pre);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = editText.getText().toString().trim();
                   // Empty input with a hint word searches the hint instead: it is marked as a hot
                   // content source, written into the box, saved to history under type, then
                   // searched.
                   if(TextUtils.isEmpty(text)&&MyStringUtils.isString(pre)){
                       ShenceStatic.setContentSourceHot();
                       editText.setText(pre);
                       DbManager.getInstance(SearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(pre, type);
                       searchForResult(pre);
                       return true;
                   }else if (TextUtils.isEmpty(text)) {
                        AlertUtils.getsingleton().toast("请输入内容");
                        return true;
                    }
                    DbManager.getInstance(SearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(text, type);
                    searchForResult(text);
                    return true;
                }
                // Other editor actions return false so the default handling runs.
                return false;
            }
        });

        titlerightText = (TextView) findViewById(R.id.titlerightText);
        titlerightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting null fires onTextChanged, which switches back only when results were
            // visible; the explicit call runs the switch in every case.
            case R.id.clearImg:
                editText.setText(null);
                switchToPreSearchView();
                break;
            case R.id.titlerightText:
                // The right button searches only while its label reads the search text;
                // searchForResult sets it to cancel, after which a tap closes the screen. Unlike
                // the keyboard path, the text is not trimmed and no hot content source is marked.
                if (titlerightText.getText().toString().equals("搜索")) {
                    String text = editText.getText().toString();
                    if(TextUtils.isEmpty(text)&&MyStringUtils.isString(pre)){
                        editText.setText(pre);
                        DbManager.getInstance(SearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(pre, type);
                        searchForResult(pre);
                    }else if (TextUtils.isEmpty(text)) {
                        AlertUtils.getsingleton().toast(getString(R.string.pleaseenter_search_name));
                    } else{
                        DbManager.getInstance(SearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(text, type);
                        searchForResult(text);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 当搜索新闻的时候，不断在输入框提示调用的数据
     */
    private Runnable textRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once stopFlipping has cleared the flag, even if a run was already
            // queued.
            if (!isFlipping) {
                return;
            }
            // Advances one step and wraps by modulo; with 3 words and textIndex 2, it becomes 3,
            // shows word 0 and resets to 0, so the next run shows word 1.
            textIndex++;
            // pre follows the visible hint so an empty search submits exactly the word on screen.
            pre = mWarningTextList.get(textIndex % mWarningTextList.size());
            mTextSwitcher.setText(mWarningTextList.get(textIndex % mWarningTextList.size()));
            if (textIndex == mWarningTextList.size()) {
                textIndex = 0;
            }
            // Reposts itself, giving one step every 3000 ms while flipping.
            startFlipping();
        }
    };

    private Handler handler = new Handler();
    //当前轮询文字的索引
    private int textIndex = 0;
    private Handler textRunhandler = new Handler();
    private boolean isFlipping = false;
    private List<String> mWarningTextList = new ArrayList<String>();
    /**
     * Only news search keeps hint words; stopFlipping runs against the old list before it is
     * replaced, and the new words are copied into this list, not shown until setTextRunData runs
     * on an empty box or the pre-search view.
     */
    public void setmWarningTextList(List<String> mWarningTextList) {
        if(type==TYPE_NEWS_SEARCH) {
            stopFlipping();
            this.mWarningTextList.clear();
            this.mWarningTextList.addAll(mWarningTextList);
        }
    }

    /**
     * Only rotates with two or more words, so a single word stays fixed; the first step runs 3000
     * ms after this call.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(textRunnable);
            isFlipping = true;
            //设置定时轮询的时间
            textRunhandler.postDelayed(textRunnable,3000); 
        }
    }

    /**
     * With fewer than two words no loop was started, so nothing is removed or changed.
     */
    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            textRunhandler.removeCallbacks(textRunnable);
        }
    }
 
    /**
     * Shows the first hint word and sets pre to it; an empty list leaves both the switcher text
     * and pre unchanged.
     */
    private void setTextRunData(){
        if (mWarningTextList.size() == 1) {
            pre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            textIndex = 0;
        }
        if (mWarningTextList.size() >1) {
            pre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            // This reset is posted before startFlipping with the same delay, so it runs just ahead
            // of the first step, which then advances from word 0 to word 1.
            textRunhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pre = mWarningTextList.get(0);
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    textIndex = 0;
                }
            },3000);
            // Reloads the slide animations; a NullPointerException here is swallowed so flipping
            // still starts.
            try {
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
            }catch (NullPointerException e){}
            startFlipping();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the search flag set in onResume and halts the hint loop as the screen goes away.
        ShenceStatic.isSearch = false;
        stopFlipping();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the rotation; onResume starts it again when there are at least two words.
        stopFlipping();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShenceStatic.isSearch = true;
        startFlipping();
        nextAction=getIntent().getStringExtra("nextAction");
        // A hot-search launch searches pre right away, marking a hot content source and saving
        // history like an empty-box search.
        if(MyStringUtils.isString(nextAction) && MyStringUtils.isString(pre) && "hotSearch".equals(nextAction)){
            ShenceStatic.setContentSourceHot();
            editText.setText(pre);
            DbManager.getInstance(SearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(pre, type);
            searchForResult(pre);
        }
        // The extra is blanked in the intent so later resumes of the same screen do not search
        // again.
        nextAction = null;
        getIntent().putExtra("nextAction","");

    }

    public void searchForResult(String text) {
        // The right button now reads cancel, so its next tap finishes instead of searching.
        titlerightText.setText(getString(R.string.cancel));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Swaps visibility when the result fragment is added but hidden, and adds it with its tag
        // if absent; if it is already visible the transaction stays empty.
        if (searchResultFrag.isAdded()) {
            if (searchResultFrag.isHidden()) {
                transaction.hide(searchPreFrag).show(searchResultFrag);
            }
        } else {
            transaction.add(R.id.frag_container, searchResultFrag, "SearchResultFrag")
                    .show(searchResultFrag)
                    .hide(searchPreFrag);
        }
        ShenCeUtils.searchStart(text);

        // The query is handed to the fragment before commitNow applies the visibility change
        // synchronously.
        searchResultFrag.searchNewStr(text);
        transaction.commitNow();
    }

    private void switchToPreSearchView() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Re-adds the pre-search fragment with its tag only if absent, then commitNow makes it
        // visible immediately.
        if (!searchPreFrag.isAdded()) {
            transaction.add(R.id.frag_container, searchPreFrag, "SearchPreFrag");
        }
        transaction.hide(searchResultFrag).show(searchPreFrag).commitNow();
        titlerightText.setText(getString(R.string.cancel));

        // Clears old results and restarts the hint rotation from the first word, as on an emptied
        // box.
        searchResultFrag.clear();
        mTextSwitcher.setVisibility(View.VISIBLE);
        stopFlipping();
        setTextRunData();

    }

    /**
     * Picks the result fragment for a type and passes the type as EXTRA_TYPE; both origin types
     * share OriginResultFrag and unknown values get NewsResultFrag. It is an inner class because
     * it reads the activity's intent.
     */
    public class SearchResultFactory {
        public SearchResultFrag produce(int type) {
            SearchResultFrag frag = null;
            Bundle args = new Bundle();
            args.putInt("EXTRA_TYPE", type);
            switch (type) {
                case TYPE_NEWS_SEARCH:
                    frag = new NewsResultFrag();
                    break;
                case TYPE_RADIO:
                    frag = new RadioResultFrag();
                    break;
                case TYPE_ORIGIN_REGIONAL:
                    frag = new OriginResultFrag();
                    break;
                case TYPE_ORIGIN_DXH:
                    frag = new OriginResultFrag();
                    break;
                case TYPE_NEWS_SEARCH_INCHANNEL:  //频道内搜索
                    frag = new NewsResultFrag();
                    // In-channel search also forwards the "EXTRA" channel codes to the fragment.
                    args.putString("EXTRA", getIntent().getStringExtra("EXTRA"));
                    break;
                default:
                    frag = new NewsResultFrag();
                    break;
            }
            frag.setArguments(args);
            return frag;
        }
    }

    /**
     * Every branch builds the same SearchPreFrag; only the EXTRA_TYPE argument differs by type.
     */
    public class SearchPreFactory {
        public SearchPreFrag produce(int type) {
            SearchPreFrag frag = null;
            Bundle args = new Bundle();
            args.putInt("EXTRA_TYPE", type);
            switch (type) {
                case TYPE_NEWS_SEARCH:
                    frag = new SearchPreFrag();
                    break;
                case TYPE_RADIO:
                    frag = new SearchPreFrag();
                    break;
                case TYPE_ORIGIN_REGIONAL:
                    frag = new SearchPreFrag();
                    break;
                case TYPE_ORIGIN_DXH:
                    frag = new SearchPreFrag();
                    break;
                case TYPE_NEWS_SEARCH_INCHANNEL:  //频道内搜索
                    frag = new SearchPreFrag();
                    break;
                default:
                    frag = new SearchPreFrag();
                    break;
            }
            frag.setArguments(args);
            return frag;
        }
    }
}
