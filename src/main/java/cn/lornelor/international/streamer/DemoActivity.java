/*
 * Launches TCCameraAnchorActivity as soon as it is created and then finishes, so it never shows a
 * screen of its own.
 */
package cn.lornelor.international.streamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.lornelor.international.gaozhao.TCCameraAnchorActivity;

/**
 * 直播推流入口：打开主播推流页后关闭自己
 */
public class DemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TCCameraAnchorActivity.class));
        finish();
    }
}
