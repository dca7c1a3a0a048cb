package cn.lornelor.international.m_disclosure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HotLineCollectionActivity;
import cn.lornelor.international.activity.MyPublishHotLineActivity;
import cn.lornelor.international.m_mine.HotlineFollowListActivity;
import cn.lornelor.international.m_mine.MyMessageActivity;
import cn.lornelor.international.model.MessageBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.ShenCeUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DxhelpMyActivity extends BaseActivity {
    private TextView mTvFbNum, mTvXxNum, mTvScNum, mTvGzNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxhelp_my);
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvFbNum = findViewById(R.id.tv_fb_num);
        mTvXxNum = findViewById(R.id.tv_xx_num);
        mTvScNum = findViewById(R.id.tv_sc_num);
        mTvGzNum = findViewById(R.id.tv_gz_num);

        mTvXxNum.setVisibility(View.GONE);

        findViewById(R.id.lin_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("dxb_5", "dxb_bl_WoDeFaBu", "我的发布");
                checkLoginLaunch(MyPublishHotLineActivity.class);
            }
        });
        findViewById(R.id.lin_xx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("dxb_5", "dxb_bl_WoDeXiaoXi", "我的消息");
                checkLoginLaunch(MyMessageActivity.class);
            }
        });
        findViewById(R.id.lin_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("dxb_5", "dxb_bl_WoDeShouCang", "我的收藏");
                checkLoginLaunch(HotLineCollectionActivity.class);
            }
        });
        findViewById(R.id.lin_gz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("dxb_5", "dxb_bl_WoDeGuanZhu", "我的关注");
                checkLoginLaunch(HotlineFollowListActivity.class);
            }
        });
    }

    private void checkLoginLaunch(Class<? extends Activity> c) {
        if (AppHelper.isLogined()) {
            Intent i = new Intent(this, c);
            i.putExtra("MyMessageActivity_ISHotline", true);
            startActivity(i);
        } else {
            AppHelper.jumpLogin(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHotlineMsgNotRead();
    }

    /**************************热线政务消息数量*********************************/
    private void getHotlineMsgNotRead() {
        GetBuilder mOkHttp = OkHttpUtils.get();
        mOkHttp.url(BaseUrlList.MessageUrl + "plugins_znx/userPerMessage/" + "queryDxrxUserMessageTypeNotRead")
                .addHeader("Authorization", "Bearer" + " " + SharePreferenceU.getAccess_token())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DxhelpMyActivity", "getHotlineMsgNotRead error:  " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            List<MessageBean.ResultBean> list = GSON.toObject(response, MessageBean.class).getResult();
                            int num = 0;
                            for (int i = 0; i < list.size(); i++) {
                                num += list.get(i).getCount();
                            }
                            if (num > 0) {
                                mTvXxNum.setVisibility(View.VISIBLE);
                                mTvXxNum.setText(String.valueOf(num));
                            } else {
                                mTvXxNum.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("DxhelpMyActivity", "getHotlineMsgNotRead onResponse error:  " + e.toString());
                        }
                    }
                });
    }
}
