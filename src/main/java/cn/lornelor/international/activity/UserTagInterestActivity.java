/*
 * Last step of the tag selection chain. It shows the interest options from entry 2 of the tag list
 * in a three-column grid, and each tap switches an option on or off. The confirm button needs at
 * least three chosen options. It then posts the gender id, the age id and the chosen ids as one
 * comma-joined string in a JSON body. After a 200 response it returns a "finish" marker in a
 * RESULT_CANCELED result; the age page passes the marker on and the gender page closes on it.
 * mChooseBeans is the shared selection state: the item click listener fills it and updateInfo
 * reads it.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.UserTagAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.UserTagsBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.LoadingDialog;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 感兴趣新闻类型
 */
public class UserTagInterestActivity extends BaseActivity {

    private RelativeLayout mRlBack;
    private RelativeLayout mRlFinish;
    private TextView mTvConfirm;
    private UserTagAdapter mAdapter;
    private String mGenderType;
    private String mAgeType;
    private ArrayList<UserTagsBean.TagsBean> mTagsBeans;
    /**
     * The chosen items in the order they were tapped. The item click listener keeps this list
     * matching each item's select flag.
     */
    private List<UserTagsBean.TagsBean.ItemsBean> mChooseBeans = new ArrayList<>();
    /**
     * Loading dialog shown while the save request runs. Both callbacks close it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagsBeans = (ArrayList<UserTagsBean.TagsBean>) getIntent().getSerializableExtra("EXTRA_TAG_DATA");
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_user_tag_interest);
        // The gender id arrives in EXTRA and the age id in EXTRA_1, both written by the age page.
        mGenderType = getIntent().getStringExtra("EXTRA");
        mAgeType = getIntent().getStringExtra("EXTRA_1");
        initView();
        initListener();
    }

    private void initView() {
        RelativeLayout rl_title = findViewById(R.id.rl_title);
        RecyclerView rlv_interest = findViewById(R.id.rlv_interest);
        mRlBack = findViewById(R.id.rl_back);
        mRlFinish = findViewById(R.id.rl_finish);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mLoadingDialog = new LoadingDialog(this);
        // Outside touches and back presses cannot close it, so the dialog stays up until a
        // callback dismisses it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        RelativeLayout.LayoutParams tittleLp = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        tittleLp.topMargin = ScreenUtils.getStatusBarHeight(this);
        rl_title.setLayoutParams(tittleLp);
        mAdapter = new UserTagAdapter("TAG_INTEREST");
        rlv_interest.setLayoutManager(new GridLayoutManager(this, 3));
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_12)
                .setVerticalSpan(R.dimen.dp_18)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build();
        rlv_interest.addItemDecoration(decoration);
        rlv_interest.setAdapter(mAdapter);
        // Entry 2 of the tag list holds the interest options.
        mAdapter.addData(mTagsBeans.get(2).getItems());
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
                // The marker is returned without saving anything, so the age and gender pages
                // close as well.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero choices asks the user to pick interests, one or two choices asks for at
                // least three, and three or more starts the save.
                if (mChooseBeans.size() == 0) {
                    // 请选择兴趣
                    showToast("请选择兴趣");
                } else if (mChooseBeans.size() < 3) {
                    showToast("至少选择三个");
                } else {
                    updateInfo();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserTagsBean.TagsBean.ItemsBean bean = (UserTagsBean.TagsBean.ItemsBean) adapter.getData().get(position);
                // Switches the tapped item on or off and redraws only that cell. Unlike the gender
                // and age pages, other items stay as they are.
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyItemChanged(position);
                if (bean.isSelect()) {
                    // Selecting adds the item to the end of the list and deselecting removes it,
                    // so the list follows the select flags.
                    mChooseBeans.add(bean);
                } else {
                    mChooseBeans.remove(bean);
                }
            }
        });
    }

    /**
     * Builds the joined id string, wraps it in a JSON body, shows the loading dialog and posts the
     * save request asynchronously.
     */
    private void updateInfo() {
        mLoadingDialog.show();
        Map<String, Object> paramsMap = new HashMap<>();
        // The gender id comes first, then the age id, then the chosen ids in tap order. For
        // example, gender g1, age a2 and choices i5 and i7 give "g1,a2,i5,i7".
        String ids = mGenderType + "," + mAgeType;
        for (int i = 0; i < mChooseBeans.size(); i++) {
            ids += "," + mChooseBeans.get(i).getId();
        }
        paramsMap.put("ids", ids);
        // The map becomes a JSON object with one "ids" string field.
        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SAASRetrofitFactory
                .createUserTagApi()
                .saveUserSelTag(requestBody)
                .enqueue(new MyBaseCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        super.onSuccess(entity);
                        // The dialog is dismissed before the null check, so it closes whatever the
                        // response holds.
                        mLoadingDialog.dismiss();
                        if (entity == null) {
                            return;
                        }
                        // A non-200 code leaves the page open with no message, so the user can
                        // confirm again.
                        if (entity.getCode() == 200) {
                            showToast("保存成功!");
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA", "finish");
                            // The marker makes the age page return it too, and the gender page
                            // then closes.
                            setResult(RESULT_CANCELED, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // After a failure the selections are kept, so pressing confirm again
                        // resends the same ids.
                        mLoadingDialog.dismiss();
                        showToast("保存失败!");
                    }
                });
    }
}
