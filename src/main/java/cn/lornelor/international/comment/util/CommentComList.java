/*
 * Builds a CommentGetNum request for one object id and turns a successful count into an EventBus
 * event, while a failure posts nothing.
 */
package cn.lornelor.international.comment.util;

import android.content.Context;

import cn.lornelor.international.business.CommentGetNum;
import cn.lornelor.international.event.CommentAllNumEvent;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 评论的公共请求
 */
public class CommentComList {

    /**
     * 取内容的评论总数，以粘性的 CommentAllNumEvent 发出
     */
    public static void getComNum(Context context, final String objectId) {
        CommentGetNum commentGetNum = new CommentGetNum();
        commentGetNum.setOnCommentGetNumListener(new CommentGetNum.OnCommentGetNumListener() {
            @Override
            public void onSuccess(int num) {
                // The object id travels with the count so subscribers can tell which content it
                // belongs to; a sticky post also reaches subscribers that register later,
                // replacing the previous sticky event of this type.
                EventBus.getDefault().postSticky(new CommentAllNumEvent(num, objectId));
            }

            // Failures are dropped, so subscribers keep whatever sticky count was posted before.
            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
        commentGetNum.getComment(context, objectId);
    }
}
