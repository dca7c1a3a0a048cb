/*
 * Builds the same three-tab publication screen as MyPublishActivity, with the hotline fragment
 * classes and the same activity_my_publish layout. It also reads the rxType string extra into
 * type, and each tab shows an inflated custom TextView whose text is drawn bold while its tab is
 * selected. initView builds the fragments and tabs and shows the first fragment. initListener's
 * tab listener then swaps visibility, sets mCurrentTab and reloads the chosen fragment's first
 * page. EventBus registration lasts from onCreate to onDestroy, so UpdateMyPublishBean events
 * reload the current tab, and a RESULT_OK result for REQUEST_PAIKE_DETAIL goes to the pass
 * fragment.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.UpdateMyPublishBean;
import cn.lornelor.international.fragment.hotline_publish.HotLineDraftFragment;
import cn.lornelor.international.fragment.hotline_publish.HotlineAuditingFragment;
import cn.lornelor.international.fragment.hotline_publish.HotlinePassFragment;
import cn.lornelor.international.personview.ScreenUtils;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/*
    从热线点入--我的发布 界面
 */

public class MyPublishHotLineActivity extends BaseActivity {


    /*
        Tab
     */
    private TabLayout mTabLayout;
    /**
     * Holds 0, 1 or 2, the selected tab position; onUpdateData reads it to choose the fragment to
     * reload.
     */
    private int mCurrentTab = 0;//用于保存当前Tab 以便刷新列表数据


    /*
        初始化fragment
     */
    private HotLineDraftFragment mDraftFragment;//草稿
    private HotlineAuditingFragment mAuditingFragment;//审核中
    private HotlinePassFragment mPassFragment;//已发布


    /*
        返回键
     */
    private ImageView mBackImg;


    /*
        从详情界面跳转过来，做特殊处理的请求码
     */
    public final static int REQUEST_PAIKE_DETAIL = 0;

