/*
 * Hands the user tag page to IntentUtil with true and this tip's callback; the class reports no
 * state itself.
 */
package cn.lornelor.international.widgets.tip;

import android.content.Context;

import cn.lornelor.international.util.IntentUtil;

public class UserTagPageTip extends BaseTip {

    private final Context mContext;

    public UserTagPageTip(Context context) {
        this.mContext = context;
    }

    @Override
    public void showDialog() {
        // mCallback is read at call time, so it must be set before showDialog to be passed on.
        IntentUtil.jumpUserTagPage(mContext,true, mCallback);
    }
}
