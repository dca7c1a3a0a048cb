/*
 * Forwards a message to the toast of AlertUtils' singleton.
 */
package cn.lornelor.international.m_common.utils;

public class ShowToast {

    public static void showToast(String s) {
        AlertUtils.getsingleton().toast(s);
    }
}
