/*
 * Runs only the base onCreate, setting no content view and adding nothing else.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;

public class ImageShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
