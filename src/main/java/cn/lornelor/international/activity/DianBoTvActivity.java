/*
 * Shows a video view and a strip of 30 day tabs built from RecentyBusiness.recentlyDays(30). The
 * first tab reads "today" and starts out highlighted. Tapping a tab moves the highlight from the
 * one held in yidianji to the tapped one. Each tab row carries its WeekBean as JSON in its tag.
 */
package cn.lornelor.international.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lornelor.international.R;
import cn.lornelor.international.model.RecentyBusiness;
import cn.lornelor.international.model.WeekBean;
import cn.lornelor.international.personview.ActivityUserVideoView;
import cn.lornelor.international.pysh.GSON;

import java.util.List;

public class DianBoTvActivity extends AppCompatActivity {

  private ActivityUserVideoView acuservv;
  private TextView title;
  private LinearLayout weeks_wrap;
  private TextView yidianji;
  private ListView tolisten_listview;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dian_bo_tv);
    iniview();
     iniweek();
  }
  /**
   * iniview must run first so that weeks_wrap is set. recentlyDays(30) must return at least 30
   * entries, or get(i) throws.
   */
  private void iniweek() {
    List<WeekBean> recentlyDays = RecentyBusiness.getInstance().recentlyDays(30);
    for (int i = 0; i < 30; i++) {
      WeekBean weekBean = recentlyDays.get(i);
      View inflate = View.inflate(this, R.layout.item_week, null);
      TextView viewById = inflate.findViewById(R.id.week_name);
      if (i == 0) {
        viewById.setText("今天");
        viewById.setTextColor(Color.parseColor("#CC0000"));
        viewById.setBackgroundColor(Color.parseColor("#ffffff"));
        yidianji = viewById;
      } else {
        // Tabs after the first show the two characters at indexes 8 and 9 of getN_y_r().
        viewById.setText(weekBean.getN_y_r().substring(8, 10));
        viewById.setBackgroundColor(Color.parseColor("#f3f3f5"));
      }
      // The JSON tag is set on the inflated row, while clicks are handled on the TextView inside
      // it.
      inflate.setTag(GSON.toJson(weekBean));
      viewById.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the tab that is already selected does nothing.
          if (yidianji == v) {
            return;
          }
          // A deselected tab gets gray #a2a2a2 text, unlike the layout's default color that the
          // other tabs start with.
          yidianji.setTextColor(Color.parseColor("#a2a2a2"));
          yidianji.setBackgroundColor(Color.parseColor("#f3f3f5"));
          TextView tappedTab = (TextView) v;
          tappedTab.setTextColor(Color.parseColor("#CC0000"));
          v.setBackgroundColor(Color.parseColor("#ffffff"));
          yidianji = tappedTab;
        }
      });
      weeks_wrap.addView(inflate);
    }
  }
  private void iniview() {
acuservv=findViewById(R.id.acuservv);
title=findViewById(R.id.title);
weeks_wrap=findViewById(R.id.weeks_wrap);
tolisten_listview=findViewById(R.id.tolisten_listview);
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The video view's own ondestroy is called after the activity's teardown.
    acuservv.ondestroy();
  }
}
