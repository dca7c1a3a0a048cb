/*
 * Returns the newest cached location fix without requesting updates or permissions. It needs fine
 * or coarse permission. It asks each enabled provider for its last known location and keeps the
 * one with the latest timestamp.
 */
package cn.lornelor.international.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 定位：已有定位权限时取系统最近一次的位置，不主动申请权限
 */
public class LocationUtils {

    /**
     * 没有权限或没有位置时返回 null
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        // Returns null only when both permissions are missing; either one is enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Only the timestamp decides, and accuracy is ignored. For example, a gps fix at time
            // 1000 loses to a network fix at time 2000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
