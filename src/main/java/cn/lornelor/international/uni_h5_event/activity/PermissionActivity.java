/*
 * Requests the runtime permissions given in the Intent and reports any that are still missing.
 * jumpPage passes the permission array and a request code, and onCreate makes the status bar
 * transparent and hands both to PermissionUtil. When results arrive, onRequestPermissionsResult
 * re-checks the entries that match mPermissions slots 0, 1, 5 and 6 and builds a Chinese message
 * naming each missing group. It then either finishes at once or shows a dialog, and both of that
 * dialog's buttons end the activity.
 */
package cn.lornelor.international.uni_h5_event.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.PermissionSetJumpUtils;

/**
 * 功能描述：权限申请
 */
public class PermissionActivity extends BaseActivity {

    /** 权限 */
    private static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    private static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    /**
     * Built on the first denied result and reused after that, keeping the message it was created
     * with.
     */
    private AlertDialog permissionDialog;
    /**
     * 所需的全部权限
     */
    private String[] mPermissions = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * The request code only travels to PermissionUtil; onRequestPermissionsResult does not branch
     * on it.
     */
    public static void jumpPage(Context context, String[] permissions, int requestCode) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this);
        Intent intent = getIntent();
        // A missing request code extra defaults to -1.
        PermissionUtil.requestPermissionsWrapper(this, intent.getStringArrayExtra(EXTRA_PERMISSIONS), intent.getIntExtra(EXTRA_REQUEST_CODE, -1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionsGranted = true;
        String result = "";
        // Only names matching slots 0 and 1 (image and video read), 5 (RECORD_AUDIO) and 6
        // (CAMERA) are examined. Any other returned permission never marks the result as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (!TextUtils.isEmpty(permissions[i])) {

                if (permissions[i].equalsIgnoreCase(mPermissions[0]) || permissions[i].equalsIgnoreCase(mPermissions[1])) {
                    // Grant state comes from a fresh checkPermission call rather than from
                    // grantResults.
                    if (!PermissionUtil.checkPermission(PermissionActivity.this, permissions[i])) {
                        // The contains test keeps a single storage entry even when both the image
                        // and the video read permissions are missing.
                        if (!result.contains("读写手机存储权限"))
                            result += "读写手机存储权限,";
                        allPermissionsGranted = false;
                    }
                }
                if (permissions[i].equalsIgnoreCase(mPermissions[5])) {
                    if (!PermissionUtil.checkPermission(PermissionActivity.this, permissions[i])) {
                        if (!result.contains("录音权限"))
                            result += "录音权限,";
                        allPermissionsGranted = false;
                    }
                }
                if (permissions[i].equalsIgnoreCase(mPermissions[6])) {
                    if (!PermissionUtil.checkPermission(PermissionActivity.this, permissions[i])) {
                        if (!result.contains("相机权限"))
                            result += "相机权限,";
                        allPermissionsGranted = false;
                    }
                }
            }
        }
        // Turns the trailing-comma list into a prompt. For example, storage and camera missing
        // give "读写手机存储权限,相机权限,", which becomes "请授予读写手机存储权限,相机权限". When nothing is missing, result
        // stays empty.
        if (result.endsWith(",")) {
            result = "请授予" + result.substring(0, result.length() - 1);
        }
        if (!allPermissionsGranted) {
            if (permissionDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
                builder.setTitle("提示");
                builder.setMessage(result);
                // Not cancelable, so a back press or an outside touch cannot close it; only the
                // two buttons end the flow.
                builder.setCancelable(false);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings through PermissionSetJumpUtils and finishes
                        // without waiting to come back, so no re-check happens here.
                        PermissionSetJumpUtils.getInstance(PermissionActivity.this).GoToSetting();
                        dialog.dismiss();
                        finish();
                    }
                });
                permissionDialog = builder.create();
            }
            permissionDialog.show();
        } else {
            // Every examined permission was granted, so the activity closes without a dialog.
            finish();
        }
    }
}
