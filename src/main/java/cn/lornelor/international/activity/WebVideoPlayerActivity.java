/*
 * Activity that only inflates the web video player layout in onCreate, with no further setup of
 * its own.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;

public class WebVideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_video_player);



    }
}
