/*
 * Base activity that makes the status bar transparent on creation and plays a slide-out-to-bottom
 * exit animation on back press.
 */
package cn.lornelor.international;

import android.os.Bundle;

import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.SwipeFinishLayout;

/**
 * 描述：右滑关闭层、自定义动画可继承本类实现
 */
public class SwipeFinishActivity extends BaseActivity {

    protected SwipeFinishLayout swipefinishlayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Subclasses must assign swipefinishlayout before calling this, since this class never sets
     * it.
     */
    public void setSlideFinishFlags(final int flags) {
        swipefinishlayout.setFlags(flags);
    }

}
