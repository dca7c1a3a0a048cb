/*
 * Hosts a LycForumFragment in the frame layout and wires three buttons around it. The title bar's
 * right image and the up button both open PaikePublishActivity with business type 1. The to-top
 * button calls the hosted fragment, which is why the activity keeps its own reference to it.
 */
package cn.lornelor.international.m_news.lyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class LycForumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyc_forum);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titlebar = findViewById(R.id.titlelayout);
        ImageView imgUp = findViewById(R.id.img_up);
        ImageView imgToTop = findViewById(R.id.img_to_top);
        // Declared final so the to-top listener below calls the same instance that gets committed.
        final LycForumFragment fragment = new LycForumFragment();
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction can then be lost when that state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commitAllowingStateLoss();

        titlebar.getTitleRightImg()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(LycForumActivity.this, PaikePublishActivity.class);
                        mIntent.putExtra("PaikePublishActivity_BUSINESS_TYPE", 1);
                        startActivity(mIntent);
                    }
                });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extra key and value as the title-bar action, so both entry points
                // open the publish screen in the same mode.
                Intent mIntent = new Intent(LycForumActivity.this, PaikePublishActivity.class);
                mIntent.putExtra("PaikePublishActivity_BUSINESS_TYPE", 1);
                startActivity(mIntent);
            }
        });
        imgToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.scrollToTop();
            }
        });
    }
}
