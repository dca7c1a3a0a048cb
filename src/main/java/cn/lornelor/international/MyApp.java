/*
 * Sets up process-wide state at startup and hands it to pages through the static myApp.
 * Preferences are opened first, because the text size, debug switch and consent flag are read from
 * them. Then come the version, the base URL, one HTTP client setup shared by OkHttpUtils and
 * Glide, screen metrics, the title font, and the launch, theme and module-picture configs saved by
 * an earlier launch; fresh configs are requested after onCreate returns. Lifecycle callbacks keep
 * an ordered list of live pages and a started-page count, which getTopActivity and isBackground
 * read. Third-party SDKs start here only when consent was already recorded.
 */
package cn.lornelor.international;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import cn.lornelor.international.bean.MsgBanBean;
import cn.lornelor.international.m_mine.PopupForTextSize;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：读取环境、版本和屏幕信息，设置接口地址，读取本地保存的启动页、主题和模块图片配置并请求新的，
 * 记录打开中的页面。用户同意隐私政策后才初始化第三方 SDK。
 */
public class MyApp extends Application {

    private static final String TAG = "MyApp";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Assigned at the start of onCreate and null before it, so static readers such as
     * TextSizeStyle.equalSp need the application to have been created.
     */
    public static MyApp myApp;

    /**
     * 音频书的播放类型
     */
    public static int IsBookPlay;

    /**
     * 当前字号下各类文字的大小
     */
    public TextSizeStyle textSizeStyle = new TextSizeStyle();
    /**
     * 标题字体
     */
    public Typeface typeFace;
    /**
     * 当前用户的禁言信息，登录后获取
     */
    public MsgBanBean msgBanBean;
    /**
     * 本次启动是否已显示过欢迎页
     */
    public boolean isWelcomePageShown;
    /**
     * 为 true 时悬浮播放完一条后不自动播放下一条
     */
    public boolean isStopNext;

    // 打开中的页面，最后一个在最上层
    private final List<Activity> activities = new ArrayList<>();
    // 处于 started 状态的页面数，为 0 时应用在后台
    private int startedCount;

    // 悬浮播放的列表和当前位置
    private final List<NewsItem> articleModels = new ArrayList<>();
    /**
     * Index into articleModels. getNext and getLast let it step one past either end (to size or to
     * -1), and getArticleModel reports both of those positions as null.
     */
    private int articleIndex;

    public static MyApp getMyApp() {
        return myApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        // Must run before every SharePreferenceU.read below, including the saved text index just
        // after it.
        SharePreferenceU.initPrefers(this);
        // 上次选的字号
        textSizeStyle.textIndex = SharePreferenceU.read(TextSizeStyle.KEY_TEXT_INDEX, PopupForTextSize.NORMAL_TEXT_INDEX);

        // LOG_OPEN follows the build's debug state, while DEBUG is a separately saved switch that
        // defaults to false.
        Constant.LOG_OPEN = Constant.isDebug(this);
        Constant.DEBUG = SharePreferenceU.read("DEBUG_MODE", false);
        readVersion();
        BaseUrlList.setBaseUrl();
        // OkHttpUtils 的请求和 Retrofit 用同一套 client 设置
        OkHttpUtils.initClient(SAASRetrofitFactory.newClientBuilder().build());
        // Glide 取图也用同一套 client
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(SAASRetrofitFactory.newClientBuilder().build()));

        ScreenUtils.init(this);
        loadTypeFace();

