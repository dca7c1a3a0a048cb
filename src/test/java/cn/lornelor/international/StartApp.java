package cn.lornelor.international;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start (not a test; run it with the README's start command): the stand-in server, then the app as
 * Android starts it (MyApp from the manifest, then the launcher HomeActivity) under Robolectric. It lets
 * the first screen load from the server, prints the texts it shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRun.server());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.until(() -> !AppRun.lists(home.getWindow().getDecorView()).isEmpty());
        AppRun.settle(2000);
        System.out.println("== " + home.getClass().getSimpleName() + " shows:");
        for (String text : AppRun.texts(home)) {
            System.out.println(text);
        }
        AppRun.png(home, "target/start.png");
        System.out.println("== screenshot: target/start.png");
        System.out.println("== requests the app made:");
        for (String request : StandInServer.requests()) {
            System.out.println(request);
        }
        assertTrue(new java.io.File("target/start.png").length() > 0);
    }
}
