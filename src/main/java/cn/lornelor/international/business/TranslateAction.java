/*
 * Posts text to the comment translation endpoint and hands the result string to a listener. The
 * request asks for English or Chinese according to the app language and is sent through
 * OkHttpUtils with the bearer token. Any failure shows a translation-failure toast and is passed
 * to onFail.
 */
package cn.lornelor.international.business;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.TranslateResult;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class TranslateAction {

  // 翻译文本接口
   public  void translate(final Context context, View view, String conent, final OnTranslateActionChangeListener listener){

       HashMap  map=new HashMap();
       try {
           map.put("text",conent);

           // The target language follows AppHelper.isEn: English when true, otherwise Chinese.
           map.put("targetLanguage",AppHelper.isEn()?"English":"Chinese");

       } catch (Exception e) {
           e.printStackTrace();
       }
       Log.e("获得",GSON.toJson(map));
       OkHttpUtils.postString().url(BaseUrlList.BehaviorUrl+"api/comment/translate")
               .addHeader("Authorization", SharePreferenceU.getBearToken())
               .addHeader("clientId", "YOUR_TRANSLATE_CLIENT_ID")
               .mediaType(MediaType.parse("application/json"))
               .content(GSON.toJson(map))
               .build()
               .execute(new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       // A transport error shows a toast and reaches the listener's onFail.
                       AlertUtils.getsingleton().toast(context.getString(R.string.app_translation_failure));
                       if(listener!=null)listener.onFail(call, e, id);

                   }

                   @Override
                   public void onResponse(String response, int id) {
                       Log.e("错误", response);
                       // The whole body is parsed into TranslateResult. Only code 200 counts as
                       // success, and the getData string is then passed to onSuccess.
                       TranslateResult  translateResult=   GSON.toObject(response,  TranslateResult.class);
                       if(translateResult.getCode()==200){
                           if(listener!=null){
                               listener.onSuccess(translateResult.getData());
                           }
                       }else {
                           // A non-200 code shows the failure message through makeText and calls
                           // onFail with a null call and id -1. The null call separates this case
                           // from transport errors, which pass the real call.
                           AlertUtils.getsingleton().makeText(context,context.getString(R.string.app_translation_failure),Toast.LENGTH_SHORT).show();
                           if(listener!=null)listener.onFail(null, new Exception("提交失败1"),-1);
                       }

                   }
               });

   }


    /**
     * onFail receives the OkHttp call only for transport errors; failures reported in the response
     * body pass null.
     */
    public interface OnTranslateActionChangeListener{
        void onSuccess(String result);
        void onFail(Call call, Exception e, int id);
    }

}
