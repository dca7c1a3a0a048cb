/*
 * Asks the user, in a dialog with two items, whether to upload an image or a video, and passes the
 * answer to the OnSelectType given to show.
 */
package cn.lornelor.international.m_disclosure;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 选择上传文件类型：图片或视频
 */
public class PopupForFileSelect {

    public interface OnSelectType {
        void onSelect(boolean isVideo);
    }

    private Activity activity;

    public PopupForFileSelect(Activity activity) {
        this.activity = activity;
    }

    public void show(final OnSelectType onSelectType) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"图片", "视频"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the index of the tapped item, so 1, the second item, means
                        // video. The cancel button only closes the dialog and never calls back.
                        onSelectType.onSelect(which == 1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
