package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.lornelor.international.m_news.search.SearchActivity;
import server.StandInServer;

/** Job 5, search: the home screen's search box, news search results, hot searches and the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SearchTest {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    void explore(Class<? extends android.app.Activity> cls, Intent intent, int editId, String word) {
        System.out.println("==== " + cls.getSimpleName());
        try {
            android.app.Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            AppRun.settle(1500);
            System.out.println("TEXTS0 " + AppRun.texts(a));
            android.widget.EditText e = a.findViewById(editId);
            e.setText(word);
            e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.settle(2500);
            System.out.println("TEXTS1 " + AppRun.texts(a));
            if (cls.getSimpleName().startsWith("PodCast") || cls.getSimpleName().startsWith("Dxq")) dump(a.getWindow().getDecorView(), "");
        } catch (Throwable t) {
            System.out.println("CRASH " + t);
            t.printStackTrace(System.out);
        }
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNK " + StandInServer.unknown());
    }

    @Test
    public void explore() {
        AppRun.server();
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        explore(cn.lornelor.international.m_news.AreaSearchActivity.class, new Intent(c, cn.lornelor.international.m_news.AreaSearchActivity.class).putExtra("CommonSearchActivity_searchChannel", "bmjxz,bmyjs,tpjxz,tpyjs,zbjxz,zbyjs,dtjxz,dtyjs"), R.id.edit_podcast_search_search, "高温");
        explore(cn.lornelor.international.m_news.search.SearchActivity1.class, new Intent(c, cn.lornelor.international.m_news.search.SearchActivity1.class).putExtra("type", 0), R.id.searchtext, "高温");
        explore(cn.lornelor.international.gaozhao.GaozhaoSearchActivity.class, new Intent(c, cn.lornelor.international.gaozhao.GaozhaoSearchActivity.class).putExtra("GaozhaoSearchActivity_ChannelCode", "gaozhao_school_2022"), R.id.edit_podcast_search_search, "高温");
        explore(cn.lornelor.international.m_walkmusic.podcast.PodCastSearchActivity.class, new Intent(c, cn.lornelor.international.m_walkmusic.podcast.PodCastSearchActivity.class), R.id.edit_podcast_search_search, "高温");
        cn.lornelor.international.bean.DxqInfoBean dxq = new com.google.gson.Gson().fromJson("{\"id\":\"1800000000000008001\"}", cn.lornelor.international.bean.DxqInfoBean.class);

        explore(cn.lornelor.international.m_dxq.DxqDetailSearchActivity.class, new Intent(c, cn.lornelor.international.m_dxq.DxqDetailSearchActivity.class).putExtra("EXTRA", dxq), R.id.edit, "高温");
        explore(cn.lornelor.international.m_video_tv.CommonSearchXspActivity.class, new Intent(c, cn.lornelor.international.m_video_tv.CommonSearchXspActivity.class).putExtra("commonsearchactivity_searchhistorytype", 1013), R.id.edit_podcast_search_search, "视频");
        explore(cn.lornelor.international.m_news.search.SearchHotALLActivity.class, new Intent(c, cn.lornelor.international.m_news.search.SearchHotALLActivity.class), R.id.searchtext, "x");
    }
}
