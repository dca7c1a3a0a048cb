/*
 * Reports whether an Activity whose fully qualified class name equals the payload's pagePath is
 * alive in this process. The handler reads pagePath, and isPageInStack scans the list that
 * getAllActivitys builds. The answer is sent as the string "true" or "false", to the WebView
 * callback or, without a WebView, to the uni-app callback. A parse failure, such as a null obj or
 * a missing pagePath key, is swallowed and answered as "false".
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.uni_h5_event.bean.EventResultMsgBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventIsPageInStack extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        boolean isPageInStack = false;
        try {
            JSONObject jsonObject = new JSONObject(obj.toString());
            String pagePath = jsonObject.getString("pagePath");
            isPageInStack = isPageInStack(pagePath);
        } catch (Exception e) {

        }

        EventResultMsgBean resultMsgBean = new EventResultMsgBean();
        // Concatenation turns the boolean into the text "true" or "false".
        resultMsgBean.setMsg(isPageInStack + "");

        if (webView != null) {
            h5ExecuteCallBack(webView, h5CallbackName, new Gson().toJson(resultMsgBean));
        } else {
            callBack.invoke(new Gson().toJson(resultMsgBean));
        }
        return null;
    }

    private boolean isPageInStack(String pagePath) {
        if (TextUtils.isEmpty(pagePath)) {
            return false;
        }
        for (Activity activity : getAllActivitys()) {
            // Matching is exact on getName(), so the full dotted name is needed; a short class
            // name such as MainActivity never matches.
            if (pagePath.equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    // 通过反射获取到ActivityThread 中的mActivities，进而获得Activity
    public List<Activity> getAllActivitys() {
        List<Activity> list = new ArrayList<Activity>();
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method m = activityThreadClass.getDeclaredMethod("currentActivityThread");
            m.setAccessible(true);
            Object currentActivityThread = m.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(currentActivityThread);
            // Each map value is an internal activity record, whose private activity field holds
            // the Activity instance.
            for (Object entry : activities.entrySet()) {
                Object activityRecord = ((Map.Entry) entry).getValue();
                Class activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                list.add(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
