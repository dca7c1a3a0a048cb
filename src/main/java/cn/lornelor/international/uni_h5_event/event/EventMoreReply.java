/*
 * Opens the flow for replying to a comment from a JSON payload, which Gson parses into a
 * UniComSubmitBean. With a WebView host, it builds a NewsItem and a CommentParam from the bean's
 * id, title and typeId, then starts PopCommentActivity over the calling Activity. Without a
 * WebView, it broadcasts a "uni_event" intent of type "more_com" that carries the bean, and the
 * work falls to whatever receiver listens for that action.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.bean.UniComSubmitBean;
import cn.lornelor.international.m_news.PopCommentActivity;
import cn.lornelor.international.model.mybeans.CommentParam;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.pysh.GSON;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventMoreReply extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        // Null data stops here because data.toString() below would otherwise throw.
        if (data == null){
            return null;
        }
        Gson gson = new Gson();
        UniComSubmitBean uniComSubmitBean = gson.fromJson(data.toString(), UniComSubmitBean.class);
        if (webView != null) {
            // Only the WebView path needs a bean with a comment; the broadcast path below sends
            // the bean even when it is null.
            if (uniComSubmitBean == null || uniComSubmitBean.getComment() == null) {
                return null;
            }
            Log.e("数据啊2", GSON.toJson(uniComSubmitBean));
            // On the WebView path, context must be an Activity, since it both starts the popup and
            // sets the popup's enter animation.
            Activity act = (Activity) context;
            NewsItem mHeadline = new NewsItem();
            mHeadline.setId(uniComSubmitBean.getId());
            // The same typeId goes through the CommentSubmitActivity helpers to give the channel
            // id here, and the channel, article type and type id of the CommentParam below.
            mHeadline.setChannelId(CommentSubmitActivity.getChannelId(uniComSubmitBean.getTypeId()));
            mHeadline.setTitle(uniComSubmitBean.getTitle());
            CommentParam commentParam = CommentSubmitActivity.initCommentParam(mHeadline.getId(), mHeadline.getTitle(),
                    CommentSubmitActivity.getChannelId(uniComSubmitBean.getTypeId()),
                    CommentSubmitActivity.getArticleType(uniComSubmitBean.getTypeId()),
                    CommentSubmitActivity.getTypeId(uniComSubmitBean.getTypeId()));
            // The extra keys must match what PopCommentActivity reads. EXTRA holds the comment
            // being answered, EXTRA_1 holds the headline, and comment_param_bean holds the
            // prepared parameters.
            act.startActivity(new Intent(act, PopCommentActivity.class).putExtra("EXTRA_TYPE", 2).putExtra("EXTRA", uniComSubmitBean.getComment())
                    .putExtra("EXTRA_1", mHeadline).putExtra("can_add_pic", true).putExtra("PopCommentActivity_finishType", 1)
                    .putExtra("comment_param_bean", commentParam));
            // The popup slides in from the bottom, and 0 means the current screen gets no exit
            // animation.
            act.overridePendingTransition(R.anim.slide_bottom_in, 0);
        } else {
            //通知更多的回复事件的实现
            Log.e("数据啊1", GSON.toJson(uniComSubmitBean));
            // No WebView is present, so the event is handed on as a broadcast.
            Intent intent = new Intent();
            intent.setAction("uni_event");
            intent.putExtra("uni_event_type", "more_com");
            intent.putExtra("uniComSubmitBean",uniComSubmitBean);
            context.sendBroadcast(intent);
        }
        return null;
    }
}
