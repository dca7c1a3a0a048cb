/*
 * Shows one forum post, received as a DisclosureBean in the "EXTRA" intent extra, as a header
 * (avatar, author, time, title, picture grid or video cover) above a paged comment list in a
 * RecyclerView. onCreate builds the views first, then wires the comment box, fills the media area,
 * loads the first comment page and hooks up refresh and load-more, so later steps rely on fields
 * set by intiview. The pages counter is shared state: refreshing, posting a comment and some
 * comment events reset it to 1, and each non-empty page moves it forward. EventBus events update
 * the comment-count badge, reload the list or patch like states in place. Buttons delete the post,
 * follow the author, collect it and share it.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.adapter.ReportGridviewItemAdapter;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.business.SCAction;
import cn.lornelor.international.comment.util.CommentComList;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.event.CommentAllNumEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.m_disclosure.BigVideoActivity;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.MyGridView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registers itself with EventBus in onCreate and unregisters in onDestroy, and serves as the
 * shared click listener for the collect, follow, back, share and send views.
 */
public class LycForumDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Retrofit service built by SAASRetrofitFactory.createPaikeApi; here it is only used for the
     * delete request.
     */
    private SAASNetworkService mBaseNetworkServiceSave;

    private TextView name, time, gztext;
    private RecyclerView listView;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Post being shown, read from the "EXTRA" parcelable extra; nearly every method dereferences
     * it, so the activity needs that extra to be present.
     */
    private DisclosureBean contentBean;
    private ImageView backimg, topshareimg, collectimg;
    private ShareSDKUtils shareSDKUtils;
    private View headview, sendLayout, bottomActionLayout;
    private ImageView image_logo, gzaddimg;
    private RelativeLayout lin_image;
    private AvatarImageView logo;
    private LinearLayout lin_gz;
    /**
     * Read from the "delete" extra, defaulting to 0; only the value 1 shows the delete button.
     */
    private int delete;

    private RvCommentAdapter commentsAdap;
    private FormatUtils formatUtils;
    private TextView commentnumtext;
    private EditText edit_text;
    TextView mTvTextLength;
    private TextView sendtext;
    private MyGridView gridView;
    /**
     * Copy of the post's media list that backs the picture grid adapter; it is created even when
     * the post has no media.
     */
    private List<DisclosureBean.VideoUrlBean> urls;
    private TextView report_title;

    private CommentGetList mCommentGetList;
    /**
     * Next comment page to request; starts at 1, goes up by one after each non-empty page and is
     * reset to 1 for a full reload, so after pages 1 and 2 have loaded it holds 3.
     */
    private int pages = 1;

    /**
     * Channel id sent with comment parameters and set on the NewsItem; it stays empty in this
     * class.
     */
    String channelid = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration made in onCreate, so event handlers stop touching views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyc_forum_detail);
        mCommentGetList = new CommentGetList();
        // Checked first so that registering the same subscriber twice is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ScreenUtils.setStatusBarWhite(this);
        mBaseNetworkServiceSave = SAASRetrofitFactory.createPaikeApi();
        // The post bean must be read before intiview, which uses it right away for the title,
        // avatar, author and time.
        contentBean = getIntent().getParcelableExtra("EXTRA");
        delete = getIntent().getIntExtra("delete", 0);
        formatUtils = new FormatUtils();
        // Views must exist before the other setup steps, because seteditview, initdata,
        // getComments and intware all use fields assigned here.
        intiview();
        seteditview();
        initdata();
        getComments();
        intware();

    }

    /**
     * The bottom text box behaves as a button: tapping it opens CommentSubmitActivity with
     * pictures allowed and a comment parameter bean built from the post id, title, channel and
     * type "5". Users who are not logged in are sent to login.
     */
    private void seteditview() {
        edit_text.setOnClickListener(v -> {
            if (AppHelper.isLogined()) {
                startActivity(new Intent(this, CommentSubmitActivity.class)
                        .putExtra("can_add_pic", true).putExtra("needAdd", true).putExtra("comment_param_bean",
                                CommentSubmitActivity.initCommentParam(contentBean.getId(),
                                        contentBean.getBreakingName(),
                                        channelid, "5"))
                );

            } else
                AppHelper.jumpLogin(this);
        });
    }


    /**
     * Chooses what the header shows for the post's media. If the list is null or empty, nothing is
     * shown. Otherwise the first item decides: with no video picture the whole list is treated as
     * pictures and shown in the grid; with one, only that first item's cover is shown as a
     * tappable video entry.
     */
    private void initdata() {
        urls = new ArrayList<>();
        if (contentBean.getVideoUrl() != null)
            urls.addAll(contentBean.getVideoUrl());
        // urls is filled before this early return, so it is never null even when the post has no
        // media.
        if (contentBean.getVideoUrl() == null || contentBean.getVideoUrl().isEmpty())
            return;
        if (contentBean.getVideoUrl().get(0).getVideoPicture() == null) {
            gridView.setAdapter(new ReportGridviewItemAdapter(urls));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent mIntent = new Intent(LycForumDetailActivity.this, BigPhotoActivity.class);
                    // BigPhotoActivity receives the tapped grid index along with the whole post,
                    // so it can open at that picture.
                    mIntent.putExtra("EXTRA_1", position);
                    mIntent.putExtra("EXTRA", contentBean);
                    startActivity(mIntent);


                }
            });
        } else {
            lin_image.setVisibility(View.VISIBLE);
            // Only the first media entry's cover is loaded, center-cropped with the 4x3 item
            // config.
            Glide.with(LycForumDetailActivity.this).load(contentBean.getVideoUrl().get(0).getVideoPicture())
                    .apply(GlideConfigs.item_pic4x3.clone().centerCrop()).into(image_logo);
            lin_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //视频

                    Intent mIntent = new Intent(LycForumDetailActivity.this, BigVideoActivity.class);
                    mIntent.putExtra("EXTRA", contentBean);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * Finds the views, builds the header and comment adapter, sets up the delete button and fills
     * the author area. It must run before the rest of onCreate's setup because it assigns
     * edit_text, gridView, commentsAdap and the refresh layout.
     */
    private void intiview() {
        topshareimg = findViewById(R.id.topshareimg);
        topshareimg.setOnClickListener(this);
        commentnumtext = findViewById(R.id.tv_comment_num);
        backimg = findViewById(R.id.backimg);
        TextView mTvDelete = findViewById(R.id.title_delete);
        // The delete button stays hidden unless the caller passed delete == 1.
        if (delete == 1) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete request for this post id. On success it shows a toast, sets
                // RESULT_OK so the caller can react to the removal, and finishes; failures are
                // left to MyBaseCallback's own handling.
                mBaseNetworkServiceSave.deleteLycForum(contentBean.getId()).enqueue(new
                        MyBaseCallback<BaseEntity>(LycForumDetailActivity.this) {
                            @Override
                            public void onSuccess(BaseEntity model) {
                                super.onSuccess(model);
                                toast("删除成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
            }
        });


        listView = findViewById(R.id.listview);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        // The header is inflated without a parent and then added to the adapter as its header
        // view. That makes it adapter position 0 and the first comment position 1.
        headview = View.inflate(this, R.layout.procamera_head_layout, null);
        lin_gz = headview.findViewById(R.id.lin_gz);
        // The follow view's tag holds the follow state as a Boolean. It starts as false so that
        // the cast in solveGz never meets null, and only setAlreadyGzState and setNotGzState
        // change it afterwards.
        lin_gz.setTag(false);
        gzaddimg = headview.findViewById(R.id.gzaddimg);
        gztext = headview.findViewById(R.id.gztext);
        lin_gz.setOnClickListener(this);

        sendLayout = findViewById(R.id.sendtextlayout);
        bottomActionLayout = findViewById(R.id.bottom_actionlayout);
        ((TextView) findViewById(R.id.title_name)).setText("详情");
        image_logo = headview.findViewById(R.id.image_logo);
        lin_image = headview.findViewById(R.id.lin_image);
        logo = headview.findViewById(R.id.logo);
        name = headview.findViewById(R.id.name);
        time = headview.findViewById(R.id.time);
        gridView = headview.findViewById(R.id.my_gridview);
        report_title = headview.findViewById(R.id.report_title);
        sendtext = findViewById(R.id.sendtext);
        sendtext.setOnClickListener(this);
        collectimg = findViewById(R.id.collectimg);
        collectimg.setOnClickListener(this);

        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);

        report_title.setText(contentBean.getBreakingName());
        listView.setHasFixedSize(true);

        // Nested scrolling is turned off on the list so it does not pass its scroll on to parent
        // scrolling containers.
        listView.setNestedScrollingEnabled(false);
        backimg.setOnClickListener(this);
        // This NewsItem only carries the post id, channel and title into the adapter and into the
        // comment parameter beans of the reply screens.
        NewsItem newsItem = new NewsItem();
        newsItem.setId(contentBean.getId());
        newsItem.setChannelId(channelid);
        newsItem.setTitle(contentBean.getBreakingName());
        // The adapter starts with an empty list; getComments fills it page by page.
        commentsAdap = new RvCommentAdapter(this, newsItem.getId(), new ArrayList<>(), newsItem);
        commentsAdap.addHeaderView(headview);
        commentsAdap.setOnMyItemClickListener(new RvCommentAdapter.onMyItemClickListener() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                // Tapping a comment opens PopCommentActivity for result (request code 106) with
                // that record and the post as a NewsItem, using a bottom slide-in animation.
                startActivityForResult(new Intent(LycForumDetailActivity.this, PopCommentActivity.class)
                        .putExtra("EXTRA_TYPE", 2)
                        .putExtra("EXTRA", recordsBean)
                        .putExtra("can_add_pic", true)
                        .putExtra("PopCommentActivity_finishType", 1)
                        .putExtra("comment_param_bean",
                                CommentSubmitActivity.initCommentParam(newsItem.getId(),
                                        newsItem.getTitle(),
                                        newsItem.getChannelId(), "5"))
                        .putExtra("EXTRA_1", newsItem), 106);

                overridePendingTransition(R.anim.slide_bottom_in, 0);
            }

            @Override
            public void onClickableSpanClick(View v) {
                // The comment record is stored on the clicked view as a tag under the
                // R.id.statustext key; this cast relies on the adapter storing a RecordsBean
                // there.
                CommentsNew.ResultBean.RecordsBean tag = (CommentsNew.ResultBean.RecordsBean) v.getTag(R.id.statustext);
                if (AppHelper.isLogined()) {
                    startActivity(new Intent(LycForumDetailActivity.this, CommentSubmitActivity.class)
                            .putExtra("can_add_pic", true).putExtra("reply_content", tag)
                            .putExtra("comment_param_bean",
                                    CommentSubmitActivity.initCommentParam(newsItem.getId(),
                                            newsItem.getTitle(),
                                            newsItem.getChannelId(), "5"))
                    );
                } else
                    showToast("未登录");
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean) {
                if (AppHelper.isLogined()) {
                    startActivity(new Intent(LycForumDetailActivity.this, CommentSubmitActivity.class)
                            .putExtra("can_add_pic", true).putExtra("reply_content", recordsBean)
                            .putExtra("reply_content2", subCommentBean)
                            .putExtra("comment_param_bean",
                                    CommentSubmitActivity.initCommentParam(newsItem.getId(),
                                            newsItem.getTitle(),
                                            newsItem.getChannelId(), "5"))
                    );
                } else
                    showToast("未登录");
            }

        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setAdapter(commentsAdap);
        findViewById(R.id.rel_comment_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 is the first comment because the header is position 0;
                // scrollToPositionWithOffset with offset 0 then lines that comment up with the top
                // of the list.
                listView.scrollToPosition(1);
                manager.scrollToPositionWithOffset(1, 0);
            }
        });
        edit_text = findViewById(R.id.edittext);
        mTvTextLength = findViewById(R.id.tv_text_length);
        // The same gray default avatar is used for the placeholder, for load errors and as the
        // fallback when the icon is null.
        RequestOptions options =new RequestOptions();
        options = options.error(R.drawable.minehead_default_gray).placeholder(R.drawable.minehead_default_gray);
        options = options.fallback(R.drawable.minehead_default_gray);
        Glide.with(this).load(contentBean.getIcon()).apply(options).into(logo);
        name.setText(contentBean.getBreakingPeople());
        // The raw breaking time string is parsed first and then formatted for display by
        // FormatUtils.
        time.setText(formatUtils.formatYear_Day(formatUtils.parseTimeStr(contentBean.getBreakingTime())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectimg:
                solveSc();
                break;
            case R.id.lin_gz:
                solveGz();
                break;
            case R.id.backimg:
                finish();
                break;
            case R.id.topshareimg:
                showShare();
                break;
            case R.id.sendtext:
                // Sending needs a login; otherwise the user is sent to the login screen.
                if (AppHelper.isLogined())
                    comment();
                else
                    AppHelper.jumpLogin(this);
                break;
        }
    }

    /**
     * Hooks up pull-to-refresh, which resets pages to 1 before fetching so the list is rebuilt,
     * and load-more, which fetches whatever page pages points to now.
     */
    private void intware() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                getComments();
            }
        });
        commentsAdap.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getComments();
            }
        }, listView);
    }

    /**
     * Sticky subscription, so a count event posted before registration is still delivered. Events
     * for other posts are ignored. Counts above 99 show "99+", 1 to 99 show the number, and 0 or
     * less hide the badge; for example 150 shows "99+" and 7 shows "7".
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(CommentAllNumEvent event) {
        if (MyStringUtils.isString(event.articleId)) {
            if (event.articleId.equals(contentBean.getId())) {
                int msgnum = event.num;
                if (msgnum > 99) {
                    commentnumtext.setVisibility(View.VISIBLE);
                    commentnumtext.setText("99+");
                } else if (msgnum > 0) {
                    commentnumtext.setVisibility(View.VISIBLE);
                    commentnumtext.setText(String.valueOf(msgnum));
                } else
                    commentnumtext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the post's total comment count, which comes back through CommentAllNumEvent, and
     * then requests the page in pages for this post under the forum comment type id. The results
     * are handled in the listener below.
     */
    private void getComments() {
        //请求评论总数
        CommentComList.getComNum(this, contentBean.getId());
        mCommentGetList.getCommentById(this
                , String.valueOf(IDDEBUGList.CommentTypeId.liYuanLunTan),
                contentBean.getId(), String.valueOf(pages))
                .setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
                    @Override
                    public void onSuccess(CommentsNew.ResultBean resultBean) {
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            if (resultBean != null && resultBean != null) {//判空
                                List<CommentsNew.ResultBean.RecordsBean> records = resultBean.getRecords();
                                // On page 1 the existing data is cleared first, so a refresh
                                // replaces the list instead of adding to it.
                                if (pages == 1) {
                                    commentsAdap.replaceData(new ArrayList<>());
                                }
                                // A non-empty page is appended and pages is bumped; an empty or
                                // null page marks load-more as ended. For example, with pages = 2
                                // and 10 records returned, the records are added and pages becomes
                                // 3; if page 3 comes back empty, loading stops there.
                                if (records != null && records.size() > 0) {
                                    commentsAdap.addData(records);
                                    commentsAdap.loadMoreComplete();
                                    pages++;
                                } else {
                                    commentsAdap.loadMoreEnd();
                                }

                            } else {
                                commentsAdap.loadMoreFail();
                            }
                        } catch (Exception e) {
                            commentsAdap.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(Call call, Throwable e) {
                        // Both failure callbacks stop the refresh spinner and mark load-more as
                        // failed without touching pages.
                        swiperefreshlayout.setRefreshing(false);
                        commentsAdap.loadMoreFail();
                    }

                    @Override
                    public void onFailInResponse(Call call, String response) {
                        swiperefreshlayout.setRefreshing(false);
                        commentsAdap.loadMoreFail();
                    }
                });

    }

    /**
     * Posts the text in edit_text as a comment on this post through CommentAction; on success the
     * list is reloaded from page 1 so the new comment shows up.
     */
    private void comment() {
        new CommentAction().commentLycForum(this, contentBean.getId(), contentBean.getBreakingName(), channelid, edit_text).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
            @Override
            public void onSuccess(String response) {
                pages = 1;
                getComments();
            }

            @Override
            public void onFail(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Handles comment events on the main thread. Codes 1, 3 and 11 reload the list from page 1;
     * code 2 copies like state onto a matching sub-comment; code 21 does the same for a top-level
     * comment. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CommentActiveEvent event) {
        switch (event.active) {
            case 1:
            case 3:
            case 11:
                pages = 1;
                getComments();
                break;
            case 2:
                // Finds the top-level comment whose id equals the event record's base comment id,
                // then the sub-comment with the record's own id, copies the like flag and count,
                // and refreshes the adapter. It returns at the first match; if nothing matches,
                // nothing changes.
                CommentsNew.ResultBean.RecordsBean rb = event.getRecordsBean();
                if (rb == null) return;
                for (int i = 0; i < commentsAdap.getData().size(); i++)
                    if (rb.getBaseCommentId().equals(commentsAdap.getData().get(i).getCommentId()))//一级评论
                        if (commentsAdap.getData().get(i).getSubComment() != null && commentsAdap.getData().get(i).getSubComment().size() > 0) {
                            for (int j = 0; j < commentsAdap.getData().get(i).getSubComment().size(); j++)
                                if (rb.getCommentId().equals(commentsAdap.getData().get(i).getSubComment().get(j).getCommentId())) {
                                    commentsAdap.getData().get(i).getSubComment().get(j).setLikesFlag(rb.isLikesFlag());
                                    commentsAdap.getData().get(i).getSubComment().get(j).setLikeNum(rb.getLikesNum());
                                    commentsAdap.notifyDataSetChanged();
                                    return;
                                }
                        }
                break;
            case 21:
                // Matches top-level comments directly by comment id and updates the first match's
                // like flag and count.
                CommentsNew.ResultBean.RecordsBean rb3 = event.getRecordsBean();
                if (rb3 == null) return;
                for (int i = 0; i < commentsAdap.getData().size(); i++)
                    if (rb3.getCommentId().equals(commentsAdap.getData().get(i).getCommentId())) {
                        commentsAdap.getData().get(i).setLikesFlag(rb3.isLikesFlag());
                        commentsAdap.getData().get(i).setLikesNum(rb3.getLikesNum());
                        commentsAdap.notifyDataSetChanged();
                        return;
                    }
                break;

        }
    }

    /**
     * Shows the followed style (gray button, add icon hidden) and sets the tag to true; solveGz
     * reads the tag to pick the next request.
     */
    private void setAlreadyGzState() {
        gzaddimg.setVisibility(View.GONE);
        lin_gz.setBackgroundResource(R.drawable.btn_radius_gray_3);
        gztext.setText("已关注");
        lin_gz.setTag(true);
    }

    private void setNotGzState() {
        gzaddimg.setVisibility(View.VISIBLE);
        lin_gz.setBackgroundResource(R.drawable.btn_radius_orange_3);
        gztext.setText("关注");
        lin_gz.setTag(false);
    }

    /**
     * Toggles collection of the post. The current selected state tells SCAction whether to add or
     * remove, and the image's selected state flips only after success, so isSelected keeps
     * matching the collected state on the server.
     */
    private void solveSc() {
        new SCAction().SCPK(LycForumDetailActivity.this, contentBean, "PK", collectimg.isSelected()).setOnSCChangeListener(new SCAction.onSCChangeListener() {
            @Override
            public void onSuccess(String response) {
                if (collectimg.isSelected()) {
                    toast("取消收藏");
                    collectimg.setSelected(false);
                } else {
                    toast("收藏成功");
                    collectimg.setSelected(true);
                }
            }

            @Override
            public void onFail(okhttp3.Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Follows or unfollows based on the Boolean tag on lin_gz: false posts to the operation
     * endpoint and true to the withdrawal endpoint, with the same GZ parameters for the post id
     * and user. A response code of 0 flips the button state; a non-zero code, a parse error or a
     * network error shows a failure toast instead.
     */
    public void solveGz() {
        if (AppHelper.isLogined()) {
            String objectInfo;
            // objectInfo is sent as the JSON form of a map with one key, dictDetailRemark, set to
            // an empty string.
            HashMap objectInfoMap = new HashMap<>();
            objectInfoMap.put("dictDetailRemark", "");
            objectInfo = GSON.toJson(objectInfoMap);
            String url = !((Boolean) lin_gz.getTag()) ?
                    Constant.BASE_HUDONG + "/TB/user/operation"
                    : Constant.BASE_HUDONG + "/TB/user/withdrawal ";
            OkHttpUtils.post().url(url).addParams("businessId", "internationalAPP_LY")
                    .addParams("commentVersion", "v2")
                    .addParams("objectId", contentBean.getId())
                    .addParams("objectInfo", objectInfo)
                    .addParams("operationType", "GZ")
                    .addParams("userId", SharePreferenceU.getUserId())
                    .addParams("objectType", "PK")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    AlertUtils.getsingleton().toast("关注失败，请检查网络");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e("返回", response);
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("code") == 0) {
                            // The tag still holds the state from before the request, since only
                            // the two state setters change it, so a successful follow moves to
                            // followed and a successful unfollow moves back.
                            if ((Boolean) lin_gz.getTag()) {//是否已经关注
                                setNotGzState();
                            } else {
                                setAlreadyGzState();
                            }
                        } else {
                            AlertUtils.getsingleton().toast("关注失败");
                        }
                    } catch (Exception e) {
                        AlertUtils.getsingleton().toast("关注失败");
                    }
                }
            });
        } else
            AppHelper.jumpLogin(this);
    }

    /**
     * Share parameters for ShareSDKUtils. The map is filled again on every showShare call before
     * the share panel opens.
     */
    private HashMap<String, String> shareInfoMap = new HashMap<>();

    private void showShare() {
        // ShareSDKUtils is created once on the first share and keeps this map; later shares reuse
        // it.
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(this);
            shareSDKUtils.setHashMap(shareInfoMap);
        }
        shareInfoMap.put("share_id", contentBean.getId());
        // The share link points to a pre-release host when Constant.DEBUG is set and to the
        // production host otherwise, with the post id appended either way.
        if (Constant.DEBUG)
            shareInfoMap.put("share_url", "https://pre-res.forum-share.example/app/lyc/forum/#/?id=" + contentBean.getId());
        else
            shareInfoMap.put("share_url", "https://res.forum-share.example/app/lyc/forum/#/?id=" + contentBean.getId());
        shareInfoMap.put("share_title", "来自 " + contentBean.getBreakingPeople() + " 《梨园论坛》的分享，快来跟我一起交流吧！");
        // When the post has exactly one media entry with a non-empty cover picture, it is shared
        // as the author's video; otherwise the share text is the post title.
        if (contentBean.getVideoUrl() != null && contentBean.getVideoUrl().size() == 1 &&
                contentBean.getVideoUrl().get(0) != null && !TextUtils.isEmpty(contentBean.getVideoUrl().get(0).getVideoPicture())) {
            shareInfoMap.put("share_context", contentBean.getBreakingPeople() + "的视频");
        } else
            shareInfoMap.put("share_context", contentBean.getBreakingName());
        shareInfoMap.put("share_imageurl", contentBean.getIcon());
        // Passes the string flag "share_value_true" so the share panel uses the custom image from
        // share_imageurl.
        shareInfoMap.put("share_is_show_cus_image", "share_value_true");
        shareSDKUtils.showPop();
    }

    public static final String BUSINESS_TYPE = "UserCameraDetailsActivity_BUSINESS_TYPE";

}
