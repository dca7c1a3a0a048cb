/*
 * Shows one user post: its author header, text, image grid or video cover, and a paged comment
 * list with a comment box under it. The post arrives as a serialized bean in the launching intent,
 * and the businessType extra chooses one of three variants (1, 2, or any other value). That
 * variant picks the delete endpoint, the comment type id, the comment action and the follow
 * objectType. The pages, isLoading and noMore fields are shared by every path that calls
 * getComments: start-up, scrolling to the bottom, pull-to-refresh, a posted comment and comment
 * events. onCreate must read the intent before it builds views, and must build views before it
 * loads data.
 */
package cn.lornelor.international.m_disclosure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.adapter.LvCommentAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.CircleDetailBean;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.comment.util.CommentComList;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.event.CommentAllNumEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentParam;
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
import cn.lornelor.international.pysh.VpSwipeRefreshLayout;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ImageChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
 * Handles clicks for the back, share, send, collect and follow views through one switch on the
 * view id. Other views get their own anonymous listeners.
 */
public class UserCameraDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    private TextView time;
    private ListView listView;
    private ImageView image_logo, topshareimg;
    private RelativeLayout lin_image;
    private AvatarImageView logo;
    private TextView name;
    private ImageView backimg;
    private MyGridView gridView;
    /**
     * Holds the comma-separated entries of the post's upload field. Only the first entry decides
     * whether the header shows an image grid or a video cover.
     */
    private List<String> urls;
    private TextView report_title;
    private CircleDetailBean.RowsBean contentBean;
    private View headview;
    private VpSwipeRefreshLayout swiperefreshlayout;
    private TextView sendtext;
    private TextView report_text;
    private View footer_load;
    private ProgressBar loadprogressBar;
    private TextView loadcompletetext;
    private FormatUtils formatUtils;
    /**
     * 1 and 2 select the two forum variants, and every other value (0 when the extra is absent)
     * selects the default branch. Set once in onCreate and read by delete, comment, list and
     * follow requests.
     */
    private int businessType = 0;
    /**
     * 1-based page number sent with the comment-list request. It is reset to 1 before each full
     * reload, advanced by the scroll listener and stepped back when a later page fails.
     */
    private int pages = 1;
    /**
     * The pull-to-refresh listener skips its reload while this is true.
     */
    private Boolean yibu = false;
    /**
     * True from the start of a list request until its success or failure callback. It keeps the
     * scroll listener from asking for another page meanwhile.
     */
    private boolean isLoading;
    /**
     * Set from each successful response once the current page reaches the server's page count.
     * While true, scrolling to the bottom asks for nothing more.
     */
    private boolean noMore;
    /**
     * Runs on the main thread's looper. A message with arg1 == 1 comes from pull-to-refresh: it
     * stops the spinner and reloads the comments. Any other arg1 is ignored.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                swiperefreshlayout.setRefreshing(false);
                getComments();
            }
        }
    };
    private TextView commentnumtext;
    /**
     * Stays empty in this class. It is passed as the channel id to the comment parameters, the
     * comment actions and the NewsItem given to PopCommentActivity.
     */
    String channelid = "";
    private SAASNetworkService mBaseNetworkServiceSave;
    private LvCommentAdapter commentsAdap;
    private ShareSDKUtils shareSDKUtils;
    private ImageView collectimg;
    private HashMap<String, String> shareInfoMap = new HashMap<>();

    private LinearLayout lin_gz;
    private ImageView gzaddimg;
    private TextView gztext;
    private View sendLayout;
    private View bottomActionLayout;
    /**
     * Read from the "delete" intent extra. Only the value 1 makes the delete button in the title
     * bar visible.
     */
    private int delete;
    /**
     * Built once in onCreate from the post id, nickname, channel and business id. It is forwarded
     * unchanged to PopCommentActivity when a comment row is opened.
     */
    private CommentParam commentParam;
    private EditText edit_text;
    TextView mTvTextLength;
    TextView mTvPublish;
    /**
     * Intent extra key for the business type. Callers set it to 1 or 2 for the forum variants and
     * may leave it out for the default.
     */
    public static final String BUSINESS_TYPE = "UserCameraDetailsActivity_BUSINESS_TYPE";
    private CommentGetList mCommentGetList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate, so neither event handler runs after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);
        mCommentGetList = new CommentGetList();
        // The guard keeps the activity from registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        businessType = getIntent().getIntExtra(BUSINESS_TYPE, 0);
        ScreenUtils.setStatusBarWhite(this);  //设置状态栏白色
        mBaseNetworkServiceSave = SAASRetrofitFactory.createPaikeApi();
        // Every later step reads this bean: the comment params, the header views, the list
        // requests and the delete and follow calls. A launch without the "EXTRA" bean therefore
        // fails at the first dereference.
        contentBean = (CircleDetailBean.RowsBean) getIntent().getSerializableExtra("EXTRA");
        delete = getIntent().getIntExtra("delete", 0);
        formatUtils = new FormatUtils();
        String businessId;
        // Same three-way choice as in the other business-dependent methods. The chosen id only
        // feeds commentParam.
        if (businessType == 1) {
            businessId = CommentAction.COMMENT_TYPE_5;
        } else if (businessType == 2) {
            businessId = CommentAction.COMMENT_TYPE_6;
        } else {
            businessId = CommentAction.COMMENT_TYPE_3;
        }
        commentParam = CommentSubmitActivity.initCommentParam(String.valueOf(contentBean.getQuanziId()), contentBean.getNickName(), channelid, businessId);
        // The order matters here. intiview assigns edit_text, sendLayout, the header views and
        // commentsAdap. seteditview's callbacks, initdata and getComments all use those fields.
        // intware must run after intiview because it needs swiperefreshlayout.
        intiview();
        seteditview();
        initdata();
        getComments();
        intware();
    }

    private void seteditview() {
        final LinearLayout bottomcontainner = findViewById(R.id.bottomcontainner);
        // KeyBoardUtils reports the keyboard height as a bottom margin. The two callbacks switch
        // the bottom bar between the expanded composer (multi-line box, counter, publish button)
        // and the collapsed one-line hint with the action icons.
        new KeyBoardUtils(new KeyBoardUtils.OnKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int bottomMagrin) {
                if (!edit_text.hasFocus()) {
                    edit_text.requestFocus();
                }
                edit_text.setCursorVisible(true);
                // Removes the leading edit icon while typing. keyBoardHide puts it back only when
                // the box is empty.
                edit_text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                sendLayout.setVisibility(View.GONE);
                bottomActionLayout.setVisibility(View.GONE);
                mTvTextLength.setVisibility(View.VISIBLE);
                mTvPublish.setVisibility(View.VISIBLE);
                edit_text.setBackground(getResources().getDrawable(R.drawable.shape_gray2));
                edit_text.setMinLines(3);
                edit_text.setGravity(Gravity.TOP);
                // Clearing the text also runs the TextWatcher, which resets the counter to 100 and
                // greys out the publish button.
                edit_text.setText(null);

                // Moves the whole bottom container up by the keyboard height, so the composer sits
                // right above the keyboard instead of under it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomcontainner.getLayoutParams();
                params.bottomMargin = bottomMagrin;
                bottomcontainner.setLayoutParams(params);

            }

            @Override
            public void keyBoardHide(int bottomMagrin) {

                edit_text.setCursorVisible(false);
                // The icon is chosen from the text as it is at hide time, before the text is
                // cleared a few lines below.
                if (TextUtils.isEmpty(edit_text.getText())) {
                    edit_text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_comment_edit, 0, 0, 0);
                } else {
                    edit_text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                sendLayout.setVisibility(View.GONE);
                mTvTextLength.setVisibility(View.GONE);
                edit_text.setLines(1);
                edit_text.setBackground(getResources().getDrawable(R.drawable.edit_radiuscircle_comment));
                edit_text.setGravity(Gravity.CENTER_VERTICAL);
                mTvPublish.setVisibility(View.GONE);
                bottomActionLayout.setVisibility(View.VISIBLE);
                // Drops the reply target that the reply callbacks stored in the tag, and restores
                // the generic hint. The next comment then starts without a reply target.
                edit_text.setTag(null);
                edit_text.setText(null);
                edit_text.setHint("评论…");

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomcontainner.getLayoutParams();
                // Gives back the margin reported on hide, so the container drops back to the
                // bottom of the screen.
                params.bottomMargin = bottomMagrin;
                bottomcontainner.setLayoutParams(params);
            }
        }, this);
    }

    private void initdata() {
        urls = new ArrayList<>();
        // The upload field must be non-null. For example, "a.jpg,b.jpg" gives two entries. ","
        // gives no entries, because split drops trailing empty strings, and that case is caught by
        // the size check below.
        String[] urlss = contentBean.getUploadFiles().split(",");

        for (String url :
                urlss) {
            urls.add(url);
        }

        // Hides the media area when there are no entries or the first entry is empty. Both cases
        // happen for an empty upload field.
        if (urls.size() == 0 || TextUtils.isEmpty(urls.get(0))) {
            lin_image.setVisibility(View.GONE);
        } else {
            ImageChecker imageChecker = new ImageChecker();
            // Only the first entry is tested. A list that starts with an image is shown entirely
            // in the grid.
            if (imageChecker.isImage(urls.get(0))) {
                gridView.setAdapter(new JGGAdapter(urls));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(UserCameraDetailsActivity.this, BigPhotoActivity.class);
                        // Passes the tapped grid position as the start index together with the
                        // whole post, so BigPhotoActivity can page through every image.
                        intent.putExtra("EXTRA_1", position);
                        intent.putExtra("EXTRA", contentBean);
                        startActivity(intent);
                    }
                });
            } else {
                lin_image.setVisibility(View.VISIBLE);
                // Non-image uploads show the first entry as a center-cropped cover, and tapping
                // the area opens BigVideoActivity with the post.
                Glide.with(this).load(urlss[0]).apply(GlideConfigs.item_pic4x3.clone().centerCrop()).into(image_logo);
                lin_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UserCameraDetailsActivity.this, BigVideoActivity.class);
                        intent.putExtra("EXTRA", contentBean);
                        startActivity(intent);
                    }
                });
            }
        }

    }

    private void intiview() {
        TextView title_name = this.findViewById(R.id.title_name); //title
        topshareimg = findViewById(R.id.topshareimg);
        topshareimg.setOnClickListener(this);
        // The share button and the comment-count label start hidden. The only event handler that
        // touches the count label also hides it.
        topshareimg.setVisibility(View.GONE);
        commentnumtext = findViewById(R.id.tv_comment_num);
        commentnumtext.setVisibility(View.GONE);
        backimg = findViewById(R.id.backimg);
        TextView title_delete = this.findViewById(R.id.title_delete); //title
        // Only a launch with delete == 1 shows the delete button.
        if (delete == 1) {
            title_delete.setVisibility(View.VISIBLE);
        } else {
            title_delete.setVisibility(View.GONE);
        }
        title_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the delete endpoint for the current business type. Each call sends the
                // post id as a string.
                Call<BaseEntity> deletePainke;
                if (businessType == 1) {
                    deletePainke = mBaseNetworkServiceSave.deleteLycForum(String.valueOf(contentBean.getQuanziId()));
                } else if (businessType == 2) {
                    deletePainke = mBaseNetworkServiceSave.deleteZbhnForum(String.valueOf(contentBean.getQuanziId()));
                } else {
                    deletePainke = mBaseNetworkServiceSave.deletePaike(String.valueOf(contentBean.getQuanziId()));
                }
                deletePainke.enqueue(new MyBaseCallback<BaseEntity>(UserCameraDetailsActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        super.onSuccess(response);
                        toast("删除成功");
                        // Returns RESULT_OK to the caller before finishing, so a caller that
                        // started this screen for a result can tell that the post was removed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        // Does nothing beyond the base callback's own failure handling, and the
                        // screen stays open.
                        super.onFail(error);
                    }
                });
            }
        });
        listView = this.findViewById(R.id.listview);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        report_text = this.findViewById(R.id.report_text);
        report_text.setVisibility(View.GONE);
        // The author, text and media views live in this header, which is inflated without a parent
        // and found through headview, not the activity layout.
        headview = View.inflate(this, R.layout.procamera_head_layout, null);
        lin_gz = (LinearLayout) headview.findViewById(R.id.lin_gz);
        // The tag holds the follow state as a Boolean, and it must always be set before solveGz
        // runs, because solveGz casts it directly. It starts as not followed, and the two state
        // setters keep it in sync with the button's look.
        lin_gz.setTag(false);
        gzaddimg = (ImageView) headview.findViewById(R.id.gzaddimg);
        gztext = (TextView) headview.findViewById(R.id.gztext);
        lin_gz.setOnClickListener(this);

        sendLayout = findViewById(R.id.sendtextlayout);
        bottomActionLayout = findViewById(R.id.bottom_actionlayout);
        image_logo = (ImageView) headview.findViewById(R.id.image_logo);
        lin_image = (RelativeLayout) headview.findViewById(R.id.lin_image);
        logo = headview.findViewById(R.id.logo);
        name = headview.findViewById(R.id.name);
        time = headview.findViewById(R.id.time);
        gridView = (MyGridView) headview.findViewById(R.id.my_gridview);
        report_title = (TextView) headview.findViewById(R.id.report_title);
        sendtext = this.findViewById(R.id.sendtext);
        sendtext.setOnClickListener(this);
        collectimg = this.findViewById(R.id.collectimg);
        collectimg.setOnClickListener(this);
        this.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        footer_load = View.inflate(this, R.layout.footer_loadmore_pull, null);
        loadprogressBar = footer_load.findViewById(R.id.progressbar);
        loadcompletetext = footer_load.findViewById(R.id.text);
        // Text shown in the load-more footer once noMore is reached.
        loadcompletetext.setText("已显示全部留言～");
        report_title.setText(contentBean.getContent());
        // The header is added before setAdapter is called below. As a result, list position 0 is
        // the header and comment rows start at 1.
        listView.addHeaderView(headview);
        backimg.setOnClickListener(this);
        findViewById(R.id.rel_comment_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 is the first comment row, because the header takes position 0.
                listView.setSelection(1);
            }
        });
        commentsAdap = new LvCommentAdapter(this, String.valueOf(contentBean.getQuanziId()), null);
        commentsAdap.setOnMyItemClickListener(new LvCommentAdapter.onMyItemClickListener() {

            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                NewsItem newsItem = new NewsItem();
                newsItem.setId(String.valueOf(contentBean.getQuanziId()));//新闻ID
                newsItem.setChannelId(channelid);//栏目ID
                newsItem.setTitle(contentBean.getNickName());
                startActivity(new Intent(UserCameraDetailsActivity.this, PopCommentActivity.class)
                        .putExtra("EXTRA_TYPE", 2)
                        .putExtra("EXTRA", recordsBean)
                        .putExtra("EXTRA_1", newsItem)
                        .putExtra("PopCommentActivity_finishType", 1).putExtra("comment_param_bean", commentParam));
                overridePendingTransition(R.anim.slide_bottom_in, 0);
            }

            @Override
            public void onClickableSpanClick(View view) {
                // The clicked span carries its comment record under the statustext id. Storing it
                // as the edit box's tag makes it the reply target until the keyboard hides.
                CommentsNew.ResultBean.RecordsBean tag = (CommentsNew.ResultBean.RecordsBean) view.getTag(R.id.statustext);
                edit_text.setTag(tag);
                edit_text.setText(null);
                edit_text.setHint("回复  " + tag.getNickName());
                KeyBoardUtils.showKeyBoard(edit_text);
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean recordsBean) {
                // Same as the span click, but for a sub-comment: the sub-comment becomes the tag
                // and its nickname goes into the hint.
                edit_text.setTag(recordsBean);
                edit_text.setText(null);
                edit_text.setHint("回复  " + recordsBean.getNickname());
                KeyBoardUtils.showKeyBoard(edit_text);
            }
        });
        listView.setAdapter(commentsAdap);
        edit_text = findViewById(R.id.edittext);
        mTvTextLength = findViewById(R.id.tv_text_length);
        mTvPublish = findViewById(R.id.tv_publish);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters left out of 100. For example, 30 typed characters
                // give 70, and text longer than 100 gives a negative number.
                int surplusNum = 100 - edit_text.getText().toString().length();
                mTvTextLength.setText(String.format("%s", surplusNum));
                if (edit_text.getText().toString().length() > 0) {
                    mTvPublish.setBackgroundResource(R.drawable.shape_blue);
                    mTvPublish.setTextColor(Color.WHITE);
                    // Any non-empty text turns the publish button blue and clickable. A guest is
                    // sent to login instead of posting.
                    mTvPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppHelper.isLogined()) {
                                comment();
                            } else {
                                AppHelper.jumpLogin(UserCameraDetailsActivity.this);
                            }
                        }
                    });
                } else {
                    // Empty text greys the button and removes its listener, so publish does
                    // nothing until text is entered.
                    mTvPublish.setBackgroundResource(R.drawable.shape_gray1);
                    mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                    mTvPublish.setOnClickListener(null);
                }
            }
        });
        // The default gray head is used while loading, on error and when the avatar URL is null.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.minehead_default_gray)
                .placeholder(R.drawable.minehead_default_gray)
                .fallback(R.drawable.minehead_default_gray);
        Glide.with(UserCameraDetailsActivity.this).load(contentBean.getAvatarUrl()).apply(requestOptions).into(logo);
        name.setText(contentBean.getNickName());
        time.setText(formatUtils.formatYear_Day(formatUtils.parseTimeStr(contentBean.getCreateTime())));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible, pages is advanced before the
                // request, so getComments fetches the next page. Nothing is asked while a page is
                // loading or once the last page is shown.
                if (scrollState == SCROLL_STATE_IDLE && !isLoading && !noMore) {
                    // getCount includes the header row. For example, with a header and 20 comments
                    // the count is 21, so the next page loads when position 20 is the last one
                    // visible.
                    if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                        pages = pages + 1;
                        getComments();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the five ids below have handlers, and any other view click is ignored.
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.topshareimg:
                showShare();
                break;
            case R.id.sendtext:
                // The send button posts only for a logged-in user, and everyone else is sent to
                // the login screen.
                if (AppHelper.isLogined()) {
                    comment();
                } else {
                    AppHelper.jumpLogin(UserCameraDetailsActivity.this);
                }
                break;
            case R.id.collectimg:
                solveSc();
                break;
            case R.id.lin_gz:
                solveGz();
                break;

        }

    }

    private void intware() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before the delayed message, so the reload replaces the list
                // instead of appending to it.
                if (!yibu) {
                    pages = 1;
                    Message msg = new Message();
                    msg.arg1 = 1;
                    mhandler.sendMessageAtTime(msg, 2000);
                }
            }
        });

    }

    @Subscribe(sticky = true)
    public void onEventMainThread(CommentAllNumEvent event) {
        // Hides the comment-count label whenever the sticky event's article id passes
        // MyStringUtils.isString. The count is never shown from here.
        if (MyStringUtils.isString(event.articleId)) {
            commentnumtext.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求拍客，帖子，爆料评论列表
     */
    private void getComments() {
        // Asks for the comment total separately from the page request.
        CommentComList.getComNum(this, String.valueOf(contentBean.getQuanziId()));
        // Set before the request starts. Every callback below clears it again, including the
        // failure callbacks.
        isLoading = true;
        CommentGetList request;
        // The comment type id follows the same businessType choice as the delete and comment
        // methods. The page number is sent as a string.
        if (businessType == 1) {
            request = mCommentGetList.getCommentById(this, String.valueOf(IDDEBUGList.CommentTypeId.liYuanLunTan), String.valueOf(contentBean.getQuanziId()), String.valueOf(pages));
        } else if (businessType == 2) {
            request = mCommentGetList.getCommentById(this, String.valueOf(IDDEBUGList.CommentTypeId.ZBHNlT), String.valueOf(contentBean.getQuanziId()), String.valueOf(pages));
        } else {
            request = mCommentGetList.getCommentById(this, String.valueOf(IDDEBUGList.CommentTypeId.paiKe), String.valueOf(contentBean.getQuanziId()), String.valueOf(pages));
        }
        request.setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
            @Override
            public void onSuccess(CommentsNew.ResultBean record) {
                isLoading = false;
                try {
                    Log.e("成功", GSON.toJson(record));
                    if (record != null) {
                        List<CommentsNew.ResultBean.RecordsBean> commentbean = record.getRecords();

                        // Page 1 replaces the whole list. Later pages are appended to the rows
                        // already in the adapter.
                        if (pages == 1) {
                            commentsAdap.clear();
                        }
                        // Compares the server's page count with the page just loaded. For example,
                        // 3 pages in total with pages == 3 sets noMore, and the footer then shows
                        // the end text with no spinner.
                        noMore = record.getPages() <= pages;
                        if (noMore) {
                            footer_load.setVisibility(View.VISIBLE);
                            loadcompletetext.setVisibility(View.VISIBLE);
                            loadprogressBar.setVisibility(View.GONE);
                        } else {
                            footer_load.setVisibility(View.GONE);
                        }
                        // A null record skips this whole block, so the list keeps its old rows.
                        commentsAdap.addAll(commentbean);
                        commentsAdap.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any exception while applying the response is only logged, and the list may
                    // be left partly updated.
                    Log.e("失败", e.toString());

                }
            }

            @Override
            public void onFail(Call call, Throwable t) {
                Log.e("失败2", t.getMessage());
                // A failed page is asked for again on the next scroll to the bottom.
                isLoading = false;
                if (pages > 1) pages--;
            }

            @Override
            public void onFailInResponse(Call call, String errMsg) {
                isLoading = false;
                // Same rollback as the failure above: page 1 is never decremented, and any later
                // page is requested again on the next scroll.
                if (pages > 1) pages--;
            }
        });
    }

    private void comment() {
        // Each variant posts the text in edit_text for this post through its own CommentAction
        // method.
        CommentAction action;
        if (businessType == 1) {
            action = new CommentAction().commentLycForum(this, String.valueOf(contentBean.getQuanziId()), contentBean.getNickName(), channelid, edit_text);
        } else if (businessType == 2) {
            action = new CommentAction().commentZbhnForum(this, String.valueOf(contentBean.getQuanziId()), contentBean.getNickName(), channelid, edit_text);
        } else {
            action = new CommentAction().commentPk(this, String.valueOf(contentBean.getQuanziId()), contentBean.getNickName(), channelid, edit_text);
        }
        action.setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
            @Override
            public void onSuccess(String response) {
                // A posted comment reloads from page 1, so the new comment appears in a fresh
                // first page.
                pages = 1;
                getComments();
            }

            @Override
            public void onFail(okhttp3.Call call, Exception e, int i) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CommentActiveEvent event) {
        // Codes 1, 11 and 3 reload the list from page 1. Codes 2 and 21 update one like in place,
        // without a network call.
        switch (event.active) {
            case 1:
            case 11:
                //发表评论
                pages = 1;
                getComments();
                break;
            case 2:
                // 评论点赞操作
                CommentsNew.ResultBean.RecordsBean currentCommentBean2 = event.getRecordsBean();
                // A like event without a record is ignored, and the list is not changed.
                if (currentCommentBean2 == null) {
                    return;
                }
                for (int m = 0; m < commentsAdap.getData().size(); m++) {
                    // For code 2 the record is a sub-comment. Its base comment id finds the parent
                    // row, and its own comment id finds the child within that row. Parents with no
                    // sub-comments are skipped.
                    if (currentCommentBean2.getBaseCommentId().equals(
                            commentsAdap.getData().get(m).getCommentId())
                            && null != commentsAdap.getData().get(m).getSubComment()
                            && commentsAdap.getData().get(m).getSubComment().size() > 0) {

                        for (int n = 0; n < commentsAdap.getData().get(m).getSubComment().size(); n++) {

                            if (currentCommentBean2.getCommentId().equals(
                                    commentsAdap.getData().get(m).getSubComment().get(n).getCommentId())) {

                                commentsAdap.getData().get(m).getSubComment().get(n).setLikesFlag(
                                        currentCommentBean2.isLikesFlag());
                                commentsAdap.getData().get(m).getSubComment().get(n).setLikeNum(
                                        currentCommentBean2.getLikesNum());

                                // Only the first matching sub-comment is updated, and the handler
                                // returns right after the refresh.
                                commentsAdap.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }

                break;
            case 21:
                // 评论点赞操作
                CommentsNew.ResultBean.RecordsBean currentCommentBean21 = event.getRecordsBean();
                if (currentCommentBean21 == null) {
                    return;
                }

                for (int l = 0; l < commentsAdap.getData().size(); l++) {
                    // For code 21 the record is a top-level comment, matched by comment id alone.
                    // The first match gets the new flag and count, and the handler stops there.
                    if (currentCommentBean21.getCommentId().equals(commentsAdap.getData().get(l).getCommentId())) {

                        commentsAdap.getData().get(l).setLikesFlag(currentCommentBean21.isLikesFlag());
                        commentsAdap.getData().get(l).setLikesNum(currentCommentBean21.getLikesNum());

                        commentsAdap.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case 3:
                pages = 1;
                getComments();
                break;
        }
    }

    /**
     * 设置已关注
     */
    private void setAlreadyGzState() {
        // Kept in step with setNotGzState. The tag is the state that solveGz reads, and the view
        // changes are only its display.
        gzaddimg.setVisibility(View.GONE);
        lin_gz.setBackgroundResource(R.drawable.btn_radius_gray_3);
        gztext.setText("已关注");
        lin_gz.setTag(true);
    }

    /**
     * 设置关注
     */
    private void setNotGzState() {
        // Restores the orange follow button, shows the add icon again and resets the tag to false.
        gzaddimg.setVisibility(View.VISIBLE);
        lin_gz.setBackgroundResource(R.drawable.btn_radius_orange_3);
        gztext.setText("关注");
        lin_gz.setTag(false);
    }

    /**
     * 设置关注
     */
    public void solveGz() {
        // A guest is sent to login and no request is made.
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(UserCameraDetailsActivity.this);
            return;
        }
        // objectInfo is sent as JSON with one empty field.
        HashMap<String, Object> infoData = new HashMap<>();
        infoData.put("dictDetailRemark", "");
        String infoDataJson = GSON.toJson(infoData);

        String url;
        // The current tag chooses the endpoint: withdrawal to unfollow when already followed,
        // operation to follow otherwise.
        if ((boolean) lin_gz.getTag()) {
            url = Constant.BASE_HUDONG + "/TB/user/withdrawal ";
        } else {
            url = Constant.BASE_HUDONG + "/TB/user/operation";
        }
        // The objectType sent with the request depends on businessType, as the list's likes do;
        // the default branch (拍客) covers every value other than 1 and 2.
        String type;
        if (businessType == 1) {
            type = "HT";
        } else if (businessType == 2) {
            type = "ZBLT";
        } else {
            type = "PK";
        }
        // A form POST with the post id, the stored user id, operation type GZ and the
        // business-dependent objectType.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("businessId", "internationalAPP_LY")
                .addParams("commentVersion", "v2")
                .addParams("objectId", String.valueOf(contentBean.getQuanziId()))
                .addParams("objectInfo", infoDataJson)
                .addParams("operationType", "GZ")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("objectType", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        // A network error leaves the follow button and its tag unchanged.
                        AlertUtils.getsingleton().toast("关注失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            LogUtils.e("返回", s);
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a response code of 0 flips the button. Any other code, and any
                            // body that is not valid JSON, keeps the old state and shows a failure
                            // toast.
                            if (jsonObject.getInt("code") == 0) {
                                // the tag still holds the state before this request
                                if ((boolean) lin_gz.getTag()) {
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

    }

    private void solveSc() {

    }

    private void showShare() {

    }
}
