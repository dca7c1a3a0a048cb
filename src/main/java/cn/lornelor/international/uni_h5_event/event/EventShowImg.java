/*
 * Handler that turns a JSON payload into a DisclosureBean with one video-url entry per image URL.
 * It then starts BigPhotoActivity with that bean under EXTRA and the starting index under EXTRA_1,
 * and returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.lornelor.international.bean.DisclosureBean;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片查看（showImg、previewImage）：{"urls":[...],"current":下标}
 */
public class EventShowImg extends BaseEvent {
    @Override
    public String eventHandle(Context context, WebView webView, Object data, DCUniMPJSCallback uniCallBack, String eventName, String h5CallBackName) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            JSONArray urls = jsonObject.getJSONArray("urls");
            DisclosureBean disclosureBean = new DisclosureBean();
            ArrayList<DisclosureBean.VideoUrlBean> list = new ArrayList<>();
            // The order of urls is kept, so the current index points into the same sequence the
            // viewer receives.
            for (int i = 0; i < urls.length(); i++) {
                DisclosureBean.VideoUrlBean videoUrlBean = new DisclosureBean.VideoUrlBean();
                videoUrlBean.setDataUrl(urls.getString(i));
                list.add(videoUrlBean);
            }
            disclosureBean.setVideoUrl(list);
            Intent intent = new Intent(context, BigPhotoActivity.class);
            // optInt falls back to 0, so a missing or non-numeric current opens the first image.
            intent.putExtra("EXTRA_1", jsonObject.optInt("current", 0));
            intent.putExtra("EXTRA", disclosureBean);
            context.startActivity(intent);
        } catch (JSONException e) {
            // Malformed JSON or a missing urls array lands here: the user sees a tip and nothing
            // is opened.
            showTip(context, "图片获取失败");
        }
        return null;
    }
}
