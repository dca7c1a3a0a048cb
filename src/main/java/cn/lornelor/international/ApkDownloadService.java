/*
 * Downloads an app update and hands it to the system installer. onStartCommand reads an AppVersion
 * from the intent and pulls the download address out of its result object. It then posts an
 * ongoing progress notification and starts an asynchronous download into the directory that
 * FileDownloadService provides. Progress callbacks refresh the notification. onFinish clears the
 * static flag, removes the notification, then either installs the file or shows a failure message,
 * and stops the service. The static isruning flag makes any start request ignored while a download
 * is running.
 */
package cn.lornelor.international;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.AppVersion;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本安装包：EXTRA 为检查更新得到的 AppVersion。下载进度显示在通知栏
 * （notification_downloadapk），下载完成后打开安装界面。同一时间只下载一个，isruning 表示正在下载。
 */
public class ApkDownloadService extends Service {

    /**
     * Static, so it is shared across start requests and readable by other classes; it is set just
     * before the download starts and cleared in onFinish whether the download succeeds or fails.
     */
    public static boolean isruning = false;

    private static final String CHANNEL_ID = "apk_download";
    private static final int NOTIFICATION_ID = 0x0a9c;
    // 安装包地址在版本信息 result 中的字段名
    private static final String KEY_DOWNLOAD_URL = "downloadUrl";

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private RemoteViews mRemoteViews;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request during a download, or a null intent, is ignored; START_NOT_STICKY tells
        // the system not to recreate the service after killing it.
        if (isruning || intent == null) {
            return START_NOT_STICKY;
        }
        AppVersion appVersion = (AppVersion) intent.getSerializableExtra("EXTRA");
        String url = getDownloadUrl(appVersion);
        // A null version, a null result, a missing or JSON-null field, or an empty string all end
        // here: the user is told and the service stops without touching the flag or the
        // notification.
        if (TextUtils.isEmpty(url)) {
            AlertUtils.getsingleton().makeText(this, "下载地址错误", Toast.LENGTH_SHORT).show();
            stopSelf();
            return START_NOT_STICKY;
        }
        isruning = true;
        showNotification();
        download(url);
        return START_NOT_STICKY;
    }

    /**
     * 版本信息 result 中的安装包地址
     */
    private static String getDownloadUrl(AppVersion appVersion) {
        if (appVersion == null || appVersion.getResult() == null) {
            return null;
        }
        // The result's type is not fixed here, so Gson turns it into a JSON tree and the address
        // is read by key; getAsJsonObject throws if the result does not serialise to a JSON
        // object, for example a plain string.
        JsonObject result = new Gson().toJsonTree(appVersion.getResult()).getAsJsonObject();
        JsonElement url = result.get(KEY_DOWNLOAD_URL);
        return url == null || url.isJsonNull() ? null : url.getAsString();
    }

    private void showNotification() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; creating a channel whose id already
        // exists does not duplicate it, so every download can make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_downloadapk);
        mRemoteViews.setTextViewText(R.id.tv_note, "正在下载新版本");
        mRemoteViews.setTextViewText(R.id.tv_progress, "0%");
        mRemoteViews.setProgressBar(R.id.progressbar, 100, 0, false);
        // Ongoing stops the user from swiping the notification away during the download, and
        // only-alert-once keeps each progress update from alerting again.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContent(mRemoteViews)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void updateProgress(int progress) {
        mRemoteViews.setTextViewText(R.id.tv_progress, progress + "%");
        mRemoteViews.setProgressBar(R.id.progressbar, 100, progress, false);
        // The same RemoteViews and builder are re-posted under the same id, which replaces the
        // notification in place.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void download(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(FileDownloadService.getDownloadDir(this).getAbsolutePath(), getPackageName() + ".apk") {
                    // Starts below zero, so the first callback, even at 0%, refreshes the
                    // notification.
                    private int lastProgress = -1;

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1: 0.437 becomes 43, and later
                        // callbacks at 43.x% are skipped until the value reaches 44.
                        int percent = (int) (progress * 100);
                        // 每增加 1% 才刷新一次通知
                        if (percent > lastProgress) {
                            lastProgress = percent;
                            updateProgress(percent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFinish(null, false);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        onFinish(file, true);
                    }
                });
    }

    /**
     * Runs for both outcomes, so the flag is reset and the notification removed first; stopSelf
     * comes last, after the install screen or the message has been started.
     */
    private void onFinish(File apk, boolean success) {
        isruning = false;
        mNotificationManager.cancel(NOTIFICATION_ID);
        if (success) {
            install(apk);
        } else {
            AlertUtils.getsingleton().makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        stopSelf();
    }

    private void install(File apk) {
        // The file is shared through a FileProvider whose authority is the package name plus
        // .provider; getUriForFile throws if no such provider covers the download directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK is needed because a
        // Service is not an Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