        // These reads run synchronously, so configs saved by an earlier launch are in place before
        // any page is created, since Application.onCreate runs before the first activity.
        ThemeConfigUtils.readLaunchConfigsLocal();
        ThemeConfigUtils.readThemeConfigsLocal();
        ThemeConfigUtils.readModulePics();
        // 再向服务器取最新的配置，下载好的下次启动时用；主线程空闲时再发，不拖慢启动
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once onCreate has returned, because post queues it
                // behind the message that is running now.
                ThemeConfigUtils.requestLaunchConfig();
                ThemeConfigUtils.requestThemeConfig();
                ThemeConfigUtils.requestModulePics();
            }
        });

        // Lifecycle callbacks arrive on the main thread, so activities and startedCount are
        // changed without locking.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation so a page is listed even before it is resumed;
                // onActivityResumed later moves it to the end.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: page A started gives 1; opening B starts B (2) and then stops A (1);
                // pressing home stops B, giving 0, which isBackground reports as background.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 回到前台的页面移到最上层
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });

        // 用户已同意过隐私政策，启动时直接初始化
        if (SharePreferenceU.read("USER_TO_KNOW_SHOWN", false)) {
            // All three are skipped while the consent flag is false or missing.
            initShanYan();
            initShenChe();
            initWx();
        }
    }

    /**
     * On NameNotFoundException the version fields keep whatever they held before; a null
     * versionName is stored as an empty string.
     */
    private void readVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Constant.Version.localVersion = info.versionCode;
            Constant.Version.localVersionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "readVersion", e);
        }
    }

    private void loadTypeFace() {
        try {
            // createFromAsset throws a RuntimeException when the asset can't be loaded, so after
            // this try typeFace is never null.
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/FZBIAOYSK.TTF");
        } catch (RuntimeException e) {
            // 字体文件缺失时用默认字体
            typeFace = Typeface.DEFAULT;
        }
    }

    /**
     * 一键登录（闪验）。闪验 SDK 在本版本中由替身提供，不需要初始化参数。
     */
    public void initShanYan() {
        Log.i(TAG, "initShanYan");
    }

    /**
     * 神策统计
     */
    public void initShenChe() {
        SensorsDataAPI.sharedInstance();
    }

    /**
     * 向微信注册应用，分享和登录用
     */
    public void initWx() {
        // The created API object is not kept, so each call to initWx creates and registers a new
        // one for the same id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        api.registerApp(WECHAT_APP_ID);
    }

    /**
     * 最上层（最近显示）的页面，没有打开中的页面时为 null
     */
    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // The last element is the most recently resumed page, because onActivityResumed moves each
        // resumed page to the end.
        return activities.get(activities.size() - 1);
    }

    /**
     * 应用是否在后台（没有可见的页面）
     */
    public boolean isBackground() {
        // Uses <= rather than ==, so a count that went below zero still reads as background.
        return startedCount <= 0;
    }

    /**
     * 进程 id 对应的进程名，找不到时为 null
     */
    public String getProcessName(Context context, int pid) {
        // Linear scan of getRunningAppProcesses; a null list or no matching pid both give null.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /*
     * 悬浮播放的列表：getNext、getLast 移动当前位置，getArticleModel 取当前位置的稿件
     */

    public void getNext() {
        // Stops at size, so the index can be at most one past the last item.
        if (articleIndex < articleModels.size()) {
            articleIndex++;
        }
    }

    public void getLast() {
        // Allows one step from 0 to -1, the position before the first item.
        if (articleIndex >= 0) {
            articleIndex--;
        }
    }

    /**
     * 当前位置的稿件；direction 为刚才移动的方向（1 向后，-1 向前，0 未移动），
     * 移出列表两端时为 null
     */
    public NewsItem getArticleModel(int direction) {
        // direction is only written to the log; the result depends on articleIndex alone.
        if (articleIndex < 0 || articleIndex >= articleModels.size()) {
            Log.i(TAG, "getArticleModel: no item, direction " + direction);
            return null;
        }
        return articleModels.get(articleIndex);
    }

    /**
     * 各类文字在当前字号下的大小，单位 sp：标准字号下为下面的值，每大一档各大 2sp
     */
    public static class TextSizeStyle {

        /**
         * Preference key holding the index between launches; MyApp.onCreate reads it and
         * setTextIndex writes it.
         */
        private static final String KEY_TEXT_INDEX = "TEXT_SIZE_INDEX";
        private static final float STEP = 2;

        // 字号档位，见 PopupForTextSize
        private int textIndex = PopupForTextSize.NORMAL_TEXT_INDEX;
        private float text_normal_12 = 12;
        private float text_normal_13 = 13;
        private float text_normal_14 = 14;
        private float text_normal_15 = 15;
        private float text_normal_16 = 16;
        private float text_normal_17 = 17;
        private float text_normal_20 = 20;
        // 频道标题：选中、未选中
        private float channeltitleselected = 18;
        private float channeltitleUnselected = 16;

        public float getText_normal_12() {
            return size(text_normal_12);
        }

        public float getText_normal_13() {
            return size(text_normal_13);
        }

        public float getText_normal_14() {
            return size(text_normal_14);
        }

        public float getText_normal_15() {
            return size(text_normal_15);
        }

        public float getText_normal_16() {
            return size(text_normal_16);
        }

        public float getText_normal_17() {
            return size(text_normal_17);
        }

        public float getText_normal_20() {
            return size(text_normal_20);
        }

        public float getChanneltitleselected() {
            return size(channeltitleselected);
        }

        public float getChanneltitleUnselected() {
            return size(channeltitleUnselected);
        }

        public int getTextIndex() {
            return textIndex;
        }

        /**
         * 换字号档位并保存，下次启动沿用
         */
        public void setTextIndex(int textIndex) {
            this.textIndex = textIndex;
            SharePreferenceU.write(KEY_TEXT_INDEX, textIndex);
        }

        private float size(float normal) {
            // Adds STEP per level above the normal index and subtracts it per level below.
            // Example: one level above normal makes text_normal_14 return 16 and
            // channeltitleselected return 20; two levels below makes text_normal_12 return 8.
            return normal + (textIndex - PopupForTextSize.NORMAL_TEXT_INDEX) * STEP;
        }

        /*
         * 控件当前字号（px，即 TextView.getTextSize()）是否已等于对应大小
         */
        public boolean equalTextNormal_12(float px) {
            return equalSp(px, getText_normal_12());
        }

        public boolean equalTextNormal_14(float px) {
            return equalSp(px, getText_normal_14());
        }

        public boolean equalTextNormal_15(float px) {
            return equalSp(px, getText_normal_15());
        }

        public boolean equalTextNormal_16(float px) {
            return equalSp(px, getText_normal_16());
        }

        public boolean equalTextNormal_17(float px) {
            return equalSp(px, getText_normal_17());
        }

        public boolean equalTextNormal_20(float px) {
            return equalSp(px, getText_normal_20());
        }

        private boolean equalSp(float px, float sp) {
            // Converts the sp size to pixels with the current display metrics, so the comparison
            // follows the user's system font scale.
            float target = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    myApp.getResources().getDisplayMetrics());
            // Allows less than half a pixel of difference. Example: at a scaled density of 2.75,
            // 14sp is 38.5px, so 38.2px counts as equal and 39.0px does not.
            return Math.abs(px - target) < 0.5f;
        }
    }
}
