/*
 * A loading dialog whose frame animation, taken from animImg's background, starts after every show
 * and stops before every dismiss. showNotDismiss turns off cancelling first, so neither the back
 * key nor an outside touch closes it. setTips shows a tip text and gives the image a 5dp top
 * margin.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.pysh.UIUtils;

public class LoadingDialog extends Dialog {
    private final AnimationDrawable animationDrawable;
    private TextView tvTips;
    private ImageView animImg;

    public LoadingDialog(Context context) {
        super(context, R.style.my_loading_dialog);
        setContentView(R.layout.dialog_loading_fram);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        animImg = (ImageView) findViewById(R.id.animImg);
        // The cast requires animImg's background in the layout to be an AnimationDrawable. The
        // drawable is kept in a final field so show and dismiss control the same instance.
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

    public void showNotDismiss(){
        // The non-cancelable setting stays on this instance for all later show calls.
        setCancelable(false);
        show();
    }

    public void setTips(String tips) {
        // A null or empty tip changes nothing, and any tip set earlier stays visible.
        if (!TextUtils.isEmpty(tips)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) animImg.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2px(5.0F);
            animImg.setLayoutParams(layoutParams);
            tvTips.setText(tips);
            tvTips.setVisibility(View.VISIBLE);
        }
    }
}
