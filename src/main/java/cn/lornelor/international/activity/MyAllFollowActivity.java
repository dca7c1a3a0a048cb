/*
 * The "my follows" entry screen uses the same publish-entrance layout as the collections screen,
 * with its own title. It wires only the back image and the dxrx and dxwz rows to one onClick and
 * leaves dxqz untouched. The dxrx row opens the hotline follow list and the dxwz row opens the
 * attentions list. Both open only for a logged-in user and otherwise go to the login screen.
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
import cn.lornelor.international.m_mine.HotlineFollowListActivity;
import cn.lornelor.international.m_mine.MyAttentionsActivity;
import cn.lornelor.international.personview.ScreenUtils;

//我的关注
public class MyAllFollowActivity extends BaseActivity implements View.OnClickListener{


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
        tv_title.setText("我的关注");
        backimg.setOnClickListener(this);
        dxrx.setOnClickListener(this);
        dxwz.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Only three ids are handled. Clicks from any other view are ignored.
        switch(viewId){

            case R.id.backimg:
                finish();
                break;

            case R.id.dxrx:
                checkLoginLaunch(HotlineFollowListActivity.class);
                break;
            case R.id.dxwz:
                checkLoginLaunch(MyAttentionsActivity.class);
                break;

        }
    }

    /**
     * Same rule as on the collections screen: the list opens only when AppHelper reports a login
     * at click time, otherwise jumpLogin runs.
     */
    private void checkLoginLaunch(Class<? extends Activity> cls){
        if (AppHelper.isLogined()) {
            startActivity(new Intent(MyAllFollowActivity.this, cls));
        }else{
            AppHelper.jumpLogin(this);
        }
    }



}
