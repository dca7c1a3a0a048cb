// Stand-in for WebRTC's org.webrtc.ContextUtils: the application context of the running process.
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    public static Context getApplicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
