/*
 * A full-width bottom popup offering three actions. They close the popup, open
 * ModifyAuthenticationDialogPop to cancel the authentication, or jump to a news page to edit it.
 * showPop lowers the activity window's alpha to 0.75 while the popup is up. The dismiss override
 * puts it back to 1.0, so every close path has to go through dismiss.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;

public class ModifyAuthenticationPop extends PopupWindow implements View.OnClickListener {
    Activity activity;
    private View popView;
    private boolean isShowNavBar;
    private int navigationbarHeight;

    public ModifyAuthenticationPop(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity=context;
        init(context);

    }

    public ModifyAuthenticationPop(Activity context) {
        super(context);
        this.activity=context;
        init(context);

    }
    /**
     * The anchor view's context must be an Activity; any other context fails the cast here.
     */
    public ModifyAuthenticationPop(View anchorView, int x, int y) {
        super(anchorView, x, y);
        this.activity=(Activity) anchorView.getContext();
        init(this.activity);

    }

    void init(Activity context){
        popView = View.inflate(context, R.layout.popwindow_modify_authen, null);
        isShowNavBar = ScreenUtils.isShowNavBar(context);
        if (isShowNavBar) {
            navigationbarHeight = ScreenUtils.getNavigationBarHeight(context);
        }
        // Lets the popup window extend past the screen bounds instead of being clipped to them.
        setClippingEnabled(false);
        popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popView.findViewById(R.id.tv_cancel_modify).setOnClickListener(this);
        popView.findViewById(R.id.tv_edt_modify).setOnClickListener(this);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setAnimationStyle(0);
        // A background drawable is set so that, together with outside-touchable, taps outside the
        // window reach the popup and close it.
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        // Focusable, so Back and outside taps go to the popup first.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);

    }

    public void showPop() {
        if (ScreenUtils.isShowNavBar(this.activity)) {
            ScreenUtils.getNavigationBarHeight(this.activity);
        }
        View rootView = activity.getWindow().getDecorView().getRootView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // alpha changes the opacity of the whole activity window rather than adding a dim layer.
        // dismiss restores it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.75f;
        activity.getWindow().setAttributes(params);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_cancel_modify:
                  // The dialog is shown before this popup closes; dismiss then restores the window
                  // alpha.
                  ModifyAuthenticationDialogPop modifyAuthenticationDialogPop=new ModifyAuthenticationDialogPop(activity);
                  modifyAuthenticationDialogPop.show();
                   dismiss();
                break;
            case R.id.tv_edt_modify:
                // Opens the news page with this id and appends the stored dxh id as dxnumId. The
                // popup is not dismissed here.
                IntentUtil.jumpFromNewsId(activity, "1679754439898312706", "&dxnumId="+ SharePreferenceU.getDxhId());
                break;
        }
    }

    @Override
    public void dismiss() {
        //恢复原背景颜色
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }
}
