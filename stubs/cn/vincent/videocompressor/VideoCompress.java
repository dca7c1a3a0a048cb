// Stand-in for the video compressor (cn.vincent.videocompressor): nothing is re-encoded; the input
// video is handed back as the output. Callbacks arrive on the main thread.
package cn.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess(String outPath);

        void onFail();

        void onProgress(int percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final int bitrateDivisor, final CompressListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onProgress(100);
                listener.onSuccess(srcPath);
            }
        });
    }
}
