/*
 * Plays the video URL from the payload in SingleVideoPlayActivity. If the floating video service
 * is running, the handler also closes it and pauses the shared GSY player. A payload without url
 * shows a tip instead.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.activity.SingleVideoPlayActivity;
import cn.lornelor.international.event.HotlineDraftChangeEvent;
import cn.lornelor.international.m_news.FloatingVideoService;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRxPlay extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String url = jsonObject.getString("url");
            context.startActivity(new Intent(context, SingleVideoPlayActivity.class).putExtra("url", url));
            // The floating service is checked only after the player screen has been started, so
            // the new activity is already on its way when the floating player stops.
            if (FloatingVideoService.floatingVideoService != null) {
                FloatingVideoService.floatingVideoService.finishFloatingService();
                if (GSYVideoManager.instance() != null) {
                    GSYVideoManager.instance().pause();
                }
            }
        } catch (JSONException e) {
            showTip(context, "视频源未获取");
        }
        // This is posted outside the try block, so subscribers receive HotlineDraftChangeEvent
        // even when the payload could not be parsed.
        EventBus.getDefault().post(new HotlineDraftChangeEvent());
        return null;
    }
}
