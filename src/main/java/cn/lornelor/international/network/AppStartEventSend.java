/*
 * Reads the event strings kept in the SharePreferenceU event store, parses each one as JSON into
 * an AppStartEvent, stamps the current time as its send time and posts it as JSON to a behaviour
 * endpoint chosen by Constant.DEBUG. The store key travels with each request into the response
 * callback, so an entry is removed only after the server answers successfully. On an error the
 * entry stays and is posted again by the next call of send. Posting is asynchronous, so send
 * returns before any answer arrives.
 */
package cn.lornelor.international.network;

import android.util.Log;

import cn.lornelor.international.Constant;
import cn.lornelor.international.bean.AppStartEvent;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class AppStartEventSend {

    private String TAG="ASE_SAE.send";
    public AppStartEventSend(){

    }


    /**
     * Returns at once when the store holds nothing. One value that is not a String or not valid
     * JSON throws and ends the whole loop, so the entries after it wait for a later call.
     */
    public void send(){
        Map<String, ?> allE = SharePreferenceU.getETsp().getAll();

        if (allE.isEmpty()){
            return;
        }

        try {
            for (Map.Entry<String, ?> stringEntry : allE.entrySet()) {

                Gson gson=new Gson();
                AppStartEvent value = gson.fromJson((String) stringEntry.getValue(), AppStartEvent.class);
                // Milliseconds since the epoch, written as a decimal string.
                value.setSendTime(String.valueOf(System.currentTimeMillis()));//添加发送的时间戳
                // The key is passed along only so that the success callback can delete this same
                // entry.
                sendEvent(stringEntry.getKey(),value);

            }
        }catch (Exception e){

        }

    }

    /**
     * Any exception while building or queuing the request is swallowed, which leaves the entry in
     * the store.
     */
    private void sendEvent(final String key, AppStartEvent event) {
        try {
            Log.i(TAG, "send event:key:"+key+"     event:"+new Gson().toJson(event));

            String url=null;
            // Debug builds post to the test host and release builds post to the production host.
            if (Constant.DEBUG){
                url="http://203.0.113.19:31845/ubs/cc";//测试环境
            }else {
                url="https://behavior-sp.media.example/ubs/cc";//生产环境
            }

            OkHttpUtils
                    .postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(event))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(TAG, "send event:key:"+key+"    error");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i(TAG, "send "+key+" success  res:" + response);
                            //如果是备份的数据，那么发送成功后，要从备份中删除
                            if (MyStringUtils.isString(key)){
                                SharePreferenceU.deleteET(key);//删除备份中的数据
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }


}
