package cn.lornelor.international;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Test helpers: the stand-in server and what it kept, letting the main looper run while the server answers, and what a screen shows. */
public final class AppRun {
    private static Object lastApp;
    private AppRun() {
    }

    /**
     * Starts the stand-in server (once) and points the app's clients at it. In a new test (a new
     * Application) it also empties what the server kept, and drops the EventBus of earlier tests in this
     * JVM, whose activities are still subscribed, as a new process would.
     */
    public static String server() {
        if (lastApp != org.robolectric.RuntimeEnvironment.getApplication()) {
            cancelCalls();
            closeDatabase();
            if (cn.lornelor.international.floatingview.FloatWindow.get() != null) {
                // no publish progress window of an earlier test's post
                cn.lornelor.international.floatingview.FloatWindow.get().hide();
            }
            StandInServer.reset();
            lastApp = org.robolectric.RuntimeEnvironment.getApplication();
            try {
                java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!(java.net.ProxySelector.getDefault() instanceof LocalOnly)) {
            java.net.ProxySelector.setDefault(new LocalOnly());
        }
        try {
            return StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cancels the requests of earlier tests still under way, so that their answers don't reach this test. */
    private static void cancelCalls() {
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        okhttp3.OkHttpClient client = retrofitClient();
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    /** The requests of the app's two clients (OkHttpUtils and Retrofit) still under way. */
    public static int callsRunning() {
        okhttp3.OkHttpClient client = retrofitClient();
        return com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + (client == null ? 0 : client.dispatcher().runningCallsCount());
    }

    private static okhttp3.OkHttpClient retrofitClient() {
        try {
            java.lang.reflect.Field f = cn.lornelor.international.network.SAASRetrofitFactory.class.getDeclaredField("sClient");
            f.setAccessible(true);
            return (okhttp3.OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app keeps its database in a static field, bound to the Application of the test that opened it:
     * close it, so that this test's Application opens its own.
     */
    private static void closeDatabase() {
        try {
            java.lang.reflect.Field instance = cn.lornelor.international.model.local.DbManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object db = instance.get(null);
            if (db != null) {
                java.lang.reflect.Field helper = db.getClass().getDeclaredField("helper");
                helper.setAccessible(true);
                ((android.database.sqlite.SQLiteOpenHelper) helper.get(db)).close();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets connections reach this machine only: anything else goes to a closed local port and fails. */
    private static final class LocalOnly extends java.net.ProxySelector {
        @Override
        public List<java.net.Proxy> select(java.net.URI uri) {
            String host = uri.getHost();
            if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
            }
            return java.util.Collections.singletonList(
                    new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 1)));
        }

        @Override
        public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, IOException ioe) {
        }
    }

    /**
     * Runs the main looper (and its clock) until the condition holds or about 20 s have passed (in a fresh
     * clone's full run, two test JVMs on two cores, some answers took more than 8 s).
     */
    public static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for the given time, letting network answers arrive. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the TextViews under the view that are on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, true, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under the view, whether on screen or scrolled off, in layout order. */
    public static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, false, out);
        return out;
    }

    public static List<String> allTexts(Activity activity) {
        return allTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, boolean onScreen, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), onScreen, out);
            }
        }
    }

    /** The TextView under root that shows this text (on screen or scrolled off), or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The innermost list row under root that shows this text, or null while none does. */
    public static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = row(g.getChildAt(i), text);
                if (found == null && root instanceof RecyclerView && find(g.getChildAt(i), text) != null) {
                    found = g.getChildAt(i);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds v. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The activity the given one started last; it must have started one. */
    public static Intent started(Activity a) {
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + a.getClass().getSimpleName());
        }
        return intent;
    }

    /** The text of the app's latest toast (its own layout, or a plain one), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null && t.getView().findViewById(R.id.title) != null) {
            return ((TextView) t.getView().findViewById(R.id.title)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The item the app sent last into the server's store, or "". */
    public static String last(String store) {
        List<String> items = StandInServer.stored(store);
        return items.isEmpty() ? "" : items.get(items.size() - 1);
    }

    /** The visible RecyclerViews under the view that hold items. */
    public static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        findLists(v, out);
        return out;
    }

    private static void findLists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findLists(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
