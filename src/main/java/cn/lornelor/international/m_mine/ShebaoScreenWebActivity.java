/*
 * Subclasses BaseActivity without adding or overriding anything, so it behaves exactly like its
 * base.
 */
package cn.lornelor.international.m_mine;

import cn.lornelor.international.BaseActivity;

public class ShebaoScreenWebActivity extends BaseActivity {
}
