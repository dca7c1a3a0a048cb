/*
 * Opens JubaoActivity for the report data the page sends. It first checks that a payload exists
 * and that the user is logged in; otherwise it shows a toast or sends the user to login, and
 * stops. The JSON fields id, status, title1 and title2 are copied into intent extras.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.m_common.utils.ShowToast;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class EventJubao extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object obj, DCUniMPJSCallback callBack, String type, String h5CallbackName) {
        if (obj == null) {
            ShowToast.showToast("举报数据未知");
            return null;
        }
        if (!AppHelper.isLogined()) {
            AppHelper.jumpLogin(context);
            return null;
        }
        String string = obj.toString();
        try {
            Gson gson = new Gson();
            JubaoBean jubaoBean = gson.fromJson(string, JubaoBean.class);
            Intent intent = new Intent(context, JubaoActivity.class);
            intent.putExtra("jb_status", jubaoBean.status);
            intent.putExtra("jb_title1", jubaoBean.title1);
            intent.putExtra("jb_title2", jubaoBean.title2);
            intent.putExtra("jb_dxid", jubaoBean.id);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached on malformed JSON, and also when the text is the JSON literal null, since
            // the null bean then fails on field access.
            ShowToast.showToast("举报数据异常");
        }

        return null;
    }

    class JubaoBean {
        String id;
        String status;
        String title1;
        String title2;
    }
}
