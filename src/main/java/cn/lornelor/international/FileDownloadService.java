/*
 * Downloads a file named in an intent and opens it with a matching app. onStartCommand reduces the
 * given name to a bare file name and downloads into the folder from getDownloadDir. When the
 * download completes, it shows a toast, opens the file through a FileProvider URI and stops itself
 * for that start id. ApkDownloadService and decoderBase64Filef use the same getDownloadDir, so all
 * three write to one folder.
 */
package cn.lornelor.international;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.lornelor.international.m_common.utils.AlertUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

/**
 * 网页里的文件下载：EXTRA 为文件地址，EXTRA_1 为文件名（或只给后缀）。
 * 文件存到应用外部文件目录的 Download 下，下载完成后用能打开该类型的应用打开。
 * base64 形式的文件由 decoderBase64Filef 直接写到同一目录。
 */
public class FileDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            // stopSelf(startId) stops the service only if no newer start has arrived, so
            // overlapping downloads keep it alive until each one finishes.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("EXTRA");
        String fileName = getFileName(url, intent.getStringExtra("EXTRA_1"));
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(getDownloadDir(this).getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().makeText(FileDownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        stopSelf(startId);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        AlertUtils.getsingleton().makeText(FileDownloadService.this, "下载完成：" + file.getName(), Toast.LENGTH_SHORT).show();
                        openFile(file);
                        stopSelf(startId);
                    }
                });
        return START_NOT_STICKY;
    }

    /**
     * 给了带后缀的文件名就用它；只给了后缀时以当前时间命名；都没有时取地址的最后一段
     */
    private static String getFileName(String url, String name) {
        // new File(name).getName() keeps only the last path part, so a/b/report.pdf becomes
        // report.pdf.
        name = TextUtils.isEmpty(name) ? name : new File(name).getName();
        // A name of .. would point at the parent folder, so it is rejected too. The fallback is
        // the URL's last path segment, reduced the same way, and if that is also empty or .., the
        // current time in milliseconds.
        if (TextUtils.isEmpty(name) || "..".equals(name)) {
            String last = Uri.parse(url).getLastPathSegment();
            last = TextUtils.isEmpty(last) ? last : new File(last).getName();
            return TextUtils.isEmpty(last) || "..".equals(last) ? String.valueOf(System.currentTimeMillis()) : last;
        }
        // A name without a dot is taken as a bare suffix: pdf becomes the current millisecond
        // count followed by .pdf.
        if (!name.contains(".")) {
            return System.currentTimeMillis() + "." + name;
        }
        return name;
    }

    private void openFile(File file) {
        String name = file.getName();
        // Takes the text after the last dot and lower-cases it for MimeTypeMap: report.PDF gives
        // pdf and so application/pdf. A name without a dot gives an empty suffix and no type.
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase());
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no app handles the intent, and the catch turns that into a
        // message.
        try {
            startActivity(intent);
        } catch (Exception e) {
            AlertUtils.getsingleton().makeText(this, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载目录：应用外部文件目录下的 Download，外部存储不可用时为内部文件目录下的 Download
     */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把 base64 内容解码写成下载目录下名为 fileName 的文件
     */
    public static File decoderBase64Filef(String base64, String fileName) throws IOException {
        // Base64.decode throws IllegalArgumentException on malformed input, before any file is
        // created.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        File file = new File(getDownloadDir(MyApp.getMyApp()), fileName);
        FileOutputStream out = new FileOutputStream(file);
        // The finally closes the stream even if the write fails; a file with the same name is
        // overwritten.
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
