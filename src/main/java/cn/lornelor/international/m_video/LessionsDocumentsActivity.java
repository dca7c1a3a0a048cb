/*
 * Hosts a LessionsDocumentsFrag in the shared channel layout. onCreate titles the page, hides the
 * no-data view and puts the fragment into the frame, passing the same title under "EXTRA". The
 * fragment does the loading, and this activity only frames it.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.databinding.ActivityChannelBinding;
import cn.lornelor.international.personview.ScreenUtils;

/**
 * 课程文档：精品课堂的课程分类，点一类看它的回放。
 */
public class LessionsDocumentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChannelBinding binding = ActivityChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenUtils.setStatusBarWhite(this);
        binding.titlebar.setTitleText("课文文档");
        binding.viewNoData.getRoot().setVisibility(View.GONE);
        LessionsDocumentsFrag fragment = new LessionsDocumentsFrag();
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA", "课文文档");
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the
        // price of not restoring it.
        getSupportFragmentManager().beginTransaction().replace(binding.frame.getId(), fragment).commitAllowingStateLoss();
    }
}
