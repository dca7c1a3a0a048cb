/*
 * Opens a map-app chooser for a Location passed through the launching Intent. onCreate parses the
 * location's "longitude,latitude" coordinate string and shows a SelectMapDialog at that point with
 * the place name. The page finishes when the coordinate cannot be parsed or when the dialog is
 * cancelled or dismissed.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.model.local.Location;
import cn.lornelor.international.personview.SelectMapDialog;

public class EventOpenAndroidMapActivity extends BaseActivity {
    private static final String EXTRA_LOCATION_BEAN = "EXTRA_LOCATION_BEAN";

    /**
     * Location must be Parcelable for putExtra to accept it, and onCreate reads it back with the
     * same key.
     */
    public static void jumpPage(Context context, Location location) {
        Intent intent = new Intent(context, EventOpenAndroidMapActivity.class);
        intent.putExtra(EXTRA_LOCATION_BEAN, location);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Location location = intent.getParcelableExtra(EXTRA_LOCATION_BEAN);
        if (location != null) {
            String coordinate = location.getCoordinate();
            String placeName = location.getPlaceName();
            //坐标格式为"经度,纬度"
            double latitude;
            double longitude;
            // For "113.26,23.13", index 0 gives longitude 113.26 and index 1 gives latitude 23.13.
            // A null coordinate, a string without a comma, or a non-numeric part throws
            // NullPointerException, ArrayIndexOutOfBoundsException or NumberFormatException, and
            // all of these are RuntimeExceptions caught below.
            try {
                String[] split = coordinate.split(",");
                latitude = Double.parseDouble(split[1]);
                longitude = Double.parseDouble(split[0]);
            } catch (RuntimeException e) {
                finish();
                return;
            }
            SelectMapDialog selectMapDialog = new SelectMapDialog(this);
            selectMapDialog.show(latitude, longitude, placeName);
            //地图选择框取消或关闭时结束页面
            selectMapDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            selectMapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

}
