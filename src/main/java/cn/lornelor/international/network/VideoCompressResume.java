/*
 * Chooses which file to upload for a video and hands its path to
 * UpLoadFileResumeUtil.resumeUpload, compressing first only when both target paths are given. A
 * file left at successPath by an earlier run is reused without compressing, and a compression
 * failure or a tiny output falls back to the source file.
 */
package cn.lornelor.international.network;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import cn.vincent.videocompressor.VideoCompress;

/**
 * 视频先压缩再断点续传。压缩结果先写到 compressPath，压缩成功后改名为 successPath；
 * 再次发布时 successPath 已在，就跳过压缩直接续传。
 * 进度：压缩占 0..50，上传占 50..100（UpLoadFileResumeUtil.resumeUpload）。
 */
public class VideoCompressResume {

    private static final String TAG = "VideoCompressResume";

    public static void compressVideoLow(final Activity activity, final String srcPath, final String compressPath,
                                        final String successPath, int bitrateDivisor,
                                        final UpLoadFileResumeUtil.OnUploadChangeListener listener) {
        // 上次已压缩好的，直接续传
        if (!TextUtils.isEmpty(successPath) && new File(successPath).isFile()) {
            upload(activity, successPath, listener);
            return;
        }
        // 没有压缩路径，传原视频
        if (TextUtils.isEmpty(compressPath) || TextUtils.isEmpty(successPath)) {
            upload(activity, srcPath, listener);
            return;
        }
        // Apart from onStart and onProgress, every callback path below ends in exactly one upload
        // call.
        VideoCompress.compressVideoLow(srcPath, compressPath, bitrateDivisor, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "开始压缩：" + srcPath);
            }

            @Override
            public void onSuccess(String outPath) {
                File outFile = new File(outPath);
                // 压缩后不到 1K 视为失败，改传原视频
                if (outFile.length() / 1000 == 0) {
                    Log.e(TAG, "压缩后太小，上传原视频");
                    upload(activity, srcPath, listener);
                    return;
                }
                // 写到压缩路径的结果改名为完成路径，下次可直接续传
                if (outPath.equals(compressPath) && outFile.renameTo(new File(successPath))) {
                    upload(activity, successPath, listener);
                } else {
                    upload(activity, outPath, listener);
                }
            }

            @Override
            public void onFail() {
                Log.e(TAG, "压缩失败，上传原视频");
                upload(activity, srcPath, listener);
            }

            @Override
            public void onProgress(int percent) {
                if (listener != null) {
                    // Integer division maps 100 to 50 and 37 to 18.
                    listener.onProgress(percent / 2);
                }
            }
        });
    }

    private static void upload(Activity activity, String path, UpLoadFileResumeUtil.OnUploadChangeListener listener) {
        // A new uploader is built for each call, so calls share no upload state.
        new UpLoadFileResumeUtil().setOnUploadChangeListener(listener).resumeUpload(path, activity);
    }
}
