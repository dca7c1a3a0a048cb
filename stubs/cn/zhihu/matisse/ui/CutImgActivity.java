// Stand-in for the app's Matisse fork (cn.zhihu.matisse): the cover cropper. No crop screen is
// shown; the picked image is saved whole to the given path and handed back as CUT_PHOTO_PATH.
package cn.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;

public class CutImgActivity extends Activity {
    private static final String EXTRA_URI = "extra_uri";
    private static final String EXTRA_SAVE_PATH = "extra_save_path";
    private static final String EXTRA_TYPE = "extra_type";
    public static final String CUT_PHOTO_PATH = "CUT_PHOTO_PATH";

    public static void jump(Activity activity, String uri, String savePath, int requestCode, int type) {
        Intent intent = new Intent(activity, CutImgActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_SAVE_PATH, savePath);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String uri = getIntent().getStringExtra(EXTRA_URI);
        final String savePath = getIntent().getStringExtra(EXTRA_SAVE_PATH);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = PicSelectActivity.saveBimap(decode(uri), savePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            setResult(RESULT_OK, new Intent().putExtra(CUT_PHOTO_PATH, savePath));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(String uri) {
        if (uri == null) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        if (parsed.getScheme() == null || "file".equals(parsed.getScheme())) {
            String path = parsed.getScheme() == null ? uri : parsed.getPath();
            return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(parsed);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }
}
