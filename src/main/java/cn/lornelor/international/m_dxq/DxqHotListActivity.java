/*
 * Screen that sets the activity_dxq_hot_list layout and a white status bar; it adds no fragment
 * and loads no data itself.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

public class DxqHotListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_hot_list);
        ScreenUtils.setStatusBarWhite(this);
    }
}
