package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.utils.ShenCeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 热线搜索：按关键词搜索热线线索，20 条一页，点一条进入详情。
 */
public class HotLineSearchActivity extends BaseActivity {

    private EditText editSearch;
    private TextView tvNull;
    private HotLineQuickAdapter.DxhelpNewAdapter adapter;
    private String keyword = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_search);
        ScreenUtils.setStatusBarWhite(this);
        editSearch = findViewById(R.id.edit_search);
        tvNull = findViewById(R.id.tv_null);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotLineQuickAdapter.DxhelpNewAdapter(new ArrayList<HotLineBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UniJumpUtil.Hotline.toDetail(HotLineSearchActivity.this, adapter.getData().get(position).getId(), false, "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                search();
            }
        }, recyclerView);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    KeyBoardUtils.hideKeyBoard(editSearch);
                    ShenCeUtils.searchStart(keyword);
                    page = 1;
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        Map<String, Object> body = new HashMap<>();
        body.put("keyword", keyword);
        body.put("pageNo", page);
        body.put("pageSize", 20);
        OkHttpUtils.postString().url(BaseUrlList.HotlineUrl + "plugins_dxrx/public/es/queryEsInfo")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GSON.toJson(body))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity<PageBean<HotLineBean>> entity = null;
                        try {
                            entity = new Gson().fromJson(response, new TypeToken<BaseEntity<PageBean<HotLineBean>>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null) {
                            adapter.loadMoreFail();
                        } else {
                            if (entity.getResult().getPageNo() == 1) {
                                adapter.setNewData(entity.getResult().getContent());
                            } else {
                                adapter.addData(entity.getResult().getContent());
                            }
                            if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        tvNull.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
