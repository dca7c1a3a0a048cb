/*
 * Starts the comment submission screen to reply to a comment. The payload is parsed into a
 * UniComSubmitRootBean, whose hlInfo holds the comment being answered. If hlInfo is missing,
 * nothing happens, and if no user is logged in, a tip is shown instead of the screen.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.CommentSubmitActivity;
import cn.lornelor.international.bean.UniComSubmitBean;
import cn.lornelor.international.bean.UniComSubmitRootBean;
import cn.lornelor.international.pysh.GSON;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventReply extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        Log.e("数据啊4",GSON.toJson(data));
        Gson gson = new Gson();
        UniComSubmitRootBean uniComSubmitBeanRoot = gson.fromJson(data.toString(), UniComSubmitRootBean.class);
        // Only the nested hlInfo object is used; every other field of the root bean is ignored.
        UniComSubmitBean uniComSubmitBean = uniComSubmitBeanRoot.getHlInfo();
        if (uniComSubmitBean == null) {
            return null;
        }
        if (AppHelper.isLogined()) {
            Log.e("数据啊3",GSON.toJson(uniComSubmitBean));
            // reply_content and reply_content2 carry the comment and its sub-comment. The
            // CommentParam takes the bean's id and title but a fixed channel id and type "2",
            // instead of deriving them from typeId the way EventMoreReply does.
            context.startActivity(new Intent(context, CommentSubmitActivity.class).putExtra("can_add_pic", true)
                    .putExtra("reply_content", uniComSubmitBean.getComment()).putExtra("reply_content2", uniComSubmitBean.getSubComment())
                    .putExtra("comment_param_bean", CommentSubmitActivity.initCommentParam(uniComSubmitBean.getId(), uniComSubmitBean.getTitle(), "1364496290951598080", "2")));
        }else{
            showTip(context,"未登录");
        }
        return null;
    }
}
