package cn.lornelor.international.m_news.shortplay;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.m_news.shortplay.fragment.SpExposureBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 短剧模块的曝光统计：模块的头部 view 以 SpExposureBean 为 tag（短剧 id 用逗号连接），
 * 可见一半以上算曝光，停留时长为上次计时起的秒数。
 */
public class SpExposureUtils {

    private static final int VISIBLE_PERCENT = 50;

    private static long sStartTime = System.currentTimeMillis() / 1000;
    private static Gson sGson = new Gson();

    public static void resetTime() {
        sStartTime = System.currentTimeMillis() / 1000;
    }

    private static boolean isExposed(View view) {
        if (view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect) && rect.height() * 100 / view.getHeight() >= VISIBLE_PERCENT;
    }

    /**
     * Reports each playlet of every visible module of this page once.
     */
    public static void getVisibleViews(RecyclerView recyclerView, String pageName) {
        long stayTime = System.currentTimeMillis() / 1000 - sStartTime;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (!(child.getTag() instanceof SpExposureBean) || !isExposed(child)) {
                continue;
            }
            // The bean is filled through setters only; its fields are read from its JSON form.
            JsonObject bean = sGson.toJsonTree(child.getTag()).getAsJsonObject();
            String content = string(bean.get("content"));
            if (!TextUtils.equals(content, pageName)) {
                continue;
            }
            String ids = string(bean.get("id"));
            if (TextUtils.isEmpty(ids)) {
                continue;
            }
            for (String id : ids.split(",")) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                NewsItem item = new NewsItem();
                item.setId(id);
                ShenCeUtils.exposure(item, String.valueOf(stayTime), pageName, "");
            }
        }
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Adds exposure counting of the page's modules to the list: the modules on screen are reported
     * when a drag starts, and timing starts again once the list stops.
     */
    public static void recordViewShowCount(RecyclerView recyclerView, final boolean isSearch, final String pageName) {
        resetTime();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    getVisibleViews(rv, pageName);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resetTime();
                }
                lastState = newState;
            }
        });
    }
}
