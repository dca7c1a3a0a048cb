package cn.lornelor.international;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp-xhdpi")
public class ScratchAcctPng {
    @Test
    public void png() throws Exception {
        HomeActivity home = LoginSteps.logInAtHome();
        AppRun.settle(1500);
        AppRun.png(home, "/tmp/account-mine.png");
        android.app.Activity list = Robolectric.buildActivity(cn.lornelor.international.m_mine.MessageListActivity.class).setup().get();
        AppRun.settle(2000);
        AppRun.png(list, "/tmp/account-msg.png");
    }
}
