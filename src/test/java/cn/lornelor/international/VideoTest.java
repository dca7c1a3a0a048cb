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

    static View findText(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = findText(((ViewGroup) v).getChildAt(i), part); if (f != null) return f; }
        return null;
    }

    static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        long t0 = System.currentTimeMillis();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("T0 " + (System.currentTimeMillis() - t0));
        com.google.android.material.tabs.TabLayout tl = home.findViewById(R.id.tablayout);
        AppRun.until(() -> tl.getTabCount() > 4);
        System.out.println("T1 " + (System.currentTimeMillis() - t0));
        tl.getTabAt(4).select();
        AppRun.until(() -> AppRun.texts(home).contains("全省夏粮收购工作有序推进 多地粮库开秤迎新麦"));
        System.out.println("T " + (System.currentTimeMillis() - t0));
        View t = findText(home.getWindow().getDecorView(), "全省夏粮收购工作有序推进");
        RecyclerView rv = (RecyclerView) itemOf(t).getParent();
        rv.scrollToPosition(6);
        AppRun.settle(200);
        View it = itemOf(findText(rv, "今晚八点直播"));
        it.performClick();
        Intent vi = Shadows.shadowOf(home).getNextStartedActivity();
        System.out.println("INTENT " + vi);
        cn.lornelor.international.m_news.live.LiveDetailActivity ld = Robolectric.buildActivity(cn.lornelor.international.m_news.live.LiveDetailActivity.class, vi).setup().get();
        AppRun.settle(1500);
        System.out.println("TEXTS " + AppRun.texts(ld));
        cn.lornelor.international.video.MyYSNYVideo vv = ld.findViewById(R.id.myVideoView);
        System.out.println("PLAYER " + vv.getOriginUrl() + " | " + vv.getTitle() + " | " + vv.getCurrentState());
        System.out.println("T " + (System.currentTimeMillis() - t0));
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        vv.findViewById(R.id.iv_float).performClick();
        System.out.println("FINISHING " + ld.isFinishing());
        Intent si = Shadows.shadowOf(ld).getNextStartedService();
        System.out.println("SERVICE " + si);
        cn.lornelor.international.m_news.FloatingVideoService fs = Robolectric.buildService(cn.lornelor.international.m_news.FloatingVideoService.class, si).create().startCommand(0, 1).get();
        AppRun.settle(500);
        android.view.WindowManager wm = (android.view.WindowManager) fs.getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        System.out.println("WINDOWS " + views.size());
        View fw = views.get(views.size() - 1);
        System.out.println("FW " + fw.getWidth() + "x" + fw.getHeight() + " " + ((TextView) fw.findViewById(R.id.titletext)).getText() + " / " + ((TextView) fw.findViewById(R.id.stamptext)).getText());
        dump(fw, "");
        fw.performClick();
        Intent back = Shadows.shadowOf(fs).getNextStartedActivity();
        System.out.println("BACK " + back + " " + (back == null ? "" : back.getExtras().keySet()));
        System.out.println("GSY " + com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayer());
        System.out.println("T " + (System.currentTimeMillis() - t0));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNK " + StandInServer.unknown());
    }
}
