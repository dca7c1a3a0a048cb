/*
 * Base activity that applies the window status-bar color via StatusBarUtils right after the
 * superclass creation.
 */
package cn.lornelor.international;

import android.os.Bundle;

import cn.lornelor.international.personview.StatusBarUtils;

public class ThemeStatusBarActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this);
    }

}
