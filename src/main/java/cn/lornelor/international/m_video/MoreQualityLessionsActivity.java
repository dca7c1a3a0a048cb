/*
 * Shows a list of lesson articles grouped by grade, with one tab per grade channel and
 * pull-to-refresh paging beneath the tabs. The grade list comes from the launching intent, or else
 * from a cached channel response in preferences, or else from the network. initTab builds the tabs
 * and selects the first one, which starts loading. Selecting a tab or pulling down resets curPage
 * to 1 and calls getData, and pulling up requests the next page. Each request captures the grade
 * and page it was sent for, and its response is ignored if either field has changed by the time it
 * arrives, so late results from another tab or page cannot mix into the list.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoreQualityLessionsActivity extends SwipeBackActivity implements GlobalConfigChangeInterface {

    /**
     * Holds the article items for the selected grade only; each page-1 response clears it.
     */
    QualityLessionAdapter lessionCategoryAdap;//整个categor分类下，所有lession的数据适配器
    private TabLayout tabLayout;//年级TabLayout
    private RefreshRecylerView lessionCategoryRecyclerView;
    /**
     * Next page to request for curGrade; it goes back to 1 on tab selection or pull-down and
     * advances only after a page is added.
     */
    private int curPage = 1;
    /**
     * Null until a tab is chosen; getData does nothing but end the refresh while it is null.
     */
    private Channel.ResultBean curGrade;//当前选中的年级信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morequalitylessions);
        ScreenUtils.setStatusBarWhite(this);

        lessionCategoryRecyclerView = (RefreshRecylerView) findViewById(R.id.recyclerView);
        lessionCategoryRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // The grade is read from the selected tab's tag, so a pull-down before any tab
                // exists just ends the refresh indicator.
                int position = tabLayout.getSelectedTabPosition();
                TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                if (tabAt == null || tabAt.getTag() == null) {
                    lessionCategoryRecyclerView.onRefreshComplete();
                    return;
                }
                curGrade = (Channel.ResultBean) tabAt.getTag();
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        lessionCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lessionCategoryAdap = new QualityLessionAdapter();
        lessionCategoryRecyclerView.setAdapter(lessionCategoryAdap);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // An intent list skips both the cache and the network request.
        Serializable serializableExtra = getIntent().getSerializableExtra("EXTRA");
        if (serializableExtra != null) {
            initTab((ArrayList<Channel.ResultBean>) serializableExtra);
        } else {
            getTabs();
        }
    }

    private void getTabs() {
        // A cached channel response is tried first, and a successful parse returns before any
        // network call; a parse failure falls through to the request.
        String grade_channelids = SharePreferenceU.read("GRADE_CHANNELIDS", "");
        //解析缓存
        if (!TextUtils.isEmpty(grade_channelids)) {
            try {
                Channel channel = GSON.toObject(grade_channelids, Channel.class);
                initTab(channel.getData());
                return;
            } catch (Exception e) {

            }
        }

        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/channelsbyparentchanneid")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1229620969727987712")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("initGradeSpinner", e.toString());
                        // On a network error the cache is tried again; with an empty cache the
                        // parse throws and no tabs are built.
                        try {
                            String grade_channelids = SharePreferenceU.read("GRADE_CHANNELIDS", "");
                            Channel channel = GSON.toObject(grade_channelids, Channel.class);
                            initTab(channel.getData());
                        } catch (Exception e1) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.str("fdlksajflda", response);
                            Channel channel = GSON.toObject(response, Channel.class);
                            // Only a response with code 200 is cached and used, so a failed answer
                            // never overwrites a good cache.
                            if (channel.getCode() == 200) {
                                SharePreferenceU.apply("GRADE_CHANNELIDS", response);
                                initTab(channel.getData());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTab(final List<Channel.ResultBean> grades) {
        if (grades == null) {
            return;
        }
        // List.remove(Object) matches by Channel.ResultBean.equals, and it removes that entry from
        // the caller's own list, including a list passed in through the intent.
        grades.remove(new Channel.ResultBean("1229634511382384640"));

        LayoutInflater layoutInflater = getLayoutInflater();
        // Tab positions line up with grades indices because tabs are added in list order after the
        // removal above.
        TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                lessionCategoryRecyclerView.setRefreshing();
                curGrade = grades.get(tab.getPosition());
                curPage = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting reloads from page 1. This is also the path used at start-up: adding the
            // first tab already selects it, and the listener is attached afterwards, so the
            // select() call below reselects that tab and starts the first load.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                lessionCategoryRecyclerView.setRefreshing();
                curGrade = grades.get(tab.getPosition());
                curPage = 1;
                getData();
            }
        };
        tabLayout.removeAllTabs();
        for (int i = 0; i < grades.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tagtext_transparentback, tabLayout, false);
            tab.setCustomView(textView);
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_13());
            textView.setText(grades.get(i).getChannelName());
            tab.setTag(grades.get(i));
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(selectedListener);
        // This call starts the first load, through onTabReselected as explained above.
        tabLayout.getTabAt(0).select();
    }


    private void getData() {
        if (curGrade == null) {
            lessionCategoryRecyclerView.onRefreshComplete();
            return;
        }
        // Snapshots of the grade and page this request is for, compared in onResponse to drop
        // results that have gone out of date.
        final Channel.ResultBean requestGrade = curGrade;
        final int requestPage = curPage;
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("channelId", curGrade.getChannelId())
                .addParams("mustNotTag", "焦点")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (lessionCategoryRecyclerView != null) {
                            lessionCategoryRecyclerView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Grade is compared by reference. For example, if two pull-ups both
                        // request page 2, the first response advances curPage to 3, so the second
                        // response (requestPage 2) is dropped instead of adding page 2 again; a
                        // response for a tab the user has left is dropped the same way.
                        if (requestGrade != curGrade || requestPage != curPage) {
                            return;
                        }
                        if (lessionCategoryRecyclerView != null) {
                            lessionCategoryRecyclerView.onRefreshComplete();
                        }
                        LogUtils.str("jfkslafdsa", curGrade.getChannelId() + "==" + response);
                        NewsBean newsBean;
                        // An unparseable body is ignored and leaves the list and page unchanged.
                        try {
                            newsBean = GSON.toObject(response, NewsBean.class);
                        } catch (Exception e) {
                            return;
                        }
                        if (newsBean != null && newsBean.getCode() == 200) {
                            NewsBean.ResultBean result = newsBean.getResult();
                            ArrayList<NewsItem> content = result.getContent();
                            // For example, page 1 of a one-page channel gives 1 < 1, so pull-up
                            // loading is turned off.
                            lessionCategoryRecyclerView.setHasMoreData(curPage < result.getTotalPage());
                            if (content != null) {
                                // Page 1 replaces the list, and later pages append to it; curPage
                                // advances only when content is present.
                                if (curPage == 1) {
                                    lessionCategoryAdap.clear();
                                }
                                lessionCategoryAdap.addAll(content);
                                lessionCategoryAdap.notifyDataSetChanged();
                                curPage += 1;
                            }
                        }
                    }
                });
    }

    @Override
    public void onNetReconnect() {
    }

    @Override
    public void onLocation(String city) {

    }

    @Override
    public void onTextSizeChanged() {

    }

    class QualityLessionAdapter extends RecyclerView.Adapter<QualityLessionAdapter.ViewHolder>
            implements View.OnClickListener {
        /**
         * Backing list in display order; clear and addAll do not notify the adapter, so callers
         * must call notifyDataSetChanged afterwards, as getData does.
         */
        List<NewsItem> list = new ArrayList<>(10);
        FormatUtils formatUtils = new FormatUtils();
        LayoutInflater layoutInflater = getLayoutInflater();

        public QualityLessionAdapter() {
        }

        /**
         * Replaces all items and notifies in one step, unlike the separate clear and addAll calls.
         */
        public void refresh(List<NewsItem> listt) {
            list.clear();
            list.addAll(listt);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_qualitylessions_fullwidth, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindData(list.get(position));
        }

        public NewsItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever items shift and do not identify an
            // item.
            return position;
        }

        public void clear() {
            list.clear();
        }

        public void addAll(List<NewsItem> list1) {
            list.addAll(list1);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.root) {
                // bindData stores the bound item under the R.id.root tag, and only a click on a
                // view with that id is handled; the whole list is passed along with the clicked
                // item.
                NewsItem tag = (NewsItem) v.getTag(R.id.root);
                if (tag != null) {
                    tag.jumpIntoDetail(MoreQualityLessionsActivity.this, list);
                }
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView authortext, nametext, playnum;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                nametext = itemView.findViewById(R.id.nametext);
                playnum = itemView.findViewById(R.id.playnumtext);
                authortext = itemView.findViewById(R.id.authortext);
                // Every item view uses the one adapter as its click listener, and the id check in
                // onClick filters these clicks.
                itemView.setOnClickListener(QualityLessionAdapter.this);
            }

            void bindData(NewsItem bean) {
                Glide.with(MoreQualityLessionsActivity.this).load(bean.getCoverImg()).apply(GlideConfigs.item_pic16x9).into(img);
                nametext.setText(bean.getTitle());
                // The tag is reset on every bind, so a recycled view always opens the item it
                // currently shows.
                itemView.setTag(R.id.root, bean);
                // The raw click count goes through FormatUtils.numToHumaniy before it is displayed
                // as the play count.
                playnum.setText(FormatUtils.numToHumaniy(bean.getClickNum()));
                authortext.setText(bean.getOrigin());
            }
        }
    }
}
