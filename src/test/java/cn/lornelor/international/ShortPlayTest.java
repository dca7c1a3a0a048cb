package cn.lornelor.international;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.lornelor.international.m_news.shortplay.fragment.ShortPlayFragment;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShortPlayTest {
    @Test
    public void scratch() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        HomeActivity home = LoginSteps.logInAtHome();
        StandInServer.reset();
        ShortPlayFragment f = new ShortPlayFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppRun.settle(3000);
        System.out.println("TEXTS " + AppRun.texts(f.getView()));
        System.out.println("REQ " + StandInServer.requests());
        System.out.println("UNKNOWN " + StandInServer.unknown());
    }
}
