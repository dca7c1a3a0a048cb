/*
 * Throttles a prompt asking the user to turn on notifications, keeping the next allowed time in
 * the "tipPush" preference. The first call only stores the coming midnight, so the prompt can
 * appear the next day at the earliest. Later calls show TipPushDialog only while notifications are
 * off and that time has passed. Each time it is shown, the stored time moves to midnight seven
 * days ahead. No state is passed to the callback.
 */
package cn.lornelor.international.widgets.tip;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.TipPushDialog;

import java.util.Calendar;

public class PushTip extends BaseTip{

    private final Context mContext;

    public PushTip(Context context) {
        this.mContext = context;
    }

    @Override
    public void showDialog() {
        long pushDialogCallbackTime = SharePreferenceU.read("tipPush", 0L);
        // 0 is the read default, meaning no time has been stored yet.
        if(pushDialogCallbackTime == 0){
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            // Example: at 15:30 on day D the hour is set to 0 and one day is added, then minutes,
            // seconds and milliseconds are zeroed, giving D+1 00:00:00.000.
            calendar.add(Calendar.DAY_OF_YEAR,1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            SharePreferenceU.apply("tipPush", calendar.getTimeInMillis());
        }else{
            NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
            boolean isEnabled = notification.areNotificationsEnabled();
            // While notifications are on, the stored time is left unchanged, so each later call
            // checks again.
            if(!isEnabled && (System.currentTimeMillis() > pushDialogCallbackTime)){
                TipPushDialog pushDialog = new TipPushDialog(mContext, 0);
                pushDialog.show();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                // Same rounding as above but seven days ahead; for example, shown at 15:30 on day
                // D, the next prompt is allowed from D+7 00:00.
                calendar.add(Calendar.DAY_OF_YEAR,7);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                SharePreferenceU.apply("tipPush", calendar.getTimeInMillis());
            }
        }
    }
}
