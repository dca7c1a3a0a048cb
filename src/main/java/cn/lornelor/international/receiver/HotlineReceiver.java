/*
 * Broadcast receiver that acts only on the "checkAudioFile" action. It opens
 * CheckAudioFileActivity and passes the APPID extra on under that activity's key; other actions
 * are ignored.
 */
package cn.lornelor.international.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.lornelor.international.m_disclosure.CheckAudioFileActivity;

/**
 * 热线页接收小程序发来的选择音频文件请求（checkAudioFile），打开音频选择上传页，
 * 上传结果回给发起请求的小程序（APPID）
 */
public class HotlineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("checkAudioFile".equals(intent.getAction())) {
            Intent checkIntent = new Intent(context, CheckAudioFileActivity.class);
            checkIntent.putExtra(CheckAudioFileActivity.EXTRA_APPID, intent.getStringExtra("APPID"));
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise the platform throws.
                checkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(checkIntent);
        }
    }
}
