package cn.lornelor.international;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @Test
    public void home() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        StringBuilder sb = new StringBuilder();
        dump(c.get().getWindow().getDecorView(), sb, 0);
        System.out.println(sb);
        View root = c.get().getWindow().getDecorView();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/probe.png")) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("UNKNOWN: " + StandInServer.unknown());
        for (String r : StandInServer.requests()) System.out.println("REQ " + r);
    }

    static void dump(View v, StringBuilder sb, int d) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (d < 40) {
            String id = "";
            try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
            sb.append("  ".repeat(d)).append("[").append(v.getClass().getSimpleName()).append(" ").append(id).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append("]\n");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ".repeat(d)).append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            sb.append("  ".repeat(d)).append("RV ").append(r.getAdapter() == null ? "null" : r.getAdapter().getClass().getName() + " n=" + r.getAdapter().getItemCount()).append(" h=").append(r.getHeight()).append(" children=").append(r.getChildCount()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb, d + 1);
        }
    }
}
