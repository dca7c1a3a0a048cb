/*
 * Sends favorite and unfavorite requests to the behavior service for articles and other objects,
 * and reports each outcome to one optional listener. The public SC* methods build a map of object
 * fields such as objectId, objectInfo and applicationId, then hand it to one of two private
 * solveGz overloads. Every public method returns this, so calls can chain after
 * setOnSCChangeListener. Both overloads first send a user who is not logged in to login. The
 * overload that takes a title either DELETEs the favorite on a worker thread or POSTs it, while
 * the other overload always POSTs; a POST that succeeds broadcasts an ActionBean on EventBus and
 * may award points.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.bean.ActionBean;
import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.LoadingDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SCAction {

    public void setOnSCChangeListener(SCAction.onSCChangeListener onSCChangeListener) {
        this.onSCChangeListener = onSCChangeListener;
    }

    /**
     * Every request sent by this instance shares this one listener. Callbacks read the field at
     * the moment they fire, so they reach whichever listener is set by then.
     */
    private SCAction.onSCChangeListener onSCChangeListener;

    public SCAction() {
    }

    /**
     * Delegates with isShowToast true, so failures show toasts.
     */
    public SCAction SCWz(Context mContext, NewsItem item, boolean isSc){
        SCWz( mContext,  item,  isSc, true);
        return this;
    }

    public SCAction SCDj(Context mContext, String objId , boolean isSc){
        SCDj( mContext,  objId ,  isSc, true);

        return this;

    }



    /**
     * Uses the overload that takes a title and passes an empty map. The POST body therefore
     * carries only type, objId and title, and the event id comes from item.getId().
     */
    public SCAction SCWz(Context mContext, NewsItem item, boolean isSc, boolean isShowToast){
      solveGz(mContext,new HashMap(),item.getId(),item.getTitle(),isSc,"WZ",isShowToast);
        return this;
    }

    /**
     * The object type WDJ is left out of the points award on success. solveAppId with a null item
     * always sets the default applicationId.
     */
    public SCAction SCDj(Context mContext, String objId , boolean isSc, boolean isShowToast){
        HashMap map = new HashMap();
        map.put("objectId", objId);
        solveAppId(map,null);
        solveGz(mContext,map,objId,isSc,"WDJ",isShowToast);

        return this;

    }


    /**
     * The info map (id, title from the breaking name, create time and an empty origin) is
     * serialised to a JSON string, so objectInfo is sent as a nested string rather than an object.
     * No applicationId is added here.
     */
    public SCAction SCPK(Context mContext, DisclosureBean bean, String objectType, boolean isSc){

        HashMap map = new HashMap();
        map.put("objectId", bean.getId());

        HashMap objectInfo = new HashMap();
        objectInfo.put("id", bean.getId());
        objectInfo.put("title", bean.getBreakingName());
        objectInfo.put("publishDate", bean.getCreateTime());
        objectInfo.put("origin", "");
        map.put("objectInfo", GSON.toJson(objectInfo));
        solveGz(mContext,map,bean.getId(),isSc,objectType,true);

        return this;
    }

    /**
     * The caller supplies objectInfo already serialised. solveAppId picks the applicationId from
     * item, and a null item falls back to the default.
     */
    public SCAction SC(Context mContext, String objId , String objectInfo,String objectType, boolean isSc,NewsItem item){
        HashMap map = new HashMap();
        map.put("objectId", objId);
        map.put("objectInfo", objectInfo);
        solveAppId(map,item);
        solveGz(mContext,map,objId,isSc,objectType,true);

        return this;

    }

    /**
     * Sets isDXH and applicationId "1" directly, which is the same pair solveAppId sets for an
     * item whose app id is "1".
     */
    public SCAction SCDxhWz(Context mContext, String objId , String objectInfo, boolean isSc){
        HashMap map = new HashMap();
        map.put("objectId", objId);
        map.put("objectInfo", objectInfo);
        map.put("isDXH", "Y");
        map.put("applicationId", "1");
        solveGz(mContext,map,objId,isSc,"WZ",true);

        return this;

    }





    /**
     * The url is the same for either value of isSc, so this overload always POSTs. isSc only
     * drives the select flag on the broadcast event and the points award.
     */
    private void solveGz(Context mContext, HashMap map,String objId,boolean isSc,String objectType,boolean isShowToast){
        // When not logged in, this opens login and returns before any dialog is shown, so no
        // listener callback fires.
        if(!AppHelper.isLogined()){
            AppHelper.jumpLogin(mContext);
            return;
        }

        String url = isSc ? BaseUrlList.BehaviorUrl+"api/favorite" : BaseUrlList.BehaviorUrl+"api/favorite";

        final LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();

        // Copies the caller's map so that type, objId and userId stay out of it; the success
        // callback still reads objectId from the original map.
        HashMap params = new HashMap(map);
        params.put("type", 1);
        params.put("objId", objId);
        params.put("userId", SharePreferenceU.getUserId());
        // The body is built with org.json here, while the other overload serialises with GSON.
        JSONObject json = new JSONObject(params);
        Log.e("翻译",json.toString());

        OkHttpUtils.postString().url(url)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed first, so it closes on every error path.
                        mLoadingDialog.dismiss();
                        if (onSCChangeListener != null) {
                            onSCChangeListener.onFail(call, e, id);
                        }
                        String erStr = e.toString();
                        Log.e("错误", erStr);
                        // Session expiry is recognised only when "401" appears in the exception
                        // text. Login state is then cleared and login is opened; only the toast
                        // depends on isShowToast.
                        if (erStr.contains("401")) {
                            if (isShowToast)
                                AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                            AppHelper.cleanLoginState();
                            AppHelper.jumpLogin(mContext);
                        } else {
                            if (isShowToast) AlertUtils.getsingleton().toastCenter("未知错误");
                        }


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("真的返回", "666" + response);
                        try {
                            mLoadingDialog.dismiss();
                            LogUtils.e("返回", response);
                            JSONObject jsonObj=new JSONObject(response);
                            int code = jsonObj.getInt("code");
                            // Only a body code of 200 counts as success. The body is parsed
                            // whatever the HTTP outcome that OkHttpUtils treated as a response.
                            if (code==200) {
                                ActionBean actionBean = new ActionBean();
                                actionBean.setType(2);
                                // The select flag is the inverse of isSc, so isSc false (adding)
                                // posts select true.
                                actionBean.setSelect(!isSc);
                                // The event id is set only when the map has an objectId; SCDj,
                                // SCPK and SC always put one.
                                if (map.get("objectId") != null)
                                    actionBean.setId((String) map.get("objectId"));
                                EventBus.getDefault().post(actionBean);
                                if (onSCChangeListener != null)
                                    onSCChangeListener.onSuccess(response);
                                // Points are awarded only when adding (isSc false) and the type is
                                // not WDJ, and only after the listener's onSuccess.
                                if (!isSc&&!("WDJ".equals(objectType)))
                                    new AddIntegrationAction().sc(mContext, objId);
                            } else {
                                // Body code 500 is reported as a repeated operation and any other
                                // non-200 code as a plain failure. Both cases show the same toast.
                                if (code==500) {
                                    if (onSCChangeListener != null)
                                        onSCChangeListener.onFail(null, new Exception("重复操作"), id);
                                }else {
                                    if (onSCChangeListener != null)
                                        onSCChangeListener.onFail(null, new Exception("操作失败"), id);
                                }
                                if (isShowToast) AlertUtils.getsingleton().toast("操作失败");


                            }
                        } catch (Exception e) {
                            // JSON parse failures end up here, including a missing code field. The
                            // dialog was already dismissed as the first step of the try.
                            if (onSCChangeListener != null)
                                onSCChangeListener.onFail(null, e, id);
                            if (isShowToast) AlertUtils.getsingleton().toast("返回数据有误");
                        }
                    }
                });
    }

    /**
     * isSc picks the HTTP verb. When true, the favorite is removed with a DELETE that carries
     * objId as a query parameter. When false, it is added with a JSON POST that also includes the
     * title.
     */
    private void solveGz(final Context mContext, final HashMap map,final String objId,final String title,boolean isSc,final String objectType,final boolean isShowToast){
        if(!AppHelper.isLogined()){
            AppHelper.jumpLogin(mContext);
            return;
        }

        if(isSc){
            final LoadingDialog mLoadingDialog=new LoadingDialog(mContext);
            mLoadingDialog.show();
            final String actionUrl=BaseUrlList.BehaviorUrl+"api/favorite";
            // execute() below blocks, so the request runs inside this Runnable. The listener is
            // notified from it rather than through a StringCallback; success is posted to the main thread.
            SingleThread.start(new Runnable() {

                @Override
                public void run() {
                    // A new client is built for each call with the server redirect interceptor
                    // added.
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new cn.lornelor.international.network.ServerRedirectInterceptor()).build();
                    // Example: objId "42" gives the favorite url with ?objId=42 appended.
                    // HttpUrl.parse returns null for an unparseable base, so newBuilder would
                    // throw and the catch below would handle it.
                    HttpUrl url=HttpUrl.parse(actionUrl).newBuilder().addQueryParameter("objId",objId).build();
                    Request request = new Request.Builder()
                            .url(url)
                            .delete().addHeader("Authorization", SharePreferenceU.getBearToken())
                            .addHeader("clientId", "YOUR_CLIENT_ID")
                            .build();
                    // try-with-resources closes the response on every path, including paths that
                    // throw.
                    try (Response response = client.newCall(request).execute()) {
                        // A non-2xx status becomes an exception, so it takes the same catch path
                        // as a network failure: dismiss the dialog, then call onFail.
                        if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                        mLoadingDialog.dismiss();
                        String str= response.body().string();
                        Log.e("新返回",str);
                        LogUtils.e("返回取消",str);
                        JSONObject jsonObj=new JSONObject(str);
                        int code = jsonObj.getInt("code");
                        // Success on this path posts no EventBus event and awards no points,
                        // unlike the POST path; only the listener is told.
                        if (code==200) {
                            LogUtils.e("返回取消1",str);
                            if(onSCChangeListener!=null){
                                LogUtils.e("返回取消2",str);
                                // onSuccess is posted to the main looper. The field is checked
                                // again inside the post because the listener can be cleared or
                                // replaced before it runs.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(onSCChangeListener!=null) onSCChangeListener.onSuccess(str);
                                    }
                                });
                            }
                        } else {
                            // This non-200 branch and the catch below call the listener directly
                            // on the worker thread, with id 0.
                            if(onSCChangeListener!=null)
                                onSCChangeListener.onFail(null,new Exception("操作失败"),0);
                            if(isShowToast)AlertUtils.getsingleton().toast("操作失败");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                        if(onSCChangeListener!=null)
                        onSCChangeListener.onFail(null,e,0);
                    }
                }
            });
        }else {
            String url =  BaseUrlList.BehaviorUrl+"api/favorite";

            final LoadingDialog mLoadingDialog=new LoadingDialog(mContext);
            mLoadingDialog.show();
            // Copies map so that type, objId and title stay out of the caller's map.
            HashMap params = new HashMap(map);
            params.put("type", 1);
            params.put("objId", objId);
            params.put("title", title);
            Log.e("翻译",GSON.toJson(params));

            OkHttpUtils.postString().url(url)
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(GSON.toJson(params))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mLoadingDialog.dismiss();
                            if(onSCChangeListener!=null)onSCChangeListener.onFail(call,e,id);
                            String erStr=e.toString();
                            Log.e("错误", erStr);
                            // 401 handling matches the other overload: a toast only if isShowToast
                            // is set, then logout and a jump to login.
                            if(erStr.contains("401")){
                                if(isShowToast)AlertUtils.getsingleton().toastCenter("登录信息过期，请重新登录");
                                AppHelper.cleanLoginState();
                                AppHelper.jumpLogin(mContext);
                            }else {
                                if(isShowToast)AlertUtils.getsingleton().toastCenter("未知错误");
                            }


                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("真的返回", "666" + response);
                            try {
                                mLoadingDialog.dismiss();
                                LogUtils.e("返回", response);
                                JSONObject jsonObj=new JSONObject(response);
                                int code = jsonObj.getInt("code");
                                if (code==200) {
                                    ActionBean actionBean = new ActionBean();
                                    actionBean.setType(2);
                                    actionBean.setSelect(!isSc);
                                    // The event id comes straight from objId, so it is set even
                                    // though SCWz passes an empty map.
                                    actionBean.setId(objId);
                                    EventBus.getDefault().post(actionBean);
                                    if(onSCChangeListener!=null)onSCChangeListener.onSuccess(response);
                                    if(!isSc&&!("WDJ".equals(objectType)))new AddIntegrationAction().sc(mContext,objId);
                                } else {
                                    if (code==500) {
                                        if(onSCChangeListener!=null) onSCChangeListener.onFail(null,new Exception("重复操作"),id);
                                    } else {
                                        if(onSCChangeListener!=null)onSCChangeListener.onFail(null,new Exception("操作失败"),id);
                                    }
                                    if(isShowToast)AlertUtils.getsingleton().toast("操作失败");
                                }
                            } catch (Exception e) {
                                // Unlike the other overload, a parse failure here shows no toast
                                // and only reaches the listener.
                                if(onSCChangeListener!=null)onSCChangeListener.onFail(null,e,id);
                            }
                        }
                    });
        }


    }

    /**
     * Writes into map in place. Example: an item with app id "1" gets isDXH "Y" and applicationId
     * "1". An item whose rootin is "yxw" gets the yxw application id. Any other item, or a null
     * item, gets the default application id.
     */
    private void solveAppId(HashMap map,NewsItem item){
        if(item!=null){
            if("1".equals(item.getAppId())){
                map.put("isDXH","Y");
                map.put("applicationId", "1");
            }else {

                // The isEmpty check rules out a null rootin before equals is called on it.
                if(!TextUtils.isEmpty(item.getRootin())&&item.getRootin().equals("yxw")){
                    map.put("applicationId", "YOUR_YXW_APPLICATION_ID");
                }else {
                    map.put("applicationId", "YOUR_APPLICATION_ID");
                }


            }
        }else {
            map.put("applicationId", "YOUR_APPLICATION_ID");
        }
    }




    /**
     * onSuccess receives the raw response body. onFail gets call as null when the failure came
     * from the response body instead of the transport.
     */
    public interface onSCChangeListener{
        void onSuccess(String result);
        void onFail(Call call, Exception e, int id);
    }

}
