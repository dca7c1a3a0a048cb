/*
 * Screen that sets its title and places a single NewsMtzzFrag into its frame layout when created.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

public class NewsMtzzActivity extends FloatingPlayerControlActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_mtzz);

        TitleLayout titlelayout = findViewById(R.id.titlelayout);
        titlelayout.setTitleText("媒体助政");
        NewsMtzzFrag newsMtzzFrag = new NewsMtzzFrag();
        // commitAllowingStateLoss lets the transaction proceed even after the activity state has
        // been saved, accepting that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, newsMtzzFrag).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
    }


}
