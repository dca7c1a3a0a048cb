/*
 * Broadcast receiver whose onReceive only writes the received intent's action to the log at info
 * level, and nothing else.
 */
package cn.lornelor.international.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 首页接收播放器画面切换的通知（notify_player_screen_changed）。
 * 发出该通知的 HuaYu 模块没有集成在本版本中，收到时只记录日志。
 */
public class HuaYuReceiver extends BroadcastReceiver {

    private static final String TAG = "HuaYuReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: " + intent.getAction());
    }
}
