/*
 * First step of the tag selection chain: it shows the gender options from entry 0 of the passed
 * tag list in a two-column grid. Tapping one marks it as the only one selected and starts the age
 * page for a result, passing the tag list and the gender id. When the later pages return a
 * "finish" marker this page closes, but unlike those pages it sets no result of its own.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.UserTagAdapter;
import cn.lornelor.international.bean.UserTagsBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 性别选择页
 */
public class UserTagGenderActivity extends BaseActivity {

    /**
     * The age and interest pages read the tag list under this same key, written there as a string
     * literal.
     */
    public static final String EXTRA_TAG_DATA = "EXTRA_TAG_DATA";
    /**
     * Request code for the age page; onActivityResult matches returned results against it.
     */
    private final int REQUEST_AGE_CODE = 0;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlFinish;
    private UserTagAdapter mAdapter;
    private ArrayList<UserTagsBean.TagsBean> mTagsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagsBeans = (ArrayList<UserTagsBean.TagsBean>) getIntent().getSerializableExtra(EXTRA_TAG_DATA);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_user_tag_gender);
        initView();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 后续页面点击完成后关闭当前页面
        if (requestCode == REQUEST_AGE_CODE && resultCode == RESULT_CANCELED) {
            // The page closes only when the marker is present. Backing out of the age page returns
            // no data, so this page stays open.
            if (data != null && "finish".equals(data.getStringExtra("EXTRA"))) {
                finish();
            }
        }
    }

    private void initView() {
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        mRlBack = findViewById(R.id.rl_back);
        mRlFinish = findViewById(R.id.rl_finish);
        RecyclerView rlvGender = findViewById(R.id.rlv_gender);
        RelativeLayout.LayoutParams tittleLp = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        // The status bar is transparent, so the title bar is moved below it.
        tittleLp.topMargin = ScreenUtils.getStatusBarHeight(this);
        rlTitle.setLayoutParams(tittleLp);
        mAdapter = new UserTagAdapter("TAG_GENDER");
        rlvGender.setLayoutManager(new GridLayoutManager(this, 2));
        // Only a 12dp vertical gap is set; no horizontal span is given between the two columns.
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setVerticalSpan(R.dimen.dp_12)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build();
        rlvGender.addItemDecoration(decoration);
        rlvGender.setAdapter(mAdapter);
        // Entry 0 of the tag list holds the gender options.
        mAdapter.addData(mTagsBeans.get(0).getItems());
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page just closes here; it has no earlier page to send a marker to.
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the tapped item stays selected and all the others are
                // cleared.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((UserTagsBean.TagsBean.ItemsBean) adapter.getData().get(i)).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
                String itemId = ((UserTagsBean.TagsBean.ItemsBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(UserTagGenderActivity.this,UserTagAgeActivity.class);
                intent.putExtra(EXTRA_TAG_DATA,mTagsBeans);
                // The gender id goes under "EXTRA", which the age page reads as the gender and
                // sends on.
                intent.putExtra("EXTRA",itemId);
                startActivityForResult(intent,REQUEST_AGE_CODE);
            }
        });
    }
}
