/*
 * Uploads a batch of mini-program files and reports the results once. The payload lists items,
 * each with a path and a type. Each path is resolved to a local file by localFile and uploaded
 * through UpLoadFileUtil. itemEnded records every item, whether it succeeded, failed or was
 * rejected. When the last item ends, itemEnded sends the uploaded items as JSON to the page's
 * callback or to the mini-program callback.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import cn.lornelor.international.bean.HotUpImageBean;
import cn.lornelor.international.bean.MpDataBean;
import cn.lornelor.international.bean.request.CheckAudioRequest;
import cn.lornelor.international.network.UpLoadFileUtil;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.tus.TusUploader;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventDxrxUpload extends BaseEvent {

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        Log.e("除了吧", "777");
        // GSON is the project's own helper class. bean.getAppid() becomes the mini-program id that
        // localFile uses to find each file.
        MpDataBean bean = GSON.toObject(eName.toString(), MpDataBean.class);

        // listd is shared by every upload in this batch and only grows. itemEnded compares its
        // size with the item count, so an empty list never produces a reply.
        List<HotUpImageBean> listd = new ArrayList<>();
        // Uploads are only started here and finish later, so eventHandle returns null before any
        // result exists.
        for (int i = 0; i < bean.getList().size(); i++) {
            Log.e("除了吧", "777");
            upImage(context, webView, bean.getAppid(), bean.getList().get(i).getPath(), uniCallBack, h5CallBack, listd, bean.getList().size(), bean.getList().get(i).getType());
        }
        return null;
    }

    private void upImage(Context context, WebView webView, String mpId, String url, DCUniMPJSCallback uniCallBack, String h5CallBack, List<HotUpImageBean> listd, int itemCount, String type) {
        // A rejected or unresolvable path still counts as an ended item, so the batch can complete
        // without it.
        File file = localFile(context, mpId, url);
        if (file == null) {
            itemEnded(null, listd, itemCount, webView, uniCallBack, h5CallBack);
            return;
        }
        new UpLoadFileUtil().setOnUploadChangeListener(new UpLoadFileUtil.OnUploadChangeListener() {
            @Override
            public void onFinish(TusUploader uploader) {
                Log.e("除了吧", "777");
                CheckAudioRequest checkAudioRequest = new CheckAudioRequest();
                checkAudioRequest.setFileUrl(uploader.getTusHeaderBean().getLink());

                try {
                    HotUpImageBean uploadBean = new HotUpImageBean();
                    // The uploaded link becomes the item's path and the thumbnail link its
                    // thumbUrl. The type is copied from the requested item.
                    uploadBean.setPath(uploader.getTusHeaderBean().getLink());
                    uploadBean.setThumbUrl(uploader.getTusHeaderBean().getThump());
                    uploadBean.setType(type);
                    itemEnded(uploadBean, listd, itemCount, webView, uniCallBack, h5CallBack);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnDXFinish(String url) {


            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Exception exception) {
                Log.e("除了吧", exception.toString());
                // A failed upload ends its item with null, and the final result leaves that item
                // out.
                itemEnded(null, listd, itemCount, webView, uniCallBack, h5CallBack);
            }

        }).UploadFile(file);


    }

    /**
     * Notes one item of the batch as ended, with its upload, or null when it failed or was rejected,
     * and once all itemCount have ended hands the caller the ones uploaded. Uploads end on their own
     * threads, hence synchronized.
     */
    private synchronized void itemEnded(HotUpImageBean uploadBean, List<HotUpImageBean> listd, int itemCount, WebView webView, DCUniMPJSCallback uniCallBack, String h5CallBack) {
        // Null entries are added too, so failures count toward itemCount. Results follow
        // completion order, not the order the payload listed them.
        listd.add(uploadBean);
        if (listd.size() == itemCount) {
            List<HotUpImageBean> uploaded = new ArrayList<>();
            for (HotUpImageBean bean : listd) {
                if (bean != null) {
                    uploaded.add(bean);
                }
            }
            // Every backslash is stripped from the JSON text, so an escaped \/ becomes /.
            String result = GSON.toJson(uploaded).replaceAll("\\\\", "");
            Log.e("法法", result);
            if (webView != null) {
                // A WebView takes calls on the UI thread only.
                webView.post(() -> h5ExecuteCallBack(webView, h5CallBack, result));
            } else {
                uniCallBack.invoke(result);
            }
        }
    }

    /**
     * The file a mini program's path names, or null when it points into the app's storage outside
     * that mini program's own folder.
     */
    public static File localFile(Context context, String mpId, String url) {
        // 本地文件路径：file:/// 开头的直接取路径，否则拼接到小程序目录下
        String p;
        if (url.startsWith("file:///")) {
            p = url.substring(8);
            // appsPath is the external files folder with files replaced by apps, so /x/pkg/files
            // becomes /x/pkg/apps. String.replace changes every occurrence.
            String appsPath = context.getExternalFilesDir("").getAbsolutePath().replace("files", "apps");
            File appsDir = new File(appsPath);
            File mpDir = new File(appsPath + "/" + mpId);
            File target = new File(url.substring(7));
            try {
                boolean inAppStorage = isInside(new File(context.getApplicationInfo().dataDir), target)
                        || isInside(context.getExternalFilesDir("").getParentFile(), target);
                // Requiring mpDir to be inside appsDir rejects an mpId such as ../other. Requiring
                // the target to be inside mpDir rejects paths that climb out with ..
                if (inAppStorage && (!isInside(appsDir, mpDir) || !isInside(mpDir, target))) {
                    Log.e("结果", "invalid path: " + url);
                    return null;
                }
            } catch (IOException e) {
                Log.e("结果", e.toString());
                return null;
            }
        } else {
            String codePath = context.getExternalFilesDir("").getAbsolutePath().replace("files", "apps");
            // For codePath /s/pkg/apps, mpId M and url /x.png, p is s/pkg/apps/M/x.png: the
            // leading slash of codePath and the first character of url are both dropped.
            p = codePath.substring(1) + "/" + mpId + "/" + url.substring(1);
            File appsDir = new File(codePath.substring(1));
            File mpDir = new File(codePath.substring(1) + "/" + mpId);
            try {
                // Both sides are relative here, so their canonical forms resolve against the same
                // working folder and the comparison still holds.
                if (!isInside(appsDir, mpDir) || !isInside(mpDir, new File(p))) {
                    Log.e("结果", "invalid path: " + url);
                    return null;
                }
            } catch (IOException e) {
                // getCanonicalPath can throw IOException, and a path that cannot be resolved is
                // treated as invalid.
                Log.e("结果", e.toString());
                return null;
            }
        }
        Log.e("结果", p);
        return new File(p);
    }

    private static boolean isInside(File base, File file) throws IOException {
        // Canonical paths resolve . and .. segments, and symbolic links where they exist, before
        // the comparison.
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator check keeps /a/apps2 from counting as inside /a/apps, while /a/apps itself
        // does count.
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }
}
