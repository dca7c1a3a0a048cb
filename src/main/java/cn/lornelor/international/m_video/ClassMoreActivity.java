/*
 * Shows a paged list of articles for one channel, filtered by a subject keyword picked through a
 * spinner of class models and a row of subject tabs. Choosing a spinner entry rebuilds the tabs;
 * selecting a tab stores its subject in bean, resets page to 1 and calls getData. getData posts a
 * CMS search for the current page, and its callback either replaces or appends the adapter's rows
 * and drives the load-more state. The load-more listener advances page and calls getData again, so
 * page and bean are the state shared by all of these paths.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ClassQuickAdapter;
import cn.lornelor.international.adapter.FineClassSpannerAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ClassModelBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.spinner.NiceSpinnerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassMoreActivity extends BaseActivity {

    TextView tvPodSelectionNull;
    RecyclerView rcyPodSelection;
    private TabLayout tabLayout;
    List<ClassModelBean> classModelBeanList;


    private ClassQuickAdapter.MoreChannerAdapter adapter;

    /**
     * Page number of the most recent request, starting at 1; a failed request lowers it again so
     * the same page is retried.
     */
    private int page=1;
    private SAASNetworkService mBaseNetworkService;

    private FineClassSpannerAdapter fineClassSpannerAdapter;
    private NiceSpinnerDialog spinner;
    private String channelCode;
    /**
     * Subject whose keyword getData searches for; the tab listener replaces it on each selection.
     */
    private ClassModelBean.SubjectsBean bean;

    private String title;

    /**
     * Intent extra keys; the channel and class-config extras are required, or the activity
     * finishes at once.
     */
    public static final String CLASSMOREACTIVITY_CHANNEL = "CLASSMOREACTIVITY_CHANNEL";
    public static final String CLASSMOREACTIVITY_CLASSCONFIG = "CLASSMOREACTIVITY_CLASSCONFIG";
    public static final String CLASSMOREACTIVITY_TITLE = "CLASSMOREACTIVITY_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_more);
        tvPodSelectionNull = findViewById(R.id.tv_pod_selection_null);
        rcyPodSelection = (RecyclerView) findViewById(R.id.rcy_pod_selection);
        ScreenUtils.setStatusBarWhite(this);
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        classModelBeanList = (List<ClassModelBean>) getIntent().getSerializableExtra(CLASSMOREACTIVITY_CLASSCONFIG);
        channelCode = getIntent().getStringExtra(CLASSMOREACTIVITY_CHANNEL);
        title = getIntent().getStringExtra(CLASSMOREACTIVITY_TITLE);
        if (classModelBeanList == null || channelCode == null) {
            finish();
            return;
        }
        // initview builds the first set of tabs, and the first tab's selection already starts a
        // request. Retrofit delivers that callback later on the main thread, by which time adapter
        // has been assigned below.
        initview();
        ((TitleLayout) findViewById(R.id.title_class)).setTitleText(title);

        // Assumes the first class model has at least one subject; this is the same subject the
        // first tab carries.
        bean = classModelBeanList.get(0).getSubjects().get(0);

        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassQuickAdapter.MoreChannerAdapter(new ArrayList<>());
        rcyPodSelection.setAdapter(adapter);

        // Each load-more request asks for the next page. getData's callbacks either confirm it or
        // roll page back on failure.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyPodSelection);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not the listener's parameter of the
                // same name, to get a typed NewsItem.
                NewsItem channelItem = ClassMoreActivity.this.adapter.getData().get(position);
                channelItem.jumpIntoDetail(ClassMoreActivity.this,new ArrayList<>());
            }
        });
    }

    private void getData() {
        Map<String,Object> params = new HashMap<>();
        params.put("allKeywords",bean.getKeyWord());
        params.put("tenantId","YOUR_TENANT_ID");
        params.put("pageNo",page);
        params.put("pageSize",20);
        params.put("commentVersion","v2");
        params.put("channelCodes",channelCode);
        List keywords = new ArrayList();
        // Captures the page this call asks for, so a late callback can tell whether page has
        // changed since. For example, if page 3 fails while the user still waits, page returns to
        // 2 and the next load-more asks for 3 again. If a tab switch has already reset page to 1,
        // the rollback is skipped.
        final int requestedPage = page;
        // Asks for 20 items of the current page, using the selected subject's keyword and the
        // channel code from the intent.
        Call<BaseEntity<ArticleBean>> call = mBaseNetworkService.postCmsSearch(bean.getKeyWord(), "YOUR_TENANT_ID", "v2", channelCode, "keywords",page, 20);
        call.enqueue(new Callback<BaseEntity<ArticleBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ArticleBean>> call, Response<BaseEntity<ArticleBean>> response) {
                // A missing body, result or content, or any code other than 200, is handled the
                // same as a network failure.
                if (response == null || response.body() == null || response.body().getResult() == null || response.body().getResult().getContent() == null || response.body().getCode() != 200) {
                    if (page == requestedPage) page = requestedPage - 1;
                    adapter.loadMoreFail();
                    return;
                }
                ArticleBean articleBean = response.body().getResult();
                // A first page means a new subject was chosen, so it replaces the list; later
                // pages are appended.
                if (articleBean.getPageNo() == 1) {
                    adapter.setNewData(articleBean.getContent());
                } else {
                    adapter.addData(articleBean.getContent());
                }
                // Stops load-more once the last page has arrived: pageNo 3 with totalPage 3 ends
                // it, while pageNo 2 of 3 keeps it enabled.
                if (articleBean.getPageNo() >= articleBean.getTotalPage()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onFailure(Call<BaseEntity<ArticleBean>> call, Throwable throwable) {
                if (page == requestedPage) page = requestedPage - 1;
                adapter.loadMoreFail();
            }
        });
    }

    private void initview() {
        tabLayout = (TabLayout) findViewById(R.id.tab_class_subject);
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs built in refresh carry their SubjectsBean as the tag; a tab without a tag
                // leaves page and data untouched.
                bean = (ClassModelBean.SubjectsBean) tab.getTag();
                if (bean != null) {
                    Log.i("----","选中："+bean.getKeyWord());
                    page = 1;
                    getData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.removeAllTabs();
        // Registered before any tab exists, so the automatic selection of the first added tab
        // reaches it.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        fineClassSpannerAdapter = new FineClassSpannerAdapter(this,classModelBeanList);
        spinner = (NiceSpinnerDialog) findViewById(R.id.spinner);
        spinner.setCustomeAdap(fineClassSpannerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClassModelBean bean = fineClassSpannerAdapter.getItemInDataset(position);
                // Picking another class model rebuilds the tab row from that model's subjects.
                refresh(bean,true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner.setSelectedIndex(0);

        refresh(classModelBeanList.get(0),false);
    }


    /**
     * Replaces every tab with one per subject of the given model, each with an inflated text view
     * styled from the tab colours and the app's normal text size. Adding the first tab to an empty
     * TabLayout selects it, which fires onTabSelected and loads page 1. A model with no subjects
     * leaves the row empty and starts no request.
     */
    private void refresh(ClassModelBean bean,boolean isLoadData) {
        tabLayout.removeAllTabs();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i< bean.getSubjects().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_tagtext_transparentback,tabLayout,false);
            tab.setCustomView(view);

            TextView textView = (TextView) view;
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            textView.setText(bean.getSubjects().get(i).getSubject());
            tab.setTag(bean.getSubjects().get(i));

            tabLayout.addTab(tab);
        }
        tabLayout.getTabAt(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
