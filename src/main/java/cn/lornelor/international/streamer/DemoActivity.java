package cn.lornelor.international.streamer;


public class DemoActivity extends android.app.Activity {
}
