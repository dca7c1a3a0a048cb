/*
 * Adapts the base chat-room comment list to a live article. getArticle supplies the article from
 * the arguments, onListCreated wires the item callbacks, and refresh requests page "1" of the
 * comments through commentGetList each time the fragment resumes. Replies to a comment are typed
 * into the hosting JpushLivePlayActivity's input box, so this fragment has to be hosted by that
 * activity.
 */
package cn.lornelor.international.m_news.live;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.RvCommentAdapter;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.m_walkmusic.ChatRoomFrag;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;

/**
 * 直播页的“聊天室”：这场直播下的评论，下拉刷新，回到页面时也刷新。点评论看它的回复，点“回复”在直播页输入框里回复它。
 * "EXTRA" is the live article. The list itself is the radio chat room's.
 */
public class LivePlayInteractionFrag extends ChatRoomFrag {

    @Override
    protected NewsItem getArticle() {
        // Needs arguments carrying a NewsItem under "EXTRA"; with no arguments at all this throws.
        return (NewsItem) getArguments().getSerializable("EXTRA");
    }

    /**
     * Comments load in onResume, not here; the list gets the live page's item clicks.
     */
    @Override
    protected void onListCreated() {
        adapter.setOnMyItemClickListener(new RvCommentAdapter.onMyItemClickListener() {
            @Override
            public void onItemCommonClick(CommentsNew.ResultBean.RecordsBean recordsBean) {
                // Opens PopCommentActivity with the tapped comment, the article and type 2, where
                // that comment's replies are listed.
                startActivity(new Intent(getActivity(), PopCommentActivity.class).putExtra("EXTRA_TYPE", 2)
                        .putExtra("EXTRA", recordsBean).putExtra("EXTRA_1", article).putExtra("PopCommentActivity_finishType", 1));
            }

            @Override
            public void onClickableSpanClick(View v) {
                // 回复这条评论：评论放在直播页输入框的tag里，键盘弹出时直播页据此提示并发送回复
                EditText editText = ((JpushLivePlayActivity) getActivity()).editText;
                // Copies whatever the clicked view holds under R.id.statustext onto the input box.
                editText.setTag(v.getTag(R.id.statustext));
                KeyBoardUtils.showKeyBoard(editText);
            }

            @Override
            public void onReplyClick(CommentsNew.ResultBean.RecordsBean.SubCommentBean subCommentBean, CommentsNew.ResultBean.RecordsBean recordsBean) {
                // 直播页的输入框只接评论（RecordsBean）做回复对象，回复的回复在回复页里写
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the comments after returning from the reply page.
        refresh();
    }

    /**
     * Loads the comments, even for an article without an id.
     */
    @Override
    public void refresh() {
        // Always asks for page "1", so each refresh reloads the list from its start.
        commentGetList.getComment(getActivity(), article, "1");
    }
}
