/*
 * Submits a user's comment or reply and reports the outcome through onCommentChangeListener. Each
 * entry method gathers ids and flags and calls commentGen, which checks for text and a login and
 * shows a LoadingDialog. comment then builds a CommentParam whose type id, module id and fusion id
 * depend on the comment type string, and posts it as JSON to save-comment. A successful post goes
 * through checkUnaudited, whose answer picks the toast in doReplyResponse. commentNewGen instead
 * posts a plain map to api/comment. fixon is set by the commentDetail methods and read inside
 * comment, so it carries over between calls on one instance.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.CommentResult;
import cn.lornelor.international.bean.LiveRelatedBean;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.CommentParam;
import cn.lornelor.international.model.mybeans.CommentsNew;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAction {

    /**
     * Comment type codes; comment switches on these exact strings, so each value must match a case
     * label there or it falls to the default branch.
     */
    public static String COMMENT_TYPE_1 = "1"; //评论
    public static String COMMENT_TYPE_2 = "2"; //热线提问
    public static String COMMENT_TYPE_5 = "5";
    public static String COMMENT_TYPE_6 = "6";
    public static String COMMENT_TYPE_7 = "7"; //短视频
    /**
     * Optional receiver of success and failure; every notification is guarded by a null check, so
     * leaving it unset is allowed.
     */
    private onCommentChangeListener onCommentChangeListener;
    public static String COMMENT_TYPE_3 = "3";
    public static String COMMENT_TYPE_4 = "4";
    /**
     * Copied from NewsItem.getFixOn() by the commentDetail methods only; other entry methods leave
     * the last value (initially 0) in place, and case "1" of comment reads it to decide whether to
     * set the fusion id.
     */
    private int fixon = 0;

    public void setOnCommentChangeListener(CommentAction.onCommentChangeListener
                                                   onCommentChangeListener) {
        this.onCommentChangeListener = onCommentChangeListener;
    }

    /*  短视频  */
    public CommentAction commentDetailShortPlay(Context context, NewsItem newsItem, EditText editText) {
        // Prefers the QF id and falls back to the plain id only when the QF id is empty or null.
        String articleId = TextUtils.isEmpty(newsItem.getQFID()) ? newsItem.getId() : newsItem.getQFID();
        fixon = newsItem.getFixOn();
        // Passes -2 as playTime, which comment treats as no play moment, and true for the audit
        // flag whenever the item's audit flag is non-zero.
        commentGen(context, newsItem.getAppId(), articleId, newsItem.getTitle(), newsItem.getChannelId()
                , editText, COMMENT_TYPE_7, newsItem.getCommentAuditFlag()!=0, null, newsItem.getLiveRelated(),newsItem,-2);
        return CommentAction.this;
    }
    /*评论*/
    public CommentAction commentDetail(Context context, NewsItem newsItem, EditText editText) {
        String articleId = TextUtils.isEmpty(newsItem.getQFID()) ? newsItem.getId() : newsItem.getQFID();
        fixon = newsItem.getFixOn();
        // Same as the short-video path except for type "1", so the request gets type id 1 and the
        // module id from the channel.
        commentGen(context, newsItem.getAppId(), articleId, newsItem.getTitle(), newsItem.getChannelId()
                , editText, COMMENT_TYPE_1, newsItem.getCommentAuditFlag()!=0, null, newsItem.getLiveRelated(),newsItem,-2);
        return CommentAction.this;
    }

    public CommentAction commentNewsDetail(Context context, NewsItem newsItem, EditText editText) {
        // Skips commentGen and comment entirely; the request body and endpoint come from
        // commentNewAction.
        commentNewGen(context, newsItem, editText);
        return CommentAction.this;
    }
    /*评论*/
    public CommentAction commentDetail(Context context, NewsItem newsItem, EditText editText,long moment) {
        String articleId = TextUtils.isEmpty(newsItem.getQFID()) ? newsItem.getId() : newsItem.getQFID();
        fixon = newsItem.getFixOn();
        // The only entry point that forwards a real play moment; any moment greater than -2 (for
        // example 0 or 35000) is written into the request and switches doReplyResponse to its
        // audit-aware toasts.
        commentGen(context, newsItem.getAppId(), articleId, newsItem.getTitle(), newsItem.getChannelId()
                , editText, COMMENT_TYPE_1, newsItem.getCommentAuditFlag()!=0, null, newsItem.getLiveRelated(),newsItem,moment);
        return CommentAction.this;
    }

    public CommentAction commentOther(Context context, String appId, long contentId, String articleId
            , String articleTitle, String moduleId, EditText editText) {
        // The appId argument is passed in the commentType slot and appId itself becomes "", so the
        // switch in comment picks a case by appId; any value outside "1" to "7" falls to default
        // and uses contentId as the type id when it is positive. For example appId "9" with
        // contentId 12 sends type id 12.
        commentGen(context, "", articleId, articleTitle, moduleId
                , editText, appId, false, null, null,null,-2, contentId);
        return CommentAction.this;
    }

    public CommentAction commentPk(Context context, String articleId, String articleTitle, String moduleId,
                                   EditText editText) {
        commentGen(context, "", articleId, articleTitle, moduleId
                , editText, COMMENT_TYPE_3, false, null, null, null,-2);
        return CommentAction.this;
    }

    public CommentAction commentLycForum(Context context, String articleId, String articleTitle, String moduleId,
                                   EditText editText) {
        commentGen(context, "", articleId, articleTitle, moduleId
                , editText, COMMENT_TYPE_5, false, null, null, null,-2);
        return CommentAction.this;
    }

    public CommentAction commentZbhnForum(Context context, String articleId, String articleTitle, String moduleId,
                                   EditText editText) {
        commentGen(context, "", articleId, articleTitle, moduleId
                , editText, COMMENT_TYPE_6, false, null, null, null,-2);
        return CommentAction.this;
    }

    public CommentAction commentHdwForum(Context context, String articleId, String articleTitle, String moduleId,
                                   EditText editText) {
        // Sends type "6", the same type code as commentZbhnForum, so both produce identical
        // requests.
        commentGen(context, "", articleId, articleTitle, moduleId
                , editText, COMMENT_TYPE_6, false, null, null, null,-2);
        return CommentAction.this;
    }
    /*热线提问*/
    public CommentAction commentHotLine(Context context, CommentParam commentParam, EditText editText) {
        // The reply-to user id from CommentParam is passed in the module id slot; case "2" in
        // comment never reads that slot, so it is not sent.
        commentGen(context, "", commentParam.getArticleId(), commentParam.getArticleTitle(),
                commentParam.getReplyToUserId()
                , editText, COMMENT_TYPE_2, false, commentParam.getPicUrl(), null, null,-2);
        return CommentAction.this;
    }


    public void commentGen(Context context, String appId, String articleId, String articleTitle,
                           String modelOrscreenId, EditText editText, String commentType, boolean
                                   commentAuditFlag, String picUrl, LiveRelatedBean liveRelatedBean, NewsItem newsItem,long playTime) {
        // Delegates with typeId -1, which the default branch of comment ignores because it only
        // uses values greater than 0.
        commentGen(context, appId, articleId, articleTitle, modelOrscreenId, editText,commentType, commentAuditFlag, picUrl, liveRelatedBean, newsItem,playTime, -1);
    }


    public void commentGen(Context context, String appId, String articleId, String articleTitle,
                           String modelOrscreenId, EditText editText, String commentType, boolean commentAuditFlag, String picUrl, LiveRelatedBean liveRelatedBean, NewsItem newsItem,long playTime, long typeId) {
        // Checks run in order: an empty input only shows a toast, and only non-empty text reaches
        // the login check, so a logged-out user with no text is not sent to login.
        if (TextUtils.isEmpty(editText.getText())) {
            AlertUtils.getsingleton().toast("请输入评论");
            return;
        }
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(context);
            return;
        }
        // The dialog is handed on and dismissed only in doError or in the checkUnaudited
        // callbacks, so it stays visible across both network requests.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The EditText tag carries the comment being replied to; null means a top-level comment.
        comment(context, appId, articleId, articleTitle, modelOrscreenId, editText,
                editText.getText().toString(), editText.getTag(), commentType, commentAuditFlag, picUrl, liveRelatedBean, newsItem,playTime, loadingDialog, typeId);
    }

    public void commentNewGen(Context context, NewsItem newsItem, EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            AlertUtils.getsingleton().toast("请输入评论");
            return;
        }
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(context);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // content and object are read here but commentNewAction reads the text again from editText
        // itself.
        String content = editText.getText().toString(); /* 回复内容 */
        final Object object = editText.getTag(); /* 被回复的对象 */
        commentNewAction(context,newsItem,editText,loadingDialog);
    }

    private void comment(Context context, String appId, String articleId, String articleTitle,
                         String modelOrscreenId, EditText editText, String content, Object object,
                         String commentType, boolean commentAuditFlag, final String picUrl,
                         LiveRelatedBean liveRelatedBean, NewsItem newsItem,
                         long playTime,
                         LoadingDialog loadingDialog, long typeId) {
        CommentParam commentParam = new CommentParam();
        /*表示回复某条评论 */
        if (object != null) {
            // The tag's type is found by trial casts: a RecordsBean sets the parent to its own
            // comment id, a SubCommentBean sets the parent to its base comment id plus the
            // reply-to user, and any other type leaves both unset because each ClassCastException
            // is swallowed.
            try { //父级回复
                CommentsNew.ResultBean.RecordsBean commentsBean = (CommentsNew.ResultBean
                        .RecordsBean) object;
                commentParam.setParentCommentId(commentsBean.getCommentId());
            } catch (ClassCastException e) {
            }
            try { //子级回复
                CommentsNew.ResultBean.RecordsBean.SubCommentBean commentsBean = (CommentsNew
                        .ResultBean.RecordsBean.SubCommentBean) object;
                commentParam.setParentCommentId(commentsBean.getBaseCommentId());
                commentParam.setReplyToUserId(commentsBean.getCommentUserId());
            } catch (
                    ClassCastException e) {
            }
        }
        // Ids with an "RX" prefix are sent without it, e.g. "RX1024" becomes "1024"; the stripped
        // id is also the one passed on for points.
        if (articleId.startsWith("RX")) {
            articleId = articleId.substring(2);
        }
        commentParam.setArticleId(articleId);
        commentParam.setArticleTitle(articleTitle);
        commentParam.setComment(content);
        commentParam.setCommentUserId(SharePreferenceU.getUserId());
        commentParam.setSource(3);
        commentParam.setTenantId("YOUR_TENANT_ID");

        commentParam.setNickName(SharePreferenceU.read("USER_NICKNAME", ""));
        commentParam.setIcon(SharePreferenceU.read("USER_ICON", ""));
        commentParam.setPicUrl(picUrl);
        // -2 is the "no play moment" marker used by every entry point except commentDetail with a
        // moment, so the field stays unset in those requests.
        if( playTime > -2){
            commentParam.setPlayMoment(playTime);
        }
       switch(commentType){
           case "1":{//评论
               /*评论回复*/
               commentParam.setTypeId(1L);
               // With auditing on, publishFirst is false; doReplyResponse later reads this stored
               // value to choose between awarding points and showing a reminder.
               commentParam.setPublishFirst(!commentAuditFlag);
               commentParam.setMoudleId(modelOrscreenId);
               // The fusion id is set when fixon is 0, when fixon is 1 and the item's appId is
               // neither "0" nor "1", or when either refer id passes MyStringUtils.isString.
               // newsItem is dereferenced only when fixon is not 0, so callers reaching this case
               // with fixon 0 may pass null.
               if (fixon==0||(fixon==1&&!"0".equals(newsItem.getAppId())&&!"1".equals(newsItem.getAppId()))||MyStringUtils.isString(newsItem.getReferArticleId())||MyStringUtils.isString(newsItem.getReferChannelId())) {
                   commentParam.setAppFusionId("1424643717856694273");
               }
               break;
           }
           case "2":{//热线提问
               commentParam.setTypeId(IDDEBUGList.CommentTypeId.reXian);
               commentParam.setPublishFirst(false);
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           case "3":{
               commentParam.setTypeId(IDDEBUGList.CommentTypeId.paiKe);
               commentParam.setPublishFirst(false);
               commentParam.setMoudleId(modelOrscreenId);
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           case "4":{
               commentParam.setTypeId(1L);
               commentParam.setPublishFirst(!commentAuditFlag);
               commentParam.setMoudleId(modelOrscreenId);
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           case "5":{
               commentParam.setTypeId(IDDEBUGList.CommentTypeId.liYuanLunTan);
               commentParam.setPublishFirst(false);
               commentParam.setMoudleId(modelOrscreenId);
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           case "6":{
               commentParam.setTypeId(IDDEBUGList.CommentTypeId.ZBHNlT);
               commentParam.setPublishFirst(false);
               commentParam.setMoudleId(modelOrscreenId);
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           case "7":{//短视频评论或回复
               commentParam.setTypeId(IDDEBUGList.CommentTypeId.WDJ);
               commentParam.setPublishFirst(!commentAuditFlag);
               // Short-video comments always use module "0" instead of the channel id.
               commentParam.setMoudleId("0");
               commentParam.setAppFusionId("1424643717856694273");
               break;
           }
           default:{
               // Type codes with no case only get a type id, module and fusion id when typeId is
               // positive; with the -1 passed by the shorter commentGen overload none of them is
               // set.
               if(typeId > 0) {
                   commentParam.setTypeId(typeId);
                   commentParam.setPublishFirst(false);
                   commentParam.setMoudleId(modelOrscreenId);
                   commentParam.setAppFusionId("1424643717856694273");
               }
               break;
           }
        }
        // Runs after the switch, so appId "1" overrides whatever fusion id the case chose with "1"
        // and marks the request with isDXH "Y"; only the commentDetail methods pass a real appId,
        // the others pass "".
        if("1".equals(appId)){
            commentParam.setIsDXH("Y");
            commentParam.setAppFusionId("1");
        }else {
            if (newsItem != null && newsItem.getRootin() != null && !TextUtils.isEmpty(newsItem
                    .getRootin()) && newsItem.getRootin().equals("yxw")) {
                commentParam.setAppFusionId("1424643717856694273");
            }
        }

        //处理评论直播评论配置
        if (liveRelatedBean != null) {
            // Live comment type "1" maps to comment type 1 and anything else to 2; without live
            // settings the type is also 2 and allowRepeat is left unset.
            if ("1".equals(liveRelatedBean.getLiveCommentType())) {
                commentParam.setCommentType(1);
        } else {
                commentParam.setCommentType(2);
            }
        //是否允许重复提交（1是）
        if ("1".equals(liveRelatedBean.getLiveCommentRepeatFlag())) {
            commentParam.setAllowRepeat(true);
        } else {
            commentParam.setAllowRepeat(false);
        }
    }else{
        commentParam.setCommentType(2);
        }



        // The param is serialised with GSON and then reparsed so repetitionInterval can be added
        // to the JSON object directly, outside CommentParam.
        String json = GSON.toJson(commentParam);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            //设置评论时间间隔
            if (liveRelatedBean != null) {
                jsonObject.put("repetitionInterval", liveRelatedBean.getLiveCommentInterval());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("结果", json);
        // Effectively-final copies so the anonymous callback can capture the stripped article id
        // and the built param.
        final String finalArticleId = articleId;
        final CommentParam finalCommentNews = commentParam;
        // The body sent is the reparsed JSONObject, so it includes repetitionInterval when live
        // settings exist.
        OkHttpUtils
                .postString()
                .url(BaseUrlList.BehaviorUrl + "ny-bridge/save-comment")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        doError(context, loadingDialog, call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获得", response);
                        // A transport-level success does not end the flow: checkUnaudited asks the
                        // server about auditing for the param's module and type id before the
                        // response body is judged.
                        checkUnaudited(context, loadingDialog, editText, response,playTime,commentAuditFlag,finalCommentNews, finalArticleId, finalCommentNews.getMoudleId(),String.valueOf(finalCommentNews.getTypeId()));
                    }
                });
    }

    private void commentNewAction(Context context, NewsItem newsItem, EditText editText,LoadingDialog loadingDialog){
        // All puts share one try block, so an exception stops the remaining puts: a failure in the
        // avatar lookup loses only the icon, while an earlier failure also drops the later keys,
        // and the request is still sent.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("objectId", newsItem.getArticleId());
            params.put("content", editText.getText().toString());
            params.put("channelId", newsItem.getChannelId());
            params.put("commentUserIcon",SharePreferenceU.getUser().getData().getUser().getAvatar());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("获得", GSON.toJson(params));
        OkHttpUtils
                .postString()
                .url(BaseUrlList.BehaviorUrl + "api/comment")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_TENANT_ID")
                .mediaType(MediaType.parse("application/json"))
                .content(GSON.toJson(params))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        doError(context, loadingDialog, call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获得", response);

                        // The dialog is dismissed and the keyboard hidden before parsing, so they
                        // run even if the response cannot be parsed.
                        loadingDialog.dismiss();
                        KeyBoardUtils.hideKeyBoard(editText);
                        CommentResult mCommntResult = GSON.toObject(response, CommentResult.class);
                        // Only code 200 counts as success; on success the input is cleared and the
                        // result passed on, and any other code reports a generic failure.
                        if (mCommntResult.getCode() == 200) {
                            AlertUtils.getsingleton().makeText(context, context.getString(R.string
                                    .app_success), Toast.LENGTH_SHORT).show();
                            editText.setText("");
                            if (onCommentChangeListener != null) {
                                onCommentChangeListener.onSuccess(mCommntResult.getResult());
                            }
                        } else {
                         AlertUtils.getsingleton().makeText(context, context.getString(R.string
                                    .app_failure), Toast.LENGTH_SHORT).show();
                            if (onCommentChangeListener != null) {
                                onCommentChangeListener.onFail(null, new Exception("提交失败1"), -1);
                            }
                        }
                    }
                });
    }

    /**
     * Called by both request paths on a transport error; the listener is notified before the 401
     * check, so it hears of the failure even when the user is sent to login.
     */
    private void doError(Context context, LoadingDialog loadingDialog,
                         Call call, Exception e, int id) {
        String str = e.toString();
        loadingDialog.dismiss();
        if (onCommentChangeListener != null) {
            onCommentChangeListener.onFail(call, e, id);
        }
        // A 401 is detected only by searching the exception's text; on a match the stored login
        // state is cleared before opening the login screen.
        if (str.contains("401")) {
            AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
            AppHelper.cleanLoginState();
            AppHelper.jumpLogin(context);
        }
    }

    private void checkUnaudited(final Context mContext, final LoadingDialog loadingDialog,
                                final EditText editText, final String response,
                                final long playTime, final boolean commentAuditFlag,
                                final CommentParam commentNews, final String finalArticleId,
                                String screenId, String typeId) {
        // The module and type id come from the built CommentParam, so for type "2" the module id
        // is null and the string value of the type id is sent.
        Map<String, String> maps = new HashMap<>();
        maps.put("moduleId", screenId);
        maps.put("typeId", typeId);
        SAASRetrofitFactory.createBehaviorApi()
                .checkUnAudited(maps)
                .enqueue(new MyBaseCallback<BaseEntity<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(BaseEntity<Boolean> result) {
                        super.onSuccess(result);
                        loadingDialog.dismiss();
                        KeyBoardUtils.hideKeyBoard(editText);
                        // Only a 200 code with a true result counts as published; a null result,
                        // another code, false or a failed call all go to doReplyResponse with
                        // false.
                        if (result != null && result.getCode() == 200 && result.getResult()) {
                            doReplyResponse(true, mContext, editText, response,playTime,commentAuditFlag,commentNews, finalArticleId);
                        } else {
                            doReplyResponse(false, mContext, editText, response,playTime,commentAuditFlag,commentNews, finalArticleId);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        loadingDialog.dismiss();
                        KeyBoardUtils.hideKeyBoard(editText);
                        doReplyResponse(false, mContext, editText, response,playTime,commentAuditFlag,commentNews,finalArticleId);
                    }
                });
    }


    /**
     * publishFirst here is the server's audit answer, while commentParam.isPublishFirst() is the
     * value set when the request was built; the toast uses the first and the points award uses the
     * second.
     */
    private void doReplyResponse(boolean publishFirst, Context context, EditText editText,
                                 String response,long playTime,boolean commentAuditFlag, CommentParam commentParam, String finalArticleId) {
        try {
            CommentResult mCommntResult = GSON.toObject(response, CommentResult.class);
            if (mCommntResult.getCode() == 200) {
                // For requests with a play moment the "wait for review" text appears only when
                // auditing is on and the server did not report the comment as published; otherwise
                // a plain success toast is shown.
                if(playTime > -2){
                    if(commentAuditFlag){
                        if (!publishFirst) {
                            AlertUtils.getsingleton().makeText(context,"发送成功,请等待审核" , Toast.LENGTH_SHORT).show();
                        }else{
                            AlertUtils.getsingleton().makeText(context,"发送成功" , Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        AlertUtils.getsingleton().makeText(context,"发送成功" , Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Without a play moment a published comment shows "发送成功" and an unpublished
                    // one shows the commitok string resource.
                    AlertUtils.getsingleton().makeText(context, publishFirst ? ("发送成功") : context.getResources().getString(R.string.commitok), Toast.LENGTH_SHORT).show();
                }
                if (onCommentChangeListener != null) {
                    onCommentChangeListener.onSuccess(mCommntResult.getResult());
                }
                editText.setText("");
                // Points logic runs only for comments longer than five characters: "abcdef" (6)
                // qualifies, "abcde" (5) does not.
                if(commentParam.getComment().length()>5){
                    if (commentParam.isPublishFirst()) {
                        new AddIntegrationAction().comment(context, finalArticleId);
                    }else{//弹窗提醒
                        new AddIntegrationAction().commentRemind(context, finalArticleId);
                    }

                }

            } else if (mCommntResult.getCode() == 610) {
                AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                AppHelper.cleanLoginState();
                AppHelper.jumpLogin(context);
                if (onCommentChangeListener != null) {
                    onCommentChangeListener.onFail(null, null, -1);
                }
            } else if (!TextUtils.isEmpty(mCommntResult.getMsg())) {
                AlertUtils.getsingleton().makeText(context, mCommntResult.getMsg(), Toast.LENGTH_SHORT).show();
                if (onCommentChangeListener != null) {
                    onCommentChangeListener.onFail(null, new Exception(mCommntResult.getMsg()), -1);
                }
            } else {
                AlertUtils.getsingleton().makeText(context, "提交失败1", Toast.LENGTH_SHORT).show();
                if (onCommentChangeListener != null) {
                    onCommentChangeListener.onFail(null, new Exception("提交失败1"), -1);
                }
            }

        } catch (Exception e) {
            LogUtils.e("提交结果", "66" + e.toString());
        }

    }

    /**
     * Callback for CommentAction results: onSuccess gets the result string from CommentResult, and
     * onFail may receive a null call and, for code 610, a null exception.
     */
    public interface onCommentChangeListener {
        void onSuccess(String result);

        void onFail(Call call, Exception e, int id);
    }

}
