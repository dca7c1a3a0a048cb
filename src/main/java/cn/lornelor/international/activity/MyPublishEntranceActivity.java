/*
 * Entry screen with a back button and two rows. The dxrx row opens MyPublishHotLineActivity and
 * the dxwz row opens MyPublishActivity, but only after checkLoginLaunch finds the user logged in;
 * otherwise it sends the user to login instead.
 */
package cn.lornelor.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

public class MyPublishEntranceActivity extends BaseActivity implements View.OnClickListener{


    ImageView backimg;
    LinearLayout dxrx;
    LinearLayout dxwz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_entrance);

        backimg = findViewById(R.id.backimg);
        dxrx = findViewById(R.id.dxrx);
        dxwz = findViewById(R.id.dxwz);

        /*
            设置状态栏颜色 亮色
         */
        ScreenUtils.setStatusBarWhite(this);

        // The activity handles all three clicks itself, and onClick dispatches on the view id.
        backimg.setOnClickListener(this);
        dxrx.setOnClickListener(this);
        dxwz.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.backimg:

                finish();

                break;

            case R.id.dxrx:

                checkLoginLaunch(MyPublishHotLineActivity.class);

                break;

            case R.id.dxwz:

                checkLoginLaunch(MyPublishActivity.class);

                break;
        }

    }

    /**
     * 登陆检验跳转
     * @param aClass 要跳转的activity.class
     */
    private void checkLoginLaunch(Class<? extends Activity> aClass) {


        // The login state is checked on every tap. The Intent carries no extras, so extras that
        // the target reads, such as MyPublishHotLineActivity.rxType, are absent.
        if (AppHelper.isLogined()){


            startActivity(new Intent(this,aClass));


        }else {

            AppHelper.jumpLogin(this);

        }

    }
}
