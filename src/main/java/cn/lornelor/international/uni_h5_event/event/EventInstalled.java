/*
 * Answers whether a given package is installed. The payload's scheme field is looked up as a
 * package name, and the reply message is "1" if it is found and "0" otherwise. The reply goes to
 * the WebView callback when a WebView is present, else to the uni-app JS callback.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventInstalledBean;
import cn.lornelor.international.uni_h5_event.bean.EventResultMsgBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventInstalled extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        if (obj == null) {
            return null;
        }
        Gson gson = new Gson();
        EventInstalledBean eventInstalledBean = gson.fromJson(obj.toString(), EventInstalledBean.class);

        // A null bean or an empty scheme ends the handler with no reply at all.
        if (eventInstalledBean != null && !TextUtils.isEmpty(eventInstalledBean.getScheme())) {
            EventResultMsgBean resultMsgBean = new EventResultMsgBean();
            if (checkPackInfo(context, eventInstalledBean.getScheme())){
                resultMsgBean.setMsg("1");
            } else {
                resultMsgBean.setMsg("0");
            }
            if (webView != null) {
                h5ExecuteCallBack(webView, h5CallbackName, gson.toJson(resultMsgBean));
            } else {
                callBack.invoke(gson.toJson(resultMsgBean));
            }
        }
        return null;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves packageInfo null and yields false.
     */
    private boolean checkPackInfo(Context context, String packName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
