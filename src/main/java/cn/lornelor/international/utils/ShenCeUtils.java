/*
 * Builds one JSONObject of properties per analytics event and passes it, under a fixed event name,
 * through track to SensorsDataAPI after writing it to the debug log. Related events share private
 * builders. All four module-click variants funnel into moduleClick and differ only in how
 * elementId is made. ADShow and ADClick share ad. VideoPlay, VideoOver and Exposure share video,
 * which adds article fields, pageName, requestId and at most one extra key. A JSONException while
 * building is printed and that event is dropped, so no public method throws it.
 */
package cn.lornelor.international.utils;

import android.util.Log;

import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 神策埋点：各页面的点击、广告、搜索、视频播放、曝光、阅读等事件，经 SensorsDataAPI 上报
 */
public class ShenCeUtils {

    private static final String TAG = "shence";

    private static void track(String eventName, JSONObject properties) {
        Log.d(TAG, eventName + ":" + properties);
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * A null item adds neither key, and the event is still sent without article fields.
     */
    private static void putNewsItem(JSONObject properties, NewsItem newsItem) throws JSONException {
        if (newsItem != null) {
            properties.put("articleId", newsItem.getId());
            properties.put("articleTitle", newsItem.getTitle());
        }
    }

    /**
     * 模块点击，元素 id 为名称转成的拼音（每字首字母大写），如 ("dxq", "up_发布") -> "up_FaBu"
     */
    public static void baseModuleClick(String module, String name) {
        // Only elementId is converted; the readable name still goes out as elementName.
        moduleClick(module, TextPinyinUtil.getInstance().getPinyinCapital(name), name);
    }

    /**
     * 模块点击，给定元素 id 和名称，如 ("dxb_5", "dxb_bl_WoDeFaBu", "我的发布")
     */
    public static void baseModuleClick(String module, String elementId, String name) {
        moduleClick(module, elementId, name);
    }

    /**
     * 模块点击，名称原样作元素 id
     */
    public static void baseModuleClickNoPinyin(String module, String name) {
        // elementId and elementName carry the same text, unconverted.
        moduleClick(module, name, name);
    }

    /**
     * 模块点击，元素 id 为名称的全拼（小写），如 "郑州_tab_要闻" -> "zhengzhou_tab_yaowen"
     */
    public static void baseModulePinYinClick(String module, String name) {
        moduleClick(module, TextPinyinUtil.getInstance().getPinyin(name), name);
    }

    /**
     * Every module-click variant above ends here under the event name BaseModuleClick.
     */
    private static void moduleClick(String module, String elementId, String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module", module);
            properties.put("elementId", elementId);
            properties.put("elementName", name);
            track("BaseModuleClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块下某一区域的点击，如 ("dxh", "dxh_up", "河南文旅新媒体矩阵")
     */
    public static void baseModuleNewClick(String module, String area, String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module", module);
            // This variant sends area instead of elementId while keeping the BaseModuleClick event
            // name, so that event has two property shapes.
            properties.put("area", area);
            properties.put("elementName", name);
            track("BaseModuleClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示，type 为 "self"（自有）或 "third"（第三方）
     */
    public static void ADShow(String aid, String type, String pid) {
        ad("ADShow", aid, type, pid);
    }

    /**
     * Same properties as ADShow, sent under the ADClick event name.
     */
    public static void ADClick(String aid, String type, String pid) {
        ad("ADClick", aid, type, pid);
    }

    private static void ad(String eventName, String aid, String type, String pid) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("adId", aid);
            properties.put("adType", type);
            properties.put("adPositionId", pid);
            track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起搜索，带上 ShenceStatic 记下的发起位置和输入方式
     */
    public static void searchStart(String keyword) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("keyword", keyword);
            // searchType and contentSource are static fields of ShenceStatic read at send time, so
            // they must be set before this call.
            properties.put("searchType", ShenceStatic.searchType);
            properties.put("contentSource", ShenceStatic.contentSource);
            track("SearchStart", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra key is added only when key is non-null; value may itself be null.
     */
    private static void video(String eventName, NewsItem newsItem, String pageName, String requestId,
                              String key, String value) {
        try {
            JSONObject properties = new JSONObject();
            putNewsItem(properties, newsItem);
            properties.put("pageName", pageName);
            properties.put("requestId", requestId);
            if (key != null) {
                properties.put(key, value);
            }
            track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放结束，stayTime 为播放时长
     */
    public static void videoOver(NewsItem newsItem, String stayTime, String pageName, String requestId) {
        video("VideoOver", newsItem, pageName, requestId, "stayTime", stayTime);
    }

    /**
     * 手动点击播放
     */
    public static void manualPlay(NewsItem newsItem, String pageName, String requestId) {
        // Equivalent to autoPlay with "0".
        video("VideoPlay", newsItem, pageName, requestId, "autoPlay", "0");
    }

    /**
     * 列表中播放，autoPlay "1" 为自动播放，"0" 为非自动播放
     */
    public static void autoPlay(NewsItem newsItem, String pageName, String requestId, String autoPlay) {
        video("VideoPlay", newsItem, pageName, requestId, "autoPlay", autoPlay);
    }

    /**
     * 列表条目曝光，stayTime 为停留时长
     */
    public static void exposure(NewsItem newsItem, String stayTime, String pageName, String requestId) {
        // ExposureUtils passes whole seconds here, already turned into a decimal string.
        video("Exposure", newsItem, pageName, requestId, "stayTime", stayTime);
    }

    /**
     * 不感兴趣，type 为选择的原因
     */
    public static void disLikes(NewsItem newsItem, int type, String pageName) {
        try {
            JSONObject properties = new JSONObject();
            putNewsItem(properties, newsItem);
            properties.put("dislikeType", type);
            properties.put("pageName", pageName);
            // Unlike the video events, requestId comes from the item itself, and a null item
            // leaves it out.
            if (newsItem != null) {
                properties.put("requestId", newsItem.getRequestId());
            }
            track("DisLikes", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推荐接口下发的条目，每条一个事件
     */
    public static void trackRecommendList(List<NewsItem> list) {
        if (list == null) {
            return;
        }
        // Each item becomes its own RecommendArticle event; a JSONException skips only that item.
        for (NewsItem newsItem : list) {
            try {
                JSONObject properties = new JSONObject();
                putNewsItem(properties, newsItem);
                properties.put("logId", newsItem.getLogId());
                properties.put("algorithmId", newsItem.getAlgorithmId());
                properties.put("experimentId", newsItem.getExperimentId());
                properties.put("requestId", newsItem.getRequestId());
                track("RecommendArticle", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 短剧观看，progress 为看到的位置占总时长的比例
     */
    public static void viewPlayletTime(String playletId, String title, long playTime, double progress) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("playletId", playletId);
            properties.put("playletTitle", title);
            properties.put("playTime", playTime);
            properties.put("progress", progress);
            track("ViewPlayletTime", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面停留时长（毫秒）
     */
    public static void viewPageStay(long stayTime) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("stayTime", stayTime);
            track("ViewPageStay", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the article id and title.
     */
    public static void viewArticle(NewsItem newsItem) {
        try {
            JSONObject properties = new JSONObject();
            putNewsItem(properties, newsItem);
            track("ViewArticle", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读时长，startTime 为开始阅读的秒数
     */
    public static void ViewArticleTime(NewsItem newsItem, long startTime) {
        try {
            JSONObject properties = new JSONObject();
            putNewsItem(properties, newsItem);
            properties.put("startTime", startTime);
            // stayTime is the current epoch second minus startTime, so startTime must also be
            // epoch seconds, e.g. 1000 sent at second 1060 gives 60.
            properties.put("stayTime", System.currentTimeMillis() / 1000 - startTime);
            track("ViewArticleTime", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动方式：2 推送打开，4 外部链接打开
     */
    public static void AppLauncher(int type) {
        try {
            JSONObject properties = new JSONObject();
            // The type goes out as a JSON number.
            properties.put("launchType", type);
            track("AppLauncher", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动事件，code 同 AppStartEvent 的类型（如 "09"、"04"、"02"）
     */
    public static void appStartEventSend(String code) {
        try {
            JSONObject properties = new JSONObject();
            // The code is sent as a string, so leading zeros as in "09" survive.
            properties.put("eventType", code);
            track("AppStartEvent", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
