/*
 * The "my collections" entry screen reuses the publish-entrance layout. It sets its own title and
 * makes the dxqz row and its divider visible. All four clickable views share one onClick. The back
 * image closes the screen. Each of the other three rows opens its collection list only for a
 * logged-in user and otherwise sends the user to login.
 */
package cn.lornelor.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_mine.MyCollectsActivity;
import cn.lornelor.international.personview.ScreenUtils;

//我的收藏
public class MyALLCollectionActivity extends BaseActivity implements View.OnClickListener{


    ImageView backimg;
    TextView tv_title;

    LinearLayout dxrx;
    LinearLayout dxwz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_publish_entrance);

        backimg = findViewById(R.id.backimg);
        tv_title = findViewById(R.id.tv_title);
        dxrx = findViewById(R.id.dxrx);
        dxwz =  findViewById(R.id.dxwz);
        ScreenUtils.setStatusBarWhite(this);
        tv_title.setText("我的收藏");
        // The follow screen, which uses the same layout, does not do this. The dxqz row and its
        // divider appear only here.
        findViewById(R.id.dxqz).setVisibility(View.VISIBLE);
        findViewById(R.id.divider_dxqz).setVisibility(View.VISIBLE);
        backimg.setOnClickListener(this);
        dxrx.setOnClickListener(this);
        dxwz.setOnClickListener(this);
        findViewById(R.id.dxqz).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Any id not listed is ignored, so a new clickable row needs both a listener and a case
        // here.
        switch (viewId) {
            case R.id.backimg:
                finish();
                break;
            case R.id.dxrx:
                checkLoginLaunch(HotLineCollectionActivity.class);
                break;
            case R.id.dxwz:
                checkLoginLaunch(MyCollectsActivity.class);
                break;
            case R.id.dxqz:
                checkLoginLaunch(JobCollectsActivity.class);
                break;
        }


    }

    /**
     * The login state is checked at the time of each click, not once in onCreate. A user who logs
     * in and comes back can then open the list directly.
     */
    private void checkLoginLaunch(Class<? extends Activity> cls){
        if (AppHelper.isLogined()) {
            startActivity(new Intent(MyALLCollectionActivity.this, cls));
        }else{
            AppHelper.jumpLogin(this);
        }
    }

}
