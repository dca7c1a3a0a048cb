/*
 * Second step of the tag selection chain. It receives the full tag list and the chosen gender id,
 * and shows the age options from entry 1 of that list. Tapping an age marks it as the only one
 * selected and starts the interest page for a result, passing the tag list, the gender id and the
 * age id. When a "finish" marker comes back in a RESULT_CANCELED result, or the finish button is
 * pressed, this page returns the same marker and closes, so the gender page that started it closes
 * as well.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.UserTagAdapter;
import cn.lornelor.international.bean.UserTagsBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 年龄选择页
 */
public class UserTagAgeActivity extends BaseActivity {

    /**
     * Request code for the interest page; onActivityResult matches returned results against it.
     */
    private final int REQUEST_INTEREST_CODE = 0;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlFinish;
    private UserTagAdapter mAdapter;
    private String mGenderType;
    private ArrayList<UserTagsBean.TagsBean> mTagsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag list from the gender page. The three tag pages read entries 0, 1 and 2 of it,
        // and this page needs at least two entries.
        mTagsBeans = (ArrayList<UserTagsBean.TagsBean>) getIntent().getSerializableExtra("EXTRA_TAG_DATA");
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_user_tag_age);
        // Id of the gender chosen on the previous page. It is sent on unchanged to the interest
        // page.
        mGenderType = getIntent().getStringExtra("EXTRA");
        initView();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 兴趣页点击完成后,将结果传回上一页并关闭当前页面
        if (requestCode == REQUEST_INTEREST_CODE && resultCode == RESULT_CANCELED) {
            if (data != null && "finish".equals(data.getStringExtra("EXTRA"))) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA", "finish");
                // Returning the same marker lets the gender page, which started this one, close
                // too.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
    }

    private void initView() {
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        mRlBack = findViewById(R.id.rl_back);
        mRlFinish = findViewById(R.id.rl_finish);
        RecyclerView rlvAge = findViewById(R.id.rlv_age);
        RelativeLayout.LayoutParams tittleLp = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        // The status bar is transparent here, so the title bar is pushed down by the status bar
        // height.
        tittleLp.topMargin = ScreenUtils.getStatusBarHeight(this);
        rlTitle.setLayoutParams(tittleLp);
        mAdapter = new UserTagAdapter("TAG_AGE");
        rlvAge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtils.dp2px(18));
        rlvAge.addItemDecoration(decoration);
        rlvAge.setAdapter(mAdapter);
        // Entry 1 of the tag list holds the age options.
        mAdapter.addData(mTagsBeans.get(1).getItems());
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
                Intent intent = new Intent();
                intent.putExtra("EXTRA", "finish");
                // The finish button returns the marker, so every earlier page in the chain closes
                // as well.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the item at the tapped index stays selected. For example,
                // tapping index 2 of 4 selects item 2 and clears the others.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((UserTagsBean.TagsBean.ItemsBean) adapter.getData().get(i)).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
                // The tapped age's id is sent as EXTRA_1, next to the gender id in EXTRA.
                String itemId = ((UserTagsBean.TagsBean.ItemsBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(UserTagAgeActivity.this,UserTagInterestActivity.class);
                intent.putExtra("EXTRA_TAG_DATA",mTagsBeans);
                intent.putExtra("EXTRA",mGenderType);
                intent.putExtra("EXTRA_1",itemId);
                // It is started for a result so that the finish marker from the interest page
                // comes back through onActivityResult.
                startActivityForResult(intent,REQUEST_INTEREST_CODE);
            }
        });
    }
}
