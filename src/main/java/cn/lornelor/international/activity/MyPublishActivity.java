/*
 * Shows the user's publications as three lists, one fragment each (DraftFragment,
 * AuditingFragment, PassFragment), switched by a three-tab TabLayout. initView reuses or creates
 * the fragments, adds all three to the same container and shows only the first. The tab listener
 * from initListener then swaps visibility, stores the chosen index in mCurrentTab and reloads that
 * fragment's first page. The activity is registered on EventBus from onCreate to onDestroy, so a
 * posted UpdateMyPublishBean reloads whichever fragment mCurrentTab names. A RESULT_OK result for
 * REQUEST_PAIKE_DETAIL is passed on to the PassFragment.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.UpdateMyPublishBean;
import cn.lornelor.international.fragment.AuditingFragment;
import cn.lornelor.international.fragment.DraftFragment;
import cn.lornelor.international.fragment.PassFragment;
import cn.lornelor.international.personview.ScreenUtils;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/*
    我的发布
 */

public class MyPublishActivity extends BaseActivity {

    /*
        Tab
     */
    private TabLayout mTabLayout;
    /**
     * Holds 0, 1 or 2, the position of the selected tab; onUpdateData reads it to pick the
     * fragment to reload. It starts at 0 because initView shows the first fragment.
     */
    private int mCurrentTab = 0;//用于保存当前Tab 以便刷新列表数据


    /*
        初始化fragment
     */
    private DraftFragment mDraftFragment;//草稿
    private AuditingFragment mAuditingFragment;//审核中
    private PassFragment mPassFragment;//已发布


    /*
        返回键
     */
    private ImageView mBackImg;


    /*
        从详情界面跳转过来，做特殊处理的请求码
     */
    public final static int REQUEST_PAIKE_DETAIL = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_publish);

        // Paired with unregister in onDestroy; without this registration onUpdateData is never
        // called.
        EventBus.getDefault().register(this);

        /*
            设置状态栏颜色 亮色
         */
        ScreenUtils.setStatusBarWhite(this);

        // initView must run before initListener, because the listeners use mBackImg, mTabLayout
        // and the three fragment fields that initView assigns.
        initView();
        initListener();


    }


    /*
        初始化控件
     */
    private void initView() {


        // After a configuration change or a restore, the FragmentManager already holds the
        // fragments under these tags, so they are looked up first; creating new ones every time
        // would stack duplicates in the container.
        mDraftFragment = (DraftFragment) getSupportFragmentManager().findFragmentByTag("draft");
        if (mDraftFragment == null) mDraftFragment = new DraftFragment();
        mAuditingFragment = (AuditingFragment) getSupportFragmentManager().findFragmentByTag("auditing");
        if (mAuditingFragment == null) mAuditingFragment = new AuditingFragment();
        mPassFragment = (PassFragment) getSupportFragmentManager().findFragmentByTag("pass");
        if (mPassFragment == null) mPassFragment = new PassFragment();

        /*
            初始化公用控件
         */
        //返回键
        mBackImg = findViewById(R.id.backimg);

        /*
            初始化Tablayout及相应的textView
         */
        mTabLayout = findViewById(R.id.tablayout);

        // The tabs are added before the selection listener is registered, so the automatic
        // selection of the first tab does not call onTabSelected; the matching fragment is shown
        // by the transaction at the end of this method instead.
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText("草稿");
        mTabLayout.addTab(tab);

        TabLayout.Tab tab1 = mTabLayout.newTab();
        tab1.setText("审核中");
        mTabLayout.addTab(tab1);

        TabLayout.Tab tab2 = mTabLayout.newTab();
        tab2.setText("已发布");
        mTabLayout.addTab(tab2);

        // The isAdded guards skip fragments that were restored by tag and are already in R.id.fl.
        // All three share that container and are toggled with show/hide rather than replaced, so
        // each keeps its view while hidden.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!mDraftFragment.isAdded()) transaction.add(R.id.fl, mDraftFragment, "draft");
        if (!mAuditingFragment.isAdded()) transaction.add(R.id.fl, mAuditingFragment, "auditing");
        if (!mPassFragment.isAdded()) transaction.add(R.id.fl, mPassFragment, "pass");


        // Only the draft fragment is visible, which matches the first tab and mCurrentTab = 0.
        transaction.show(mDraftFragment).hide(mAuditingFragment).hide(mPassFragment).commit();
    }


    /*
        控件监听事件
     */
    private void initListener() {


        /*
            返回键
         */
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                    关闭自己
                 */
                finish();


            }
        });


        /*
            TabLayout监听
         */
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // One transaction per selection: show the chosen fragment, hide the other two,
                // record the index and reload its first page. For example, tapping the third tab
                // (position 2) shows mPassFragment, sets mCurrentTab to 2 and calls its
                // getFirstPageData.
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();



                if (tab.getPosition() == 0){


                    transaction.show(mDraftFragment).hide(mAuditingFragment).hide(mPassFragment);
                    mCurrentTab = 0;
                    /*
                        刷新第一页的数据
                     */
                    mDraftFragment.getFirstPageData();


                } else if (tab.getPosition() == 1){



                    transaction.show(mAuditingFragment).hide(mDraftFragment).hide(mPassFragment);
                    mCurrentTab = 1;
                    /*
                        刷新第一页的数据
                     */
                    mAuditingFragment.getFirstPageData();


                } else if (tab.getPosition() == 2){


                    transaction.show(mPassFragment).hide(mDraftFragment).hide(mAuditingFragment);
                    mCurrentTab = 2;
                    /*
                        刷新第一页的数据
                     */
                    mPassFragment.getFirstPageData();


                }

                transaction.commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads only the fragment on screen. The hidden fragments are reloaded later, because
     * onTabSelected calls getFirstPageData whenever their tab is chosen.
     */
    @Subscribe
    public void onUpdateData(UpdateMyPublishBean updateMyPublishBean){

        /*
            刷新当前显示的Tab的数据
         */
        if (mCurrentTab == 0){

            mDraftFragment.getFirstPageData();

        } else if (mCurrentTab == 1){






            mAuditingFragment.getFirstPageData();





        } else if (mCurrentTab == 2){

            mPassFragment.getFirstPageData();

        }

    }


    /**
     * 页面回调
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回回来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code REQUEST_PAIKE_DETAIL (0) together with RESULT_OK reaches the pass
        // fragment; other codes and cancelled results are ignored. mPassFragment is assigned in
        // initView during onCreate.
        if (requestCode == REQUEST_PAIKE_DETAIL && resultCode == RESULT_OK){

            if (mPassFragment != null){

                mPassFragment.deleteJumpPublishBean();


            }




        }


    }
}
