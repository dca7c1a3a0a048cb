// Stand-in for the app's Matisse fork (cn.zhihu.matisse): opens the system's picker for the chosen
// media types, copies each picked item into the app's cache (so callers get a file path) and hands
// back the uris and paths. Items over the size or duration limit are refused with the given tip.
package cn.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_MAX_SIZE = "extra_max_size";
    public static final String EXTRA_MAX_SIZE_TIP = "extra_max_size_tip";
    public static final String EXTRA_MAX_TIME = "extra_max_time";
    public static final String EXTRA_MAX_TIME_TIP = "extra_max_time_tip";

    private static final int REQUEST_CODE_PICK = 1;

    private int mMaxSelectable;
    private long mMaxSize;
    private String mMaxSizeTip;
    private long mMaxTime;
    private String mMaxTimeTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        mMaxSize = intent.getLongExtra(EXTRA_MAX_SIZE, -1);
        mMaxSizeTip = intent.getStringExtra(EXTRA_MAX_SIZE_TIP);
        mMaxTime = intent.getLongExtra(EXTRA_MAX_TIME, -1);
        mMaxTimeTip = intent.getStringExtra(EXTRA_MAX_TIME_TIP);
        if (savedInstanceState != null) {
            return;
        }
        ArrayList<String> mimeTypes = intent.getStringArrayListExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(commonType(mimeTypes));
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        try {
            startActivityForResult(pick, REQUEST_CODE_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** "image/*" or "video/*" when all types share it, else any type. */
    private static String commonType(List<String> mimeTypes) {
        String common = null;
        if (mimeTypes != null) {
            for (String mimeType : mimeTypes) {
                String top = mimeType.substring(0, mimeType.indexOf('/'));
                if (common == null) {
                    common = top;
                } else if (!common.equals(top)) {
                    return "*/*";
                }
            }
        }
        return common == null ? "*/*" : common + "/*";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> picked = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Matisse's own gallery refuses further picks once maxSelectable is reached. The
            // system's picker takes no count, only whether several items may be picked, so this
            // stub drops any picks past maxSelectable without telling the user.
            for (int i = 0; i < clipData.getItemCount() && picked.size() < mMaxSelectable; i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                final ArrayList<String> paths = new ArrayList<>();
                String refused = null;
                for (Uri uri : picked) {
                    File file = copyToCache(uri);
                    if (file == null) {
                        continue;
                    }
                    if (mMaxSize > 0 && file.length() > mMaxSize) {
                        refused = mMaxSizeTip;
                        file.delete();
                        continue;
                    }
                    if (mMaxTime > 0 && durationSeconds(file) > mMaxTime) {
                        refused = mMaxTimeTip;
                        file.delete();
                        continue;
                    }
                    uris.add(uri);
                    paths.add(file.getAbsolutePath());
                }
                final String tip = refused;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(tip)) {
                            Toast.makeText(MatisseActivity.this, tip, Toast.LENGTH_SHORT).show();
                        }
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            Intent result = new Intent();
                            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
                            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
                            setResult(RESULT_OK, result);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private File copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        String last = uri.getLastPathSegment();
        return TextUtils.isEmpty(last) ? "media" : new File(last).getName();
    }

    private static long durationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
