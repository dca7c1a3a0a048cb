package cn.lornelor.international.m_news.shortplay;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.m_news.shortplay.fragment.SpExposureBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 短剧模块的曝光统计，按 ExposureUtils 计：模块的头部 view 以 SpExposureBean 为 tag（短剧 id 用逗号连接），
 * 每个短剧各上报一次。
 */
public class SpExposureUtils {

    private static Gson sGson = new Gson();

    /**
     * Adds exposure counting of the page's modules to the list: only the modules of this page
     * (the bean's content equals pageName) are reported.
     */
    public static void recordViewShowCount(RecyclerView recyclerView, final boolean isSearch, final String pageName) {
        ExposureUtils.recordViewShowCount(recyclerView, new ExposureUtils.Reporter() {
            @Override
            public void report(Object tag, long stayTime) {
                if (!(tag instanceof SpExposureBean)) {
                    return;
                }
                // The bean is filled through setters only; its fields are read from its JSON form.
                JsonObject bean = sGson.toJsonTree(tag).getAsJsonObject();
                String ids = string(bean.get("id"));
                if (!TextUtils.equals(string(bean.get("content")), pageName) || TextUtils.isEmpty(ids)) {
                    return;
                }
                for (String id : ids.split(",")) {
                    if (!TextUtils.isEmpty(id)) {
                        NewsItem item = new NewsItem();
                        item.setId(id);
                        ShenCeUtils.exposure(item, String.valueOf(stayTime), pageName, "");
                    }
                }
            }
        });
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
