/*
 * Offers a way to open a location in a map app. The payload becomes a Location whose coordinate
 * string is read as "longitude,latitude"; if the coordinate is malformed, a toast is shown and the
 * handler stops. A WebView host with an Activity context gets a SelectMapDialog for the point and
 * the place name. Any other host starts EventOpenAndroidMapActivity with the whole Location.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.local.Location;
import cn.lornelor.international.personview.SelectMapDialog;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.uni_h5_event.activity.EventOpenAndroidMapActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 打开地图
 */
public class EventOpenAndroidMap extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        if (data == null){
            return null;
        }
        Location location = GSON.toObject(data.toString(), Location.class);
        String coordinate = location.getCoordinate();
        String placeName = location.getPlaceName();
        double latitude;
        double longitude;
        try {
            // Longitude comes first: "116.40,39.90" gives longitude 116.40 and latitude 39.90.
            // Catching RuntimeException covers a null coordinate, a missing comma (index out of
            // bounds) and a part that is not a number.
            String[] split = coordinate.split(",");
            latitude = Double.parseDouble(split[1]);
            longitude = Double.parseDouble(split[0]);
        } catch (RuntimeException e) {
            AlertUtils.getsingleton().toast("格式不正确");
            return null;
        }
        if (webView != null) {
            // When the WebView host's context is not an Activity, no dialog is shown and nothing
            // is reported.
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                new SelectMapDialog(act).show(latitude, longitude, placeName);
            }
        } else {
            EventOpenAndroidMapActivity.jumpPage(context, location);
        }
        return null;
    }
}
