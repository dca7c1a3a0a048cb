/*
 * Shows the members of one circle under the title "圈子成员". The circle's DxqInfoBean arrives as the
 * "EXTRA" intent extra and is passed on to a DxqInfoListFragment that fills the frame. The title's
 * right-hand icon opens CommonSearchActivity to search users, limited to this circle's id.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

//成员列表页面
public class DxqInfoListActivity extends SwipeBackActivity {
    private DxqInfoBean dxqInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_info_list);
        ScreenUtils.setStatusBarWhite(this);
        // Read before initView, because both the search click and the hosted fragment need this
        // bean's id.
        dxqInfoBean = (DxqInfoBean) getIntent().getSerializableExtra("EXTRA");
        initView();
    }


    private void initView() {
        TitleLayout titlelayout = (TitleLayout) findViewById(R.id.titlelayout);
        titlelayout.setTitleText("圈子成员");
        titlelayout.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DxqInfoListActivity.this, CommonSearchActivity.class);
                // The circle id becomes the search channel, so results stay inside this circle;
                // the two extras after it select the user-search type and history type 1014.
                intent.putExtra("CommonSearchActivity_searchChannel", dxqInfoBean.getId());
                intent.putExtra("CommonSearchActivity_SEARCHTYPE", CommonSearchActivity.SEARCH_TYPE_DXQ_USER);
                intent.putExtra("commonsearchactivity_searchhistorytype", 1014);
                startActivity(intent);
            }
        });
        // replace swaps in a new fragment for this bean, and commitAllowingStateLoss lets the
        // commit go through even if the activity's state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, DxqInfoListFragment.newInstance(dxqInfoBean)).commitAllowingStateLoss();
    }

}
