/*
 * Lets a logged-in user type a comment, counted against a 100-character limit, and submit it
 * through one of several CommentAction endpoints chosen from the CommentParam in the launch
 * intent. Each text change updates the remaining-count label and the limit hint, and it turns the
 * publish button on or off. Tapping publish first fetches the article detail to refresh the
 * comment audit flag, then calls commentCom whether that request succeeds or fails. commentCom
 * puts the reply target in the EditText's tag and picks a branch: the isDxhMsg path with comment
 * type 0 or 1, the forum path for article type "5", or the hotline path otherwise. On success it
 * posts EventBus events and finishes the activity.
 */
package cn.lornelor.international.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.business.CommentAction;
import cn.lornelor.international.event.CommentActiveEvent;
import cn.lornelor.international.event.HotlineCommentEvent;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.CommentParam;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.uni_h5_event.bean.EventCommentResultBean;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.UniJumpUtil;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.Interface.IUniMP;

import okhttp3.Call;

/**
 * Every field below is filled in onCreate from the layout or the launch extras, and commentCom
 * reads those values later when the user publishes.
 */
public class CommentSubmitTextActivity extends BaseActivity {

    EditText editContext;
    TextView mTvPublish;
    TextView tv_over;

    /**
     * Read from the "needAdd" extra, defaulting to false; when true, a successful forum or hotline
     * submission also posts a HotlineCommentEvent carrying the article id.
     */
    private boolean hotlineNeedAdd;

