package cn.lornelor.international.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 视频播放页
 */

public class NewVideoPlayerActivity extends AppCompatActivity {
}
