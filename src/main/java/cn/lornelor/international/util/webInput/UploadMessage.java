/*
 * Bridges a web page's file input to native pickers and hands the picked files back through a
 * stored WebView ValueCallback. A caller first stores either the single-Uri or the Uri-array
 * callback, then launches a picker. The picker is either a plain ACTION_GET_CONTENT intent built
 * here, or the Matisse image picker, started with request code 107 once read-image, read-video and
 * camera permissions are granted. The caller must forward its onActivityResult here. The stored
 * callback is answered once and then cleared, so each pick needs a callback set again.
 */
package cn.lornelor.international.util.webInput;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.ValueCallback;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.util.MyGlideEngine;
import cn.lornelor.international.util.PermissionTipUtil;
import cn.zhihu.matisse.Matisse;
import cn.zhihu.matisse.MimeType;
import cn.zhihu.matisse.internal.entity.CaptureStrategy;

import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UploadMessage {

    public final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Reused buffer of the last picked images, cleared and refilled on each non-empty multi-file
     * result.
     */
    private List<UpLoadImgBean> resultEntitys = new ArrayList<>();
    /**
     * Single-Uri callback, answered only when no Uri-array callback is stored.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Uri-array callback; onActivityResult answers it in preference to the single-Uri one.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    /**
     * Builds, but does not start, a GET_CONTENT intent. The type is set to any kind and
     * EXTRA_MIME_TYPES narrows the offer to acceptTypes, so several types can be accepted at once.
     */
    public Intent openImageChooserActivity(String[] acceptTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        return intent;
    }

    /**
     * Single-type variant: acceptType becomes the intent type, and the intent is wrapped in a
     * system chooser titled "Image Chooser" for the caller to start.
     */
    public Intent openImageChooserActivity(final String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        return Intent.createChooser(i, "Image Chooser");
    }

    /**
     * Asks for the three permissions together; RxPermissions.request emits one Boolean, which is
     * true only when every one of them was granted.
     */
    public void openChooserActivity(final Activity activity,final int maxSize){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(PermissionUtil.getReadImagesPermission(),PermissionUtil.getReadVideoPermission(),Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Opens the picker for images only, with camera capture saved through
                            // the app's FileProvider authority, up to maxSize counted items, in
                            // portrait. Request code 107 is the one onActivityResultAboveL
                            // accepts, so the two values must stay equal.
                            Matisse.from(activity)
                                    .choose(MimeType.ofImage(), true)
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "cn.lornelor.international.fileprovider"))
                                    .countable(true)
                                    .maxSelectable(maxSize)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.8f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(107);
                        } else {
                            // On any refusal the picker is not opened and only a permission tip is
                            // shown.
                            PermissionTipUtil.tip(activity,"拍照，存储");
                        }
                    }
                });
    }



    /**
     * Receives every forwarded activity result; with neither callback stored, the result is
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (null == uploadMessage && null == uploadMessageAboveL) return;
        // A canceled result or a missing intent yields null, and null is what the single-Uri
        // callback receives in that case.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();
        // When both callbacks are set, only the Uri-array one is answered, and the single-Uri one
        // keeps its value.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            // Cleared so the same callback is not answered twice.
            uploadMessage = null;
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode,Intent intent) {
        // Results with other request codes are ignored, and the callback stays stored for a later
        // matching result.
        if (requestCode != 107|| uploadMessageAboveL == null)
            return;
        // Stays null on cancel or on a missing intent, so the page receives null rather than an
        // empty array.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                List<UpLoadImgBean> entitys = UpLoadImgBean.result(intent);
                // A null or empty list returns here without answering or clearing the callback.
                if (entitys == null || entitys.isEmpty()) {
                    return;
                }
                resultEntitys.clear();
                resultEntitys.addAll(entitys);
                // Each entry's local path becomes one Uri in list order; two picked images give a
                // two-element array.
                results = new Uri[resultEntitys.size()];
                for (int i = 0; i < resultEntitys.size(); i++) {
                    results[i] = Uri.parse(resultEntitys.get(i).getLocalPath());
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering, so the next pick needs a new callback stored first.
        uploadMessageAboveL = null;
    }
}
