/*
 * Shows the channel entries handed over by the launching screen as a four-column grid, under a
 * title that also comes from the launching Intent. onCreate must read the serialized list under
 * "EXTRA" and the label under "EXTRA_1" before initView, because initView passes both to
 * MoreNavigationAdapter and the title. initListener runs last because it needs mBackimg, which
 * initView looks up.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MoreNavigationAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;

import java.util.ArrayList;

//更多导航
public class MoreNavigationActivity extends AppCompatActivity {
    private ImageView mBackimg;
    private ArrayList<Channel.ResultBean.ValueBean> mDatas;
    private String mLable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_navigation);
        ScreenUtils.setStatusBarWhite(this);
        // An unchecked cast; if the extra is absent, getSerializableExtra returns null and that
        // null goes to the adapter as is.
        mDatas = (ArrayList<Channel.ResultBean.ValueBean>) getIntent().getSerializableExtra("EXTRA");
        mLable = getIntent().getStringExtra("EXTRA_1");
        initView();
        initListener();
    }

    private void initView() {
        RecyclerView rlv = findViewById(R.id.rlv);
        mBackimg = findViewById(R.id.backimg);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mLable);
        // Four cells per row.
        rlv.setLayoutManager(new GridLayoutManager(this,4));
        rlv.setAdapter(new MoreNavigationAdapter(this,mDatas,mLable));
    }

    private void initListener() {
        mBackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
