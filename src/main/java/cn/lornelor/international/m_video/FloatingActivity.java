/*
 * Activity that only sets the activity_floating layout as its content and holds no state or logic.
 */
package cn.lornelor.international.m_video;

import android.app.Activity;
import android.os.Bundle;

import cn.lornelor.international.R;

public class FloatingActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_floating);

  }
}
