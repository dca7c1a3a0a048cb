/*
 * Wraps runtime-permission checks and requests, and shows a dialog that can send the user to the
 * app's settings when permissions are missing. checkPermissionArray narrows a list down to the
 * permissions still denied, which a caller can pass to requestPermissionsWrapper. The answer then
 * arrives in the activity's onRequestPermissionsResult under the given requestCode. The media
 * getters choose which permission string to ask for from both the device SDK level and the app's
 * target SDK.
 */
package cn.lornelor.international.m_common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.utils.PermissionSetJumpUtils;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * 申请权限统一接口
     */
    public static void requestPermissionsWrapper(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 权限检查统一接口
     */
    public static boolean checkPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查多个权限
     *
     * @return 未授权权限
     */
    public static String[] checkPermissionArray(Context context, String[] permission) {
        // Keeps the input order and returns an empty array when every permission is granted, so an
        // empty result means nothing needs requesting.
        ArrayList<String> list = new ArrayList<>();
        for (String s : permission) {
            if (!checkPermission(context, s)) list.add(s);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 显示缺失权限的弹窗
     */
    public static void showReqPermissionDialog(Activity activity, String message) {
        // Dismissable by back press and by touching outside, keeps the page open on cancel, and
        // has no listener.
        showReqPermissionDialog(activity, message, true, false, null);
    }

    /**
     * 显示缺失权限的弹窗
     */
    public static void showReqPermissionDialog(Activity activity, String message, OnDialogClickListener listener) {
        showReqPermissionDialog(activity, message, true, false, listener);
    }

    /**
     * canCancel controls both back-button and outside-touch dismissal; when it is false the user
     * must press one of the two buttons. The dialog is already showing when it is returned.
     */
    public static AlertDialog showReqPermissionDialog(Activity activity, String message, boolean canCancel, boolean isClosePageWhenCancel, OnDialogClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs before the dialog closes and before the settings page
                        // opens, and only this button calls it.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        dialog.cancel();
                        //跳转到应用的权限管理
                        PermissionSetJumpUtils.getInstance(activity).GoToSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Only the negative button can finish the activity; dismissing by back
                        // press or outside touch leaves the page open.
                        if (isClosePageWhenCancel) {
                            activity.finish();
                        }
                    }
                }).create();
        alertDialog.setCancelable(canCancel);
        alertDialog.setCanceledOnTouchOutside(canCancel);
        alertDialog.show();
        return alertDialog;
    }

    public interface OnDialogClickListener {
        void onConfirm();
    }

    public static String getReadImagesPermission() {
        // Both the device and the app's target SDK must be at TIRAMISU (API 33) or later to ask
        // for the granular media permission. Otherwise the legacy storage permission is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && MyApp.myApp.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Same rule as getReadImagesPermission, applied to video; getReadAudioPermission applies it to
     * audio.
     */
    public static String getReadVideoPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && MyApp.myApp.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_VIDEO;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static String getReadAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && MyApp.myApp.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_AUDIO;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