    TextView mTvTextLength;
    /**
     * Intent extra keys: COMMENTPARAMBEAN carries the CommentParam, REPLYCONTENT the second-level
     * record being replied to, and REPLYCONTENT2 the third-level sub-comment.
     */
    public static final  String COMMENTPARAMBEAN = "comment_param_bean";
    public static final String REPLYCONTENT = "reply_content";
    public static final String REPLYCONTENT2 = "reply_content2";
    /**
     * Target article and reply data; its audit flag, parent comment id and reply-to user id can be
     * overwritten before submission.
     */
    CommentParam commentParam;
    CommentsNew.ResultBean.RecordsBean recordsBean;//二级
    CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean;//三级


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_submit_text);

        ScreenUtils.setStatusBarColor(this, Color.parseColor("#FF999999"));

        editContext = (EditText) findViewById(R.id.edit_context);
        // Tapping the transparent area outside the input box closes the screen without submitting
        // anything.
        findViewById(R.id.view_transparent).setOnClickListener(v -> {
            finish();
        });
        hotlineNeedAdd = getIntent().getBooleanExtra("needAdd", false);
        mTvTextLength = (TextView) findViewById(R.id.tv_text_length);
        tv_over = (TextView) findViewById(R.id.tv_over);
        mTvPublish = (TextView) findViewById(R.id.tv_publish);
        commentParam = (CommentParam) getIntent().getSerializableExtra(COMMENTPARAMBEAN);
        // Either reply bean is null when its extra is absent; commentCom checks both for null
        // before using them.
        recordsBean = (CommentsNew.ResultBean.RecordsBean) getIntent().getSerializableExtra(REPLYCONTENT);
        subCommentBean = (CommentsNew.ResultBean.RecordsBean.SubCommentBean) getIntent().getSerializableExtra(REPLYCONTENT2);

        // The reply hint replaces the layout's hint only when the nickname passes
        // MyStringUtils.isString.
        if (commentParam != null && MyStringUtils.isString(commentParam.getReplyToUserNickname())) {
            editContext.setHint("回复 " + commentParam.getReplyToUserNickname());
        }
        editContext.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Top gravity makes the text start at the top of the input box instead of being centred
        // vertically.
        editContext.setGravity(Gravity.TOP);
        editContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is measured on every change. For example, 37 typed characters
                // show "63"; at exactly 100 characters the label shows "0" and tv_over becomes
                // visible, and at any other length tv_over is hidden.
                int length = editContext.getText().toString().length();
                mTvTextLength.setText(String.format("%s", (100 - length)));

                if (100 == length) {
                    tv_over.setVisibility(View.VISIBLE);
                } else {
                    tv_over.setVisibility(View.INVISIBLE);
                }
                // The click listener is replaced on every edit while the text is non-empty. Empty
                // text turns the button gray and removes its listener, so taps do nothing.
                if (length > 0) {
                    mTvPublish.setBackgroundResource(R.drawable.shape_blue);
                    mTvPublish.setTextColor(Color.WHITE);
                    mTvPublish.setOnClickListener(v -> {
                        // A user who is not logged in is sent to the login screen, and the typed
                        // text stays in place.
                        if (AppHelper.isLogined()) {

                            // Fetches the article detail ("v3") only to get its current comment
                            // audit flag before posting.
                            SAASRetrofitFactory.createCmsApi().getArticleDetail(commentParam.getArticleId(), "v3").enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(CommentSubmitTextActivity.this) {
                                @Override
                                public void onSuccess(BaseEntity<ArticleDetail.ResultBean> response) {
                                    super.onSuccess(response);

                                    // If the result or flag is missing, the exception is ignored
                                    // and the flag from the intent is kept.
                                    try {
                                        commentParam.setCommentAuditFlag(response.getResult().getCommentAuditFlag());
                                    } catch (Exception e) {
                                    }

                                    commentCom();
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    // The comment is still submitted on failure, using whatever
                                    // audit flag commentParam already holds.
                                    commentCom();
                                }
                            });


                        } else {
                            AppHelper.jumpLogin(CommentSubmitTextActivity.this);
                        }
                    });
                } else {
                    mTvPublish.setBackgroundResource(R.drawable.shape_gray1);
                    mTvPublish.setTextColor(Color.parseColor("#FF999999"));
                    mTvPublish.setOnClickListener(null);
                }
            }
        });
        showSoftInput();
    }

    /**
     * 延迟显示软键盘
     */
    private void showSoftInput() {
        // The existing comment says the keyboard does not open by itself. Posting the call with a
        // 100 ms delay runs it after onCreate has returned.
        if (editContext != null) {
            // 开启当前页面时软件盘默认不会弹起,需手动开启
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.showKeyBoard(editContext);
                }
            }, 100);
        }
    }

    /**
     * Called only from the publish callback, after the article-detail request has settled.
     */
    private void commentCom() {



        // In this branch a fresh RecordsBean is built from commentParam's reply fields, replacing
        // any bean from the intent. It is stored as the EditText's tag before the EditText is
        // handed to CommentAction.
        if (commentParam.isDxhMsg()) {
            CommentAction commentAction = new CommentAction();
            recordsBean = new CommentsNew.ResultBean.RecordsBean();
            //回复评论
            recordsBean.setParentCommentId(commentParam.getParentCommentId());
            recordsBean.setCommentUserId(commentParam.getReplyToUserId());
            recordsBean.setCommentId(commentParam.getReplyToComment());
            recordsBean.setNickName(commentParam.getReplyToUserNickname());
            editContext.setTag(recordsBean);
            // Any nonzero audit flag becomes true in the boolean argument: flag 1 gives true, flag
            // 0 gives false.
            if (commentParam.getCommentType() == 0) {
                //从咨询评论
                commentAction.commentGen(this, "1", commentParam.getArticleId(), commentParam.getArticleTitle(), "", editContext, CommentAction.COMMENT_TYPE_1, commentParam.getCommentAuditFlag() != 0, null, null, null, -2);
                commentAction.setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String state) {
                        // On success the screen closes. On failure the exception text is shown as
                        // a toast and the screen stays open with the text.
                        finish();
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast(e.toString());
                    }
                });
            } else if (commentParam.getCommentType() == 1) {
                //短剧评论
                NewsItem newsItem = new NewsItem();
                // For comment type 1 a NewsItem describing the target is built, with rootin
                // "shortplay" and article type "14". Any other comment type in this branch submits
                // nothing.
                newsItem.setId(commentParam.getArticleId());
                newsItem.setTitle(commentParam.getArticleTitle());
                newsItem.setCommentAuditFlag(commentParam.getCommentAuditFlag());
                newsItem.setRootin("shortplay");
                newsItem.setArticleType("14");
                commentAction.commentDetailShortPlay(CommentSubmitTextActivity.this,newsItem,editContext);

                commentAction.setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String state) {
                        finish();
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast(e.toString());
                    }
                });
            }
        } else {
            if (recordsBean != null) {
                // When replying to a second-level comment, that comment becomes the parent:
                // commentParam and the bean both get its own comment id as the parent id.
                commentParam.setParentCommentId(recordsBean.getCommentId());
                recordsBean.setParentCommentId(recordsBean.getCommentId());
                editContext.setTag(recordsBean);

            }
            if (subCommentBean != null) {
                // A third-level reply targets the sub-comment's author and replaces the tag set
                // above. Its base comment id is taken from recordsBean, so recordsBean must be
                // present whenever subCommentBean is.
                commentParam.setReplyToUserId(subCommentBean.getCommentUserId());
                subCommentBean.setBaseCommentId(recordsBean.getCommentId());

                //更换为三级的评论
                editContext.setTag(subCommentBean);
            }
            //如果是论坛的评论发送 论坛的接口评论
            if ("5".equals(commentParam.getArticleType())) {
                //论坛评论接口
                CommentAction commentAction = new CommentAction();
                // The forum endpoint returns the CommentAction, so the listener is chained
                // straight onto the call.
                commentAction.commentLycForum(CommentSubmitTextActivity.this, commentParam.getArticleId(), commentParam.getArticleTitle(), commentParam.getReplyToUserId(), editContext).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String state) {

                        try {
                            // If the cached mini-program instance exists it is told
                            // "replySuccess", and result code 0 is posted with the article id. An
                            // exception here calls finish(), and the posts below still run.
                            IUniMP uniMpCaches = UniJumpUtil.getUniMPCaches("__UNI__4C5A015");
                            if (uniMpCaches != null) {
                                uniMpCaches.sendUniMPEvent("replySuccess", "");
                            }
                            EventCommentResultBean eventCommentResultBean = new EventCommentResultBean();
                            eventCommentResultBean.setCode(0);
                            eventCommentResultBean.setArticleId(commentParam.getArticleId());
                            EventBus.getDefault().post(eventCommentResultBean);
                        } catch (Exception e) {
                            finish();
                        }
                        // CommentActiveEvent(3) is posted on every successful forum submission;
                        // the hotline event is added only when needAdd was set.
                        EventBus.getDefault().post(new CommentActiveEvent(3));

                        if (hotlineNeedAdd){
                            EventBus.getDefault().post(new HotlineCommentEvent(commentParam.getArticleId()));
                        }
                        finish();
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // On failure a toast shows the exception, and code -1 is posted so
                        // subscribers learn the submission failed. The screen stays open.
                        AlertUtils.getsingleton().toast(e.toString());
                        EventCommentResultBean eventCommentResultBean = new EventCommentResultBean();
                        eventCommentResultBean.setCode(-1);
                        eventCommentResultBean.setArticleId(commentParam.getArticleId());
                        EventBus.getDefault().post(eventCommentResultBean);
                    }
                });

            } else {
                //如果不是论坛的 发送热线的接口评论
                CommentAction commentAction = new CommentAction();
                // Works the same way as the forum branch, but passes the whole CommentParam,
                // notifies a different cached mini-program, and shows e.getMessage() in the
                // failure toast.
                commentAction.commentHotLine(this, commentParam, editContext).setOnCommentChangeListener(new CommentAction.onCommentChangeListener() {
                    @Override
                    public void onSuccess(String state) {

                        try {
                            IUniMP uniMpCaches = UniJumpUtil.getUniMPCaches("__UNI__FAE12B7");
                            if (uniMpCaches != null) {
                                uniMpCaches.sendUniMPEvent("replySuccess", "");
                            }
                            EventCommentResultBean eventCommentResultBean = new EventCommentResultBean();
                            eventCommentResultBean.setCode(0);
                            eventCommentResultBean.setArticleId(commentParam.getArticleId());
                            EventBus.getDefault().post(eventCommentResultBean);
                        } catch (Exception e) {
                            finish();
                        }
                        EventBus.getDefault().post(new CommentActiveEvent(3));
                        if (hotlineNeedAdd){
                            EventBus.getDefault().post(new HotlineCommentEvent(commentParam.getArticleId()));
                        }
                        finish();
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        AlertUtils.getsingleton().toast(e.getMessage());

                        EventCommentResultBean eventCommentResultBean = new EventCommentResultBean();
                        eventCommentResultBean.setCode(-1);
                        eventCommentResultBean.setArticleId(commentParam.getArticleId());
                        EventBus.getDefault().post(eventCommentResultBean);
                    }
                });
            }

        }
    }
}
