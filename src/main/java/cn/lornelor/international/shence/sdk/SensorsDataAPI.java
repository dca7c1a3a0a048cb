/*
 * Collects analytics events into a local SQLite store and uploads them in batches. Once collection
 * is enabled, track copies the caller's properties on the calling thread. It then hands the event
 * to one daemon worker thread, which merges preset device properties, stores the row, and either
 * flushes at once or schedules a delayed flush. flushNow reads the oldest rows, posts them, and
 * deletes them only after a successful response, repeating until the store is empty or a call
 * fails. The enabled flag and the anonymous id are kept in SharedPreferences, so both survive
 * restarts.
 */
package cn.lornelor.international.shence.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.network.UrlList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 神策统计 SDK：track 的事件先存入本地库，在后台线程按批以 json 数组 POST 到 BaseUrlList.SaUrl + "sa"。
 * 用户同意隐私政策（enableDataCollect）之前不采集；SaUrl 为空时只存不发。
 */
public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";
    private static final String SP_NAME = "sensors_data";
    private static final String KEY_ANONYMOUS_ID = "anonymous_id";
    private static final String KEY_DATA_COLLECT = "data_collect_enabled";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 攒够这么多条就上报
    private static final int FLUSH_BULK_SIZE = 20;
    // 否则最多等这么久（毫秒）
    private static final long FLUSH_INTERVAL = 15 * 1000;
    // 一次最多发的条数
    private static final int FLUSH_MAX_EVENTS = 50;
    // 本地最多存的条数
    private static final int MAX_CACHE_EVENTS = 10000;

    /**
     * volatile lets the double-checked lock in sharedInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SensorsDataAPI sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final SensorsDbHelper mDbHelper;
    /**
     * Every stored write and every flush runs in order on this one thread, so database access and
     * mPresetProperties need no extra locking; as a daemon thread it never keeps the process alive
     * by itself.
     */
    private final ScheduledExecutorService mWorker;
    private OkHttpClient mClient;
    /**
     * Guarded by this object's lock through scheduleFlush; holds the single delayed flush that may
     * be waiting.
     */
    private ScheduledFuture<?> mPendingFlush;
    private String mAnonymousId;
    /**
     * volatile because enableDataCollect may write it on one thread while track reads it on
     * another.
     */
    private volatile boolean mDataCollectEnabled;
    private JSONObject mPresetProperties;

    private SensorsDataAPI(Context context) {
        // Keeping the application context stops the singleton from holding an Activity for its
        // whole life.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mDbHelper = new SensorsDbHelper(mContext);
        mWorker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "SensorsDataWorker");
                thread.setDaemon(true);
                return thread;
            }
        });
        mDataCollectEnabled = mPrefs.getBoolean(KEY_DATA_COLLECT, false);
        mAnonymousId = mPrefs.getString(KEY_ANONYMOUS_ID, null);
        // An id is generated only when none is stored, then reused on every later start; apply
        // writes it asynchronously.
        if (TextUtils.isEmpty(mAnonymousId)) {
            mAnonymousId = UUID.randomUUID().toString();
            mPrefs.edit().putString(KEY_ANONYMOUS_ID, mAnonymousId).apply();
        }
    }

    public static SensorsDataAPI sharedInstance() {
        if (sInstance == null) {
            synchronized (SensorsDataAPI.class) {
                if (sInstance == null) {
                    sInstance = new SensorsDataAPI(MyApp.getMyApp());
                }
            }
        }
        return sInstance;
    }

    /**
     * 设备的匿名 id（首次使用时生成并保存）
     */
    public String getDistinctId() {
        return mAnonymousId;
    }

    /**
     * 用户同意隐私政策后开启采集，并记住
     */
    public void enableDataCollect() {
        mDataCollectEnabled = true;
        mPrefs.edit().putBoolean(KEY_DATA_COLLECT, true).apply();
        // Starts the timer so rows already in the store get uploaded without waiting for a new
        // track call.
        scheduleFlush(FLUSH_INTERVAL);
    }

    /**
     * 记录一个事件，properties 可为 null
     */
    public void track(final String eventName, JSONObject properties) {
        // Before enableDataCollect nothing is queued at all, and a null or empty event name is
        // dropped.
        if (!mDataCollectEnabled || TextUtils.isEmpty(eventName)) {
            return;
        }
        // The time is taken on the calling thread, so it reflects the call and not when the worker
        // reaches the event.
        final long time = System.currentTimeMillis();
        // 复制一份，调用方之后再改不影响
        final JSONObject props = new JSONObject();
        try {
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    props.put(key, properties.opt(key));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "track " + eventName + ": " + e);
        }
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject event = buildEvent(eventName, props, time);
                    // addEvent caps the store at 10000 rows by dropping the oldest ones, and
                    // returns the count left.
                    int count = mDbHelper.addEvent(event.toString(), MAX_CACHE_EVENTS);
                    Log.i(TAG, "track: " + event);
                    // Example: if the insert leaves 20 rows, flushNow runs right here; with 3 rows
                    // a flush is scheduled 15 s out, unless one is already pending.
                    if (count >= FLUSH_BULK_SIZE) {
                        flushNow();
                    } else {
                        scheduleFlush(FLUSH_INTERVAL);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "track " + eventName + ": " + e);
                }
            }
        });
    }

    private JSONObject buildEvent(String eventName, JSONObject props, long time) throws JSONException {
        JSONObject properties = new JSONObject();
        JSONObject preset = getPresetProperties();
        Iterator<String> keys = preset.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            properties.put(key, preset.get(key));
        }
        // Caller properties are copied after the presets, so a caller key such as $model replaces
        // the preset value.
        keys = props.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            properties.put(key, props.opt(key));
        }
        JSONObject event = new JSONObject();
        event.put("type", "track");
        event.put("event", eventName);
        event.put("time", time);
        event.put("distinct_id", getDistinctId());
        event.put("anonymous_id", mAnonymousId);
        event.put("properties", properties);
        return event;
    }

    private JSONObject getPresetProperties() throws JSONException {
        // Built once on first use and cached, so screen size and app version are not refreshed
        // afterwards.
        if (mPresetProperties == null) {
            JSONObject preset = new JSONObject();
            preset.put("$lib", "Android");
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            preset.put("$manufacturer", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
            preset.put("$model", Build.MODEL == null ? "" : Build.MODEL);
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                preset.put("$app_version", info.versionName == null ? "" : info.versionName);
            } catch (Exception e) {
                preset.put("$app_version", "");
            }
            preset.put("$screen_width", mContext.getResources().getDisplayMetrics().widthPixels);
            preset.put("$screen_height", mContext.getResources().getDisplayMetrics().heightPixels);
            mPresetProperties = preset;
        }
        return mPresetProperties;
    }

    /**
     * Synchronized because enableDataCollect calls it on the caller's thread while track calls it
     * on the worker.
     */
    private synchronized void scheduleFlush(long delay) {
        // A flush that is still waiting or running blocks a new one, so repeated track calls never
        // stack timers.
        if (mPendingFlush != null && !mPendingFlush.isDone()) {
            return;
        }
        mPendingFlush = mWorker.schedule(new Runnable() {
            @Override
            public void run() {
                flushNow();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 上报地址：SaUrl 为空时返回 null，不上报
     */
    private String getServerUrl() {
        String saUrl = BaseUrlList.SaUrl;
        if (TextUtils.isEmpty(saUrl)) {
            return null;
        }
        // A slash is added only when the base lacks one, so the joined path never gets a doubled
        // or missing separator.
        return saUrl.endsWith("/") ? saUrl + UrlList.SA_URL : saUrl + "/" + UrlList.SA_URL;
    }

    private synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = SAASRetrofitFactory.newClientBuilder().build();
        }
        return mClient;
    }

    /**
     * 在工作线程里按批上报，成功一批删一批；失败留待下次
     */
    private void flushNow() {
        // With no server address, rows stay stored and nothing is sent.
        String url = getServerUrl();
        if (url == null) {
            return;
        }
        while (true) {
            List<Long> ids = new ArrayList<>();
            List<String> datas = new ArrayList<>();
            // Returns up to 50 of the oldest rows in ascending id order; with 120 stored rows the
            // loop posts 50, then 50, then 20, then finds none and returns.
            mDbHelper.queryEvents(FLUSH_MAX_EVENTS, ids, datas);
            if (ids.isEmpty()) {
                return;
            }
            JSONArray array = new JSONArray();
            for (String data : datas) {
                try {
                    // A row that fails to parse is left out of the array, but it is still deleted
                    // along with its batch after a success.
                    array.put(new JSONObject(data));
                } catch (JSONException e) {
                    // 坏数据不再发
                }
            }
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, array.toString()))
                    .build();
            Response response = null;
            try {
                response = getClient().newCall(request).execute();
                // Any failure leaves the whole batch stored; the next attempt comes only from a
                // later track call or enableDataCollect.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "flush failed: " + response.code());
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "flush failed: " + e);
                return;
            } finally {
                // Closing in finally releases the response for success and error codes alike.
                if (response != null) {
                    response.close();
                }
            }
            // Ids ascend, so deleting every id up to the last one removes exactly this batch and
            // nothing newer.
            mDbHelper.deleteEvents(ids.get(ids.size() - 1));
            Log.i(TAG, "flush: " + ids.size() + " events");
        }
    }
}
