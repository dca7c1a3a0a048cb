/*
 * Shows a special-topic article as a pull-to-refresh list, with the first article in a header card
 * and the rest as rows below it. onCreate builds the views in iniview and then calls getData.
 * getData fetches the article detail and, when the item has a channel id, the channel at the same
 * time. The header, the list and the share fields come from the detail. getMoreData then pages
 * further articles by the tag of the first topic list. Each reply sets its own flag and calls
 * hideNoti, which acts only once both have arrived and hides the share button if the article or
 * the channel bans sharing.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionFocusNewsActivity extends NewsDetailBaseActivity implements View.OnClickListener {
    private TitleLayout titleLayout;
    private RefreshRecylerView refreshRecylerView;
    private View networkcover;
    private SAASNetworkService saasNetworkService;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private ShareSDKUtils shareSDKUtils;
    private ImageView titlerightImg;
    private QuestionFocusNewsAdapter mainAdapter;
    /**
     * Set by the detail and channel callbacks respectively. hideNoti needs both to be true, and
     * getData clears them so each refresh waits for fresh replies.
     */
    private boolean isReturnAr = false;
    private boolean isreturnCh = false;
    /**
     * First article of the first topic list. It is shown in the header card and opened when the
     * header is tapped, and it stays null until the first page loads.
     */
    private NewsItem itemHead;
    private ArticleDetail.ResultBean articleDetail;
    private TextView descriptext;
    private ImageView img;
    ChannelsBean channelsBean;
    private TextView timetext;
    /**
     * Tag of the first topic list, taken from the detail reply and sent with every getMoreData
     * request.
     */
    private String tag;
    /**
     * Page number passed to getTagPage. A pull-down resets it to 1, and the value 1 also tells
     * getData's callback to rebuild the header and the rows.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_question_news);
        // Created before iniview and getData, because getData uses it at once.
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        iniview();
        getData();
    }

    private void iniview() {
        networkcover = findViewById(R.id.networkcover);
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(this);
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        titleLayout.getTitleRightImg().setOnClickListener(this);

        titlerightImg = titleLayout.getTitleRightImg();
        // A custom title is shown as is. Otherwise "专题：" is put in front unless the title already
        // contains "专题", so "Expo" becomes "专题：Expo". onClick builds the share title by the same
        // rule.
        if (newsItem.isCustomTitle() ) {
            titleLayout.setTitleText(newsItem.getTitle());
        } else {
            if (newsItem.getTitle().contains("专题")) {
                titleLayout.setTitleText(newsItem.getTitle());
            }else{
                titleLayout.setTitleText("专题：" + newsItem.getTitle());
            }
        }
        String extField = newsItem.getExtField("是否置灰");
        // The constant includes the double quotes, so it matches only when the raw extension value
        // is the quoted string, not the bare text.
        if ("\"是\"".equals(extField)) {
            //加灰色的处理
            UIUtils.setViewColorGray(getWindow().getDecorView());
        }
        refreshRecylerView = findViewById(R.id.pullrefreshList);
        networkcover = findViewById(R.id.networkcover);
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page, through the listener below.
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getMoreData();
            }
        });
        mainAdapter = new QuestionFocusNewsAdapter(new ArrayList<NewsItem>());
        refreshRecylerView.setAdapter(mainAdapter);

        // Positions here are data indices, so the header card does not shift them. The whole data
        // list is passed along with the tapped item.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((NewsItem) adapter.getData().get(position)).jumpIntoDetail(QuestionFocusNewsActivity.this, adapter.getData());
            }
        });

        // initHeadView needs this inner RecyclerView as the inflation parent and the adapter
        // created above, so it must run last.
        internalRecyclerView = refreshRecylerView.getRefreshableView();
        initHeadView();
    }

    private void initHeadView() {
        // Inflated with attachToRoot false, so the RecyclerView's layout params apply but the
        // adapter adds the view as its header.
        View headView = getLayoutInflater().inflate(R.layout.header_question_focus_news, internalRecyclerView, false);
        img = (ImageView) headView.findViewById(R.id.img);
        descriptext = (TextView) headView.findViewById(R.id.descriptext);
        timetext = (TextView) headView.findViewById(R.id.timetext);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps that come before the first page has arrived.
                if (itemHead != null) {
                    itemHead.jumpIntoDetail(QuestionFocusNewsActivity.this);
                }
            }
        });
        mainAdapter.addHeaderView(headView);
    }

    private void getData() {

        isReturnAr = false;
        isreturnCh = false;
        // Hides the error cover while the request runs. onFail and the catch below show it again.
        networkcover.setVisibility(View.INVISIBLE);
        saasNetworkService.getArticleDetail(newsItem.getId(), "v3")
                .enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(QuestionFocusNewsActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleDetail.ResultBean> entity) {
                        super.onSuccess(entity);
                        // Ends the pull-down spinner whether or not the body turns out to be
                        // usable.
                        if (refreshRecylerView.isRefreshing()) {
                            refreshRecylerView.onRefreshComplete();
                        }
                        try {
                            SpecialDTOBean specialDTO = entity.getResult().getSpecialDTO();
                            // Without a topic payload the screen keeps its current content and the
                            // error cover stays hidden.
                            if (specialDTO == null) {
                                return;
                            }
                            articleDetail = entity.getResult();
                            // Copies the share fields onto newsItem for onClick to use. When they
                            // are empty, onClick falls back to the title, the origin and the
                            // default cover.
                            newsItem.setShareDesc(articleDetail.getShareDesc());
                            newsItem.setShareImg(articleDetail.getShareImg());
                            newsItem.setShareTitle(articleDetail.getShareTitle());
                            List<SpecialDTOBean.ListBean> list = specialDTO.getList();
                            List<NewsItem> newsItemList = null;
                            if (list.size() > 0) {
                                tag = list.get(0).getTag();
                                newsItemList = list.get(0).getArticleDTOList();
                            }
                            // A first page of 10 or more items enables pull-up. A shorter page
                            // means there is nothing more to load.
                            if (newsItemList != null && newsItemList.size() >= 10) {
                                refreshRecylerView.setHasMoreData(true);
                            } else {
                                refreshRecylerView.setHasMoreData(false);
                            }
                            if (newsItemList == null || newsItemList.isEmpty()) {
                                return;
                            }
                            // On the first page the header is filled from item 0 and the old rows
                            // are cleared, so a pull-down replaces the list instead of appending
                            // to it.
                            if (curPage == 1) {
                                itemHead = list.get(0).getArticleDTOList().get(0);
                                descriptext.setText(itemHead.getTitle() + "");
                                Glide.with(QuestionFocusNewsActivity.this).load(itemHead.getCoverBoolImg(true)).into(img);
                                timetext.setText(new FormatUtils().timeToHumanity(itemHead.getPublishDate()));
                                mainAdapter.getData().clear();
                                mainAdapter.notifyDataSetChanged();
                            }
                            // Example: a first page of 12 items shows item 0 in the header, adds
                            // all 12, then removes data index 0, which leaves 11 rows.
                            mainAdapter.addData(newsItemList);
                            if (curPage == 1) {
                                mainAdapter.remove(0);
                            }
                            // Marks the article reply as arrived. hideNoti then goes on only if
                            // the channel reply is in too.
                            isReturnAr = true;
                            hideNoti();
                            Log.d("ccccc", curPage + "-------000");
                        } catch (Exception e) {
                            networkcover.setVisibility(View.VISIBLE);
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Shows the cover, whose retry button reruns getData.
                        networkcover.setVisibility(View.VISIBLE);
                        if (refreshRecylerView.isRefreshing()) {
                            refreshRecylerView.setRefreshing(false);
                        }
                    }
                });
        // With no channel id there is no channel request. isreturnCh then stays false, and
        // hideNoti never hides the share button.
        if (!TextUtils.isEmpty(newsItem.getChannelId())) {
            saasNetworkService.getChannelBeanById(newsItem.getChannelId()).enqueue(new MyBaseCallback<BaseEntity<ChannelsBean>>(QuestionFocusNewsActivity.this, true) {
                @Override
                public void onSuccess(BaseEntity<ChannelsBean> entity) {
                    super.onSuccess(entity);
                    try {
                        channelsBean = entity.getResult();
                        // Marks the channel reply as arrived. hideNoti acts now if the article
                        // reply came first.
                        isreturnCh = true;
                        hideNoti();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void getMoreData() {
        // Requests page curPage of 10 items for the stored tag. The tag is null if getData has not
        // yet returned a topic list.
        saasNetworkService.getTagPage(newsItem.getId(), tag, curPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<List<NewsItem>>>(QuestionFocusNewsActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<List<NewsItem>> entity) {
                        super.onSuccess(entity);
                        if (refreshRecylerView.isRefreshing()) {
                            refreshRecylerView.onRefreshComplete();
                        }
                        try {
                            List<NewsItem> newsItemList = entity.getResult();
                            if (newsItemList == null || newsItemList.isEmpty()) {
                                // An empty or missing page turns off pull-up loading.
                                refreshRecylerView.setHasMoreData(false);
                            } else {
                                // More loading stays enabled only for a full page of 10 items;
                                // a shorter page turns it off.
                                if (newsItemList.size() >= 10) {
                                    refreshRecylerView.setHasMoreData(true);
                                } else {
                                    refreshRecylerView.setHasMoreData(false);
                                }
                                mainAdapter.addData(newsItemList);
                            }
                            // Advances after any successful reply, including an empty one.
                            // Failures and exceptions leave the page number unchanged.
                            curPage++;
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // On failure only the spinner stops. curPage is kept, so the next pull-up
                        // asks for the same page again.
                        if (refreshRecylerView.isRefreshing()) {
                            refreshRecylerView.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.freshbtn://刷新
                getData();
                break;
            // The checks run in order, and the first one that matches shows a toast and returns.
            // They test for no item, the "禁用分享" extension field set to "true", a disable flag of
            // 1, or one fixed channel id.
            case R.id.titlerightImg://分享的按钮
                if (newsItem == null) {
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if ("true".equals(newsItem.getExtField("禁用分享"))) {//分享的时候进行判断--如果是 禁用分享的 不进行分享
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if (newsItem.getDisableShareFlag() == 1) {//分享的时候进行判断--如果是 禁用分享的 不进行分享
                    AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
                    return;
                }
                if ("1431186092514344961".equals(newsItem.getChannelId())) {
                    AlertUtils.getsingleton().toast("暂时不支持分享功能");
                    return;
                }
                // Created on the first share and reused after that.
                if (shareSDKUtils == null) {
                    shareSDKUtils = new ShareSDKUtils(this);
                }
                HashMap<String, String> hashMap = new HashMap<>();
                // The share link is the fixed base URL followed by the article id.
                hashMap.put("share_url", BaseUrlList.XWLBZTSHARE + newsItem.getId());
                hashMap.put("share_id", newsItem.getId());
                if (TextUtils.isEmpty(newsItem.getShareTitle())) {
                    if (newsItem.isCustomTitle()) {
                        hashMap.put("share_title", newsItem.getTitle());
                    } else {
                        if (newsItem.getTitle().contains("专题")) {
                            hashMap.put("share_title", newsItem.getTitle());
                        } else {
                            hashMap.put("share_title", "专题：" + newsItem.getTitle());
                        }
                    }
                } else {
                    hashMap.put("share_title", newsItem.getShareTitle());
                }
                // The description falls back to the item's origin. The image falls back to the
                // default cover, and the custom-image flag is set only when a share image exists.
                if (TextUtils.isEmpty(newsItem.getShareDesc())) {
                    hashMap.put("share_context", newsItem.getOrigin());
                } else {
                    hashMap.put("share_context", newsItem.getShareDesc());
                }
                if (TextUtils.isEmpty(newsItem.getShareImg())) {
                    hashMap.put("share_imageurl", newsItem.getDefaultCoverImg());
                } else {
                    hashMap.put("share_is_show_cus_image", "share_value_true");//是否显示自定义图片
                    hashMap.put("share_imageurl", newsItem.getShareImg());
                }
                shareSDKUtils.setHashMap(hashMap);
                shareSDKUtils.showPop();

                break;
        }
    }

    private void hideNoti() {
        // Either reply can come back first, so this runs only after both have arrived. The
        // article's ban is checked first, then the channel's, and either one hides the button.
        if (isreturnCh && isReturnAr) {//都返回的时候 进行判断
            articleDetail.setHuDongFlag(articleDetail.getHuDongFlag());
            channelsBean.setHuDongFlag(channelsBean.getHuDongFlag());
            //文章还是栏目 设置了 禁止分享  直接隐藏按钮
            if (articleDetail.isBanShare()) {
                titlerightImg.setVisibility(View.GONE);
            } else {
                if (channelsBean.isBanShare()) {
                    titlerightImg.setVisibility(View.GONE);
                }
            }
        }
    }

}
