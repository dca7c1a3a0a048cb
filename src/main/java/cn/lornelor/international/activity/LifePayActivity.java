/*
 * Offers two bill-payment entry points. Each one logs a click through ShenCeUtils, then opens an
 * external app if its package is installed, or shows a toast if not. The status bar is made
 * transparent, and the title bar is pushed down by the status bar's height so it is not drawn
 * underneath it.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.LocationAndRouteUtils;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.ShenCeUtils;

/**
 * 生活缴费界面
 */
public class LifePayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_pay);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        RelativeLayout rt_status = (RelativeLayout) findViewById(R.id.rl_title);
        // The cast relies on rl_title's parent being a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rt_status.getLayoutParams();
        // The margin equals the status bar height; for example, a 72 px bar gives a 72 px top
        // margin.
        params.topMargin = ScreenUtils.getStatusBarHeight(this);
        rt_status.setLayoutParams(params);

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rl_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("shenghuojiaofei","shjf_ZhiFuBao","支付宝");
                // The package is checked first, so the deep link is launched only when the app
                // that handles it is present.
                if(LocationAndRouteUtils.isInstallApk(LifePayActivity.this, "com.eg.android.AlipayGphone")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000193"));
                    // NEW_TASK starts the external app in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LifePayActivity.this.startActivity(intent);
                }else{
                    AlertUtils.getsingleton().makeText(LifePayActivity.this, "尚未安装该应用程序，请下载", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.rl_wechat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("shenghuojiaofei","shjf_WeiXin","微信");
                if(LocationAndRouteUtils.isInstallApk(LifePayActivity.this, "com.tencent.mm")){
                    // IntentUtil.openSmallRoutine receives two id strings and an empty third
                    // argument.
                    IntentUtil.openSmallRoutine(LifePayActivity.this, "WECHAT_APP_ID",
                            "MINI_PROGRAM_ID", "");
                }else{
                    AlertUtils.getsingleton().makeText(LifePayActivity.this, "尚未安装该应用程序，请下载", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
