/*
 * Starts the audio-file check for the given appId. From an H5 page (non-null WebView) it opens
 * CheckAudioFileActivity directly with JUMP_TYPE 100. From a mini program it sends a
 * "checkAudioFile" broadcast carrying APPID for a receiver elsewhere to handle. The payload is not
 * read.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.m_disclosure.CheckAudioFileActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventCheckAudioFile extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        if (webView != null) {
            Intent intent = new Intent(context, CheckAudioFileActivity.class);
            intent.putExtra("JUMP_TYPE", 100);
            intent.putExtra("APPID", appId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("APPID", appId);
            intent.setAction("checkAudioFile");
            context.sendBroadcast(intent);
        }
        return null;
    }
}
