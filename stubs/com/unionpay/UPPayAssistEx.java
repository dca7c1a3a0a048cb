// Stand-in for the UnionPay plugin (com.unionpay), which no registry serves: the payment plugin is
// not here, so startPay starts nothing and answers that the plugin was not found (not paid).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
