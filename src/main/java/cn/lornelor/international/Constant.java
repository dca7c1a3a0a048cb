/*
 * Holds app-wide constants and mutable static state shared between pages. Its public static fields
 * cover the debug and log switches, the local version, storage directories, service addresses,
 * EventBus play-state strings, advert slots, the audio playlist and the short-video counters. The
 * state lives only as long as the process, and none of it is synchronized. The nested File class
 * works out its directories once, when it is first used, from the application context.
 */
package cn.lornelor.international;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;
import cn.lornelor.international.model.mybeans.AdsenseBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局常量和各页面共用的运行时数据
 */
public class Constant {

    /**
     * true 时使用预发布/测试环境的地址（BaseUrlList.setBaseUrl），启动时从偏好 DEBUG_MODE 读取
     */
    public static boolean DEBUG = false;
    /**
     * 日志开关，启动时按是否可调试设置
     */
    public static boolean LOG_OPEN = false;

    /**
     * 应用是否为可调试的包
     */
    public static boolean isDebug(Context context) {
        // Masks the debuggable bit out of the manifest flags; a nonzero result means the package
        // was built debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 本地版本号，启动时从包信息读取
     */
    public static class Version {
        public static int localVersion = 0;
        public static String localVersionName = "";
    }

    /**
     * 本地目录：配置（启动页、主题、模块图片）、图片、视频压缩输出
     */
    public static class File {
        /**
         * Null until init runs; the static block below fills them before any outside code can read
         * a field.
         */
        public static String HOME_DIR;
        public static String CONFIG_DIR;
        public static String IMG_DIR;
        public static String VIDEO_COM;

        static {
            // Runs when File is first used, so MyApp.getMyApp must already return the application
            // by then.
            init(MyApp.getMyApp());
        }

        /**
         * 目录放在应用的外部文件目录下，外部存储不可用时放在内部文件目录下
         */
        public static void init(Context context) {
            // getExternalFilesDir returns null when shared storage is unavailable, and passing
            // null selects the app's root external directory.
            java.io.File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            HOME_DIR = base.getAbsolutePath();
            // These are only path strings; nothing here creates the folders.
            CONFIG_DIR = HOME_DIR + java.io.File.separator + "config";
            IMG_DIR = HOME_DIR + java.io.File.separator + "img";
            VIDEO_COM = HOME_DIR + java.io.File.separator + "video_com";
        }
    }

    // 互动接口地址，拼接时以 "/" 开头
    public static final String BASE_HUDONG = "https://hudong.media.example";
    // 资源文件地址
    public static final String CMSRES = "https://cmsres.tech.example/";
    // 电台搜索路径，后接租户 id 和搜索词
    public static final String Ss_Radio = "search/radio/";
    // 租户 id
    public static final String ZuHu_ID = "YOUR_TENANT_ID";

    /*
     * EventBus 上传递的播放状态
     */
    public static final String NEW_MUSIC = "NEW_MUSIC";
    public static final String COMMON_MUSIC = "COMMON_MUSIC";
    public static final String DIFFERENT_MUSIC = "DIFFERENT_MUSIC";
    public static final String FINISH_AUDIO = "FINISH_AUDIO";

    /*
     * 广告位，按 pid 区分；未取到广告配置时为空对象（open 为 null，不展示）
     */
    public static AdsenseBean adsenseBean160 = new AdsenseBean();
    /**
     * Each slot starts as an empty AdsenseBean instead of null, so readers can call its getters
     * before any advert config has been stored.
     */
    public static AdsenseBean adsenseBean161 = new AdsenseBean();
    public static AdsenseBean adsenseBean162 = new AdsenseBean();
    public static AdsenseBean adsenseBean163 = new AdsenseBean();
    public static AdsenseBean adsenseBean168 = new AdsenseBean();
    public static AdsenseBean adsenseBean170 = new AdsenseBean();
    public static AdsenseBean adsenseBean181 = new AdsenseBean();
    public static AdsenseBean adsenseBean184 = new AdsenseBean();
    public static AdsenseBean adsenseBean218 = new AdsenseBean();
    public static AdsenseBean adsenseBean219 = new AdsenseBean();
    public static AdsenseBean adsenseBean230 = new AdsenseBean();
    public static AdsenseBean adsenseBean241 = new AdsenseBean();
    /**
     * pid 到广告位的对应
     */
    public static Map<String, AdsenseBean> adsenseBeanMap = new HashMap<>();

    /*
     * 音频播放列表和当前位置
     */
    public static List<NewsItem> voiceBeans;
    /**
     * Index into voiceBeans of the item that played last; isOrderPlay decides whether the next
     * step moves forward or back from it.
     */
    public static int lastVoiceUrlOrder;
    /**
     * 顺序播放（向后）还是倒序播放（向前）
     */
    public static boolean isOrderPlay = true;

    /**
     * 悬浮窗与详情页之间传递的稿件
     */
    public static NewsItem newsItem;
    /**
     * 直播页之间传递的列表 json
     */
    public static String resultItems;
    /**
     * 短视频页返回时是否刷新
     */
    public static boolean isRefresh;

    /*
     * 短视频的关注、收藏、点赞状态和评论、分享、点赞、收藏数的缓存，键为稿件（或来源）id
     */
    public static HashMap<String, Boolean> gzList = new HashMap<>();
    /**
     * All these maps use the same item id as key, so one item's follow, favourite and like states
     * and its counts sit under one key across them.
     */
    public static HashMap<String, Boolean> scList = new HashMap<>();
    public static HashMap<String, Boolean> dzList = new HashMap<>();
    public static HashMap<String, Integer> plList = new HashMap<>();
    public static HashMap<String, Integer> fxList = new HashMap<>();
    public static HashMap<String, Integer> dzListNum = new HashMap<>();
    public static HashMap<String, Integer> scListNum = new HashMap<>();

    /**
     * 影视页的频道
     */
    public static List<Channel.ResultBean> elephantFilmChannels = new ArrayList<>();
    /**
     * 短剧追剧的默认类型配置
     */
    public static SelectSpChaseBean djConfigBean = new SelectSpChaseBean();
}
