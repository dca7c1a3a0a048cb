/*
 * Starts a permission request through PermissionActivity for the kind named by the message's type,
 * with no reply.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.Manifest;
import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.uni_h5_event.activity.PermissionActivity;
import cn.lornelor.international.uni_h5_event.bean.EventGetPermissionBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventGetPermission extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        EventGetPermissionBean bean = new Gson().fromJson(message.toString(), EventGetPermissionBean.class);
        if (bean == null) {
            return null;
        }
        // Type "1" asks for the camera, "2" for reading images and video, and "3" for recording
        // audio. Slots left unfilled stay null, and any other type still opens the page with only
        // nulls.
        String[] pers = new String[5];
        if ("1".equals(bean.getType())) {
            pers[0] = Manifest.permission.CAMERA;
        } else if ("2".equals(bean.getType())) {
            pers[0] = PermissionUtil.getReadImagesPermission();
            pers[1] = PermissionUtil.getReadVideoPermission();
        } else if ("3".equals(bean.getType())) {
            pers[0] = Manifest.permission.RECORD_AUDIO;
        }
        // Request code 103 in every case.
        PermissionActivity.jumpPage(context, pers, 103);
        return null;
    }
}
