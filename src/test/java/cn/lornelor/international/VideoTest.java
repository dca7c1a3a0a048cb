package cn.lornelor.international;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class VideoTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != 0) return;
        String extra = v instanceof RecyclerView ? " adapterCount=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) : "";
        if (v instanceof TextView) extra += " '" + ((TextView) v).getText() + "'";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.until(() -> AppRun.texts(home).contains("视频"));
        com.google.android.material.tabs.TabLayout tl = home.findViewById(R.id.tablayout);
        System.out.println("TABS " + tl.getTabCount());
        tl.getTabAt(3).select();
        AppRun.settle(2500);
        View item = null;
        for (RecyclerView rv : AppRun.lists(home.getWindow().getDecorView())) {
            if (rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_des) != null && rv.getChildAt(0).findViewById(R.id.rl_content) != null) { item = rv.getChildAt(0).findViewById(R.id.rl_content); break; }
        }
        item.performClick();
        Intent vi = Shadows.shadowOf(home).getNextStartedActivity();
        System.out.println("INTENT " + vi + " " + vi.getExtras().keySet());
        android.app.Activity va = Robolectric.buildActivity(cn.lornelor.international.activity.NewElephantVideoActivity.class, vi).setup().get();
        AppRun.settle(2500);
        System.out.println("TEXTS " + AppRun.texts(va));
        dump(va.getWindow().getDecorView(), "");
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNK " + StandInServer.unknown());
    }
}
