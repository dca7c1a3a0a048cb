/*
 * Shows the shared permission dialog, telling the user which permissions are missing and that they
 * can be turned on in settings.
 */
package cn.lornelor.international.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import cn.lornelor.international.m_common.utils.PermissionUtil;

/**
 * 权限被拒后的提示：说明缺少哪些权限，可去设置页开启
 */
public class PermissionTipUtil {

    /**
     * @param permissionNames 权限的中文名，如 "拍照，存储"
     */
    public static AlertDialog tip(Context context, String permissionNames) {
        // The context must really be an Activity; any other Context fails this cast with
        // ClassCastException.
        return PermissionUtil.showReqPermissionDialog((Activity) context,
                "缺少" + permissionNames + "权限，请在设置中开启后使用该功能", true, false, null);
    }
}
