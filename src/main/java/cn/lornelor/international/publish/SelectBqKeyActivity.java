/*
 * Lets the user edit the labels and keywords attached to a post, then hands them back to the
 * caller. onCreate reads the intent extras into fields, giving empty defaults to the chosen labels
 * and the keyword bean. initView then wires three horizontal lists: chosen labels, added keywords
 * (tap to remove) and recommended keywords (tap to add). Labels change only through MoreTagPop
 * callbacks, and keywords enter only through addKey, either from a recommendation or from
 * AddKeyWordsActivity via onActivityResult. sure() writes the working lists into the result
 * intent; leaving by the back icon sets no result.
 */
package cn.lornelor.international.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleLabelBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.personview.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时选标签和关键词。
 * In: "data" the candidate labels, "dataselect" the labels chosen so far, "stringShowselect" the
 * chosen labels as "parent-child", "datakey" the recommended and added keywords.
 * Out (RESULT_OK): "bean" the parent label picked here (null when unchanged), "beans" the chosen
 * labels, "datakey" the keyword bean, "keywords" the added keywords joined by ",".
 */
public class SelectBqKeyActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to pick up a keyword typed in AddKeyWordsActivity.
     */
    private static final int REQUEST_ADD_KEY = 1;

    /**
     * Candidate labels from the caller; when null or empty, showMoreTag only shows a toast.
     */
    private ArrayList<ArticleLabelBean> mAllDatas;
    /**
     * Backing list of mSelectBqAdapter. It is cleared and refilled in place rather than replaced,
     * because the adapter was given this list object.
     */
    private ArrayList<ArticleLabelBean> mSelectDatas;
    /**
     * Stays null until MoreTagPop returns an update, so the "bean" extra is null when the popup
     * never changed the labels.
     */
    private ArticleLabelBean mParentBean;
    /**
     * Text of the current choice, also handed to MoreTagPop when it opens.
     */
    private String mShowSelect;
    /**
     * Carries the recommended keywords and, after sure(), the added ones; an empty bean is created
     * when the caller sent none.
     */
    private RecommKeyBean mRecommKeyBean;
    /**
     * Separate list filled from the bean's added keywords. It backs mAddKeyAdapter and is put back
     * into the bean only in sure().
     */
    private List<String> mAddKeys = new ArrayList<>();

    private SelectBqAdapter mSelectBqAdapter;
    private PublishKeyWordsAdapter mAddKeyAdapter;
    private TextView mTvShowSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bq_key);
        ScreenUtils.setStatusBarWhite(this);
        Intent intent = getIntent();
        mAllDatas = (ArrayList<ArticleLabelBean>) intent.getSerializableExtra("data");
        mSelectDatas = (ArrayList<ArticleLabelBean>) intent.getSerializableExtra("dataselect");
        // An empty default lets the adapter and the popup callback clear and add without null
        // checks.
        if (mSelectDatas == null) {
            mSelectDatas = new ArrayList<>();
        }
        mShowSelect = intent.getStringExtra("stringShowselect");
        mRecommKeyBean = (RecommKeyBean) intent.getSerializableExtra("datakey");
        if (mRecommKeyBean == null) {
            mRecommKeyBean = new RecommKeyBean();
        }
        // getAddkeylist may be null, and addAll would throw on a null collection.
        if (mRecommKeyBean.getAddkeylist() != null) {
            mAddKeys.addAll(mRecommKeyBean.getAddkeylist());
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });

        mTvShowSelect = findViewById(R.id.tv_show_select);
        mTvShowSelect.setText(mShowSelect);
        RecyclerView rcyBq = findViewById(R.id.rcy_bq);
        rcyBq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectBqAdapter = new SelectBqAdapter(mSelectDatas);
        rcyBq.setAdapter(mSelectBqAdapter);
        findViewById(R.id.tv_more_bq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreTag();
            }
        });

        // 已添加的关键词，点击删除
        RecyclerView rcyKey = findViewById(R.id.rcy_key);
        rcyKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAddKeyAdapter = new PublishKeyWordsAdapter(mAddKeys);
        mAddKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mAddKeys directly because the adapter shows that same list;
                // notifyDataSetChanged redraws every key after the removal shifts the rest.
                mAddKeys.remove(position);
                mAddKeyAdapter.notifyDataSetChanged();
            }
        });
        rcyKey.setAdapter(mAddKeyAdapter);
        findViewById(R.id.tv_add_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed keyword comes back in onActivityResult under REQUEST_ADD_KEY.
                startActivityForResult(new Intent(SelectBqKeyActivity.this, AddKeyWordsActivity.class), REQUEST_ADD_KEY);
            }
        });

        // 推荐关键词，点击加入
        RecyclerView rcyRecomm = findViewById(R.id.rcy_recomm);
        rcyRecomm.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Falls back to an empty list so the adapter and the click handler below always have a
        // list to index.
        final List<String> recommKeys = mRecommKeyBean.getRecommkeylist() == null
                ? new ArrayList<String>() : mRecommKeyBean.getRecommkeylist();
        PublishKeyWordsAdapter recommAdapter = new PublishKeyWordsAdapter(recommKeys);
        recommAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // addKey ignores duplicates, so tapping the same recommendation twice adds it
                // once.
                addKey(recommKeys.get(position));
            }
        });
        rcyRecomm.setAdapter(recommAdapter);
    }

    private void showMoreTag() {
        if (mAllDatas == null || mAllDatas.isEmpty()) {
            AlertUtils.getsingleton().toast("暂无标签");
            return;
        }
        MoreTagPop moreTagPop = new MoreTagPop(this, mAllDatas, mShowSelect);
        moreTagPop.setDataInterface(new MoreTagPop.DataInterface() {
            @Override
            public void returnSelectData(String selectData) {
                // Only the shown text changes here; the label lists are replaced in
                // returnUpdataData.
                mShowSelect = selectData;
                mTvShowSelect.setText(selectData);
            }

            @Override
            public void returnUpdataData(ArticleLabelBean data, List<ArticleLabelBean> list) {
                // Replaces the parent label and swaps in the new children. For example, a list of
                // 2 labels leaves mSelectDatas holding exactly those 2, and a null list leaves it
                // empty.
                mParentBean = data;
                mSelectDatas.clear();
                if (list != null) {
                    mSelectDatas.addAll(list);
                }
                mSelectBqAdapter.notifyDataSetChanged();
            }
        });
        moreTagPop.showPop();
    }

    private void addKey(String key) {
        // Blank or duplicate keywords are dropped. For example, adding "news" while the list
        // already holds "news" leaves the list unchanged.
        if (TextUtils.isEmpty(key) || mAddKeys.contains(key)) {
            return;
        }
        mAddKeys.add(key);
        mAddKeyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK with data, so a cancelled AddKeyWordsActivity adds nothing. A missing
        // "result" extra reads as null, which addKey ignores.
        if (requestCode == REQUEST_ADD_KEY && resultCode == RESULT_OK && data != null) {
            addKey(data.getStringExtra("result"));
        }
    }

    private void sure() {
        // Stores the edited list into the bean before the bean goes into the intent, so "datakey"
        // and "keywords" agree.
        mRecommKeyBean.setAddkeylist(mAddKeys);
        Intent intent = new Intent();
        intent.putExtra("bean", mParentBean);
        intent.putExtra("beans", mSelectDatas);
        intent.putExtra("datakey", mRecommKeyBean);
        // Joined with commas, e.g. ["a", "b"] becomes "a,b"; an empty list gives an empty string.
        intent.putExtra("keywords", TextUtils.join(",", mAddKeys));
        setResult(RESULT_OK, intent);
        finish();
    }
}
