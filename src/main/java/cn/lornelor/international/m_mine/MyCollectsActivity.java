/*
 * Shows the user's favorites by reusing PlayRecordActivity, changing only the title after the
 * parent's onCreate and the address getListUrl returns.
 */
package cn.lornelor.international.m_mine;

import android.os.Bundle;

import cn.lornelor.international.R;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.widgets.TitleLayout;

/**
 * 我的收藏：收藏的文章，列表和分页同浏览记录，只换了地址和标题。
 */
public class MyCollectsActivity extends PlayRecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("我的收藏");
    }

    @Override
    protected String getListUrl() {
        return BaseUrlList.BehaviorUrl + "api/favorite/list";
    }
}
