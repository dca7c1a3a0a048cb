/*
 * Sends like (DZ) requests for many kinds of content to the behaviour service and reacts to the
 * reply. Each public dz* method fixes an objectType code and either an aid or a parent id. It then
 * funnels into the seven-argument solveDz or into dzWithParentId. Both build a flat JSON body and
 * POST it with the stored bearer token and tenant header. On a 200 reply they post an ActionBean
 * through EventBus and call the single registered listener. That listener field is shared by every
 * request made through one instance, so it should be set before calling, and a later set also
 * replaces it for replies still pending.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.ActionBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class DzAction {
    /**
     * Read only when a reply or error arrives. It gets onSuccess for the codes each path treats as
     * handled, and onFail only from solveDz's transport errors. When null, replies still update
     * state and show toasts but report nothing back.
     */
    private onDzChangeListener onDzChangeListener;

    public void setOnDzChangeListener(DzAction.onDzChangeListener onDzChangeListener) {
        this.onDzChangeListener = onDzChangeListener;
    }

    /**
     * 文章点赞或取消点赞
     *
     * @param okChangeStatus 是否点赞
     * @return DzAction
     */
    public DzAction dzWz(final Context context, String articleId, boolean okChangeStatus, int type, NewsItem newsItem) {
        // The type argument is passed on as aid, so only type 0 adds the applicationId field; any
        // other value sends the WZ request without it.
        solveDz(context, articleId, okChangeStatus, "WZ", type, newsItem);
        return this;
    }

    /**
     * The aid value decides the applicationId field the same way: 0 adds it, anything else leaves
     * it out, and objectType is WDJ.
     */
    public DzAction dzWdj(final Context context, String articleId, boolean okChangeStatus, int aid, NewsItem newsItem) {
        solveDz(context, articleId, okChangeStatus, "WDJ", aid, newsItem);
        return this;
    }

    /**
     * 视频点赞操作
     */
    public DzAction dzVideo(final Context context, String zxflzlid, String realtime, boolean okStatus, NewsItem newsItem) {
        // Videos are sent as WZ with aid 1, so no applicationId is added, and realtime is passed
        // on as objInfo.
        solveDz(context, zxflzlid, okStatus, "WZ", 1, realtime, newsItem);
        return this;
    }

    /**
     * 热线问政点赞
     */
    public DzAction dzRx(final Context context, String hotlineId, boolean okStatus, NewsItem newsItem) {
        // aid 0, so the hotline request carries the fixed applicationId.
        solveDz(context, hotlineId, okStatus, "RX", 0, newsItem);
        return this;
    }

    public DzAction dzPk(Context context, String awName, boolean okStatus, NewsItem newsItem) {
        solveDz(context, awName, okStatus, "PK", 0, newsItem);
        return this;
    }

    public DzAction dzPl(Context context, String appId, String replyId, boolean okStatus, NewsItem newsItem) {
        // This goes through dzWithParentId rather than solveDz: appId becomes objectId and the
        // news item's own id becomes parentId. newsItem must not be null here, because getId is
        // called on it before any check.
        dzWithParentId(context, appId, newsItem.getId(), okStatus, "PL", newsItem);
        return this;
    }

    public DzAction dzLycForum(Context context, String forumId, boolean okStatus, NewsItem newsItem) {
        solveDz(context, forumId, okStatus, "HT", 0, newsItem);
        return this;
    }

    public DzAction dzHdwForum(Context context, String forumId, boolean okStatus) {
        // Uses the five-argument overload, which supplies a null NewsItem; aid 0 adds
        // applicationId.
        solveDz(context, forumId, okStatus, "DM", 0);
        return this;
    }

    private void solveDz(Context context, String id, boolean tags, String type, int aid) {
        // Fills in a null NewsItem and forwards to the six-argument overload.
        solveDz(context, id, tags, type, aid, null);
    }


    /**
     * 跟帖点赞操作
     */
    public DzAction dzZbhnForum(Context context, String id, boolean okStatus, NewsItem newsItem) {
        solveDz(context, id, okStatus, "ZBLT", 0, newsItem);
        return this;
    }

    private void solveDz(final Context context, String id, boolean tags, final String objtype, int aid, NewsItem newsItem) {
        // Forwards with a null objInfo, so whether objectInfo is sent depends on what
        // MyStringUtils.isString returns for null.
        solveDz(context, id, tags, objtype, aid, null, newsItem);
    }

    public DzAction dzDxhPl(Context context, String id, String status, boolean tags) {
        // A fresh NewsItem with appId "1" is built for each call.
        NewsItem newsItem = new NewsItem();
        newsItem.setAppId("1");
        // aid 1 keeps applicationId out of the body, and status is sent as objInfo.
        solveDz(context, id, tags, "PL", 1, status, newsItem);
        return this;
    }

    /**
     * 大象号文章点赞，与 dzDxhPl 相同但对象类型为 WZ
     */
    public DzAction dzDxhWz(Context context, String id, boolean tags) {
        // Same setup as dzDxhPl, including aid 1, but with no objInfo.
        NewsItem newsItem = new NewsItem();
        newsItem.setAppId("1");
        solveDz(context, id, tags, "WZ", 1, null, newsItem);
        return this;
    }

    public DzAction dzSpPl(Context context, String videoId, String commentId, boolean tags) {
        // videoId is the objectId and commentId the objInfo; aid 1 means no applicationId.
        solveDz(context, videoId, tags, "PL", 1, commentId, new NewsItem());
        return this;
    }

    /**
     * 点赞操作
     *
     * @param id      id
     * @param tags    点赞操状态
     * @param type    点赞文章类型WZ，WDJ PL
     * @param aid     为0时附带applicationId
     * @param objInfo 附加的对象信息
     */
    private void solveDz(final Context context, final String id, boolean tags, final String type, int aid, String objInfo, NewsItem newsItem) {

        // Without a login no request is made: the user is sent to login and neither listener
        // method fires.
        if (AppHelper.isLogined()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("objectId", id);
            params.put("objectType", type);
            params.put("operationType", "DZ");
            params.put("userId", SharePreferenceU.getUserId());
            // Example: dzRx passes aid 0 and gets the applicationId field; dzVideo passes 1 and
            // does not.
            if (aid == 0) {
                params.put("applicationId", "YOUR_APPLICATION_ID");
            }
            // objectInfo is added only when MyStringUtils.isString reports false for objInfo.
            if (!MyStringUtils.isString(objInfo)) {
                params.put("objectInfo", objInfo);
            }


            JSONObject jsonObject = new JSONObject(params);
            String jsonStr = jsonObject.toString();

            String URL = "";
            // Both branches build the same api/favorite URL, and tags is not put in the body. It
            // only shapes what happens after a 200 reply.
            if (tags) {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            } else {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            }
            final String finalURL = URL;
            // The post is asynchronous and the method returns before the reply. Results reach
            // callers only through the listener and the EventBus event.
            OkHttpUtils.postString().url(finalURL)
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonStr)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int requestId) {
                            // The exception's string form is logged and passed to onFail. Only if
                            // that text contains "401" is the session cleared and the user sent to
                            // login.
                            String errorMsg = e.toString();
                            Log.e("错误", errorMsg);
                            if (onDzChangeListener != null)
                                onDzChangeListener.onFail(call, e, requestId);
                            if (errorMsg.contains("401")) {
                                AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                                AppHelper.cleanLoginState();
                                AppHelper.jumpLogin(context);
                            }

                        }

                        @Override
                        public void onResponse(String response, int requestId) {
                            try {
                                LogUtils.e("返回", finalURL + response);
                                // A body that is not JSON, or has no integer code, throws into the
                                // catch below. That catch shows a generic toast without calling
                                // the listener.
                                JSONObject jsonObject1 = new JSONObject(response);
                                int code = jsonObject1.getInt("code");
                                if (code == 200) {
                                    // The event is posted before the listener is called.
                                    postNotify(tags, id);
                                    if (onDzChangeListener != null) {
                                        onDzChangeListener.onSuccess(code);
                                    }
                                    // Points are added only when tags is false, the case in which
                                    // postNotify reports select as true.
                                    if (!tags) {
                                        new AddIntegrationAction().dz(context, id);
                                    }
                                } else if (code == 610) {
                                    AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                    AppHelper.cleanLoginState();
                                    AppHelper.jumpLogin(context);
                                } else if (code == -4) {
                                    if (onDzChangeListener != null) {
                                        onDzChangeListener.onSuccess(code);
                                    }
                                } else if (code == 500) {
                                    if (onDzChangeListener != null) {
                                        onDzChangeListener.onSuccess(code);
                                    }
                                } else {
                                    // Any other code shows a failure toast and never reaches the
                                    // listener.
                                    AlertUtils.getsingleton().toastCenter("操作失败");
                                }

                            } catch (Exception e) {
                                AlertUtils.getsingleton().toastCenter("反回数据有误");
                            }


                        }

                    });
        } else {
            AppHelper.jumpLogin(context);
        }
    }

    /**
     * 点赞
     *
     * @param appId    要点赞的id
     * @param okStatus 点赞状态
     * @param type     类型
     */
    public DzAction dzWithParentId(final Context context, final String appId, String parentId, boolean okStatus, final String type, NewsItem newsItem) {
        // Same flow as solveDz, but parentId is always sent and applicationId is chosen from the
        // news item. Here onError does not call onFail, and there is no -4 branch, so -4 falls
        // through to the failure toast.
        if (AppHelper.isLogined()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("objectId", appId);
            params.put("objectType", type);
            params.put("operationType", "DZ");
            params.put("parentId", parentId);
            params.put("userId", SharePreferenceU.getUserId());
            if (newsItem != null) {
                // Example: a NewsItem with appId "1" sends isDXH Y and applicationId 1. appId "2"
                // with rootin "yxw" sends the yxw id. Any other item, or a null one, sends the
                // default id.
                if ("1".equals(newsItem.getAppId())) {
                    params.put("isDXH", "Y");
                    params.put("applicationId", "1");
                } else if (!TextUtils.isEmpty(newsItem.getRootin()) && newsItem.getRootin().equals("yxw")) {
                    params.put("applicationId", "YOUR_YXW_APPLICATION_ID");
                } else {
                    params.put("applicationId", "YOUR_APPLICATION_ID");
                }
            } else {
                params.put("applicationId", "YOUR_APPLICATION_ID");
            }

            JSONObject jsonObject = new JSONObject(params);
            String jsonStr = jsonObject.toString();

            String URL = "";
            if (okStatus) {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            } else {
                URL = BaseUrlList.BehaviorUrl + "api/favorite";
            }
            final String finalURL = URL;

            OkHttpUtils.postString().url(finalURL)
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonStr)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            String errorMsg = e.toString();
                            Log.e("错误", errorMsg);
                            if (errorMsg.contains("401")) {
                                AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                                AppHelper.cleanLoginState();
                                AppHelper.jumpLogin(context);
                            }

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e("返回", finalURL + response);
                                JSONObject jsonObject1 = new JSONObject(response);
                                int code = jsonObject1.getInt("code");
                                if (code == 200) {
                                    // okStatus plays the part tags plays in solveDz: the event
                                    // carries its inverse, and points are added only when it is
                                    // false.
                                    postNotify(okStatus, appId);
                                    if (onDzChangeListener != null) {
                                        onDzChangeListener.onSuccess(code);
                                    }
                                    if (!okStatus) {
                                        //进行积分累积
                                        new AddIntegrationAction().dz(context, appId);
                                    }
                                } else if (code == 610) {
                                    AlertUtils.getsingleton().toast("登录信息过期，请重新登录");
                                    AppHelper.cleanLoginState();
                                    AppHelper.jumpLogin(context);
                                } else if (code == 500) {
                                    if (onDzChangeListener != null) {
                                        onDzChangeListener.onSuccess(code);
                                    }
                                } else {
                                    AlertUtils.getsingleton().toastCenter("操作失败");
                                }

                            } catch (Exception e) {
                                AlertUtils.getsingleton().toastCenter("反回数据有误");
                            }


                        }

                    });
        } else {
            AppHelper.jumpLogin(context);
        }
        return this;
    }


    /**
     * 发送修改状态的通知
     */
    private void postNotify(boolean isSelect, String id) {
        // Subscribers receive an ActionBean of type 3 with id set to the object id and select set
        // to the inverse of isSelect; for example, isSelect false yields select true.
        ActionBean notifyBean = new ActionBean();
        notifyBean.setType(3);
        notifyBean.setSelect(!isSelect);
        notifyBean.setId(id);
        EventBus.getDefault().post(notifyBean);
    }

    /**
     * onSuccess gets the reply code: 200, -4 or 500 from solveDz, and 200 or 500 from
     * dzWithParentId.
     */
    public interface onDzChangeListener {
        /**
         * @param code 返回数据中的code
         */
        void onSuccess(int code);

        /**
         * Called only from solveDz's transport errors, before its 401 check runs.
         */
        void onFail(Call call, Exception e, int id);
    }
}
