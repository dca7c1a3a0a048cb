/*
 * Shows circle types in a four-column grid and returns the one the user selects as the
 * "getDxqType" result. onCreate sets up the views and then requests the type list, sending userId
 * only when someone is logged in. The grid adapter is created only when that reply arrives, so
 * until then, or if the request fails, the confirm button just shows a toast. Confirming reads the
 * adapter's selected row and finishes with it.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqCheckTypeAdapter;
import cn.lornelor.international.bean.QzBean;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CheckDxqTypeActivity extends AppCompatActivity {

    RecyclerView rlv;
     DxqCheckTypeAdapter adapter;
    private SAASNetworkService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_check_tab);
        ScreenUtils.setStatusBarWhite(this);
        // Built but not used by the request below, which goes through OkHttpUtils.
        service = SAASRetrofitFactory.createDxhApi();
        initView();
        getTabList();
    }

    private void initView() {
        findViewById(R.id.backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers a tap before the type list has loaded or after a failed load, when no
                // adapter exists yet.
                if(adapter==null){
                    ShowToast.showToast("请选择圈子类型");
                    return;
                }
                QzBean.Rows selectBean = adapter.getSelectBean();
                // The adapter exists but the user has not marked any type, so the same prompt is
                // shown and the screen stays open.
                if(selectBean==null){
                    ShowToast.showToast("请选择圈子类型");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("getDxqType", selectBean));
                finish();

            }
        });
          rlv = findViewById(R.id.rlv);
        // Four types per row.
        rlv.setLayoutManager(new GridLayoutManager(this,4));

    }

    private void getTabList() {
        // Requests up to 1000 types in one page; the builder is kept in a variable so userId can
        // be added conditionally before build().
        GetBuilder url = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/quanziType")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageNum", "1")
                .addParams("pageSize", "1000")

                ;
        // Anonymous users get the list without a userId parameter.
        if (AppHelper.isLogined())
            url.addParams("userId", SharePreferenceU.getUserId());
        url
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("获取", "66" + response);
                            QzBean object_json = GSON.toObject(response, QzBean.class);
                            // Each successful reply builds a new adapter from the parsed rows,
                            // which also makes the confirm button usable. A parse failure is
                            // swallowed by the empty catch and leaves adapter null.
                            adapter = new DxqCheckTypeAdapter(CheckDxqTypeActivity.this, object_json.getRows());
                            rlv.setAdapter(adapter);
                        } catch (Exception e) {
                        }
                    }
                });
    }


}
