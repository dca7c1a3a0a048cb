/*
 * Screen that only hosts a DxqHotFragment in R.id.frame under a white status bar, committed with
 * state loss allowed so the commit does not throw after state is saved.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

public class DxqHotActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_hot);
        ScreenUtils.setStatusBarWhite(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.frame,new DxqHotFragment()).commitAllowingStateLoss();

    }
}
