package cn.lornelor.international;

import android.content.Intent;
import android.widget.EditText;

import cn.lornelor.international.m_mine.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import server.StandInServer;

/**
 * Test steps: a user logs in as the app leads there, from the Mine tab to its login screen, against the stand-in server.
 * The app's toasts load a font from src/main/assets: the resource APK must hold the assets (the pom gives aapt
 * -A src/main/assets), else Typeface.createFromAsset throws inside the login callback and no login is stored.
 */
public final class LoginSteps {
    /** The page the app opened after the last login (the interest-tag page), or null. */
    public static Intent tagPage;

    private LoginSteps() {
    }

    /**
     * Starts HomeActivity, opens the Mine tab, taps its login area and logs in with a name and password;
     * afterwards AppHelper.isLogined() holds and the stored user is the one the server sent.
     */
    public static void logIn() {
        logInAtHome();
    }

    /** As logIn(), and gives the HomeActivity it started (left on the Mine tab). */
    public static HomeActivity logInAtHome() {
        HomeActivity home = signedOutAtMine();
        LoginActivity login = openLogin(home);
        login.findViewById(R.id.cbx_register).performClick();
        submit(login, "13800000000", "secret123");
        if (!AppRun.until(AppHelper::isLogined)) {
            throw new AssertionError("not logged in; requests: " + StandInServer.requests());
        }
        // after a login the app opens its interest-tag page; it is kept here, off the queue of started activities
        // (a HomeActivity left by an earlier test in this JVM still hears the login and may open one too)
        AppRun.until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        AppRun.settle(300);
        tagPage = Shadows.shadowOf(home).getNextStartedActivity();
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** A new HomeActivity, signed out, on its Mine tab. */
    static HomeActivity signedOutAtMine() {
        AppRun.server();
        // the app keeps its preferences in a static field, which outlives a test: start signed out
        AppHelper.cleanLoginState();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tablayout_mine).performClick();
        AppRun.settle(200);
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Types a name and password into the login screen and taps its login button (consent given before). */
    static void submit(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edittext_admin)).setText(name);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        login.findViewById(R.id.commitbtn).performClick();
    }

    /** The login screen, as the login area of the Mine tab opens it. */
    static LoginActivity openLogin(HomeActivity home) {
        home.findViewById(R.id.rl_unlogin).performClick();
        return Robolectric.buildActivity(LoginActivity.class, AppRun.started(home)).setup().get();
    }
}
