/*
 * Hosts the forum list screen: it sets the title from the launching intent's "name" extra, commits
 * a HdwForumFragment into the frame, and wires three buttons. Two buttons open
 * PaikePublishActivity with business type 2, and the third tells the fragment to put its list into
 * the refreshing state.
 */
package cn.lornelor.international.m_news.hdw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_disclosure.PaikePublishActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

public class HdwForumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdw_forum);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titlelayout=findViewById(R.id.titlelayout);
        ImageView img_up=findViewById(R.id.img_up);
        ImageView img_to_top=findViewById(R.id.img_to_top);
        // Kept final so the scroll-to-top listener can reach the same fragment instance that was
        // committed here.
        final HdwForumFragment frg = new HdwForumFragment();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,frg).commitAllowingStateLoss();
        String name=getIntent().getStringExtra("name");
        titlelayout.setTitleText(name);
        titlelayout.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HdwForumActivity.this, PaikePublishActivity.class);
                intent.putExtra("PaikePublishActivity_BUSINESS_TYPE", 2);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        // Opens the same screen with the same type as the title button, but sends no name extra.
        img_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HdwForumActivity.this, PaikePublishActivity.class);
                intent.putExtra("PaikePublishActivity_BUSINESS_TYPE", 2);
                startActivity(intent);
            }
        });
        img_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frg.scrollToTop();
            }
        });
    }
}
