/*
 * Accepts the entry item under "newsItem" and copies it into the inherited KEY_JUMP_ITEM extra
 * before the parent's onCreate reads it; an existing KEY_JUMP_ITEM is kept.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;

/**
 * 河南戏的竖屏视频：与大象竖屏视频页相同，进入的条目在 "newsItem" 中（"code" 频道、"size" 每页条数）
 */
public class HnxVerticalElephantVideoActivity extends NewElephantVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(KEY_JUMP_ITEM)) {
            getIntent().putExtra(KEY_JUMP_ITEM, getIntent().getSerializableExtra("newsItem"));
        }
        super.onCreate(savedInstanceState);
    }
}
