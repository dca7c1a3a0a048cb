/*
 * Searches articles within the group given by the DxqInfoBean passed as the "EXTRA" intent extra,
 * showing 20 results per page with scroll-to-load-more. On creation it raises the keyboard. The
 * search action stores the typed text, resets the page to 1 and fetches, and tv_dis hides the
 * keyboard and closes the screen. Results follow one rule: page 1 from the server replaces the
 * rows and later pages are appended. The page and search fields are shared by the search action,
 * load-more and the response callbacks.
 */
package cn.lornelor.international.m_dxq;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqArticleBean;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class DxqDetailSearchActivity extends BaseActivity {


    private EditText mEdit;
    private TextView mTvDis;
    private RecyclerView mRcy;
    private DxqQuickAdapter.XqListAdapter adapter;
    /**
     * 1-based page of the latest request. Load-more raises it, and a failed request can lower it
     * again.
     */
    private int page =1;
    /**
     * Set only when the search action fires, so load-more keeps using that query even if the text
     * box is edited afterwards.
     */
    private String search = "";
    private SAASNetworkService mBaseNetworkService;
    /**
     * Its id limits every search request to this group. It is read in onCreate, before any request
     * can start.
     */
    private DxqInfoBean dxqInfoBean ;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_dxq_search);
        ScreenUtils.setStatusBarWhite(this);
        showSoftInput();
        dxqInfoBean = (DxqInfoBean) getIntent().getSerializableExtra("EXTRA");
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();

        initView();
    }
    private void initView() {
        mEdit = findViewById(R.id.edit);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action lets
                // the default editor handling run.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = mEdit.getText().toString();
                    // The page is reset before fetching so that the first page of the new query
                    // replaces the old results instead of being appended.
                    page = 1;
                    getData();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        mTvDis = findViewById(R.id.tv_dis);
        mTvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mTvDis.getWindowToken(), 0);
                }
                finish();
            }
        });

        mRcy = findViewById(R.id.rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with the fixed type 3 for search results.
        adapter = new DxqQuickAdapter.XqListAdapter(new ArrayList<DxqArticleBean>(),3);
        mRcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtil.jumpFromNewsId(DxqDetailSearchActivity.this, DxqDetailSearchActivity.this.adapter.getData().get(position).getArticleId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, mRcy);
    }

    private void getData() {
        // Records which page this request asked for, so its callbacks can tell whether page has
        // changed since it was sent.
        final int requestPage = page;
        mBaseNetworkService.getDxqInfoNewSearch(page, 20, dxqInfoBean.getId(), SharePreferenceU.getDxhId(),search).enqueue(new MyBaseCallback<BaseEntity<ItemBean<DxqArticleBean>>>(this) {
            @Override
            public void onSuccess(BaseEntity<ItemBean<DxqArticleBean>> response) {
                dismissLoadingDialog();
                super.onSuccess(response);
                // A missing result or content counts as a failure, just like onFail.
                if (response.getResult() != null && response.getResult().getContent() != null){
                    if (response.getResult().getPageNo() == 1){
                        adapter.setNewData(response.getResult().getContent());
                    }else {
                        adapter.addData(response.getResult().getContent());
                    }
                    // Load-more ends when the reported page reaches totalPage. For example, pageNo
                    // 2 of 2 calls loadMoreEnd, and pageNo 1 of 2 calls loadMoreComplete.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }else {
                    // The page is lowered only when this request was for a later page and nothing
                    // has moved page since. For example, if load-more to page 3 fails while page
                    // is still 3, page becomes 2 and the next load-more asks for 3 again. If a new
                    // search has reset page to 1 in the meantime, it stays at 1.
                    if (requestPage > 1 && page == requestPage) page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDialog();
                // Network failures use the same rollback rule as a missing result.
                if (requestPage > 1 && page == requestPage) page--;
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 弹出输入法键盘
     */
    @SuppressLint("WrongConstant")
    private void showSoftInput() {
        // toggleSoftInput flips the keyboard's current state. With SHOW_FORCED it stays open until
        // hidden explicitly, which the search action and tv_dis both do.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
