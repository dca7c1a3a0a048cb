/*
 * Shows one comment at the top of a sliding panel and, for a thread comment, its replies below.
 * onCreate reads everything from the Intent and then takes one of three paths, chosen by
 * EXTRA_TYPE and the class of "EXTRA": a standalone row, a reply thread, or an empty panel. On the
 * thread path, loadReplies fills the adapter at once. It fills it again in onRestart, after reply
 * has opened CommentSubmitActivity. finish always reports RESULT_OK, whichever path was taken.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.business.CommentGetList;
import cn.lornelor.international.model.mybeans.CommentParam;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.CommentsNewDXGJ;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 评论的回复页，从下方弹出：上面是这条评论，下面是它的回复列表，底部可以回复。
 * <p>
 * "EXTRA_TYPE" 2: "EXTRA" is a CommentsNew record whose replies are loaded; 0: "EXTRA" is a
 * CommentsNewDXGJ row shown alone. "EXTRA_1" is the article, "EXTRA_2" the height left clear above
 * the panel, "comment_param_bean" the comment target of a reply and "can_add_pic" whether a reply
 * may carry pictures. "PopCommentActivity_finishType" 1 slides the page out downwards.
 */
public class PopCommentActivity extends BaseActivity {

    /**
     * Any value other than 1, including the default 0, keeps the default exit animation.
     */
    private int finishType;
    private NewsItem newsItem;
    /**
     * Set only when "EXTRA" holds a CommentsNew record and stays null on the other paths;
     * onRestart relies on that.
     */
    private CommentsNew.ResultBean.RecordsBean recordsBean;
    private CommentParam commentParam;
    private RvCommentAdapter adapter;
    /**
     * One instance is reused for every load, and loadReplies installs a new listener on it before
     * each request.
     */
    private CommentGetList commentGetList = new CommentGetList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_comment);
        ScreenUtils.setWindowStatusBarTransparent(this);
        // A missing EXTRA_TYPE counts as 2, the reply-thread case.
        int type = getIntent().getIntExtra("EXTRA_TYPE", 2);
        finishType = getIntent().getIntExtra("PopCommentActivity_finishType", 0);
        newsItem = (NewsItem) getIntent().getSerializableExtra("EXTRA_1");
        commentParam = (CommentParam) getIntent().getSerializableExtra(CommentSubmitActivity.COMMENTPARAMBEAN);
        // A missing article becomes an empty NewsItem, so the adapter, loadReplies and reply can
        // read its fields; they then get whatever a new NewsItem holds.
        if (newsItem == null) {
            newsItem = new NewsItem();
        }

        View topView = findViewById(R.id.view_top);
        // A missing or negative value keeps the layout's own height for the top area. For example,
        // 300 makes it exactly 300 pixels.
        int topHeight = getIntent().getIntExtra("EXTRA_2", -1);
        if (topHeight >= 0) {
            ViewGroup.LayoutParams params = topView.getLayoutParams();
            params.height = topHeight;
            topView.setLayoutParams(params);
        }
        // Both the clear area above the panel and the close icon end the page through finish, so
        // the result and the exit animation apply either way.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        topView.setOnClickListener(close);
        findViewById(R.id.img_close).setOnClickListener(close);

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        View replyView = findViewById(R.id.tv_reply);
        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; replies arrive later through setNewData.
        adapter = new RvCommentAdapter(this, newsItem.getId(), new ArrayList<CommentsNew.ResultBean.RecordsBean>(), newsItem);
        recyclerView.setAdapter(adapter);

        Object extra = getIntent().getSerializableExtra("EXTRA");
        // Type 0 alone is not enough: type 0 with a different extra class falls through to the
        // record check below.
        if (type == 0 && extra instanceof CommentsNewDXGJ.Rows) {
            CommentsNewDXGJ.Rows row = (CommentsNewDXGJ.Rows) extra;
            tvName.setText(row.getCommentUserNickname());
            tvContent.setText(row.getContent());
            // A row of this kind has no reply thread to load or answer here.
            replyView.setVisibility(View.GONE);
            return;
        }
        // Any other extra leaves empty name and text, no replies and a reply button with no
        // listener.
        if (!(extra instanceof CommentsNew.ResultBean.RecordsBean)) {
            return;
        }
        recordsBean = (CommentsNew.ResultBean.RecordsBean) extra;
        tvName.setText(recordsBean.getNickName());
        tvContent.setText(recordsBean.getComment());
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
        loadReplies();
    }

    private void loadReplies() {
        commentGetList.setOnCommentListGetListener(new CommentGetList.OnCommentListGetListener() {
            @Override
            public void onSuccess(CommentsNew.ResultBean resultBean) {
                // A success without records leaves the current list unchanged. Failures are
                // ignored, so the panel keeps whatever it already shows.
                if (resultBean != null && resultBean.getRecords() != null) {
                    adapter.setNewData(resultBean.getRecords());
                }
            }

            @Override
            public void onFail(Call call, Throwable t) {
            }

            @Override
            public void onFailInResponse(Call call, String s) {
            }
        });
        // The results come back through the listener set just above, so it has to be installed
        // before this request is made.
        commentGetList.getPopComment(this, recordsBean.getCommentId(), "1", newsItem);
    }

    /**
     * Opens the comment editor as a reply to this comment.
     */
    private void reply() {
        // A comment target passed in by the caller is used first. Otherwise one is built from the
        // article's id, title and channel, which may all be unset after the empty-NewsItem
        // fallback.
        if (commentParam == null) {
            commentParam = CommentSubmitActivity.initCommentParam(newsItem.getId(), newsItem.getTitle(), newsItem.getChannelId(), "2");
        }
        // The picture flag is passed on from this page's own Intent, defaulting to false. The
        // comment being answered goes along as the reply content.
        startActivity(new Intent(this, CommentSubmitActivity.class)
                .putExtra(CommentSubmitActivity.CANADDPIC, getIntent().getBooleanExtra(CommentSubmitActivity.CANADDPIC, false))
                .putExtra(CommentSubmitActivity.REPLYCONTENT, recordsBean)
                .putExtra(CommentSubmitActivity.COMMENTPARAMBEAN, commentParam));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A reply written meanwhile shows up in the list.
        if (recordsBean != null) {
            loadReplies();
        }
    }

    @Override
    public void finish() {
        // Callers reload their comments when this page closes.
        setResult(Activity.RESULT_OK);
        super.finish();
        // overridePendingTransition only affects this exit when it is called right after finish,
        // which is why it comes after super.finish().
        if (finishType == 1) {
            overridePendingTransition(0, R.anim.slide_bottom_out);
        }
    }
}
