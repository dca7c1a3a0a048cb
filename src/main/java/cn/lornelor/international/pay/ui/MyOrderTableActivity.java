/*
 * Offers two ways to reach orders. One tap opens a web order page in WebNewsActivity, with the
 * host chosen by Constant.DEBUG and no login check. The other tap opens MyOrderListActivity, but
 * only when the user is logged in; otherwise it sends the user to the login flow. The MineBtnBean
 * received in the intent supplies the name reported with that second click.
 */
package cn.lornelor.international.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.MineBtnBean;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;

/**
 * 我的订单表
 */
public class MyOrderTableActivity extends BaseActivity {
    /**
     * Read from the "mineBtnBean" intent extra; the order-list click calls getName on it.
     */
    private MineBtnBean mineBtnBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_table);
        ScreenUtils.setStatusBarWhite(this);
        mineBtnBean = (MineBtnBean) getIntent().getSerializableExtra("mineBtnBean");
        initView();
    }

    private void initView() {
        findViewById(R.id.ll_hdw_table).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem item = new NewsItem();
                // The item carries only the link and is passed as the "EXTRA" extra for
                // WebNewsActivity to load.
                if (Constant.DEBUG) {
                    item.setLinkTo("https://hd.shop.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&r=order&hideNav=1");
                } else {
                    item.setLinkTo("https://pre-hd.shop.example/app/index.php?i=40&c=entry&m=hedawei_shopv2&do=mobile&r=order&hideNav=1");
                }
                        Intent intent = new Intent(MyOrderTableActivity.this, WebNewsActivity.class);
                        intent.putExtra("EXTRA", item);
                        startActivity(intent);
            }
        });

        findViewById(R.id.ll_order_table).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginLaunch(MyOrderListActivity.class, mineBtnBean.getName());
            }
        });
    }

    /**
     * When logged in, logs the click under module "my" with the given title, then starts clazz;
     * when not logged in, calls jumpLogin and neither logs nor starts anything.
     */
    private void checkLoginLaunch(Class<? extends Activity> clazz, String title) {
        if (AppHelper.isLogined()) {
            ShenCeUtils.baseModuleClick("my",title);
            startActivity(new Intent(MyOrderTableActivity.this, clazz));
        } else {
            AppHelper.jumpLogin(this);
        }
    }
}
