/*
 * The same dialog as GmJsDialog with the unlock-success texts; the listeners decide what each
 * button does, closing included.
 */
package cn.lornelor.international.m_news.shortplay.fragment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 购买成功：确定后返回播放，取消留在当前页。
 */
public class GmSuccessDialog extends GmJsDialog {

    public GmSuccessDialog(Activity activity, final DialogInterface.OnClickListener okListener,
                           final DialogInterface.OnClickListener cancelListener) {
        super(activity, "解锁成功，快去观看吧", "去观看", "关闭", okListener, cancelListener);
    }
}