    /*
        接受热线传递过来的类型
     */
    public final static String rxType = "MyPublishHotLineActivityRxType";
    /**
     * Null when the starting Intent has no rxType extra, as with the launch from
     * MyPublishEntranceActivity.
     */
    public String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_my_publish);

        // Paired with unregister in onDestroy; without this registration onUpdateData never runs.
        EventBus.getDefault().register(this);

        /*
            接受传递过来的类型
         */
        Intent intent = getIntent();
        type = intent.getStringExtra(rxType);
        Log.e("xxwd", "我的发布 type:"+type );

        /*
            设置状态栏颜色 亮色
         */
        ScreenUtils.setStatusBarWhite(this);

        // initView must come first, because initListener uses the views and fragment fields that
        // initView assigns.
        initView();
        initListener();


    }


    /*
        初始化控件
     */
    private void initView() {


        // Fragments restored after a configuration change are found by tag and reused, so a second
        // copy is not added to the container.
        mDraftFragment = (HotLineDraftFragment) getSupportFragmentManager().findFragmentByTag("draft");
        mAuditingFragment = (HotlineAuditingFragment) getSupportFragmentManager().findFragmentByTag("auditing");
        mPassFragment = (HotlinePassFragment) getSupportFragmentManager().findFragmentByTag("pass");
        if (mDraftFragment == null) mDraftFragment = new HotLineDraftFragment();
        if (mAuditingFragment == null) mAuditingFragment = new HotlineAuditingFragment();
        if (mPassFragment == null) mPassFragment = new HotlinePassFragment();

        /*
            初始化公用控件
         */
        //返回键
        mBackImg = findViewById(R.id.backimg);

        /*
            初始化Tablayout及相应的textView
         */
        mTabLayout = findViewById(R.id.tablayout);

        TabLayout.Tab tab = mTabLayout.newTab();
        // Inflated with the TabLayout as parent for layout params but not attached, so
        // setCustomView is what places it. The listener calls findViewById(R.id.nametext) on this
        // view, which finds the root TextView only if that TextView itself has the id nametext.
        TextView draftView = (TextView) getLayoutInflater().inflate(R.layout.item_tagtext_notspace, mTabLayout, false);
        tab.setCustomView(draftView);
        // Copies the TabLayout's text color state list onto the custom view, so it is colored by
        // the same states as default tab text.
        draftView.setTextColor(mTabLayout.getTabTextColors());
        draftView.setText("草稿");
        tab.setTag("草稿");
        mTabLayout.addTab(tab);

        TabLayout.Tab tab1 = mTabLayout.newTab();
        TextView auditingView = (TextView) getLayoutInflater().inflate(R.layout.item_tagtext_notspace, mTabLayout, false);
        tab1.setCustomView(auditingView);
        auditingView.setTextColor(mTabLayout.getTabTextColors());
        auditingView.setText("审核中");
        tab1.setTag("审核中");
        mTabLayout.addTab(tab1);

        TabLayout.Tab tab2 = mTabLayout.newTab();
        TextView passView = (TextView) getLayoutInflater().inflate(R.layout.item_tagtext_notspace, mTabLayout, false);
        tab2.setCustomView(passView);
        passView.setTextColor(mTabLayout.getTabTextColors());
        passView.setText("已发布");
        tab2.setTag("已发布");
        mTabLayout.addTab(tab2);

        // The isAdded guards skip restored fragments; all three live in R.id.fl and are switched
        // with show/hide.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!mDraftFragment.isAdded()) transaction.add(R.id.fl, mDraftFragment, "draft");
        if (!mAuditingFragment.isAdded()) transaction.add(R.id.fl, mAuditingFragment, "auditing");
        if (!mPassFragment.isAdded()) transaction.add(R.id.fl, mPassFragment, "pass");


        // The draft fragment starts visible, which matches mCurrentTab = 0. The tabs were added
        // before the listener existed, so onTabSelected did not run for the first tab.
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


                // For example, selecting position 1 shows mAuditingFragment, hides the other two,
                // sets mCurrentTab to 1 and reloads its first page.
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();

                if (tab.getPosition() == 0) {


                    transaction.show(mDraftFragment).hide(mAuditingFragment).hide(mPassFragment);
                    mCurrentTab = 0;
                    /*
                        刷新第一页的数据
                     */
                    mDraftFragment.getFirstPageData();


                } else if (tab.getPosition() == 1) {


                    transaction.show(mAuditingFragment).hide(mDraftFragment).hide(mPassFragment);
                    mCurrentTab = 1;
                    /*
                        刷新第一页的数据
                     */
                    mAuditingFragment.getFirstPageData();


                } else if (tab.getPosition() == 2) {


                    transaction.show(mPassFragment).hide(mDraftFragment).hide(mAuditingFragment);
                    mCurrentTab = 2;
                    /*
                        刷新第一页的数据
                     */
                    mPassFragment.getFirstPageData();


                }
                // Bold is applied through the paint's fake-bold flag on the tab's custom TextView;
                // onTabUnselected clears the flag on the tab being left.
                TextView tx = (TextView) tab.getCustomView().findViewById(R.id.nametext);
                tx.getPaint().setFakeBoldText(true);

                transaction.commit();


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView tx = (TextView) tab.getCustomView().findViewById(R.id.nametext);
                tx.getPaint().setFakeBoldText(false);
            }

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
     * Reloads only the visible fragment; the others reload when their tab is next selected.
     */
    @Subscribe
    public void onUpdateData(UpdateMyPublishBean updateMyPublishBean) {

        /*
            刷新当前显示的Tab的数据
         */
        if (mCurrentTab == 0) {

            mDraftFragment.getFirstPageData();

        } else if (mCurrentTab == 1) {


            mAuditingFragment.getFirstPageData();


        } else if (mCurrentTab == 2) {

            mPassFragment.getFirstPageData();

        }

    }


    /**
     * 页面回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回回来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is forwarded. mPassFragment is set in initView during
        // onCreate.
        if (requestCode == REQUEST_PAIKE_DETAIL && resultCode == RESULT_OK) {

            if (mPassFragment != null) {

                mPassFragment.deleteJumpPublishBean();


            }


        }


    }
}
