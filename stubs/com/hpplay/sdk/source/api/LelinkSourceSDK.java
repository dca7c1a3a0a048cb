// Stand-in for the LeLink casting SDK (com.hpplay.sdk.source), which no registry serves: there is
// no casting here. A search finds no receiver, connecting fails, and nothing is played.
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private IConnectListener connectListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    /** The search ends with no receiver found. */
    public void startBrowse() {
        final IBrowseListener listener = browseListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
            }
        });
    }

    public void stopBrowse() {
    }

    /** Connecting fails. */
    public void connect(final LelinkServiceInfo info) {
        final IConnectListener listener = connectListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
            }
        });
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
    }
}
