/*
 * A confirmation dialog with cancel and confirm buttons. Cancel just closes it. Confirm calls
 * getIdentifyinfoCancel; on a result with code 200 it toasts the returned text, posts a
 * CancelIdentifyInfoBean on EventBus, and closes.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * 取消认证dialog
 */
public class ModifyAuthenticationDialogPop extends Dialog implements View.OnClickListener {

    /**
     * Assigned in onCreate, which runs when the dialog is first shown; getCancelMsg is reachable
     * only from a button on the shown dialog.
     */
    SAASNetworkService service;
    Activity activity;
    private boolean isShowNavBar;
    private int navigationbarHeight;
    private View popView;

    public ModifyAuthenticationDialogPop(Activity activity) {
        // The dialog takes its look from the custom_dialog2 style. The activity is kept for the
        // toast and for the network callback.
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not close the dialog; only the two buttons or Back do.
        setCanceledOnTouchOutside(false);
        service = SAASRetrofitFactory.createDxhApi();
        init(activity);

    }

    void init(Activity context) {
        popView = View.inflate(context, R.layout.popwindow_modify_dialog_pop, null);
        isShowNavBar = ScreenUtils.isShowNavBar(context);
        if (isShowNavBar) {
            navigationbarHeight = ScreenUtils.getNavigationBarHeight(context);
        }
        popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popView.findViewById(R.id.tv_sure).setOnClickListener(this);
        setContentView(popView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                getCancelMsg();
                break;
        }
    }

    /**
     * 取消认证接口
     */
    private void getCancelMsg() {
        service.getIdentifyinfoCancel()
                .enqueue(new MyBaseCallback<BaseEntity<String>>(activity) {
                    @Override
                    public void onSuccess(BaseEntity<String> result) {
                        // Any other code, or a null result, leaves the dialog open with no message
                        // from this method. Tapping confirm sends the request again.
                        if (result != null && result.getCode() == 200) {
                            AlertUtils
                                    .getsingleton()
                                    .makeText(ModifyAuthenticationDialogPop.this.activity, result.getResult().toString(), 0)
                                    .show();
                            CancelIdentifyInfoBean cancelIdentifyInfoBean = new CancelIdentifyInfoBean();
                            cancelIdentifyInfoBean.setCancel("cancel");
                            // Posted before dismiss, with the event's cancel field set to the
                            // literal "cancel".
                            EventBus.getDefault().post(cancelIdentifyInfoBean);
                            ModifyAuthenticationDialogPop.this.dismiss();
                        }
                    }
                });
    }
}
