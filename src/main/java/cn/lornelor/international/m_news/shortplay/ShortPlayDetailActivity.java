/*
 * Shows one short play's detail page, using the bean and episode index passed in the Intent, and
 * fetches the full detail from the server in onCreate. When the detail arrives, doResponse fills
 * the header, splits the episodes into groups of 20 shown as tabs, and fills the episode grid,
 * actor row and type tags. It then starts a second request for up to nine related plays. The
 * fields page, selectIndex and position link the group tabs to the episode grid. Tapping an
 * episode opens the video player and closes this page.
 */
package cn.lornelor.international.m_news.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.StatisticUtils;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayDetailXjAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayRjbAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.SpDetailNumAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.SpDetailYyAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.TagShortPlayAdapter;
import cn.lornelor.international.m_news.shortplay.bean.FinishActivity;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailXjBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.m_news.shortplay.bean.SpMatchBean;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.video.TUIShortVideoActivity;
import cn.lornelor.international.widgets.TagCloudLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 短剧详情页面*/
public class ShortPlayDetailActivity extends BaseActivity {
    /**
     * Cover image, filled by Glide from the detail's cover once the request succeeds.
     */
    private ImageView header;
    private TextView tvName;
    private TextView tvType;
    private TextView tvWjtj;
    TagCloudLayout flowlayout;
    private TextView tvYzry;
    private View views;
    private TextView tvbfNum;
    private TextView tvAllJs;
    private ExpandableTextView tvPs2;
    private RecyclerView rcyXj;
    private RecyclerView rcyNum;
    private RecyclerView rcyYy;
    private RecyclerView rcyTj;
    /**
     * Bean from the Intent extra; only its playlet id, channel id and type list are read here,
     * while the server's copy goes into reqBean.
     */
    private SpDetailBean bean;
    private SpDetailYyAdapter yyAdapter;
    private SpDetailNumAdapter numAdapter;
    private ShortPlayDetailXjAdapter adapter;
    private ShortPlayRjbAdapter shortPlayZxAdapter;
    private SAASNetworkService mBaseNetworkService;
    private ArticleDetail.ResultBean articleDetail;
    private NewsItem newsItem;
    private ArrayList<String> js = new ArrayList<>();
    private ArrayList<SpDetailXjBean> data = new ArrayList<>();
    /**
     * Index of the first episode in the selected group, 20 times the tab index; added to a tapped
     * cell's position to give the absolute episode index.
     */
    private int page = 0;
    /**
     * Absolute index of the episode that was passed in; the grid highlights it.
     */
    private int position;
    /**
     * Index of the 20-episode group holding the passed-in episode, chosen as the first selected
     * tab.
     */
    private int selectIndex = 0;
    /**
     * Uptime at which the last recommendation request that came back with code 200 was sent.
     */
    long lastRequestTimeAllMills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        this.setContentView(R.layout.activity_short_play_detail);
        newsItem = new NewsItem();
        // Read before initView and initData, because getArticleDetails and the statistics calls
        // use its playlet id.
        bean = (SpDetailBean) getIntent().getSerializableExtra("EXTRA");
        position = getIntent().getIntExtra("EXTRA_1", 0);
        // Integer division gives the group, so position 45 gives selectIndex 2 (episodes 41-60);
        // positions 0-19 keep the default group 0.
        if (position >= 20) {
            selectIndex = position / 20;
        }
        this.initView();
        this.initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view-start statistics use the ids from the Intent bean, so they work before the
        // detail request has returned.
        newsItem.setId(bean.getPlayletId());
        newsItem.setChannelId(bean.getChannelId());
        statisticUtils.onViewArticleStart();
        statisticUtils.onViewArticle(newsItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the viewing span opened in onStart, with the same playlet and channel ids.
        if (newsItem != null) {
            newsItem.setId(bean.getPlayletId());
            newsItem.setChannelId(bean.getChannelId());
            statisticUtils.onViewArticleEnd(newsItem);
        }
    }

    protected StatisticUtils statisticUtils = new StatisticUtils();

