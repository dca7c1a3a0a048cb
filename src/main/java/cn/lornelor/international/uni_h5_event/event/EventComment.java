/*
 * Opens the comment editor for an article described by the payload, with picture adding allowed.
 * The article id, title, channel id and type id go through CommentSubmitActivity.initCommentParam
 * into the intent. A null payload or parse result ends silently, and a user who is not logged in
 * gets a toast instead of the editor.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.uni_h5_event.bean.EventCommentBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventComment extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        if (eName == null) {
            return null;
        }
        Gson gson = new Gson();
        EventCommentBean eventCommentBean = gson.fromJson(eName.toString(), EventCommentBean.class);
        if (eventCommentBean == null) {
            return null;
        }
        // Login is checked only after the payload parsed, so a null payload never shows the login
        // toast.
        if (AppHelper.isLogined()) {
            Intent intent = new Intent(context, CommentSubmitActivity.class);
            intent.putExtra("can_add_pic", true);
            intent.putExtra("comment_param_bean", CommentSubmitActivity.initCommentParam(eventCommentBean.getArticleId(), eventCommentBean.getTitle(), eventCommentBean.getChannelId(), eventCommentBean.getTypeId()));
            context.startActivity(intent);
        } else {
            showTip(context, "未登录");
        }
        return null;
    }
}
