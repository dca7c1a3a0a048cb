package cn.lornelor.international;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.lornelor.international.activity.CurrentPoliticsActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PoliticsTest {
    static void dump(android.view.View v, String ind) {
        String extra = "";
        if (v instanceof android.widget.TextView) extra = " '" + ((android.widget.TextView) v).getText() + "'";
        if (v instanceof androidx.recyclerview.widget.RecyclerView) extra = " items=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount());
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " #" + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + "@" + v.getTop() + extra);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void exa() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        Activity a = Robolectric.buildActivity(cn.lornelor.international.m_mine.examine.ExaMineActivity.class).setup().get();
        AppRun.settle(3000);
        System.out.println("TEXTS " + AppRun.texts(a));
        com.google.android.material.tabs.TabLayout tl = a.findViewById(R.id.tablayout);
        tl.getTabAt(2).select();
        AppRun.settle(3000);
        System.out.println("TEXTS2 " + AppRun.texts(a));
        androidx.recyclerview.widget.RecyclerView rv = AppRun.lists(a.getWindow().getDecorView()).get(AppRun.lists(a.getWindow().getDecorView()).size() - 1);
        cn.lornelor.international.m_mine.examine.adapter.MultipleExaFragRecyclerAdapter ad = null;
        for (androidx.recyclerview.widget.RecyclerView r : AppRun.lists(a.getWindow().getDecorView())) {
            System.out.println("RV " + r.getAdapter());
        }
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNKNOWN " + StandInServer.unknown());
    }

    @Test
    public void director() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        cn.lornelor.international.model.mybeans.NewsItem item = new cn.lornelor.international.model.mybeans.NewsItem();
        item.setId("1800000000000001001");
        item.setTitle("张三");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cn.lornelor.international.activity.PoliticalDirectorListDetailActivity.class).putExtra("EXTRA", item);
        Activity a = Robolectric.buildActivity(cn.lornelor.international.activity.PoliticalDirectorListDetailActivity.class, in).setup().get();
        AppRun.settle(3000);
        System.out.println("TEXTS " + AppRun.texts(a));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNKNOWN " + StandInServer.unknown());
    }

    @Test
    public void special() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        cn.lornelor.international.model.mybeans.NewsItem item = new cn.lornelor.international.model.mybeans.NewsItem();
        item.setId("1800000000000001001");
        item.setTitle("某专题");
        item.setArticleType("8");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        item.jumpIntoDetail(home);
        Intent in = Shadows.shadowOf(home).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(cn.lornelor.international.m_news.QuestionFocusActivity2.class, in).setup().get();
        AppRun.settle(3000);
        System.out.println("TEXTS " + AppRun.texts(a));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNKNOWN " + StandInServer.unknown());
    }

}
