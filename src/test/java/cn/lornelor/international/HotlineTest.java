package cn.lornelor.international;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HotlineTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != 0) return;
        String extra = v instanceof RecyclerView ? " adapterCount=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) : "";
        if (v instanceof TextView) extra += " '" + ((TextView) v).getText() + "'";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void fakeLogin() {
        cn.lornelor.international.pysh.SharePreferenceU.writeLogin(new com.google.gson.Gson().fromJson("{\"access_token\":\"tok\"}", cn.lornelor.international.model.mybeans.Login.class));
        cn.lornelor.international.pysh.SharePreferenceU.write("USER_ID", "1800000000000007100");
    }

    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.title);
        return tv != null ? tv.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static class Catcher {
        final java.util.List<Object> got = new java.util.ArrayList<>();
        @de.greenrobot.event.Subscribe
        public void on(cn.lornelor.international.bean.request.CheckAudioRequest r) {
            got.add(r);
        }
    }

    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        fakeLogin();
        // audio
        Catcher c = new Catcher();
        de.greenrobot.event.EventBus.getDefault().register(c);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent ai = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cn.lornelor.international.m_disclosure.CheckAudioFileActivity.class);
        ai.putExtra("JUMP_TYPE", 100);
        ai.putExtra("APPID", "__UNI__HOTLINE");
        cn.lornelor.international.m_disclosure.CheckAudioFileActivity ca = Robolectric.buildActivity(cn.lornelor.international.m_disclosure.CheckAudioFileActivity.class, ai).setup().get();
        AppRun.settle(300);
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = Shadows.shadowOf(ca).getNextStartedActivityForResult();
        System.out.println("PICKER " + ir.intent + " rc " + ir.requestCode);
        java.io.File f = java.io.File.createTempFile("voice", ".mp3");
        java.nio.file.Files.write(f.toPath(), "ID3 stand-in audio".getBytes());
        Intent res = new Intent();
        res.putStringArrayListExtra("paths", new java.util.ArrayList<>(java.util.Arrays.asList(f.getAbsolutePath())));
        Shadows.shadowOf(ca).receiveResult(ir.intent, android.app.Activity.RESULT_OK, res);
        AppRun.until(() -> ca.isFinishing());
        System.out.println("AUDIO finishing " + ca.isFinishing() + " got " + new com.google.gson.Gson().toJson(c.got));
        // rating
        cn.lornelor.international.activity.MyPublishEntranceActivity ent = Robolectric.buildActivity(cn.lornelor.international.activity.MyPublishEntranceActivity.class).setup().get();
        ent.findViewById(R.id.dxrx).performClick();
        Intent mi = Shadows.shadowOf(ent).getNextStartedActivity();
        cn.lornelor.international.activity.MyPublishHotLineActivity my = Robolectric.buildActivity(cn.lornelor.international.activity.MyPublishHotLineActivity.class, mi).setup().get();
        AppRun.settle(500);
        com.google.android.material.tabs.TabLayout tl = my.findViewById(R.id.tablayout);
        tl.getTabAt(2).select();
        AppRun.settle(800);
        my.findViewById(R.id.tv_delete).performClick();
        Intent fi = Shadows.shadowOf(my).getNextStartedActivity();
        cn.lornelor.international.activity.HotlineFiveStarActivity fs = Robolectric.buildActivity(cn.lornelor.international.activity.HotlineFiveStarActivity.class, fi).setup().get();
        System.out.println("STAR TEXTS " + AppRun.texts(fs));
        ((ViewGroup) fs.findViewById(R.id.five_star_com)).getChildAt(2).performClick();
        fs.findViewById(R.id.btn_com).performClick();
        AppRun.settle(800);
        System.out.println("STAR finishing " + fs.isFinishing() + " toast " + toast() + " stored " + StandInServer.stored("hotline_ratings"));
        // report
        Intent ji = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cn.lornelor.international.activity.JubaoActivity.class);
        ji.putExtra("jb_status", "100");
        ji.putExtra("jb_title1", "全省夏粮收购工作有序推进");
        ji.putExtra("jb_dxid", "1800000000000001001");
        cn.lornelor.international.activity.JubaoActivity jb = Robolectric.buildActivity(cn.lornelor.international.activity.JubaoActivity.class, ji).setup().get();
        System.out.println("JB TEXTS " + AppRun.texts(jb));
        jb.findViewById(R.id.btn).performClick();
        System.out.println("JB toast1 " + toast());
        jb.findViewById(R.id.rdb_5).performClick();
        jb.findViewById(R.id.btn).performClick();
        System.out.println("JB toast2 " + toast());
        ((android.widget.EditText) jb.findViewById(R.id.edit)).setText("标题夸大");
        jb.findViewById(R.id.check).performClick();
        jb.findViewById(R.id.btn).performClick();
        AppRun.settle(800);
        System.out.println("JB finishing " + jb.isFinishing() + " toast " + toast() + " stored " + StandInServer.stored("reports"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("JB dialog " + (d == null ? null : AppRun.texts(d.getWindow().getDecorView())));
        cn.lornelor.international.m_mine.ReportingRecordsActivitt rr = Robolectric.buildActivity(cn.lornelor.international.m_mine.ReportingRecordsActivitt.class).setup().get();
        AppRun.settle(800);
        System.out.println("RR TEXTS " + AppRun.texts(rr));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNK " + StandInServer.unknown());
    }
}
