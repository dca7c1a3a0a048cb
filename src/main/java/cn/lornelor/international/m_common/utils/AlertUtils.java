/*
 * Shows app-wide toast messages through one lazily created shared instance. Most methods inflate
 * the toast_my layout, set a font loaded from assets on its title text, and center the toast
 * shifted down by a quarter of the screen height. toast, toast2 and makeText all store their toast
 * in appToast; toast and makeText cancel the previous one first, so a new message replaces the
 * visible one. toastCont and toastCenter go through makeText with the application context, while
 * toastL uses a plain platform toast.
 */
package cn.lornelor.international.m_common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;

/**
 * 描    述：统一控制整个app的弹框
 */
public class AlertUtils {
    static AlertUtils alertUtils;
    /**
     * Latest toast built by toast, toast2 or makeText, kept so the next call can cancel it.
     */
    Toast appToast;
    Toast toastCenter;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AlertUtils getsingleton() {
        if (alertUtils == null) {
            alertUtils = new AlertUtils();
        }
        return alertUtils;
    }

    /**
     * 普通
     */
    public void toast(String mesg) {
            // Messages that MyStringUtils.isString rejects show nothing here.
            if (MyStringUtils.isString(mesg)){
                Typeface typeFace = Typeface.createFromAsset(MyApp
                        .getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
                View view = LayoutInflater.from(MyApp.getMyApp()).inflate(R.layout.toast_my, null);
                TextView tvDesc = (TextView) view.findViewById(R.id.title);
                // Only the first call uses LENGTH_SHORT; every later call cancels the current
                // toast and shows the new one with LENGTH_LONG.
                if (appToast == null) {
                    appToast = new Toast(MyApp.getMyApp());
                    tvDesc.setText(mesg);
                    appToast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    appToast.cancel();
                    appToast = new Toast(MyApp.getMyApp());
                    tvDesc.setText(mesg);
                    appToast.setDuration(Toast.LENGTH_LONG);
                }
                tvDesc.setTypeface(typeFace);
                // With heightPixels of 1920, the toast sits 480 pixels below the screen center.
                appToast.setGravity(Gravity.CENTER, 0,
                        ScreenUtils.heightPixels / 4);
                appToast.setView(view);
                appToast.show();
            }
    }
    /**
     * 每次新建Toast，短时显示
     */
    public void toast2(String mesg) {
        if (MyStringUtils.isString(mesg)) {
            Typeface typeFace = Typeface.createFromAsset(MyApp
                    .getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
            View view = LayoutInflater.from(MyApp.getMyApp()).inflate(R.layout.toast_my, null);
            TextView tvDesc = (TextView) view.findViewById(R.id.title);
            // Unlike toast, the previous toast is not cancelled and the duration is always short.
            appToast = new Toast(MyApp.getMyApp());
            tvDesc.setText(mesg);
            appToast.setDuration(Toast.LENGTH_SHORT);
            tvDesc.setTypeface(typeFace);
            appToast.setGravity(Gravity.CENTER, 0,
                    ScreenUtils.heightPixels / 4);
            appToast.setView(view);
            appToast.show();
        }
    }
    /**
     * 自定义的toast
     */
    public Toast makeText(Context conetxt, String mesg, int mode) {
        // Builds the toast but does not show it, so the caller must call show.
        if (MyStringUtils.isString(mesg)) {
            Typeface typeFace = Typeface.createFromAsset(MyApp
                    .getMyApp().getAssets(), "fonts/FZBIAOYSK.TTF");
            View view = LayoutInflater.from(MyApp.getMyApp()).inflate(R.layout.toast_my, null);
            TextView tvDesc = (TextView) view.findViewById(R.id.title);
            if (appToast == null) {
                appToast = new Toast(conetxt);
                tvDesc.setText(mesg);
                appToast.setDuration(mode);
            } else {
                appToast.cancel();
                appToast = new Toast(conetxt);
                tvDesc.setText(mesg);
                appToast.setDuration(mode);
            }
            tvDesc.setTypeface(typeFace);
            appToast.setGravity(Gravity.CENTER, 0,
                    ScreenUtils.heightPixels / 4);
            appToast.setView(view);
        } else {
            // A rejected message falls back to a platform toast with the default text, so the
            // method never returns null.
            if (appToast == null) {
                appToast = Toast.makeText(conetxt, "暂无信息", mode);
            } else {
                appToast.cancel();
                appToast = Toast.makeText(conetxt, "暂无信息", mode);
            }
        }
        return appToast;
    }

    public void toastCont(String mesg) {
        Toast toast = makeText(MyApp.getMyApp(), mesg, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * 居中显示
     */
    public void toastCenter(String mesg) {
            // Same steps as toastCont; the centering comes from the gravity that makeText sets.
            Toast toast = makeText(MyApp.getMyApp(), mesg, Toast.LENGTH_SHORT);
            toast.show();
    }


    public static void toastL(final String str) {
        // Never touches appToast, so other methods neither cancel this toast nor are cancelled by
        // it.
        Toast.makeText(MyApp.getMyApp(), str, Toast.LENGTH_LONG).show();
    }
}
