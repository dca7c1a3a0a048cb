/*
 * Uses the same layout and frame animation as LoadingDialog, but with a style that has no dim and
 * no background, and with no tip text. The animation starts after every show and stops before
 * every dismiss; an outside touch cancels the dialog.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;

public class LoadingDialogTransparentBack extends Dialog {
    private final AnimationDrawable animationDrawable;
    private ImageView animImg;

    public LoadingDialogTransparentBack(Context context) {
        super(context, R.style.dialog_pop_center_nodim_noback);
        setContentView(R.layout.dialog_loading_fram);
        animImg = (ImageView) findViewById(R.id.animImg);
        animationDrawable = (AnimationDrawable) animImg.getBackground();
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void show() {
        super.show();
        LogUtils.i("fjlkdsjaflkdsa","show");
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        animationDrawable.stop();
        super.dismiss();
    }

}
