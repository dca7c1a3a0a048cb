// Stand-in for the app's Matisse fork (cn.zhihu.matisse): the video cover picker's helpers. The
// picker screen itself is not rebuilt; setClipImgs keeps the video it would take its frames from.
package cn.zhihu.matisse.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicSelectActivity extends Activity {
    private static String sVideoPath;
    private static String sSavePath;
    private static String sName;
    private static int sWidth;
    private static int sHeight;

    /** The video whose frames the cover picker offers, where the cover goes, and the video's size. */
    public static void setClipImgs(Activity activity, String videoPath, String savePath, String name, int width, int height) {
        sVideoPath = videoPath;
        sSavePath = savePath;
        sName = name;
        sWidth = width;
        sHeight = height;
    }

    /** Stops taking frames from the video set by setClipImgs. */
    public static void stopMediaCodeFrame() {
        sVideoPath = null;
    }

    /** Saves the bitmap as a JPEG at path; false when there is no bitmap or it cannot be written. */
    public static boolean saveBimap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
}
