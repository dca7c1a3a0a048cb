/*
 * Lets a user apply for a content helper on a chosen platform. On start it fetches a configuration
 * record whose value is a JSON document listing the platform options, and appends those options to
 * platOptionsBeanList. Tapping the platform row opens a picker over that list, or fetches it again
 * while the list is still empty. Submitting needs a selected platform, an account name and an
 * account identifier, which are sent with the publish mode to the application endpoint; the screen
 * closes on success.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ConfigBean;
import cn.lornelor.international.bean.ConfigBeanContentHelper;
import cn.lornelor.international.bean.request.ContentHelperRequest;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pickerview.PingtaiPicker;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 内容助手的页面
 */
public class ContentHelperActivity extends BaseActivity {

    private TextView tvPt;// 选中的平台
    private EditText editName;// 账号名称输入
    private TextView tvNameNum;// 输入账号名称字数
    private EditText editId;// 平台账号唯一标识
    private RadioButton rdbAuto;// 投稿发布方式
    private RadioButton rdbCaogao; // 投稿草稿方式
    private Button btnOk;// 申请提交按钮

    private PingtaiPicker pingtaiPicker;// 平台列表
    /**
     * Filled only by initListDate; whether it is empty decides if the platform row opens the
     * picker or starts another fetch.
     */
    private List<ConfigBeanContentHelper.PlatOptionsBean> platOptionsBeanList = new ArrayList<>();

    /**
     * Null until the user picks a platform; submit is refused while it is null.
     */
    private ConfigBeanContentHelper.PlatOptionsBean pingtaiBean;// 当前选中的平台

    // 基础配置信息接口
    private SAASNetworkService configApi;
    /**
     * Used to submit the application, while configApi serves the platform list.
     */
    private SAASNetworkService dxhApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_helper);
        ScreenUtils.setStatusBarWhite(this);

        // Both services are created before initView and initListDate, which use them.
        configApi = SAASRetrofitFactory.createConfigApi();
        dxhApi = SAASRetrofitFactory.createDxhApi();

        initView();
        initListDate();
    }

    private void initView() {
        findViewById(R.id.lin_pt).setOnClickListener(v -> {
            // The picker is built once, on the first tap with a non-empty list, and reused after
            // that; its listener stores the choice and shows its label.
            if (platOptionsBeanList.size() > 0) {
                if (pingtaiPicker == null) {
                    pingtaiPicker = new PingtaiPicker(ContentHelperActivity.this, platOptionsBeanList, new PingtaiPicker.OnSelectListener() {
                        @Override
                        public void onSelected(ConfigBeanContentHelper.PlatOptionsBean bean) {
                            pingtaiBean = bean;
                            tvPt.setText(pingtaiBean.getLabel());
                        }
                    });
                }
                pingtaiPicker.show();
            } else {
                // An empty list means the first fetch failed, returned no options or has not
                // finished, so another fetch is started.
                initListDate();
                showToast("正在获取平台列表...");
            }
        });
        tvPt = findViewById(R.id.tv_pt);
        editName = findViewById(R.id.edit_name);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 20, e.g. 7 typed characters give "7/20"; the
                // counter view is looked up just below, which works because the watcher fires only
                // on later edits.
                tvNameNum.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvNameNum = findViewById(R.id.tv_name_num);
        editId = findViewById(R.id.edit_id);
        rdbAuto = findViewById(R.id.rdb_auto);
        rdbCaogao = findViewById(R.id.rdb_caogao);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (pingtaiBean == null) {
                showToast("请选择对应平台");
                return;
            }
            if (!MyStringUtils.isString(editName.getText())) {
                showToast("请输入账号名称");
                return;
            }
            if (!MyStringUtils.isString(editId.getText())) {
                showToast("请输入平台账号唯一标识");
                return;
            }

            // Arguments in order are the account identifier, the account name, the platform value,
            // the platform label, and publish mode 1 when the auto-publish radio is checked,
            // otherwise 0; the text fields are sent untrimmed.
            ContentHelperRequest req = new ContentHelperRequest(
                    editId.getText().toString(),
                    editName.getText().toString(),
                    pingtaiBean.getValue(),
                    pingtaiBean.getLabel(),
                    rdbAuto.isChecked() ? 1 : 0
            );

            // MyBaseCallback receives the activity; on success a toast is shown and the screen
            // closes, and on failure only the base handling runs.
            dxhApi.applyContentHelper(req).enqueue(new MyBaseCallback<BaseEntity>(this) {
                @Override
                public void onSuccess(BaseEntity entity) {
                    super.onSuccess(entity);
                    showToast("提交成功");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        });
    }

    /**
     * 从服务器请求数据
     */
    private void initListDate() {
        // The body fields are fixed values that select one configuration group, sent as a JSON
        // object.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", "YOUR_APP_ID");
        paramsMap.put("tenantId", "YOUR_TENANT_ID");
        paramsMap.put("configName", "");
        paramsMap.put("configGroupId", "1671444470091206657");
        JSONObject jsonObject = new JSONObject(paramsMap);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        configApi.getConfig(requestBody)
                .enqueue(new MyBaseCallback<BaseEntity<List<ConfigBean>>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<List<ConfigBean>> entity) {
                        super.onSuccess(entity);
                        try {
                            // Only the first record is read, and its configValue is itself a JSON
                            // string parsed into the platform options; a missing record or an
                            // unparsable value throws, is caught and leaves the list empty, so the
                            // next tap on the platform row retries.
                            String data = entity.getResult().get(0).getConfigValue();
                            ConfigBeanContentHelper result = new Gson().fromJson(data, ConfigBeanContentHelper.class);

                            if (result.getPlatOptions().size() > 0) {
                                // Appends rather than replaces, so the options from each
                                // successful fetch add to the list.
                                platOptionsBeanList.addAll(result.getPlatOptions());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
}
