/*
 * Shows a course page: a 16:9 banner of recommended articles, a grade spinner, subject tabs and
 * two course grids, plus two theme images read from ThemeConfigUtils.modulePicList. onCreateView
 * builds the views through initView, then getData starts two async requests: the config API
 * returns the class model, which fills the spinner, and the CMS API returns the banner articles.
 * Picking a grade calls refresh, which rebuilds the subject tabs, and selecting a tab runs
 * getDxDate and getJgDate with that subject's keyword. Each search refills its list in place and
 * then calls notifyDataSetChanged on that grid's adapter. The same lists were handed to the
 * adapters when they were built. update is the Observer hook that re-reads the theme images.
 */
package cn.lornelor.international.m_video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.ThemeConfigUtils;
import cn.lornelor.international.adapter.FineClassGridAdapter;
import cn.lornelor.international.adapter.FineClassSpannerAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ClassModelBean;
import cn.lornelor.international.bean.NewClassBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_news.search.SearchActivity1;
import cn.lornelor.international.model.mybeans.ModulePics;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.spinner.NiceSpinnerDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 精品课程
 */
public class FineClassFragment extends Fragment implements Observer, View.OnClickListener, GlobalConfigChangeInterface {
    /**
     * Module picture whose code is "kt_zlk"; it is shown in lessionsbottomimg and is looked up
     * again in both onCreateView and update.
     */
    ModulePics.ResultBean bottomimg;
    /**
     * Module picture whose code is "jpkt_jjm_home"; its image is loaded into img_juanjuanmao only
     * in onCreateView, while update only reassigns the field.
     */
    ModulePics.ResultBean jjm;
    private GridView grid_jgkc_list, grid_dxhk_list;
    private ImageView lessionsbottomimg;
    private BGABanner bgaBanner;
    private FineClassGridAdapter.JgkcAdapter jgkcAdapter;
    private FineClassGridAdapter.DxhkAdapter dxhkAdapter;
    View progressBar;
    private SAASNetworkService mBaseNetworkService;// 配置中心
    private SAASNetworkService mBaseNetworkService2;// saas CMS相关
    private FineClassSpannerAdapter fineClassSpannerAdapter;
    private NiceSpinnerDialog spinner;
    /**
     * Grade currently chosen in the spinner; its subjects become the tabs built by refresh.
     */
    private ClassModelBean classModelBean;
    private TabLayout tabLayout;
    /**
     * The three lists keep their identity for the fragment's life; callbacks clear and refill them
     * rather than replacing them.
     */
    List<NewsItem> banner_list = new ArrayList<>();
    List<NewsItem> dx_list = new ArrayList<>();
    List<NewsItem> jg_list = new ArrayList<>();
    /**
     * Stays null until the class-model request returns a non-empty list; both "more" buttons in
     * onClick check it first.
     */
    private NewClassBean kechengbiao;
    private ImageView img_juanjuanmao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied here.
        View view = inflater.inflate(R.layout.fragment_fine_class, null);
        // initView must run before getData, because the request callbacks use spinner, bgaBanner
        // and tabLayout, which initView assigns.
        initView(view);
        // The config service serves the class model and the CMS service serves articles and
        // searches.
        mBaseNetworkService = SAASRetrofitFactory.createConfigApi();
        mBaseNetworkService2 = SAASRetrofitFactory.createCmsApi();
        progressBar = view.findViewById(R.id.progressbar);
        //课本文档
        lessionsbottomimg = view.findViewById(R.id.lessionsbottomimg);
        lessionsbottomimg.setOnClickListener(this);
        //更多课程
        view.findViewById(R.id.morequalitylessionstext).setOnClickListener(this);
        //机构课程
        grid_jgkc_list = view.findViewById(R.id.qualitylessionsgrid);
        // The adapter gets jg_list itself, so getJgDate's clear/addAll followed by
        // notifyDataSetChanged is what updates this grid.
        jgkcAdapter = new FineClassGridAdapter.JgkcAdapter(getActivity(), jg_list);
        grid_jgkc_list.setAdapter(jgkcAdapter);
        grid_jgkc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes jg_list directly; an empty list is passed as the
                // second argument to jumpIntoDetail.
                NewsItem newsItem = jg_list.get(position);
                newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
            }
        });
        //大象好课
        grid_dxhk_list = view.findViewById(R.id.grid_class_dx);
        dxhkAdapter = new FineClassGridAdapter.DxhkAdapter(getActivity(), dx_list);
        grid_dxhk_list.setAdapter(dxhkAdapter);
        grid_dxhk_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsItem newsItem = dx_list.get(position);
                newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
            }
        });
        img_juanjuanmao = view.findViewById(R.id.img_juanjuanmao);
        // The shared list is iterated while holding its monitor; if several beans carry the same
        // code, the last one wins.
        synchronized (ThemeConfigUtils.modulePicList) {
            for (ModulePics.ResultBean bean : ThemeConfigUtils.modulePicList) {
                String code = bean.getCode();
                if ("kt_zlk".equals(code)) {
                    bottomimg = bean;
                } else if ("jpkt_jjm_home".equals(code)) {
                    jjm = bean;
                }
            }
        }
        // The images are requested only while the host activity exists and is not finishing;
        // otherwise the beans are still recorded, but the views keep the layout's drawables.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (bottomimg != null) {
                // configdefault is cloned so that adding placeholder and error drawables does not
                // change the shared options object.
                Glide.with(this).load(bottomimg.getUrl()).
                        apply(GlideConfigs.configdefault.clone().
                                placeholder(R.drawable.lessionsbottomimg)
                                .error(R.drawable.lessionsbottomimg))
                        .into(lessionsbottomimg);
            }
            if (jjm != null) {
                Glide.with(this).load(jjm.getUrl()).
                        apply(GlideConfigs.configdefault.clone().
                                placeholder(R.drawable.lessionscenterimg)
                                .error(R.drawable.lessionscenterimg))
                        .into(img_juanjuanmao);
            }
        }
        img_juanjuanmao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's confirm callback launches the mini program; the dialog is then
                // dismissed after sendReq.
                new AlerDialog(getActivity(), "与快乐卷卷猫一起听精彩故事，放松一下吧？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new IWXAPI is created on each confirm, and the request asks for the
                        // release build of the mini program.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").show();
            }
        });
        // 在首页中时为顶部状态栏和标题栏留出空间
        if (getActivity() instanceof HomeActivity) {
            // Top padding is the status bar height plus 78dp; for example, a 72px status bar with
            // dp2px(78) = 234 at density 3 gives 306px.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }

        // Both requests are asynchronous, so the view is returned before any data arrives, and the
        // grids and banner start empty.
        getData();
        return view;
    }

    /**
     * Observer callback: it repeats the theme-picture lookup and reloads only the bottom image,
     * under the same activity check as onCreateView.
     */
    @Override
    public void update(Observable o, Object arg) {
        synchronized (ThemeConfigUtils.modulePicList) {
            for (ModulePics.ResultBean bean : ThemeConfigUtils.modulePicList) {
                String code = bean.getCode();
                if ("kt_zlk".equals(code)) {
                    bottomimg = bean;
                } else if ("jpkt_jjm_home".equals(code)) {
                    jjm = bean;
                    Log.e("jpkt_jjm_home", jjm.getUrl());
                }
            }
        }
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (bottomimg != null) {
                Glide.with(this).load(bottomimg.getUrl()).
                        apply(GlideConfigs.configdefault.clone().
                                placeholder(R.drawable.lessionsbottomimg)
                                .error(R.drawable.lessionsbottomimg))
                        .into(lessionsbottomimg);
            }
        }


    }

    /**
     * No-op: this fragment does not react to text size changes after its tabs are built.
     */
    @Override
    public void onTextSizeChanged() {

    }

    /**
     * No-op: the city name is ignored here.
     */
    @Override
    public void onLocation(String cityName) {

    }

    /**
     * No-op: nothing is requested again on reconnect, so the data loaded by getData stays.
     */
    @Override
    public void onNetReconnect() {

    }

    /**
     * 获取数据
     */
    private void getData() {
        //课程表
        mBaseNetworkService.getClassModel().
                enqueue(new MyBaseCallback<BaseEntity<NewClassBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<NewClassBean> order) {
                        // The body is used only when the result holds at least one grade;
                        // otherwise the spinner stays unconfigured and kechengbiao stays null.
                        super.onSuccess(order);
                        if (order != null
                                && order.getResult() != null
                                && order.getResult().getSuoyou() != null
                                && order.getResult().getSuoyou().size() > 0) {
                            kechengbiao = order.getResult();
                            // 使用对象NewClassBean
                            fineClassSpannerAdapter = new FineClassSpannerAdapter(getActivity(), kechengbiao.getSuoyou());
                            // The spinner's items are the grades in getSuoyou, wrapped by
                            // FineClassSpannerAdapter.
                            spinner.setCustomeAdap(fineClassSpannerAdapter);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {// 选择的年级
                                    // The position indexes the adapter's dataset, and the chosen
                                    // grade replaces classModelBean before its tabs are rebuilt.
                                    classModelBean = fineClassSpannerAdapter.getItemInDataset(position);
                                    Log.i("-----", "选取了:" + classModelBean.getGrade());
                                    if (classModelBean != null) {
                                        refresh(classModelBean);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            // The first grade is shown as selected and then loaded directly
                            // through refresh, so the tabs appear without user input.
                            spinner.setSelectedIndex(0);
                            classModelBean = fineClassSpannerAdapter.getItemInDataset(0);
                            Log.i("-----", "选取了:" + classModelBean.getGrade());
                            if (classModelBean != null) {
                                refresh(classModelBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(String reason) {

                    }
                });
        // 推荐课程

        Map dataMap = new HashMap<>();
        // Request for the banner: first page, five articles, plus tenant, analytics distinct id
        // and API version.
        dataMap.put("channelId", "1265835175821053952");
        dataMap.put("pageNo", "1");
        dataMap.put("pageSize", "5");
        dataMap.put("tenantId", "YOUR_TENANT_ID");
        // String concatenation turns a null distinct id into the text "null" instead of failing.
        dataMap.put("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId());
        dataMap.put("version", "v3");
        mBaseNetworkService2.getSaaSArticles(dataMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> order) {
                super.onSuccess(order);
                if (order != null
                        && order.getResult() != null
                        && order.getResult().getContent() != null
                        && order.getResult().getContent().size() > 0) {
                    // Clearing first means a repeated success replaces the banner items instead of
                    // appending to them.
                    banner_list.clear();
                    banner_list.addAll(order.getResult().getContent());
                    // Each banner item binds its default cover image; a NullPointerException while
                    // loading is caught, so that item's image stays empty.
                    bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, NewsItem>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                            try {
                                GlideUtil.loadImage(getActivity(), model.getDefaultCoverImg(), itemView);
                            } catch (NullPointerException e) {
                            }
                        }
                    });
                    // The banner gets the article list with no caption texts.
                    bgaBanner.setData(banner_list, null);
                    bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, NewsItem>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                            // A tap opens the tapped article's detail, the same way the grid items
                            // do.
                            if (model != null) {
                                model.jumpIntoDetail(getActivity(), new ArrayList<>());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String reason) {

            }
        });
    }

    /**
     * Finds the tab, banner and spinner views and registers click listeners; it sets no data,
     * which arrives later through getData.
     */
    private void initView(View view) {
        //语数英切换
        tabLayout = (TabLayout) view.findViewById(R.id.tab_class_subject);
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {// 科目选择
                // The tag is the SubjectsBean that refresh attached; a tab without a tag triggers
                // no loading.
                ClassModelBean.SubjectsBean subjectsBean = (ClassModelBean.SubjectsBean) tab.getTag();
                if (subjectsBean != null) {
                    Log.i("----", "选中：" + subjectsBean.getKeyWord());
                    // 选中   加载大象好课、机构课程 数据
                    getDxDate(subjectsBean.getKeyWord());
                    // Both grids are searched at the same time with the same keyword; each
                    // callback replaces only its own list.
                    getJgDate(subjectsBean.getKeyWord());

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The listener is added before any tabs exist, so the tabs that refresh adds and selects
        // later reach it.
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        //轮播图
        bgaBanner = (BGABanner) view.findViewById(R.id.banner_guide_content);
        int widthPixels1 = ScreenUtils.widthPixels; //获取屏幕宽度
        // Height is width × 9/16, rounded; for example, 1080px wide gives 607.5, which rounds to
        // 608px.
        int rateHeight1 = Math.round(widthPixels1 / (16.0f / 9.0f)); //按16:9计算出轮播图的高度
        ViewGroup.LayoutParams layoutParams1 = bgaBanner.getLayoutParams();
        layoutParams1.width = widthPixels1;
        layoutParams1.height = rateHeight1;
        bgaBanner.setLayoutParams(layoutParams1);
        // 选择年级
        spinner = (NiceSpinnerDialog) view.findViewById(R.id.spinner);

        //搜索、大象好课更多
        view.findViewById(R.id.tv_class_search).setOnClickListener(this);
        view.findViewById(R.id.tv_class_dx_more).setOnClickListener(this);


    }

    // 三科目切换
    private void refresh(final ClassModelBean clm) {
        // Old tabs are removed so that switching grade replaces the subject tabs instead of adding
        // to them.
        tabLayout.removeAllTabs();
        LayoutInflater inflater = getLayoutInflater();
        // One tab per subject; each custom view is inflated against tabLayout for its layout
        // params but not attached to it.
        for (int i = 0; i < clm.getSubjects().size(); i++) {
            final TabLayout.Tab tab = tabLayout.newTab();

            TextView textView = (TextView) inflater.inflate(R.layout.item_tagtext_transparentback, tabLayout, false);
            tab.setCustomView(textView);
            // The tab's ColorStateList is reused, so the custom text follows the selected and
            // unselected colours.
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            textView.setText(clm.getSubjects().get(i).getSubject());// 语数英
            // The tag carries the subject bean that onTabSelected reads to get the search keyword.
            tab.setTag(clm.getSubjects().get(i));
            tabLayout.addTab(tab);
        }
        // With no subjects no tab is selected, and both grids keep whatever they showed before.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转课文文档
            case R.id.lessionsbottomimg:
                Intent intent0 = new Intent(getActivity(), LessionsDocumentsActivity.class);
                startActivity(intent0);
                break;
            // 机构课表
            case R.id.morequalitylessionstext:
                // kechengbiao is set only by a successful class-model request, so before that a
                // toast is shown instead.
                if (kechengbiao == null) {
                    AlertUtils.getsingleton().makeText(getActivity(), "没有课程表", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), ClassMoreActivity.class);
                intent.putExtra("CLASSMOREACTIVITY_CHANNEL", "jigoukecheng");//机构课程类型
                // The cast needs getJgkc's runtime value to be Serializable, or a
                // ClassCastException is thrown here.
                intent.putExtra("CLASSMOREACTIVITY_CLASSCONFIG", (Serializable) kechengbiao.getJgkc());
                intent.putExtra("CLASSMOREACTIVITY_TITLE", "机构课程");
                startActivity(intent);
                break;
            case R.id.tv_class_search:
                //搜索
                ShenceStatic.setSearchType("index_fineClass");
                Intent search = new Intent(getActivity(), SearchActivity1.class);
                search.putExtra("type", 0);
                startActivity(search);
                break;
            // 大象好课课表
            case R.id.tv_class_dx_more:
                if (kechengbiao == null) {
                    AlertUtils.getsingleton().makeText(getActivity(), "没有课程表", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(getActivity(), ClassMoreActivity.class);
                intent1.putExtra("CLASSMOREACTIVITY_CHANNEL", "daxianghaoke");//大象好课类型
                // Same flow as the jigoukecheng case, but with the getDxhk config and the
                // daxianghaoke channel.
                intent1.putExtra("CLASSMOREACTIVITY_CLASSCONFIG", (Serializable) kechengbiao.getDxhk());
                intent1.putExtra("CLASSMOREACTIVITY_TITLE", "南阳好课");
                startActivity(intent1);
                break;
        }
    }

    private void getDxDate(String keyword) {
        Map<String, Object> dataMap = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            dataMap.put("allKeywords", keyword);

        }
        dataMap.put("tenantId", "YOUR_TENANT_ID");
        dataMap.put("pageNo", 1);
        dataMap.put("pageSize", 6);
        dataMap.put("commentVersion", "v2");
        dataMap.put("channelCodes", "daxianghaoke");
        dataMap.put("searchField", "keywords");
        // Searches the daxianghaoke channel's keywords field for the subject keyword, taking page
        // 1 with six results.
        mBaseNetworkService2.postCmsSearch(keyword, "YOUR_TENANT_ID", "v2", "daxianghaoke", "keywords", 1, 6).enqueue(new Callback<BaseEntity<ArticleBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ArticleBean>> call, Response<BaseEntity<ArticleBean>> response) {
                // Results are applied only when the body, result and content exist and the code is
                // 200; otherwise the grid keeps its old items.
                if (response != null
                        && response.body() != null
                        && response.body().getResult() != null
                        && response.body().getResult().getContent() != null
                        && response.body().getCode() == 200) {
                    ArticleBean articleBean = response.body().getResult();
                    // The list is cleared and refilled in place because dxhkAdapter holds this
                    // same list object.
                    dx_list.clear();
                    dx_list.addAll(articleBean.getContent());
                    dxhkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ArticleBean>> call, Throwable t) {
                Log.e("", "");
            }
        });

    }

    private void getJgDate(String keyword) {
        Map<String, Object> dataMap = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            dataMap.put("allKeywords", keyword);
        }
        dataMap.put("tenantId", "YOUR_TENANT_ID");
        dataMap.put("pageNo", 1);
        dataMap.put("pageSize", 10);
        dataMap.put("commentVersion", "v2");
        dataMap.put("channelCodes", "jigoukecheng");
        // Searches the jigoukecheng channel for the keyword, taking page 1 with up to ten results,
        // which are then filtered below.
        mBaseNetworkService2.postCmsSearch(keyword, "YOUR_TENANT_ID", "v2", "jigoukecheng", "keywords", 1, 10).enqueue(new Callback<BaseEntity<ArticleBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ArticleBean>> call, Response<BaseEntity<ArticleBean>> response) {
                if (response != null
                        && response.body() != null
                        && response.body().getResult() != null
                        && response.body().getResult().getContent() != null
                        && response.body().getCode() == 200) {
                    ArticleBean articleBean = response.body().getResult();
                    jg_list.clear();
                    List<NewsItem> data = articleBean.getContent();
                    List<NewsItem> data_temp = new ArrayList<>();

                    // 前两条必显示，其余只保留置顶的
                    for (int i = 0; i < data.size(); i++) {
                        // Example: ten results where only index 5 has topFlag "1" keep indices 0,
                        // 1 and 5, so three courses are shown.
                        if (i < 2) {
                            data_temp.add(data.get(i));
                        } else {
                            if ("1".equals(data.get(i).getTopFlag())) {
                                data_temp.add(data.get(i));
                            }
                        }
                    }
                    // jg_list was cleared above, so the grid shows only the filtered results.
                    jg_list.addAll(data_temp);
                    jgkcAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ArticleBean>> call, Throwable t) {
                Log.e("", "");
            }
        });
    }
}
