/*
 * Shows a topic page: a header with the topic's cover and summary, and a list of related articles
 * fetched from the CMS article endpoint. getData drives the loading cover, the network-error cover
 * and the pull-to-refresh spinner, and each successful response replaces the list adapter. The
 * title-bar button shares the topic through ShareSDKUtils, and the error cover's refresh button
 * reloads. The topic comes from the newsItem field inherited from NewsDetailBaseActivity.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.SwipeRefreshContainer;
import cn.lornelor.international.widgets.TitleLayout;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class QuestionFocusActivity extends NewsDetailBaseActivity implements View.OnClickListener{
    private TitleLayout titleLayout;
    private SwipeRefreshContainer swiperefreshlayout;
    private ListView listView;
    private int curPage=1;
    private QuestionFocusAdap singleLayoutNewsAdapter;
    private LoadingCover coverview;
    private View networkcover;
    private ImageView img;
    private TextView descriptext;
    private ShareSDKUtils shareSDKUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_question_focus);
        iniview();
        curPage=1;
        getData();
    }

    /**
     * Loads the topic's article by the inherited newsItem id, using the stored bearer token and
     * the tenant header. The related list from the result becomes the list's content.
     */
    private void getData() {
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.INVISIBLE);
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl+"api/article/")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("version", "v3")
                .addParams("articleId",newsItem.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        coverview.setVisibility(View.INVISIBLE);
                        networkcover.setVisibility(View.VISIBLE);
                        if (swiperefreshlayout.isRefreshing()){
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("sdafkdlsjalkd",response);
                        coverview.setVisibility(View.INVISIBLE);
                        if (swiperefreshlayout.isRefreshing()){
                            swiperefreshlayout.setRefreshing(false);
                        }
                        try {
                            // Any exception here, such as unparseable JSON or a missing result,
                            // shows the error cover and a toast instead of a list.
                            ArticleDetail articleDetail = GSON.toObject(response, ArticleDetail.class);
                            // A fresh adapter is built on each success rather than appending to
                            // the old one, so pull-to-refresh replaces the related list instead of
                            // duplicating it.
                            QuestionFocusAdap freshAdapter = new QuestionFocusAdap(QuestionFocusActivity.this);
                            freshAdapter.addAll(articleDetail.getResult().getRelatedList());
                            singleLayoutNewsAdapter = freshAdapter;
                            listView.setAdapter(singleLayoutNewsAdapter);
                            singleLayoutNewsAdapter.notifyDataSetChanged();
                            // Records a view-start statistic on every successful load, refreshes
                            // included.
                            statisticUtils.onViewArticleStart();
                        } catch (Exception e) {
                            networkcover.setVisibility(View.VISIBLE);
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }
                });
    }

    /**
     * Must run before getData, because getData and its callbacks use coverview, networkcover,
     * swiperefreshlayout and listView.
     */
    private void iniview() {
        coverview= (LoadingCover) findViewById(R.id.coverview);
        networkcover=findViewById(R.id.networkcover);
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(this);
        titleLayout= (TitleLayout) findViewById(R.id.titlebar);
        titleLayout.getTitleRightImg().setOnClickListener(this);
        titleLayout.setTitleText("专题："+newsItem.getTitle());
        swiperefreshlayout= (SwipeRefreshContainer) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                curPage=1;
                getData();
            }
        });
        listView= (ListView) findViewById(R.id.listview);
        View headview= getLayoutInflater().inflate(R.layout.question_focus_header,null);
        img= (ImageView) headview.findViewById(R.id.img);
        descriptext= (TextView) headview.findViewById(R.id.descriptext);
        View descriplayout=headview.findViewById(R.id.descriplayout);
        Glide.with(this).load(newsItem.getDefaultCoverImg()).into(img);
        // The summary block is hidden when the summary is empty. Otherwise the leading spaces
        // indent its first line.
        if (TextUtils.isEmpty(newsItem.getSummary())){
            descriplayout.setVisibility(View.GONE);
        }else {
            descriplayout.setVisibility(View.VISIBLE);
            descriptext.setText("        "+newsItem.getSummary());
        }
        // A placeholder empty adapter, replaced once onResponse delivers data.
        singleLayoutNewsAdapter = new QuestionFocusAdap(this);
        listView.setAdapter(singleLayoutNewsAdapter);
        listView.addHeaderView(headview);
    }



    /**
     * The share button lazily creates one ShareSDKUtils and reuses it. The map uses the same key
     * strings as PosterShareActivity's constants, with "专题：" prefixed to the title.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titlerightImg:
                if (shareSDKUtils==null){
                    shareSDKUtils=new ShareSDKUtils(this);
                }
                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("share_url",newsItem.getVisitUrl());
                hashMap.put("share_id", newsItem.getId());
                hashMap.put("share_title","专题："+ newsItem.getTitle());
                hashMap.put("share_context", newsItem.getOrigin());
                hashMap.put("share_imageurl", newsItem.getDefaultCoverImg());
                shareSDKUtils.setHashMap(hashMap);
                shareSDKUtils.showPop();
                break;
            // Retries the load from the network-error cover.
            case R.id.freshbtn:
                getData();
                break;

        }
    }

    /**
     * Adapter for the related articles, tagging each item with the topic it belongs to.
     */
    public class QuestionFocusAdap extends MultipleNewsAdapter {
        @Override
        public void addAll(List<NewsItem> collection) {
            for (NewsItem newsItem:collection
                 ) {
                newsItem.setTopFlag("0");
                newsItem.setQFID(QuestionFocusActivity.this.newsItem.getId());
            }
            super.addAll(collection);
        }

        public QuestionFocusAdap(Activity activity) {
            super(activity);
        }
    }
}
