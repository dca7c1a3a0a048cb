/*
 * Uses a full-screen Activity that hosts a LoadingDialog to give H5 pages showLoading and
 * hideLoading. Each request arrives as an EventHUDBean extra, through onCreate for a new instance
 * or through onNewIntent for an existing one. A "show" value of "true" displays the dialog with
 * the given text. Any other value, or a missing bean, finishes the page. Because the dialog's
 * cancel and dismiss listeners also call finish, the page lives exactly as long as the dialog.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.uni_h5_event.bean.EventHUDBean;
import cn.lornelor.international.widgets.LoadingDialog;

public class EventHUDActivity extends BaseActivity {
    private static final String EXTRA_HUD_BEAN = "EXTRA_HUD_BEAN";
    /**
     * Created only in onCreate, which always runs before onNewIntent on the same instance, so
     * onNewIntent can use it without a null check.
     */
    private LoadingDialog mDialog;

    /**
     * Both showing and hiding go through this method; the bean's show flag decides which happens.
     */
    public static void jumpPage(Context context, EventHUDBean eventHUDBean) {
        Intent intent = new Intent(context, EventHUDActivity.class);
        intent.putExtra(EXTRA_HUD_BEAN, eventHUDBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new LoadingDialog(this);
        //Dialog取消或关闭时结束页面，以此实现H5交互上的showLoading、hideLoading
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // Finishing on dismiss keeps an empty page from staying on screen after the dialog is
        // closed in any way.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        Intent intent = getIntent();
        EventHUDBean eventHUDBean = intent.getParcelableExtra(EXTRA_HUD_BEAN);
        if (eventHUDBean != null) {
            mDialog.setTips(eventHUDBean.getText());
            //默认情况下，dialog点击外部可以消失
            if ("true".equalsIgnoreCase(eventHUDBean.getDisableAllTouches())) {
                mDialog.setCanceledOnTouchOutside(false);
            } else {
                mDialog.setCanceledOnTouchOutside(true);
            }
            // Any value other than "true" (for example "false", "" or null) is treated as a hide
            // request and finishes the page. This is how hideLoading reaches an instance that is
            // already running.
            if ("true".equalsIgnoreCase(eventHUDBean.getShow())) {
                // Skips a repeated show, so a second showLoading only updates the tip text on a
                // dialog that is already visible.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs when Android hands a new intent to this existing instance instead of creating another
     * one. It repeats onCreate's handling so that a later hide or show request acts on the same
     * dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventHUDBean eventHUDBean = intent.getParcelableExtra(EXTRA_HUD_BEAN);
        if (eventHUDBean != null) {
            mDialog.setTips(eventHUDBean.getText());
            //默认情况下，dialog点击外部可以消失
            if ("true".equalsIgnoreCase(eventHUDBean.getDisableAllTouches())) {
                mDialog.setCanceledOnTouchOutside(false);
            } else {
                mDialog.setCanceledOnTouchOutside(true);
            }
            if ("true".equalsIgnoreCase(eventHUDBean.getShow())) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

}
