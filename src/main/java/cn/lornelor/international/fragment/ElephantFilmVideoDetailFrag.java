/*
 * Builds the detail panel that sits under a playing video: title, episode count, heat, like count,
 * like/collect/share buttons, a horizontal episode strip and a three-column grid of recommended
 * items. The first view creation reads the article detail and episode list from the arguments
 * bundle, fills the views and requests recommendations. After that the host
 * ElephantFilmDetailActivity drives it: getData resets and refetches the like count, like state
 * and heat for each item, and an episode tap calls back into the activity's playFilm. The
 * activity's lastPosition is shared with the tap handler. Like and collect results are handed back
 * to the activity's setDzSelected/setScSelected rather than applied here directly.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.ElephantFilmDetailActivity;
import cn.lornelor.international.adapter.ElephantDetailFilmAdapter;
import cn.lornelor.international.adapter.ElephantFilmVerticalAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.business.CommentOrDzGetNum;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.EventLogin;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.CenterLayoutManager;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ElephantFilmVideoDetailFrag extends NewsChildFragBase {
    /**
     * Cached root view; once it is set, later onCreateView calls reuse it instead of inflating and
     * wiring everything again.
     */
    private View mView;
    private ImageView mIvShare;
    private ImageView mScImg;
    private ImageView mDzImg;
    /**
     * 简介
     */
    public RelativeLayout mRlSynopsis;
    private TextView mTvFilmName;
    /**
     * 剧集列表
     */
    private RecyclerView mRlvFilms;
    private CenterLayoutManager mManager;
    /**
     * 剧集
     */
    private ArrayList<NewsItem> films;
    public ElephantDetailFilmAdapter mElephantDetailFilmAdapter;
    private ElephantFilmVerticalAdapter mRecommendFilmsAdapter;
    private TextView mTvAllFilmNums;
    private TextView mTvFilmPlayNums;
    private TextView mTvPraiseNums;
    private ElephantFilmDetailActivity mActivity;
    /**
     * Item currently shown, set by getData; the like, collect and count requests all read its id.
     */
    private NewsItem mNewsItem;
    /**
     * Item passed in as EXTRA; it supplies the share title, summary, origin and cover image.
     */
    private NewsItem mJumpNewsItem;
    private ArticleDetail.ResultBean mArticleDetail;
    /**
     * 分享
     */
    private ShareSDKUtils mShareSDKUtils;
    /**
     * Handed once to ShareSDKUtils and refilled with the current article's values before each
     * showPop.
     */
    private HashMap<String, String> mShareInfoMap = new HashMap<>();
    private ImageView mDot1;

    /**
     * CMS service, created on first view creation and again in getPlayNums if it is still null.
     */
    public SAASNetworkService mBaseNetworkService;
    /**
     * 点赞数
     */
    public int mDzNum;
    public SAASNetworkService mBaseNetworkService1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from the old container
        // before it is returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // First creation only: the host must be ElephantFilmDetailActivity or the cast throws.
            // Views are bound before listeners attach to them, and initData runs last because
            // setView writes into those views.
            mActivity = (ElephantFilmDetailActivity) getActivity();
            EventBus.getDefault().register(this);
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
            mBaseNetworkService1 = SAASRetrofitFactory.createBehaviorApi();
            mView = inflater.inflate(R.layout.frag_elephant_film_video_detail, container, false);
            initView(mView);
            initListener();
            initData();
        }

        return mView;
    }

    private void initView(View mView) {
        mIvShare = mView.findViewById(R.id.iv_share);
        mScImg = mView.findViewById(R.id.iv_collect);
        mDzImg = mView.findViewById(R.id.iv_praise);
        mRlSynopsis = mView.findViewById(R.id.rl_synopsis);
        mTvFilmName = mView.findViewById(R.id.tv_film_name);
        mTvAllFilmNums = mView.findViewById(R.id.tv_all_film_nums);
        mTvFilmPlayNums = mView.findViewById(R.id.tv_film_play_nums);
        mTvPraiseNums = mView.findViewById(R.id.tv_praise_nums);
        mDot1 = mView.findViewById(R.id.dot1);
        mRlvFilms = mView.findViewById(R.id.rlv_films);
        RecyclerView mRecommendFilms = mView.findViewById(R.id.rlv_recommend_films);


        // Kept in a field so moveToPosition can smooth-scroll with it.
        mManager = new CenterLayoutManager(getActivity());
        mManager.setOrientation(CenterLayoutManager.HORIZONTAL);
        mRlvFilms.setLayoutManager(mManager);
        mElephantDetailFilmAdapter = new ElephantDetailFilmAdapter(new ArrayList<>(), "ViewArticle");
        mRlvFilms.setAdapter(mElephantDetailFilmAdapter);


        mRecommendFilmsAdapter = new ElephantFilmVerticalAdapter(new ArrayList<>(), true);
        // Recommendations show in a three-column grid with 9dp spacing between cells.
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(), 3);
        mRecommendFilms.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(9)));
        mRecommendFilms.setLayoutManager(recommendManager);
        mRecommendFilms.setAdapter(mRecommendFilmsAdapter);

    }

    private void initListener() {
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        mScImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solveSc();
            }
        });
        mDzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solveDz();
            }
        });

        mRlSynopsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showSynopsis();
            }
        });
        mTvFilmName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showSynopsis();
            }
        });

        mElephantDetailFilmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped episode as selected and clears the rest. playFilm runs
                // only when the tap differs from the activity's lastPosition, so tapping the
                // current episode again just redraws. Example: lastPosition 2, tap 4 →
                // playFilm(films.get(4), false, 4), item 4 selected, lastPosition becomes 4.
                for (int i = 0; i < films.size(); i++) {
                    if (position == i) {
                        if (mActivity.lastPosition != position) {
                            if (films != null && films.size() > 0) {
                                mActivity.playFilm(films.get(position), false, position);
                            }
                        }
                        films.get(i).setSelected(true);
                        mActivity.lastPosition = position;

                    } else {
                        films.get(i).setSelected(false);
                    }
                }
                // The activity's full-screen episode adapter is redrawn too, so both lists show
                // the new selection.
                mElephantDetailFilmAdapter.notifyDataSetChanged();
                mActivity.mElephantDetailFilmFullScreenAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initData() {
        // Recommendations are requested whatever the bundle holds.
        getRecommendFilmsData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mJumpNewsItem = (NewsItem) bundle.get("EXTRA");
            ArticleDetail articleDetail= (ArticleDetail) bundle.get("EXTRA_1");
            films = (ArrayList<NewsItem>) bundle.get("EXTRA_2");
            // Views are filled only when the detail response code is 200. Otherwise mArticleDetail
            // stays null, the labels keep their layout values and sharing shows the no-share
            // toast.
            if (articleDetail != null && articleDetail.getCode() == 200){
                mArticleDetail = articleDetail.getResult();
                // Iterates a copy so removing from films does not shift the loop's indexes.
                // Example: [A(url), B(empty url), C(url)] leaves films as [A, C].
                List<NewsItem> newsItems=new ArrayList<>(films);
                for (int i = 0; i < newsItems.size(); i++) {
                    if (TextUtils.isEmpty(newsItems.get(i).getVideoPlayUrl())){
                        films.remove(newsItems.get(i));
                    }
                }
                setView();
            }

        }
    }

    public void moveToPosition(int position, boolean isNeedAnim) {
        //延迟滚动到指定剧集
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNeedAnim) {
                    if (mManager != null) {
                        mManager.smoothScrollToPosition(mRlvFilms, new RecyclerView.State(), position);
                    }
                } else {
                    mRlvFilms.scrollToPosition(position);
                }
            }
        },50);
    }

    /**
     * Clears the like icon and shows a count of 0 before the asynchronous requests answer, so the
     * previous item's values do not linger. A null item gets only this reset.
     */
    public void getData(NewsItem newsItem) {
        if (mDzImg != null) {
            mDzImg.setSelected(false);
        }
        mDzNum = 0;
        if (mTvPraiseNums != null) {
            FormatUtils mFormatUtils = new FormatUtils();
            // numToHumaniy formats the count, which is followed by the "人点赞" suffix.
            mTvPraiseNums.setText(mFormatUtils.numToHumaniy(mDzNum) +  "人点赞");
        }
        mNewsItem = newsItem;
        if (mNewsItem != null) {
            getPraiseNums();
            getPlayNums();

        }
    }

    /**
     * Asks BusinessState for this item's praise, collect and hate flags, but applies only the
     * praise flag to the like icon. On failure the icon is left unchanged.
     */
    private void getDumpInfo() {
        BusinessState businessState = new BusinessState();
        businessState.getWzState(getActivity(), mNewsItem).setOnStateGetListener(new BusinessState.OnStateGetListener() {
            @Override
            public void onSuccess(boolean praise, boolean sc, boolean hate) {
                if (mDzImg != null) {
                    mDzImg.setSelected(praise);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 播放次数
     */
    private void getPlayNums() {
        if (mBaseNetworkService == null) {
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        }
        // Fetches the "v3" article detail for the current item and shows its click count after the
        // "热度" prefix. The label is not changed if the result is missing.
        mBaseNetworkService.getArticleDetail(mNewsItem.getId(), "v3").enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleDetail.ResultBean> response) {
                super.onSuccess(response);
                if (response != null &&  response.getResult() != null && mTvFilmPlayNums != null) {
                    mTvFilmPlayNums.setText("热度" + new FormatUtils().numToHumaniy(response.getResult().getClickNum()));
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * 点赞数量
     */
    private void getPraiseNums() {
        CommentOrDzGetNum commentOrDz = new CommentOrDzGetNum();
        // On success the server count replaces mDzNum, overwriting any local ±1 changes made
        // before the reply arrived.
        commentOrDz.getDzNum(getActivity(), mNewsItem.getId()).setOnCommentOrDzGetNumListener(new CommentOrDzGetNum.OnCommentOrDzGetNumListener() {
            @Override
            public void onSuccess(int num) {
                mDzNum = num;
                if (mTvPraiseNums != null) {
                    mTvPraiseNums.setText(new FormatUtils().numToHumaniy(mDzNum) + "人点赞");
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity> call, Throwable e) {

            }
        });

        // Started right after the count request without waiting for it; the two replies may arrive
        // in either order.
        getDumpInfo();
    }

    /**
     * 获取推荐剧集
     */
    private void getRecommendFilmsData() {
        // Requests the first page of six items from a fixed channel. addData appends, so each
        // successful reply adds to the grid instead of replacing it.
        SAASNetworkService baseNetworkService = SAASRetrofitFactory.createCmsApi();
        Map<String, String> mParams = new HashMap<>();
        mParams.put("channelId", "1362576137305329664");
        mParams.put("pageNo", "1");
        mParams.put("pageSize", "6");
        mParams.put("tenantId", "YOUR_TENANT_ID");
        // Concatenating with "" turns a null distinct id into the text "null" instead of a null
        // map value.
        mParams.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "");
        mParams.put("version", "v3");
        baseNetworkService.getSaaSArticles(mParams).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (response != null && response.getCode() == 200) {
                    ArticleBean resultBean = response.getResult();
                    if (resultBean != null) {
                        List<NewsItem> list = resultBean.getContent();
                        if (list != null && list.size() > 0) {
                            mRecommendFilmsAdapter.addData(list);

                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


    /**
     * 设置
     */
    private void setView() {
        mTvFilmName.setText(mArticleDetail.getArticleTitle());

        // Only the ext field labelled "剧集" is used. If several fields carry that label, the last
        // one decides.
        ArrayList<NewsItem.ExtFieldsListBean> extFieldsListBeans = mArticleDetail.getExtFieldsList();
        if (extFieldsListBeans != null){
            for (NewsItem.ExtFieldsListBean bean : extFieldsListBeans) {
                if ("剧集".equals(bean.getLabel())) {
                    // The count label and its dot appear only when the field has text and more
                    // than one playable episode remains. Example: field "12" with films of size 1
                    // → both hidden.
                    if (TextUtils.isEmpty(bean.getFieldValue()) || films == null || films.size() <= 1) {
                        mDot1.setVisibility(View.GONE);
                        mTvAllFilmNums.setVisibility(View.GONE);
                    } else {
                        mTvAllFilmNums.setText(bean.getFieldValue());
                        mDot1.setVisibility(View.VISIBLE);
                        mTvAllFilmNums.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (films != null && films.size() > 0) {
            // Episodes reach the strip only here, after the URL filtering in initData.
            mElephantDetailFilmAdapter.addData(films);
        }
    }

    /**
     * 是否点赞
     * @param praise
     */
    public void setDzSelected(boolean praise) {
        // Updates the icon and moves the shown count by one locally. Calling it twice with the
        // same flag changes the count twice.
        mDzImg.setSelected(praise);
        if (praise) {
            mDzNum++;
            mTvPraiseNums.setText(new FormatUtils().numToHumaniy(mDzNum) +  "人点赞");
        } else {
            mDzNum--;
            mTvPraiseNums.setText(new FormatUtils().numToHumaniy(mDzNum) +  "人点赞");
        }
    }

    /**
     * 点赞
     */
    private void solveDz() {
        DzAction dzAction = new DzAction();
        // Passes the icon's current state so the action knows whether to like or unlike. The
        // success handler reads isSelected again, before the activity flips it, so it toasts and
        // sets the opposite state. Failures are silent.
        dzAction.dzWz(getActivity(), mNewsItem.getId(), mDzImg.isSelected(), mNewsItem.getFixOn(), mNewsItem).setOnDzChangeListener(new DzAction.onDzChangeListener() {
            @Override
            public void onSuccess(int status) {
                if (mDzImg.isSelected()) {
                    AlertUtils.getsingleton().toast("取消点赞");
                    mActivity.setDzSelected(false);
                } else {
                    AlertUtils.getsingleton().toast("点赞成功");
                    mActivity.setDzSelected(true);
                }


            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 是否收藏
     * @param selected
     */
    public void setScSelected(boolean selected) {
        mScImg.setSelected(selected);
    }

    /**
     * 收藏
     */
    private void solveSc() {
        SCAction scAction = new SCAction();
        // Same pattern as liking: the current icon state decides between collecting and removing.
        // On success the opposite state goes to the activity, and failures show nothing.
        scAction.SCWz(getActivity(), mNewsItem, mScImg.isSelected()).setOnSCChangeListener(new SCAction.onSCChangeListener() {
            @Override
            public void onSuccess(String msg) {
                if (mScImg.isSelected()) {
                    AlertUtils.getsingleton().toast("取消收藏");
                    mActivity.setScSelected(false);
                } else {
                    AlertUtils.getsingleton().toast("收藏成功");
                    mActivity.setScSelected(true);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 分享
     */
    private void showShare() {
        // Sharing needs both the loaded detail and the passed-in item. It is refused when the
        // disable-share flag is 1 or the "禁用分享" ext field is the text "true".
        if (mArticleDetail != null && mJumpNewsItem != null) {
            NewsItem newsItem = new NewsItem();
            newsItem.set(mArticleDetail);
            if (newsItem.getDisableShareFlag() == 1) {
                AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            } else if ("true".equals(newsItem.getExtField("禁用分享"))) {
                AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            } else {
                // Created once per fragment. Because the map is shared, the puts below change what
                // the popup will use without calling setHashMap again.
                if (mShareSDKUtils == null) {
                    mShareSDKUtils = new ShareSDKUtils(getActivity());
                    mShareSDKUtils.setHashMap(mShareInfoMap);
                }
                mShareInfoMap.put("share_id", mArticleDetail.getArticleId());
                mShareInfoMap.put("share_url", mArticleDetail.getVisitUrl());
                mShareInfoMap.put("share_title", mJumpNewsItem.getTitle());
                // Share text falls back from summary to origin, then to the literal "Elephant".
                if (!TextUtils.isEmpty(mJumpNewsItem.getSummary())) {
                    mShareInfoMap.put("share_context", mJumpNewsItem.getSummary());
                } else if (!TextUtils.isEmpty(mJumpNewsItem.getOrigin())) {
                    mShareInfoMap.put("share_context", mJumpNewsItem.getOrigin());
                } else {
                    mShareInfoMap.put("share_context", "Elephant");
                }
                mShareInfoMap.put("share_imageurl", mJumpNewsItem.getDefaultCoverImg());
                mShareSDKUtils.showPop();
            }
        } else {
            AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
        }
    }

    /**
     * Sticky, so the most recent login event is also delivered when the fragment registers. Only a
     * "yes" value triggers a like-state refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void syncLoginState(EventLogin eventLogin) {
        if ("yes".equals(eventLogin.getIsLogind())){
            getDumpInfo();
        }
    }

    /**
     * Hides the share popup only if it was created and is currently showing.
     */
    public void hidePop() {
        if (mShareSDKUtils!=null&&mShareSDKUtils.isShowing()){
            mShareSDKUtils.hidePop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is dropped with the view, so login events stop arriving once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
