package cn.lornelor.international;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import cn.lornelor.international.activity.EditTextActivity;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PublishTest {
    static void dump(android.view.View v, String ind) {
        if (v.getVisibility() != 0) return;
        String extra = v instanceof androidx.recyclerview.widget.RecyclerView ? " adapterCount=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount()) : "";
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void pickImage(Activity host, int code) {
        org.robolectric.shadows.ShadowActivity.IntentForResult toPicker = Shadows.shadowOf(host).getNextStartedActivityForResult();
        System.out.println("PICKER " + toPicker.intent + " " + toPicker.requestCode);
        Activity matisse = Robolectric.buildActivity(cn.zhihu.matisse.ui.MatisseActivity.class, toPicker.intent).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult system = Shadows.shadowOf(matisse).getNextStartedActivityForResult();
        java.io.File f = new java.io.File(host.getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        Shadows.shadowOf(matisse).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        AppRun.until(matisse::isFinishing);
        Shadows.shadowOf(host).receiveResult(toPicker.intent, Shadows.shadowOf(matisse).getResultCode(), Shadows.shadowOf(matisse).getResultIntent());
    }

    @Test
    public void scratch() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRun.server();
        SharePreferenceU.writeLogin(GSON.toObject("{\"access_token\":\"tok\"}", cn.lornelor.international.model.mybeans.Login.class));
        SharePreferenceU.writeDxhInfo(GSON.toObject("{\"dxnumId\":\"1800000000000009100\",\"nickname\":\"me\"}", cn.lornelor.international.bean.DxhUserInfoBean.class));
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle(500);
        home.findViewById(R.id.tablayout_walkmusic).performClick();
        AppRun.settle(1000);
        home.findViewById(R.id.tv_push).performClick();
        AppRun.settle(300);
        PopupWindow pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POP " + AppRun.texts(pop.getContentView()));
        ((android.view.ViewGroup) pop.getContentView()).getChildAt(0).performClick();
        EditTextActivity edit = next(home, EditTextActivity.class);
        AppRun.settle(1000);
        System.out.println("EDIT " + AppRun.texts(edit));
        ((EditText) edit.findViewById(R.id.et_title)).setText("家门口的小公园开放了");
        edit.findViewById(R.id.rl_next).performClick();
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) edit.findViewById(R.id.webview));
        System.out.println("JS " + web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>公园里种了很多树。</p>\"");
        Intent i = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        System.out.println("NEXT " + i);
        Activity pub = Robolectric.buildActivity(cn.lornelor.international.activity.PublishTextActivity.class, i).setup().get();
        AppRun.settle(1500);
        System.out.println("PUB " + AppRun.texts(pub));
        pub.findViewById(R.id.rl_add_img).performClick();
        AppRun.settle(300);
        pickImage(pub, 107);
        org.robolectric.shadows.ShadowActivity.IntentForResult cut = Shadows.shadowOf(pub).getNextStartedActivityForResult();
        System.out.println("CUT " + cut.intent);
        Activity cutA = Robolectric.buildActivity(cn.zhihu.matisse.ui.CutImgActivity.class, cut.intent).setup().get();
        AppRun.until(cutA::isFinishing);
        Shadows.shadowOf(pub).receiveResult(cut.intent, Shadows.shadowOf(cutA).getResultCode(), Shadows.shadowOf(cutA).getResultIntent());
        AppRun.settle(1500);
        System.out.println("PUB2 " + AppRun.texts(pub));
        pub.findViewById(R.id.sb_sync).performClick();
        pub.findViewById(R.id.tv_publish).performClick();
        AppRun.settle(300);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + AppRun.texts(d.getWindow().getDecorView()));
        ((cn.lornelor.international.widgets.MyDialog) d).getBtnOkView().performClick();
        System.out.println("PUBFIN " + pub.isFinishing());
        Shadows.shadowOf(edit).receiveResult(i, Shadows.shadowOf(pub).getResultCode(), Shadows.shadowOf(pub).getResultIntent());
        Intent fl = Shadows.shadowOf(edit).getNextStartedActivity();
        System.out.println("FLOAT " + fl + " editfin " + edit.isFinishing());
        Robolectric.buildActivity(cn.lornelor.international.floatingview.FloatPopWindowActivity.class, fl).setup();
        AppRun.settle(3000);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("STORES " + StandInServer.stores() + " " + StandInServer.stored("publishes") + StandInServer.stored("uploads"));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNK " + StandInServer.unknown());
    }
}
