/*
 * Hosts a LiveFragment in the shared channel layout. onCreate titles the page, hides the no-data
 * view and puts the fragment into the frame, passing the same title under "EXTRA". The loading and
 * listing belong to the fragment.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.databinding.ActivityChannelBinding;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 直播课堂：正在直播和将要直播的课程。
 */
public class LiveClassRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChannelBinding binding = ActivityChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenUtils.setStatusBarWhite(this);
        binding.titlebar.setTitleText("直播课堂");
        // Hidden from the start; nothing in this activity shows it again.
        binding.viewNoData.getRoot().setVisibility(View.GONE);
        LiveFragment fragment = new LiveFragment();
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA", "直播课堂");
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(binding.frame.getId(), fragment).commitAllowingStateLoss();
    }
}
