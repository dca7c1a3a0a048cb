/*
 * Shows a CircleDetailsFragment in R.id.frameLayout with a transparent status bar, passing the
 * circle received as "EXTRA" into the fragment's arguments under the same key.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.QzDataBean;
import cn.lornelor.international.personview.ScreenUtils;

public class CircleDetailsActivity extends BaseActivity {

    private QzDataBean.RowsBean rowsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this,true);
        setContentView(R.layout.activity_circle_details);
        // If the extra is absent this gives null, which is forwarded to the fragment unchanged.
        rowsBean= (QzDataBean.RowsBean) getIntent().getSerializableExtra("EXTRA");
        Bundle bundle=new Bundle();
        bundle.putSerializable("EXTRA",rowsBean);
        Fragment circleDetailsFragment=new CircleDetailsFragment();
        circleDetailsFragment.setArguments(bundle);
        // commitAllowingStateLoss commits even if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, circleDetailsFragment).commitAllowingStateLoss();

    }
}