    private void initView() {
        js.add("1-20");
        js.add("21-40");
        js.add("41-60");
        js.add("61-80");
        js.add("81-100");
        js.add("101-120");
        js.add("121-140");
        js.add("141-160");
        //网络请求类初始化
        mBaseNetworkService = SAASRetrofitFactory.createDxhApi();
        // The back button only finishes this activity.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortPlayDetailActivity.this.finish();
            }
        });
        header = findViewById(R.id.img);
        tvName = findViewById(R.id.tv_name);
        tvWjtj = findViewById(R.id.tv_wjtj);
        tvYzry = findViewById(R.id.tv_yzry);
        views = findViewById(R.id.view);
        tvbfNum = findViewById(R.id.tv_bf_num);
        tvAllJs = findViewById(R.id.tv_all_js);
        rcyXj = findViewById(R.id.rcy_xj);
        tvPs2 = findViewById(R.id.tv_ps2);
        rcyNum = findViewById(R.id.rcy_num);
        rcyYy = findViewById(R.id.rcy_yy);
        rcyTj = findViewById(R.id.rcy_tj);
        flowlayout = findViewById(R.id.flowlayout);

        // Three-column recommendation grid. It starts with an empty adapter that
        // parseAndResetZxData later replaces.
        rcyTj.setLayoutManager(new GridLayoutManager(ShortPlayDetailActivity.this, 3));
        shortPlayZxAdapter = new ShortPlayRjbAdapter(new ArrayList<>(), 2);
        rcyTj.addItemDecoration(new GridItemDecoration.Builder(ShortPlayDetailActivity.this)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_15)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        rcyTj.setAdapter(shortPlayZxAdapter);
        rcyYy.setLayoutManager(new LinearLayoutManager(ShortPlayDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        yyAdapter = new SpDetailYyAdapter(new ArrayList<>());
        rcyYy.setAdapter(yyAdapter);
        yyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The actor item is passed whole to the actor page, and a click event labelled
                // with the actor's name is reported first.
                SpDetailBean.ActorDTOListDTO part = (SpDetailBean.ActorDTOListDTO) adapter.getData().get(position);

                ShenCeUtils.baseModuleClickNoPinyin("duanju", "dj_演员详情_" + part.getName());
                Intent intent = new Intent(ShortPlayDetailActivity.this, ActorIntroductionActivity.class);
                intent.putExtra("EXTRA", part);
                ShortPlayDetailActivity.this.startActivity(intent);
            }
        });

        // Five-column grid holding at most 20 episodes at a time: the current group's slice of the
        // detail's episode list.
        rcyNum.setLayoutManager(new GridLayoutManager(ShortPlayDetailActivity.this, 5));
        numAdapter = new SpDetailNumAdapter(new ArrayList<>());
        rcyNum.addItemDecoration(new GridItemDecoration.Builder(ShortPlayDetailActivity.this)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.translucent)
                .setShowLastLine(false)
                .build());
        // The highlight is set before any data arrives, so the passed-in episode is marked as soon
        // as its group is shown.
        numAdapter.setSelectPosition(position);
        rcyNum.setAdapter(numAdapter);

        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Posts a FinishActivity event, opens the player with the playlet id and the
                // absolute episode index, then closes this page. For example, with the tab at page
                // 40, tapping the fifth cell (position 4) sends 44.
                EventBus.getDefault().post(new FinishActivity());
                Intent intent = new Intent(ShortPlayDetailActivity.this, TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((SpDetailBean.PlayletVideoDTOListDTO) (adapter.getData().get(position))).getPlayletId());
                intent.putExtra("EXTRA_1", position + page);
                ShortPlayDetailActivity.this.startActivity(intent);
                ShortPlayDetailActivity.this.finish();
            }
        });

        rcyXj.setLayoutManager(new LinearLayoutManager(ShortPlayDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShortPlayDetailXjAdapter(new ArrayList<>());
        rcyXj.setAdapter(adapter);
        // Group-tab click: marks only the tapped tab as selected and swaps the episode grid to
        // that group's slice.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //修改tab上的选中状态
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((SpDetailXjBean) adapter.getData().get(i)).setSelect(false);
                }
                ((SpDetailXjBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();

                // Upper bound of the slice, cut to the list size. With 45 episodes, tab 2 gives
                // 60, cut to 45, so the slice is 40 to 45.
                int allpage = (position + 1) * 20;
                if (reqBean.getPlayletVideoDTOList().size() < allpage) {
                    allpage = reqBean.getPlayletVideoDTOList().size();
                }
                // Sets the offset that the episode click adds to the cell position.
                page = position * 20;

                numAdapter.setPage(position * 20);
                // The passed-in episode's highlight is put back only when its own group is chosen
                // again.
                if (selectIndex == position) {
                    numAdapter.setSelectPosition(ShortPlayDetailActivity.this.position);
                }
                //替换集数的数据
                numAdapter.setNewData(reqBean.getPlayletVideoDTOList().subList(position * 20, allpage));
            }
        });
    }

    private void initData() {
        getArticleDetails();
    }

    /**
     * 获取短剧详情
     */
    private void getArticleDetails() {
        // Asynchronous Retrofit call for the detail by playlet id; a success goes to doResponse
        // and a failure is left to the base callback.
        mBaseNetworkService.getplayletDetail(bean.getPlayletId())
                .enqueue(new MyBaseCallback<BaseEntity<SpDetailBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SpDetailBean> response) {
                        super.onSuccess(response);

                        doResponse(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
    }

    private SpDetailBean reqBean;

    /**
     * Binds the detail only when the response is non-null and has code 200. Any exception while
     * binding is caught and dropped, so views filled before the exception keep their values and
     * the later steps, including the recommendation request, do not run.
     */
    private void doResponse(BaseEntity<SpDetailBean> response) {
        try {
            if (null != response && response.getCode() == 200) {
                reqBean = response.getResult();
                Glide.with(this).load(reqBean.getCoverBoolImg(false)).apply(GlideConfigs.item_short_play_3x4).into(header);
                tvName.setText(reqBean.getPlayletTitle());
                tvbfNum.setText(MyStringUtils.formatNum(reqBean.getViewCount()) + "播放");
                if (!TextUtils.isEmpty(reqBean.getSummary())) {
                    tvPs2.setContent(reqBean.getSummary());
                    tvPs2.setNeedAlwaysShowRight(true);
                }
                // The play counts as finished when the total video count equals the progress;
                // otherwise the text shows how many episodes are out so far.
                if (reqBean.getVideoCount() == reqBean.getProgress()) {
                    tvAllJs.setText("已完结 · 共" + reqBean.getProgress() + "集");
                } else {
                    tvAllJs.setText("更新至" + reqBean.getProgress() + "集");
                }

                // Number of 20-episode groups, rounded up: 45 episodes gives ceil(2.25) = 3.
                int totalData = (int) Math.ceil((float) reqBean.getPlayletVideoDTOList().size() / 20.0);//分组的个数
                for (int i = 0; i < totalData; i++) {
                    SpDetailXjBean bea = new SpDetailXjBean();
                    bea.setSelect(false);
                    // Tab label from the group's first to last episode, with the last capped at
                    // the list size. With 45 episodes the labels are "1-20", "21-40" and "41-45".
                    bea.setTitle((i * 20 + 1) + "-" + (reqBean.getPlayletVideoDTOList().size() < (i + 1) * 20 ? (reqBean.getPlayletVideoDTOList().size() + "") : ((i + 1) * 20) + ""));
                    data.add(bea);
                }
                // This needs selectIndex to be below the group count; a larger value throws here,
                // and the catch ends the binding.
                data.get(selectIndex).setSelect(true);
                adapter.setNewData(data);
                rcyXj.scrollToPosition(selectIndex);

                // The start state matches the one a click on tab selectIndex would set, so the
                // first screen shows the group holding the passed-in episode.
                page = selectIndex * 20;
                numAdapter.setPage(page);
                numAdapter.setSelectPosition(position);
                if (selectIndex != 0) {
                    int allpage = (selectIndex + 1) * 20;
                    if (reqBean.getPlayletVideoDTOList().size() < allpage) {
                        allpage = reqBean.getPlayletVideoDTOList().size();
                    }
                    //替换集数的数据
                    numAdapter.setNewData(reqBean.getPlayletVideoDTOList().subList(selectIndex * 20, allpage));
                } else {
                    // Group 0 shows the first 20 episodes, or fewer if the list is shorter.
                    numAdapter.setNewData(reqBean.getPlayletVideoDTOList().subList(0, Math.min(20, reqBean.getPlayletVideoDTOList().size())));
                }

                // The actor label, divider and row are hidden together when there are no actors.
                if (reqBean.getActorDTOList() == null || reqBean.getActorDTOList().size() == 0) {
                    tvYzry.setVisibility(View.GONE);
                    views.setVisibility(View.GONE);
                    rcyYy.setVisibility(View.GONE);
                } else {
                    views.setVisibility(View.VISIBLE);
                    tvYzry.setVisibility(View.VISIBLE);
                    rcyYy.setVisibility(View.VISIBLE);
                }
                yyAdapter.setNewData(reqBean.getActorDTOList());
                // The detail's type entries are copied, value and label, into the item type that
                // TagShortPlayAdapter takes.
                List<SpItemBean.ItemsDTO.VideoTypeListDTO> list = new ArrayList<>();
                for (int i = 0; i < reqBean.getVideoTypeList().size(); i++) {
                    SpItemBean.ItemsDTO.VideoTypeListDTO bean = new SpItemBean.ItemsDTO.VideoTypeListDTO();
                    bean.setValue(reqBean.getVideoTypeList().get(i).getValue());
                    bean.setLabel(reqBean.getVideoTypeList().get(i).getLabel());
                    list.add(bean);
                }
                TagShortPlayAdapter adapter =new TagShortPlayAdapter(this,list);
                flowlayout.setAdapter(adapter);
                // Recommendations are requested only after the detail has been bound.
                getDataZx();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 匹配你喜爱的（只想一个分类的情况，不处理标签的情况）
     **/
    private void getDataZx() {
        // Joins the Intent bean's type values, each followed by a comma. Values "a" and "b" give
        // "a,b,".
        String videoTypes = "";
        for (int i = 0; i < bean.getVideoTypeList().size(); i++) {
            videoTypes += bean.getVideoTypeList().get(i).getValue() + ",";
        }
        // The send time is captured here and passed to the parser, which stores it as
        // lastRequestTimeAllMills when the reply has code 200.
        final long requestTimeMills = SystemClock.uptimeMillis();
        // GET for the related list, with the stored bearer token and parameters version v3, limit
        // 9 and the joined types.
        OkHttpUtils.get()
                .url(BaseUrlList.DxNum + "playlet/p/playlet/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("version", "v3")
                .addParams("limit", "9")
                .addParams("videoType", videoTypes)
                .build()
                .execute(new StringCallback() {
                    // Request errors are ignored, so the recommendation section keeps its initial
                    // state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseAndResetZxData(response, false, requestTimeMills);
                    }
                });
    }

    //更新推荐
    private boolean parseAndResetZxData(String json, boolean isLoadMore, long requestTimeAllMills) {
        // Returns false on every path. An empty body is ignored, and a parse error or non-200 code
        // leaves the section unchanged.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            SpMatchBean suo = GSON.toObject(json, SpMatchBean.class);
            if (suo.getCode() == 200) {
                this.lastRequestTimeAllMills = requestTimeAllMills;
                List<SpItemBean.ItemsDTO> beans = suo.getResult().getItems();
                if (beans != null && !beans.isEmpty()) {
                    tvWjtj.setVisibility(View.VISIBLE);
                    rcyTj.setVisibility(View.VISIBLE);
                    // A new adapter with the returned items replaces the current one and is set on
                    // the grid; the section is shown only when there is at least one item.
                    shortPlayZxAdapter = new ShortPlayRjbAdapter(beans, 2);
                    rcyTj.setAdapter(shortPlayZxAdapter);
                    shortPlayZxAdapter.notifyDataSetChanged();
                } else {
                    rcyTj.setVisibility(View.GONE);
                    tvWjtj.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

}
