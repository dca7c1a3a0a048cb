/*
 * Small helpers: digit checks on strings, reading and clearing the clipboard, and saving an image
 * from a URL or a base64 data URL into the gallery. Both save dialogs obtain a Bitmap and hand it
 * to saveToGallery. saveToGallery writes it on a new thread through writeBitmap and posts the
 * result toast back to the main looper.
 */
package cn.lornelor.international.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lornelor.international.m_common.utils.AlertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 通用工具：数字判断、剪贴板、长按保存图片
 */
public class CommonUtils {

    /**
     * 非空且全是数字
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only ASCII 0-9.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 可以按 int 解析的整数（可带负号）
     */
    public static boolean isWholeNumeric(String str) {
        // The regex admits only an optional minus sign and digits. parseInt then rejects values
        // outside int range, so "2147483648" returns false.
        if (str == null || !str.matches("-?\\d+")) {
            return false;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 剪贴板里的文字，没有时返回 ""
     */
    public static String getClipboardContentTest(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null manager or an empty clipboard gives an empty string, never null.
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read, and coerceToText turns non-text items such as URIs into
        // text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 清空剪贴板（验证码用过之后）
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // clearPrimaryClip is available from API 28. Older versions overwrite the clip with an
        // empty plain-text one instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * 长按网页图片：确认后下载并存入相册
     */
    public static void showSavePhotoDialog(final Context context, final String url) {
        // The dialog shows a single item, and tapping it starts the download.
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片到相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Glide downloads and decodes the image. On success the bitmap goes to
                        // saveToGallery; on failure a toast is shown.
                        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveToGallery(context, resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                                AlertUtils.getsingleton().toast("保存失败");
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 长按网页里的 base64 图片（data:image/png;base64,...）：确认后存入相册
     */
    public static void showSaveBase64Dialog(final Context context, final String dataUrl) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片到相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bitmap bitmap = null;
                        try {
                            // Takes everything after the first comma. Without a comma, indexOf
                            // gives -1, so the whole string is decoded.
                            String base64 = dataUrl.substring(dataUrl.indexOf(',') + 1);
                            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } catch (Exception e) {
                            // 数据不对时按保存失败处理
                        }
                        // bitmap stays null both when decoding throws and when decodeByteArray
                        // cannot read the bytes as an image.
                        if (bitmap == null) {
                            AlertUtils.getsingleton().toast("保存失败");
                        } else {
                            saveToGallery(context, bitmap);
                        }
                    }
                })
                .show();
    }

    /**
     * 存入相册（Pictures），在后台写文件，完成后提示
     */
    private static void saveToGallery(final Context context, final Bitmap bitmap) {
        // The handler is bound to the main looper, so the toast runs on the UI thread after the
        // background write.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = writeBitmap(context, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AlertUtils.getsingleton().toast(ok ? "已保存到相册" : "保存失败");
                    }
                });
            }
        }).start();
    }

    private static boolean writeBitmap(Context context, Bitmap bitmap) {
        // Each save gets a name based on the current time in milliseconds.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            // From API 29 the image goes through MediaStore with RELATIVE_PATH set to Pictures, so
            // no direct file path is needed. A null uri or a null stream means failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                if (out == null) {
                    return false;
                }
                try {
                    // JPEG at quality 100; the result is compress's own success flag.
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            }
            // Before API 29 the file is written straight into the public Pictures directory, which
            // is created if absent.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            FileOutputStream out = new FileOutputStream(file);
            boolean ok;
            try {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // Inserting the file path as DATA registers the new file in MediaStore so that gallery
            // apps can list it.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
