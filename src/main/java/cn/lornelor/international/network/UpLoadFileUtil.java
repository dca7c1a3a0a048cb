/*
 * Uploads files with the tus protocol through a TusClient whose creation URL is a saved domain for
 * the current build mode (Constant.DEBUG), with BaseUrlList.UploadUrl as the default. Resuming is
 * never enabled on that client. The tus methods share one pattern: fill metadata, start a worker
 * thread, and let a TusExecutor send 1 MiB chunks while reporting 0–100 progress to the listener.
 * resumeDXGJUpload instead posts the file as one multipart request through OkHttpUtils and hands
 * the raw response to OnDXFinish. nameWithoutSuffix is package-private and also used by
 * UpLoadFileResumeUtil. The listener interface here is its own type, with a fourth method beside
 * the three of UpLoadFileResumeUtil's.
 */
package cn.lornelor.international.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.Constant;
import cn.lornelor.international.bean.PayloadBean;
import cn.lornelor.international.bean.UpLoadImgBean;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.tus.ProtocolException;
import cn.lornelor.international.util.tus.TusClient;
import cn.lornelor.international.util.tus.TusExecutor;
import cn.lornelor.international.util.tus.TusUpload;
import cn.lornelor.international.util.tus.TusUploader;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;

public class UpLoadFileUtil {

    private static final String TAG = "UpLoadFileUtil";
    /**
     * No URL store is attached, so resumeOrCreateUpload has no stored upload URL to continue from.
     */
    private TusClient client = new TusClient();
    OnUploadChangeListener onUploadChangeListener;

