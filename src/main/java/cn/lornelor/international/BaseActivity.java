/*
 * Base activity that gives every page a toast helper and one loading dialog, created on first use.
 * The dialog is dismissed in onDestroy so it does not outlive the window it is attached to.
 */
package cn.lornelor.international;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.widgets.LoadingDialog;

/**
 * 所有页面的基类：提示、加载框。页面销毁时关掉还在显示的加载框。
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog mLoadingDialog;

    /**
     * 显示提示，内容为空时不显示
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AlertUtils.getsingleton().toast(msg);
        }
    }

    public void toast(String msg) {
        showToast(msg);
    }

    /**
     * 显示加载框，页面正在关闭时不显示
     */
    public void showLoadingDialog() {
        // Showing a dialog on a finishing activity can fail because its window is being torn down.
        if (isFinishing()) {
            return;
        }
        // One dialog per activity is reused, and the isShowing check makes repeated calls
        // harmless.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, while the activity's window is still valid.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
