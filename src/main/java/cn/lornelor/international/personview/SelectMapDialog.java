/*
 * A bottom sheet that offers three navigation apps. show(lat, lng, placeName) stores the
 * destination and opens the sheet. A tap builds that app's route URI from the stored values,
 * including the host app's package name, and launches the app by package. If no app handles the
 * URI, a toast appears and the sheet stays open; a successful launch closes it.
 */
package cn.lornelor.international.personview;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;

/**
 * 底部弹出的地图选择框：用高德、百度或腾讯地图导航到给定的目的地，未安装对应地图时提示。
 * 坐标按国测局坐标（gcj02）传给地图。
 */
public class SelectMapDialog extends Dialog implements View.OnClickListener {

    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    /**
     * Set by show(lat, lng, placeName); a plain show() leaves them at their previous values, which
     * are 0 and null before first use.
     */
    private double mLat;
    private double mLng;
    private String mPlaceName;

    public SelectMapDialog(Context context) {
        super(context, R.style.dialog_bottom_pop);
        setContentView(R.layout.dialog_select_map);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_map_gaode).setOnClickListener(this);
        findViewById(R.id.tv_map_baidu).setOnClickListener(this);
        findViewById(R.id.tv_map_tencent).setOnClickListener(this);
        findViewById(R.id.tv_map_cancel).setOnClickListener(this);
    }

    /**
     * 显示选择框，lat 纬度、lng 经度、placeName 目的地名称
     */
    public void show(double lat, double lng, String placeName) {
        mLat = lat;
        mLng = lng;
        // null becomes an empty string, so the name part of each URI is always built from a
        // string.
        mPlaceName = placeName == null ? "" : placeName;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_map_gaode) {
            // The place name is percent-encoded; the coordinates are appended in Java's default
            // double formatting.
            openMap(PACKAGE_GAODE, "androidamap://route?sourceApplication=" + getContext().getPackageName()
                    + "&dlat=" + mLat + "&dlon=" + mLng + "&dname=" + Uri.encode(mPlaceName) + "&dev=0&t=0", "高德地图");
        } else if (id == R.id.tv_map_baidu) {
            openMap(PACKAGE_BAIDU, "baidumap://map/direction?destination=latlng:" + mLat + "," + mLng
                    + "|name:" + Uri.encode(mPlaceName) + "&coord_type=gcj02&mode=driving&src=" + getContext().getPackageName(), "百度地图");
        } else if (id == R.id.tv_map_tencent) {
            openMap(PACKAGE_TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(mPlaceName)
                    + "&tocoord=" + mLat + "," + mLng + "&referer=" + getContext().getPackageName(), "腾讯地图");
        } else if (id == R.id.tv_map_cancel) {
            cancel();
        }
    }

    private void openMap(String packageName, String uri, String mapName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one app, so a missing app raises
        // ActivityNotFoundException instead of opening some other handler.
        intent.setPackage(packageName);
        try {
            getContext().startActivity(intent);
            // Closes only after a successful start; on failure the sheet stays open so another app
            // can be chosen.
            dismiss();
        } catch (ActivityNotFoundException e) {
            AlertUtils.getsingleton().toast("未安装" + mapName);
        }
    }
}
