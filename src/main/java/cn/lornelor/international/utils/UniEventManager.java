/*
 * Routes events sent from a uni mini-program to the host app. handleUniEvent matches the event
 * name and then replies through the JS callback, posts on EventBus, sends a broadcast or starts an
 * activity. Names it does not know are passed to EventDistribute. For "dxrxUpload", upImage starts
 * one upload per listed file, and all of them share one result list. replyIfComplete invokes the
 * callback once every file has reported either success or failure.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.SingleVideoPlayActivity;
import cn.lornelor.international.bean.DistrictBean;
import cn.lornelor.international.bean.HotUpImageBean;
import cn.lornelor.international.bean.MpDataBean;
import cn.lornelor.international.bean.UniShareBean;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.bean.request.UniInfoRequest;
import cn.lornelor.international.event.GetLocationEvent;
import cn.lornelor.international.event.HotlineDraftChangeEvent;
import cn.lornelor.international.event.TrackChangeEvent;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.User;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.uni_h5_event.EventDistribute;
import cn.lornelor.international.uni_h5_event.event.EventDxrxUpload;
import cn.lornelor.international.util.UniJumpUtil;
import cn.lornelor.international.util.tus.TusUploader;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UniEventManager {
    public static void handleUniEvent(Context context,String appId, String event, Object data, DCUniMPJSCallback callback) {
        // data.toString() runs before any branch, so data must be non-null for every event.
        Log.e("___UniEventBack", "event:" + event + ";data:" + data.toString());
        if ("message_close".equals(event)) {
            try {
                // Looks up the instance cached for appId and closes it if found. A missing
                // instance does nothing, and exceptions are printed.
                IUniMP iuni = UniJumpUtil.getUniMPCaches(appId);
                if (iuni != null) {
                    iuni.closeUniMP();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if ("message_login".equals(event)){
            AppHelper.jumpLogin(context.getApplicationContext());
        } else if ("message_userInfo".equals(event)) {
            // Reads USER_ID from "global_prefers" in multi-process mode. An empty or missing id is
            // answered with the literal text "null", not an empty string.
            SharedPreferences shared = context.getSharedPreferences("global_prefers",Context.MODE_MULTI_PROCESS);
            if (TextUtils.isEmpty(shared.getString("USER_ID",""))) {
                callback.invoke("null");
            } else {
                callback.invoke(shared.getString("USER_ID",""));
            }
        } else if ("checkCity".equals(event)) {
            // The payload is parsed into a DistrictBean and handed to EventBus subscribers as a
            // GetLocationEvent. The callback is not invoked.
            DistrictBean district = new Gson().fromJson(data.toString(), DistrictBean.class);
            EventBus.getDefault().post(new GetLocationEvent(district));
        } else if ("getInfo".equals(event)) {
            // 判断APP登录状态
            if (AppHelper.isLogined()) {
                // access_token
                String access_token = SharePreferenceU.getAccess_token();
                // userId
                String userId = SharePreferenceU.getUserId();
                // 用户信息
                User user = SharePreferenceU.getUser();
                // The stored user's getResult() must be non-null here. Its org and position ids
                // are packed with the token, user id and user into a UniInfoRequest, which is sent
                // to the callback as JSON.
                String orgId = user.getResult().getOrgId();
                String positionId = user.getResult().getPositionId();
                UniInfoRequest request = new UniInfoRequest(access_token, orgId, positionId, userId, user);
                callback.invoke(new Gson().toJson(request));
            } else {
                // When logged out, the callback is answered with an empty string first. A
                // "uni_event" broadcast of type "login" follows for a receiver to act on.
                callback.invoke("");
                Intent intent = new Intent();
                intent.setAction("uni_event");
                intent.putExtra("uni_event_type", "login");
                context.sendBroadcast(intent);
            }
        } else if ("checkAudioFile".equals(event)) {
            Intent intent = new Intent();
            // Only the appId goes with the broadcast; the receiver of "checkAudioFile" does the
            // actual work.
            intent.putExtra("APPID",appId);
            intent.setAction("checkAudioFile");
            context.sendBroadcast(intent);
        } else if ("share".equals(event)) {
            // 分享功能
            UniShareBean shareBean = new Gson().fromJson(data.toString(), UniShareBean.class);
            Intent intent = new Intent();
            intent.setAction("uni_event");
            intent.putExtra("uni_event_type", "share");
            intent.putExtra("uniShareBean", shareBean);
            // The callback itself rides in the intent so the share receiver can answer the
            // mini-program later.
            intent.putExtra("call", callback);
            context.sendBroadcast(intent);
        } else if ("rxPlay".equals(event)) {
            try {
                // Expects a JSON object with a "url" field. Bad JSON or a missing url shows a
                // toast instead of opening the player.
                JSONObject obj = new JSONObject(data.toString());
                String url = obj.getString("url");
                context.startActivity(new Intent(context, SingleVideoPlayActivity.class).putExtra("url", url));
                // A running floating video service is finished and the shared player paused before
                // the new player screen takes over.
                if (FloatingVideoService.floatingVideoService != null) {
                    FloatingVideoService.floatingVideoService.finishFloatingService();
                    if (GSYVideoManager.instance() != null){
                        GSYVideoManager.instance().pause();
                    }
                }
            } catch (org.json.JSONException e) {
                AlertUtils.getsingleton().toast("视频源未获取");
            }
            // Posted whether or not the url was read, the same event that "saveDraft" posts.
            EventBus.getDefault().post(new HotlineDraftChangeEvent());
        } else if ("saveDraft".equals(event)) {
            EventBus.getDefault().post(new HotlineDraftChangeEvent());
        } else if ("rxStatusChange".equals(event)) {
            EventBus.getDefault().post(new TrackChangeEvent());
        } else if ("openNewsDetail".equals(event)) {
            try {
                JSONObject obj = new JSONObject(data.toString());
                String newsId = obj.getString("newsId");

                // Requests the article by newsId with the bearer token. The userId parameter is
                // added only for a logged-in user.
                GetBuilder builder = OkHttpUtils.get()
                        .url(BaseUrlList.CMSUrl + "api/article/")
                        .addHeader("Authorization", SharePreferenceU.getBearToken())
                        .addHeader("tenant_id", "YOUR_TENANT_ID")
                        .addParams("version", "v3")
                        .addParams("articleId", newsId);
                if (AppHelper.isLogined()) {
                    builder.addParams("userId", SharePreferenceU.getUserId());
                }
                builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("获取信息1", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.str("获取信息6", response);
                            ArticleDetail articleDetail = GSON.toObject(response, ArticleDetail.class);
                            // Only code 200 opens the detail screen, by wrapping the result in a
                            // one-item NewsItem list for jumpIntoDetail. Other codes and any
                            // exception are only logged.
                            if (articleDetail.getCode() == 200) {
                                NewsItem newsBean = new NewsItem();
                                newsBean.set(articleDetail.getResult());
                                List<NewsItem> list = new ArrayList<>();
                                list.add(newsBean);
                                newsBean.jumpIntoDetail(context, list);
                            }
                        } catch (Exception e) {
                            LogUtils.e("获取信息3", e.toString());
                        }

                    }
                });
            } catch (org.json.JSONException e) {
                AlertUtils.getsingleton().toast("获取文章失败");
            }
        } else if ("dxrxUpload".equals(event)) {
            Log.e("除了吧","777");
            // 上传热线图片
            MpDataBean upBean = GSON.toObject(data.toString(), MpDataBean.class);
            ArrayList<HotUpImageBean> upImageList = new ArrayList<>();
            for (int i = 0; i < upBean.getList().size(); i++) {
                Log.e("除了吧","777");
                upImage(context,upBean.getAppid(),upBean.getList().get(i).getPath(),callback,upImageList,upBean.getList().size(),upBean.getList().get(i).getType());
            }
        }else if ("message_live_room".equals(event)){
            // 跳转直播间
            try {
                JSONObject obj = new JSONObject(data.toString());
                String liveId = obj.getString("liveId");
                Intent intent = new Intent();
                // Only the liveId is forwarded; opening the room is up to whichever receiver
                // handles "notify_jump_live_room".
                intent.setAction("notify_jump_live_room");//直播间
                intent.putExtra("liveId", liveId);
                context.sendBroadcast(intent);
            }catch (org.json.JSONException e){
                AlertUtils.getsingleton().toast("跳转失败");
            }
        }else if ("message_payment".equals(event) || "lyc_pay".equals(event)){
            Intent intent = new Intent();
            intent.setAction("HomeStartPay");
            // Both payment event names share this path. setPackage limits the broadcast to this
            // app, and the raw data and callback are passed on.
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", data.toString());
            intent.putExtra("call",callback);
            context.sendBroadcast(intent);
        }else {
            Log.e("数据n","66"+ GSON.toJson(data));
            // Every unmatched event name goes to EventDistribute with the same context, data,
            // callback and appId.
            new EventDistribute().distribute(context,event,data,callback,appId);
        }


    }

    private static void upImage(Context context,String appId, String path, DCUniMPJSCallback callback, List<HotUpImageBean> upImageList,int size,String type) {
        // Resolves the mini-program path to a local file for this appId. A null result counts as a
        // failed item, so the list can still reach the batch size.
        File files = EventDxrxUpload.localFile(context, appId, path);
        if (files == null) {
            upImageList.add(null);
            replyIfComplete(upImageList, size, callback);
            return;
        }
        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onProgress(int bytesWritten) {

            }

            @Override
            public void OnDXFinish(String path) {
            }

            @Override

            public void onError(Exception error) {
                Log.e("除了吧",error.toString());
                // A failed upload also adds null, so the batch count still advances.
                upImageList.add(null);
                replyIfComplete(upImageList, size, callback);
            }

            @Override
            public void onFinish(TusUploader tusUploader1) {
                Log.e("除了吧","777");
                new CheckAudioRequest().setFileUrl(tusUploader1.getTusHeaderBean().getLink());
                try {
                    HotUpImageBean hotUpImageBean = new HotUpImageBean();
                    // The uploaded link and thumbnail come from the uploader's header bean, and
                    // the type is the one given for this item.
                    hotUpImageBean.setPath(tusUploader1.getTusHeaderBean().getLink());
                    hotUpImageBean.setThumbUrl(tusUploader1.getTusHeaderBean().getThump());
                    hotUpImageBean.setType(type);
                    upImageList.add(hotUpImageBean);
                    // Reply once every file of the batch has been uploaded
                    replyIfComplete(upImageList, size, callback);
                }catch (Exception e){

                }
            }
        }).UploadFile(files);
    }

    private static void replyIfComplete(List<HotUpImageBean> upImageList, int size, DCUniMPJSCallback callback) {
        // Checked after every item, and fires only when the list length equals size. For example,
        // with size 3, two successes and one failure make the third addition reply with the two
        // beans.
        if (upImageList.size() == size){
            List<HotUpImageBean> uploaded = new ArrayList<>();
            for (HotUpImageBean bean : upImageList) {
                if (bean != null) {
                    uploaded.add(bean);
                }
            }
            // Nulls from failed items are dropped before serializing. Every backslash is then
            // removed from the JSON text before it goes back to the mini-program.
            String jsonInfo = GSON.toJson(uploaded).replaceAll("\\\\", "");
            Log.e("法法",jsonInfo);
            callback.invoke(jsonInfo);
        }
    }
}
