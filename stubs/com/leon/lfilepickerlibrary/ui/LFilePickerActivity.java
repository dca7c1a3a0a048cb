// Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary): opens the system's picker
// for the allowed file types, copies the picked files into the app's cache and hands back their
// paths under "paths". Files with another extension or outside the size filter are left out.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the system's file picker and copies each picked item into the app's cache directory, so
 * the paths handed back under "paths" point at those copies rather than at the user's own files
 * (only file URIs keep their own path). The size filter is checked on the copies after picking.
 * LFilePicker's own screen instead browses the storage folders itself and returns the original
 * paths of the files chosen there.
 */
public class LFilePickerActivity extends Activity {
    static final String RESULT_PATHS = "paths";
    public static final String EXTRA_FILE_TYPES = "extra_file_types";
    public static final String EXTRA_IS_GREATER = "extra_is_greater";
    public static final String EXTRA_FILE_SIZE = "extra_file_size";
    public static final String EXTRA_MUTILY_MODE = "extra_mutily_mode";

    private static final int REQUEST_CODE_PICK = 1;

    private String[] mFileTypes;
    private boolean mIsGreater;
    private long mFileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFileTypes = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);
        mIsGreater = getIntent().getBooleanExtra(EXTRA_IS_GREATER, true);
        mFileSize = getIntent().getLongExtra(EXTRA_FILE_SIZE, 0);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        ArrayList<String> mimeTypes = new ArrayList<>();
        if (mFileTypes != null) {
            for (String type : mFileTypes) {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase(Locale.ROOT));
                if (mime != null && !mimeTypes.contains(mime)) {
                    mimeTypes.add(mime);
                }
            }
        }
        if (!mimeTypes.isEmpty()) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MUTILY_MODE, true));
        try {
            startActivityForResult(pick, REQUEST_CODE_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                for (Uri uri : picked) {
                    String name = displayName(uri);
                    if (!hasAllowedType(name)) {
                        continue;
                    }
                    File file = copyToCache(uri, name);
                    if (file == null) {
                        continue;
                    }
                    if (mFileSize > 0 && (mIsGreater ? file.length() < mFileSize : file.length() > mFileSize)) {
                        file.delete();
                        continue;
                    }
                    paths.add(file.getAbsolutePath());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_PATHS, paths));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private boolean hasAllowedType(String name) {
        if (mFileTypes == null || mFileTypes.length == 0) {
            return true;
        }
        for (String type : mFileTypes) {
            if (name.toLowerCase(Locale.ROOT).endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private File copyToCache(Uri uri, String name) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File dir = new File(getCacheDir(), "lfilepicker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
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
        return TextUtils.isEmpty(last) ? "file" : new File(last).getName();
    }
}
