/*
 * Screen with two swipeable pages under a ChannelTablayout: a navigation customisation page and an
 * about page. The channel list arrives as a serializable intent extra under EXTRA and is passed
 * unchanged into the first page's fragment arguments under the same key. The back image closes the
 * screen.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NavigationAdapter;
import cn.lornelor.international.bean.NavigationBean;
import cn.lornelor.international.fragment.AboutFragment;
import cn.lornelor.international.fragment.NavigationBarFragment;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.ChannelTablayout;

import java.util.ArrayList;

public class NavigationActivity extends AppCompatActivity {
    private ImageView mBackimg;
    //自定义导航栏的数据
    public ArrayList<Channel.ResultBean> mChannelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Intent intent = getIntent();
        // The cast is unchecked; if the extra is missing the list is null, and the fragment then
        // receives null.
        mChannelList = (ArrayList<Channel.ResultBean>) intent.getSerializableExtra("EXTRA");
        ScreenUtils.setStatusBarWhite(this);
        initView();
        initListener();
    }

    private void initView() {
        ChannelTablayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        mBackimg = findViewById(R.id.backimg);
        ArrayList<NavigationBean> NavigationList = new ArrayList<>();

        // Each NavigationBean pairs a tab title with its fragment, and list order sets both page
        // and tab order.
        NavigationBean navigationBean = new NavigationBean();
        navigationBean.title = "自定义导航";
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", mChannelList);
        navigationBean.fragment = new NavigationBarFragment();
        navigationBean.fragment.setArguments(bundle);
        NavigationList.add(navigationBean);


        navigationBean = new NavigationBean();
        navigationBean.title = "关于我们";
        navigationBean.fragment = new AboutFragment();
        NavigationList.add(navigationBean);


        NavigationAdapter navigationAdapter = new NavigationAdapter(getSupportFragmentManager(), NavigationList);
        viewPager.setAdapter(navigationAdapter);
        //tablayout绑定viewpager才能显示
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Only delegates to the superclass; nothing extra is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
