/*
 * Finishes itself as soon as it is created or receives a new intent, after reading the intent's
 * extras and ignoring any Throwable raised along the way.
 */
package cn.lornelor.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CustomActivity extends Activity {
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleStart();
  }
  
  private void handleStart() {
    try {
      Intent intent = getIntent();
      if(intent != null) {
        intent.getExtras();
      }
    } catch (Throwable e) {
    }
  
    try {
      finish();
    } catch (Throwable e) {
    }
  }

  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleStart();
  }
}
