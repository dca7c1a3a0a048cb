// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no registry serves:
// one-key login is not available here, so no auth screen is ever open and the app's own phone-code
// login is used.
package com.chuanglan.shanyan_sdk;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Shows or hides the loading view of the auth screen; there is none. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** Closes the auth screen; there is none. */
    public void finishAuthActivity() {
    }
}