    public UpLoadFileUtil() {
        try {
            // The key read below depends on Constant.DEBUG, so debug and release builds can each
            // keep their own saved upload domain.
            String domain="";
            if(Constant.DEBUG){
                domain= SharePreferenceU.read("file_upload_domain_pre",BaseUrlList.UploadUrl);
            }else {
                domain= SharePreferenceU.read("file_upload_domain_release",BaseUrlList.UploadUrl);
            }
            // A malformed saved domain is only printed; the client then keeps no creation URL.
            client.setUploadCreationURL(new URL(domain));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    public UpLoadFileUtil setOnUploadChangeListener(OnUploadChangeListener onUploadChangeListener) {
        this.onUploadChangeListener = onUploadChangeListener;
        return this;
    }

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
     * Uploads the bean's compressed file. Progress runs 0–100 on the worker thread, onFinish is
     * posted to the UI thread, and the file is deleted afterwards only when the bean is marked
     * compressed.
     */
    public void resumeUpload(final UpLoadImgBean upLoadImgBean, final  Activity activity) {
        try {
            final File file = new File(upLoadImgBean.getCompressPath());
            final TusUpload upload = new TusUpload(file);
            String filename = upload.getMetadata().get("filename");
            String substring = nameWithoutSuffix(filename);  //截取文件名，去掉后缀
            upload.getMetadata().put("filename", substring);
            upload.getMetadata().put("filetype", getMimeType(file.getName(), file.getAbsolutePath()));
            // The size sent is the bean's own getSize value, not the length of the file actually
            // uploaded.
            upload.getMetadata().put("filesize", String.valueOf(upLoadImgBean.getSize()));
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
                                    // A zero-byte file gives 0/0, which is NaN and casts to 0.
                                    int progress = (int) ((double) bytesUploaded / totalBytes * 100);
                                    Log.i(TAG, "progress:" + progress);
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
                                // Runs on the worker thread after onFinish is only posted, so the
                                // file may already be gone when the listener runs.
                                // deleteUploadFile also requires the path to contain "/dxxw/".
                                if (upLoadImgBean.isCompressed()) {
                                    deleteUploadFile(activity, upLoadImgBean.getCompressPath());
                                }

                            }
                        };
                        // If every attempt fails, the last exception is reported through onError
                        // from the worker thread.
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
     * Sends the compressed file in one multipart POST to BaseUrlList.UserUrl plus
     * "resource/oss/uploadfc", with no chunking and no onProgress calls. Success calls OnDXFinish
     * with the raw response text instead of onFinish.
     */
    public void resumeDXGJUpload(final UpLoadImgBean upLoadImgBean, final  Activity activity) {
        try {

            Log.e("上传", "666");
            File file = new File(upLoadImgBean.getCompressPath());
            // The file goes under the form field "file" with its own name, and the bearer token
            // from SharePreferenceU is sent as Authorization.
            OkHttpUtils
                    .post()
                    .url(BaseUrlList.UserUrl+"resource/oss/uploadfc")
                    .addHeader("Authorization",SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addFile("file", file.getName(),file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("上传",e.toString());
                            if (onUploadChangeListener != null) {
                                onUploadChangeListener.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(final String response, int id) {
                            Log.e("上传",response);
                            try {
                                // The response string is final so the posted Runnable can pass it
                                // to OnDXFinish.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onUploadChangeListener != null) {
                                            onUploadChangeListener.OnDXFinish(response);
                                        }
                                    }
                                });
                                // The compressed copy is removed only after OnDXFinish is posted,
                                // and only for beans marked compressed.
                                if (upLoadImgBean.isCompressed()) {
                                    deleteUploadFile(activity, upLoadImgBean.getCompressPath());
                                }

                            } catch (Exception e) {
                                if (onUploadChangeListener != null) {
                                    onUploadChangeListener.onError(e);
                                }
                            }
                        }
                    });

        } catch (final Exception e) {

            if (onUploadChangeListener != null) {
                onUploadChangeListener.onError(e);
            }
        }

    }

    /**
     * Same tus flow as resumeUpload but for any file: progress runs 0–100 on the worker thread,
     * onFinish is posted to the UI thread, and nothing is deleted.
     */
    public void UploadFile(File file, final Activity activity) {
        try {
            final TusUpload upload = new TusUpload(file);
            String filename = upload.getMetadata().get("filename");
            String substring = nameWithoutSuffix(filename);  //截取文件名，去掉后缀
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
                                    // Example: 2,097,152 of 8,388,608 bytes gives 25.
                                    int progress = (int) ((double) bytesUploaded / totalBytes * 100);
                                    Log.i(TAG, "progress:" + progress);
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
     * Every callback, onFinish included, runs on the worker thread, since no Activity is given.
     */
    public void UploadFile(File file) {
        try {
            final TusUpload upload = new TusUpload(file);
            String filename = upload.getMetadata().get("filename");
            String substring = nameWithoutSuffix(filename);  //截取文件名，去掉后缀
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
     * The extension decides non-image types, and the file header decides image types. A "scan.jpg"
     * whose bytes are PNG is sent as image/png. An unreadable header becomes "image/jpg". An empty
     * name or unknown extension returns null, and that null goes into the "filetype" metadata.
     */
    private String getMimeType(String file, String locaPath) {
        String mimeType = null;
        if (!TextUtils.isEmpty(file)) {
            mimeType = URLConnection.getFileNameMap().getContentTypeFor(file);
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
     * inJustDecodeBounds reads only the header. outMimeType stays null when the file can't be
     * decoded, which getMimeType turns into "image/jpg".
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
     * The file name without its suffix: cut at the last dot, so "a.b.jpg" becomes "a.b". A name
     * with no dot is kept whole.
     */
    static String nameWithoutSuffix(String filename) {
        // A null filename throws NullPointerException here, which the calling upload method's
        // outer catch passes to onError.
        int dotIndex = filename.lastIndexOf(".");
        // Requiring dotIndex > 0 keeps a name that only starts with a dot whole, so ".nomedia"
        // stays ".nomedia" while "photo.jpeg" (dot at 5) becomes "photo".
        return dotIndex > 0 ? filename.substring(0, dotIndex) : filename;
    }



    /**
     * Implementers must supply all four methods even though OnDXFinish is only called by
     * resumeDXGJUpload, and onFinish only by the tus methods.
     */
    public interface OnUploadChangeListener {
        public void onProgress(int progress);

        public void onError(Exception exception);

        public void onFinish(TusUploader uploader);
        public void OnDXFinish(String msg);
    }
}
