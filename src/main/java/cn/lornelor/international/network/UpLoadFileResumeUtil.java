/*
 * Uploads local files to a server with the tus resumable-upload protocol, through one TusClient
 * built in the constructor. The client's creation URL is BaseUrlList.NewUploadUrl, and it keeps
 * resume URLs in the private "tus" SharedPreferences. Each upload method fills the upload's
 * metadata (name without suffix, MIME type, byte length, access token, a JSON payload), then
 * starts a new thread. On that thread a TusExecutor sends the file in 1 MiB chunks and reports
 * through whichever OnUploadChangeListener is set when each callback fires. The three methods
 * differ in progress scale and calling thread: resumeUpload posts 50–100 to the UI thread and
 * deletes the file afterwards, UploadFile(File, Activity) reports 0–50 from the worker thread, and
 * UploadFile(File) makes every callback on the worker thread.
 */
package cn.lornelor.international.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.bean.PayloadBean;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.tus.ProtocolException;
import cn.lornelor.international.util.tus.TusClient;
import cn.lornelor.international.util.tus.TusExecutor;
import cn.lornelor.international.util.tus.TusPreferencesURLStore;
import cn.lornelor.international.util.tus.TusUpload;
import cn.lornelor.international.util.tus.TusUploader;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class UpLoadFileResumeUtil {

    private static final String TAG = "UpLoadFileUtil";
    /**
     * One client serves every upload started on this instance, so all of them share the same
     * creation URL and resume store.
     */
    private TusClient client ;
    /**
     * Callbacks read this field when they run, not when the upload starts, so replacing the
     * listener redirects events of uploads already in progress; set it before calling an upload
     * method.
     */
    OnUploadChangeListener onUploadChangeListener;


    public UpLoadFileResumeUtil() {
        client = new TusClient();
        try {
            SharedPreferences prefs = MyApp.getMyApp().getSharedPreferences("tus", Context.MODE_PRIVATE);
            // If the URL is malformed the exception skips the next line too, so resuming is then
            // not enabled.
            client.setUploadCreationURL(new URL(BaseUrlList.NewUploadUrl));
            // Stores each upload's server URL in the preferences so a later resumeOrCreateUpload
            // for the same file can continue from the server's offset instead of starting over.
            client.enableResuming(new TusPreferencesURLStore(prefs));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the helper.
     */
    public UpLoadFileResumeUtil setOnUploadChangeListener(OnUploadChangeListener onUploadChangeListener) {
        this.onUploadChangeListener = onUploadChangeListener;
        return this;
    }

    /**
     * Removes a file only when its path contains "/dxxw/" and it is an existing regular file. The
     * MediaStore row whose _data column equals the path is removed as well, so the media index
     * does not keep an entry for a file that is gone.
     */
    private void deleteUploadFile(Context context, String path) {
        if (path.contains("/dxxw/")) {
            File saveFile = new File(path);
            if (saveFile.isFile() && saveFile.exists()) {
                saveFile.delete();
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
            }
        }
    }

    /**
     * Reports progress from 50 to 100, and every callback is posted to the activity's UI thread.
     * Setup errors reach onError before any thread starts.
     */
    public void resumeUpload(final String upLoadImgBeanpath,final  Activity activity) {
        try {
            final File file = new File(upLoadImgBeanpath);
            final TusUpload upload = new TusUpload(file);
            // TusUpload has already put the file's name under "filename"; it is read back here so
            // the suffix can be stripped.
            String filename = upload.getMetadata().get("filename");
            String substring = UpLoadFileUtil.nameWithoutSuffix(filename);  //截取文件名，去掉后缀
            upload.getMetadata().put("filename", substring);
            // May be null when the name is empty or its extension is unknown; see getMimeType.
            upload.getMetadata().put("filetype", getMimeType(file.getName(), file.getAbsolutePath()));
            upload.getMetadata().put("filesize", String.valueOf(file.length()));
            // The token is read once here, so every retry of this upload sends the same value.
            upload.getMetadata().put("xtoken", SharePreferenceU.getAccess_token());
            upload.getMetadata().put("payload", new Gson().toJson(new PayloadBean()));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // makeAttempt can be run more than once by makeAttempts after a failure,
                        // so its body restarts from resumeOrCreateUpload, which takes up the
                        // server offset rather than resending what is already stored.
                        TusExecutor executor = new TusExecutor()  {
                            @Override
                            protected void makeAttempt() throws ProtocolException, IOException {
                                TusUploader uploader = client.resumeOrCreateUpload(upload);
                                // Each uploadChunk call sends at most 1,048,576 bytes, so progress
                                // advances about once per MiB.
                                uploader.setChunkSize(1024 * 1024);
                                // The report comes before each chunk: the first shows the offset a
                                // resumed upload starts from, and after the last chunk one more
                                // pass reports the full offset before uploadChunk returns -1 and
                                // ends the loop.
                                do {
                                    long totalBytes = upload.getSize();
                                    long bytesUploaded = uploader.getOffset();
                                    // Maps the uploaded share onto 0–50, and the callback adds 50.
                                    // For example 1,048,576 of 4,000,000 bytes gives 0.262 × 50 =
                                    // 13.1, cut to 13 and shown as 63. A zero-byte file gives 0/0,
                                    // which is NaN and casts to 0.
                                    final int progress = (int) ((double) bytesUploaded / totalBytes * 50);
                                    Log.i(TAG, "progress:" + progress + "---totalBytes----" + totalBytes + "--bytesUploaded--" + bytesUploaded);
                                    Log.e("onProgress", "Upload------onProgress" + (progress + 50));
                                    // progress is final so this Runnable can capture it for the UI
                                    // thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (onUploadChangeListener != null) {
                                                onUploadChangeListener.onProgress(progress + 50);
                                            }
                                        }
                                    });
                                } while (uploader.uploadChunk() > -1);
                                uploader.finish();
                                Log.i(TAG, "Upload finished.");
                                Log.i(TAG, "Upload available at: " + uploader.getUploadURL().toString());

                                // uploader is effectively final, which lets the posted Runnable
                                // hand it to onFinish.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onUploadChangeListener != null) {
                                            onUploadChangeListener.onFinish(uploader);
                                        }
                                    }
                                });
                                // Runs on the worker thread right after onFinish is only posted,
                                // so the file can already be deleted when onFinish executes; the
                                // listener should not expect it to exist.
                                deleteUploadFile(activity,upLoadImgBeanpath);
                            }
                        };
                        // Any exception that ends the attempts reaches the catch below.
                        executor.makeAttempts();


                    } catch (final Exception e) {
                        Log.e(TAG, e.toString());
                        // Errors from the worker thread are posted to the UI thread too, so every
                        // listener call from this method runs there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onUploadChangeListener != null) {
                                    onUploadChangeListener.onError(e);
                                }
                            }
                        });

                    }
                }
            }).start();

        } catch (final Exception e) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onUploadChangeListener != null) {
                        onUploadChangeListener.onError(e);
                    }
                }
            });
        }

    }

    /**
     * Unlike resumeUpload, only onFinish is posted to the UI thread. onProgress and onError run on
     * the calling or worker thread, and the file is not deleted.
     */
    public void UploadFile(File file, final Activity activity) {
        try {
            final TusUpload upload = new TusUpload(file);
            String filename = upload.getMetadata().get("filename");
            String substring = UpLoadFileUtil.nameWithoutSuffix(filename);  //截取文件名，去掉后缀
            upload.getMetadata().put("filename", substring);
            upload.getMetadata().put("filetype", getMimeType(file.getName(), file.getAbsolutePath()));
            upload.getMetadata().put("filesize", String.valueOf(file.length()));
            upload.getMetadata().put("xtoken", SharePreferenceU.getAccess_token());
            upload.getMetadata().put("payload", new Gson().toJson(new PayloadBean()));

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TusExecutor executor = new TusExecutor()  {
                            @Override
                            protected void makeAttempt() throws ProtocolException, IOException {
                                TusUploader uploader = client.resumeOrCreateUpload(upload);
                                uploader.setChunkSize(1024 * 1024);
                                do {
                                    long totalBytes = upload.getSize();
                                    long bytesUploaded = uploader.getOffset();
                                    // Scaled to 0–50 with no offset: 3,000,000 of 6,000,000 bytes
                                    // gives 25, and a finished upload reports 50.
                                    int progress = (int) ((double) bytesUploaded / totalBytes * 50);
                                    Log.i(TAG, "progress:" + progress);
                                    // Called on the worker thread, so the listener must switch
                                    // threads itself before touching views.
                                    if (onUploadChangeListener != null) {
                                        onUploadChangeListener.onProgress(progress);
                                    }
                                } while (uploader.uploadChunk() > -1);
                                uploader.finish();
                                Log.i(TAG, "Upload finished.");
                                Log.i(TAG, "Upload available at: " + uploader.getUploadURL().toString());

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onUploadChangeListener != null) {
                                            onUploadChangeListener.onFinish(uploader);
                                        }
                                    }
                                });
                            }
                        };
                        executor.makeAttempts();


                    } catch (final Exception e) {
                        Log.e(TAG, e.toString());
                        // onError also runs on the worker thread here, unlike onFinish.
                        if (onUploadChangeListener != null) {
                            onUploadChangeListener.onError(e);
                        }
                    }
                }
            }).start();

        } catch (final Exception e) {
            if (onUploadChangeListener != null) {
                onUploadChangeListener.onError(e);
            }
        }

    }


    /**
     * With no Activity, every callback, onFinish included, runs on the worker thread.
     */
    public void UploadFile(File file) {
        try {
            final TusUpload upload = new TusUpload(file);
            String filename = upload.getMetadata().get("filename");
            String substring = UpLoadFileUtil.nameWithoutSuffix(filename);  //截取文件名，去掉后缀
            upload.getMetadata().put("filename", substring);
            upload.getMetadata().put("filetype", getMimeType(file.getName(), file.getAbsolutePath()));
            upload.getMetadata().put("filesize", String.valueOf(file.length()));
            upload.getMetadata().put("xtoken", SharePreferenceU.getAccess_token());
            upload.getMetadata().put("payload", new Gson().toJson(new PayloadBean()));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TusExecutor executor = new TusExecutor() {
                            @Override
                            protected void makeAttempt() throws ProtocolException, IOException {
                                TusUploader uploader = client.resumeOrCreateUpload(upload);
                                uploader.setChunkSize(1024 * 1024);
                                do {
                                    long totalBytes = upload.getSize();
                                    long bytesUploaded = uploader.getOffset();
                                    // Full 0–100 scale: 524,288 of 1,048,576 bytes gives 50.
                                    int progress = (int) ((double) bytesUploaded / totalBytes * 100);
                                    Log.i(TAG, "progress:" + progress);
                                    if (onUploadChangeListener != null) {
                                        onUploadChangeListener.onProgress(progress);
                                    }
                                } while (uploader.uploadChunk() > -1);
                                uploader.finish();
                                Log.i(TAG, "Upload finished.");
                                Log.i(TAG, "Upload available at: " + uploader.getUploadURL().toString());

                                if (onUploadChangeListener != null) {
                                    onUploadChangeListener.onFinish(uploader);
                                }
                            }
                        };
                        executor.makeAttempts();


                    } catch (final Exception e) {
                        Log.e(TAG, e.toString());
                        if (onUploadChangeListener != null) {
                            onUploadChangeListener.onError(e);
                        }
                    }
                }
            }).start();

        } catch (final Exception e) {
            if (onUploadChangeListener != null) {
                onUploadChangeListener.onError(e);
            }
        }

    }

    /**
     * Guesses the type from the file name's extension. For a non-image type that guess is returned
     * unchanged, and it is null when the name is empty or unknown. For an image type the file's
     * header decides. A "photo.png" holding JPEG data gives image/jpeg. If the header can't be
     * read or names a non-image type, the result is "image/jpg".
     */
    private String getMimeType(String file, String locaPath) {
        String mimeType = null;
        if (!TextUtils.isEmpty(file)) {
            mimeType = URLConnection.getFileNameMap().getContentTypeFor(file);
            // An empty or null guess is left as it is, so the method returns it.
            if (TextUtils.isEmpty(mimeType)) {

            } else {
                if (mimeType.startsWith("image/")) {
                    mimeType = getLocaPathMimeType(locaPath);
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "image/jpg";
                    } else if (!mimeType.startsWith("image/")) {
                        mimeType = "image/jpg";
                    }
                }
            }
        }
        return mimeType;
    }

    /**
     * Decodes only the image bounds, so no pixel memory is allocated. outMimeType stays null when
     * BitmapFactory cannot decode the file, and the caller then falls back to "image/jpg".
     */
    private String getLocaPathMimeType(String locaPath) {
        String mimeType;
        try {
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(locaPath, localOptions);
            mimeType = localOptions.outMimeType;
        } catch (Exception e) {
            mimeType = "image/jpg";
        }
        return mimeType;
    }



    /**
     * onFinish receives the uploader after finish has been called; its getUploadURL gives the
     * location the server assigned.
     */
    public interface OnUploadChangeListener {
        public void onProgress(int progress);

        public void onError(Exception exception);

        public void onFinish(TusUploader uploader);
    }
}
