/*
 * Collects an ID card number and a name, checks them locally and, if the number passes IDCardUtil
 * validation, opens TelActivity with both values. Click handling is shared in onClick by view id.
 * The activity listens on EventBus for an "ExitApp" string to close itself, registering in
 * onResume and unregistering in onDestroy.
 */
package cn.lornelor.international.m_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.shebao.InformationResultBean;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.IDCardUtil;
import cn.lornelor.international.util.MyStringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 高级实名制
 */
public class RealNameInsuranceActivity extends BaseActivity implements View.OnClickListener {
    private SAASNetworkService baseNetworkService;
    private InformationResultBean informationResultBean;
    ImageView imgBack;
    EditText editNumber, editName;
    Button btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_real_name);
        ScreenUtils.setStatusBarWhite(this);
        intView();
        initData();
    }

    private void initData() {
        // Creates the user API service; onClick does not use it, as validation happens locally.
        baseNetworkService = SAASRetrofitFactory.createUserApi();
    }

    private void intView() {
        imgBack = (ImageView) this.findViewById(R.id.img_back);
        editNumber = (EditText) this.findViewById(R.id.edit_number);
        editName = (EditText) this.findViewById(R.id.edit_name);
        btnSearch = (Button) this.findViewById(R.id.btn_search);
        imgBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the check prevents registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(String event) {
        // Closes this screen when another part of the app posts "ExitApp"; other strings are
        // ignored.
        if (event.equals("ExitApp")) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.btn_search:
                // Checks run in order: number present, then name present, then number format; the
                // first failure shows its toast and stops.
                if (!MyStringUtils.isString(editNumber.getText().toString().trim())) {
                    showToast("请输入正确的身份号");
                    return;
                }
                if (!MyStringUtils.isString(editName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                // Trimmed text is validated, matching what is later passed on to TelActivity.
                boolean flag = IDCardUtil.idCardValidate(editNumber.getText().toString().trim());
                if (flag) {
                    Intent intent = new Intent(this, TelActivity.class);
                    // The name travels under "EXTRA" and the ID number under "EXTRA_1";
                    // TelActivity must read the same keys.
                    intent.putExtra("EXTRA", editName.getText().toString().trim());
                    intent.putExtra("EXTRA_1", editNumber.getText().toString().trim());
                    this.startActivity(intent);
                } else {
                    // Shown when the number fails validation; nothing is sent or opened.
                    showToast("身份信息不匹配");
                }
                break;
        }
    }
}
