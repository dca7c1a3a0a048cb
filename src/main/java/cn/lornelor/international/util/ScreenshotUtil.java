/*
 * Draws a view into an ARGB_8888 bitmap and saves it as a full-quality JPEG named
 * screenshot_<millis>.jpg. On Android 10 and later, a gallery save goes through a MediaStore
 * insert with a relative Pictures path and returns the content URI. In every other case the file
 * is written to the public Pictures folder (gallery) or to the app's own Pictures folder, and a
 * gallery file is then also registered in MediaStore by its path. IOException gives null, and the
 * bitmap is recycled on every path.
 */
package cn.lornelor.international.util;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把控件画成图片保存
 */
public class ScreenshotUtil {

    private static Bitmap getBitmapFromView(View view) {
        // Each side is clamped to at least 1 because createBitmap throws on a zero size, so a view
        // that has not been laid out yet gives a 1x1 blank image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 控件截图存为 jpg；toGallery 为 true 时存入相册（Pictures），否则存在应用的图片目录
     *
     * @return 保存的文件路径或相册地址，失败时为 null
     */
    public static String saveScreenshotFromViewReturn(View view, Activity activity, boolean toGallery) {
        Bitmap bitmap = getBitmapFromView(view);
        // The millisecond timestamp keeps the names of separate calls apart, for example
        // screenshot_1700000000000.jpg.
        String name = "screenshot_" + System.currentTimeMillis() + ".jpg";
        try {
            // Scoped storage path: the app writes through the ContentResolver and never touches a
            // file path.
            if (toGallery && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    // The insert gave no row, so nothing is written; the finally block still
                    // recycles the bitmap.
                    return null;
                }
                OutputStream out = activity.getContentResolver().openOutputStream(uri);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
                return uri.toString();
            }
            File dir = toGallery ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // A null directory, which getExternalFilesDir returns when external storage is not
                // available, falls back to internal app storage.
                dir = activity.getFilesDir();
            }
            if (!dir.exists()) {
                // If the folder can't be made, the FileOutputStream below throws
                // FileNotFoundException, an IOException, and the method returns null.
                dir.mkdirs();
            }
            File file = new File(dir, name);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            if (toGallery) {
                ContentValues values = new ContentValues();
                // DATA holds the absolute path so the media database points at the file that was
                // just written.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after every return and exception, so the bitmap must not be used once this
            // method ends.
            bitmap.recycle();
        }
    }
}
