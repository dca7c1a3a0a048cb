/*
 * Creates a circle from a name, a type and an introduction. Tapping the type row opens
 * CheckDxqTypeActivity for a result, and onActivityResult stores the chosen QzBean.Rows in type
 * and shows its name. Submitting checks the three inputs, posts them with the user id as JSON to
 * the CMS quanzi endpoint, and closes the screen only when the reply's code is 200.
 */
package cn.lornelor.international.m_dxq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.bean.QzBean;
import cn.lornelor.international.databinding.ActivityCircleBinding;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 创建圈子：填写圈子名称、选择类别、填写简介后提交。
 */
public class CircleActivity extends BaseActivity {

    /**
     * Request code for the type picker, used by onActivityResult to tell its result apart from
     * others.
     */
    private static final int REQUEST_TYPE = 116;

    private ActivityCircleBinding binding;
    /**
     * Null until a type is picked. submit refuses to send without it.
     */
    private QzBean.Rows type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCircleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenUtils.setStatusBarWhite(this);
        binding.title.setTitleText("创建圈子");
        binding.relaQzlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CircleActivity.this, CheckDxqTypeActivity.class), REQUEST_TYPE);
            }
        });
        binding.qztjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the earlier type and label as they were.
        if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns its choice as a serializable extra under "getDxqType".
            type = (QzBean.Rows) data.getSerializableExtra("getDxqType");
            if (type != null) {
                binding.qzlbQxz.setText(type.getTypeName());
            }
        }
    }

    /**
     * Name, type and introduction are all required; the new circle is then created for the user.
     */
    private void submit() {
        String name = binding.qzmcQxz.getText().toString().trim();
        String introduction = binding.qzjjQxz.getText().toString().trim();
        // The checks run in the order name, type, introduction, so only the first missing input is
        // reported each time.
        if (TextUtils.isEmpty(name)) {
            AlertUtils.getsingleton().toast("请输入圈子名称");
            return;
        }
        if (type == null) {
            AlertUtils.getsingleton().toast("请选择圈子类型");
            return;
        }
        if (TextUtils.isEmpty(introduction)) {
            AlertUtils.getsingleton().toast("请输入圈子简介");
            return;
        }
        // The fields go in the request body as a JSON object, while the token and client id go in
        // headers.
        Map<String, String> body = new HashMap<>();
        body.put("name", name);
        body.put("typeId", type.getTypeId());
        body.put("introduction", introduction);
        body.put("userId", SharePreferenceU.getUserId());
        OkHttpUtils.postString().url(BaseUrlList.CMSUrl + "quanzi")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .mediaType(MediaType.parse("application/json"))
                .content(GSON.toJson(body))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast("创建失败，请检查您的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An unparsable reply, or one without a "code" field, keeps -1 and so
                        // counts as a failure.
                        int code = -1;
                        try {
                            code = new JSONObject(response).optInt("code", -1);
                        } catch (Exception e) {
                        }
                        if (code == 200) {
                            AlertUtils.getsingleton().toast("提交成功，请等待审核");
                            // The screen closes only on success, so after a failure the inputs are
                            // still there for another try.
                            finish();
                        } else {
                            AlertUtils.getsingleton().toast("创建失败");
                        }
                    }
                });
    }
}
