package cn.lornelor.international.widgets;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout的选中监听，写在类声明里时不用带外部类名。
 */
public interface BaseOnTabSelectedListener extends TabLayout.OnTabSelectedListener {
}
