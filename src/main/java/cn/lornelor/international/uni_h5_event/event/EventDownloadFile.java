/*
 * Saves or opens a file the page asks for. After parsing, the handler first checks that image and
 * video read permissions are granted; when they are not, it requests them with code 103 instead of
 * downloading. With permissions in place, a data URI with base64 content is decoded to a local
 * file and opened in a viewer. Any other url goes to FileDownloadService together with the suffix.
 * Each path returns null.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.lornelor.international.FileDownloadService;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.uni_h5_event.activity.PermissionActivity;
import cn.lornelor.international.uni_h5_event.bean.EventDownloadFileBean;
import cn.lornelor.international.util.MyStringUtils;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventDownloadFile extends BaseEvent {
    /**
     * The two read permissions PermissionUtil supplies, one for images and one for video. Both are
     * checked and requested as one pair.
     */
    private String[] mPermissions = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission()
    };

    @Override
    public String eventHandle(Context context, WebView webView, Object eName, DCUniMPJSCallback uniCallBack, String appId, String h5CallBack) {
        if (eName == null) {
            return null;
        }
        Gson gson = new Gson();
        EventDownloadFileBean eventDownloadFileBean = gson.fromJson(eName.toString(), EventDownloadFileBean.class);
        if (eventDownloadFileBean == null) {
            return null;
        }
        String url = eventDownloadFileBean.getUrl();//  文件下载地址
        String type = eventDownloadFileBean.getSuffix();//  文件类型
        // A url that fails MyStringUtils.isString skips everything else and shows the
        // empty-address toast.
        if (MyStringUtils.isString(url)) {
            //  申请权限
            if (PermissionUtil.checkPermissionArray(context, new String[]{
                    mPermissions[0],
                    mPermissions[1]
            }).length != 0) {
                if (webView != null) {
                    // On the H5 path the context is cast to Activity, so it must be one. The
                    // mini-program path goes through PermissionActivity instead, with the same
                    // permissions and code 103.
                    PermissionUtil.requestPermissionsWrapper((Activity) context, new String[]{
                            mPermissions[0],
                            mPermissions[1]
                    }, 103);
                } else {
                    PermissionActivity.jumpPage(context, new String[]{
                            mPermissions[0],
                            mPermissions[1]
                    }, 103);
                }
            } else {
                //  判断url是否是 base 64 编码
                String reg = "^data:[\\w/]*;base64,";
                // The pattern matches a data URI header such as data:image/png;base64, and because
                // of ^ it only succeeds when that header starts the url.
                Pattern pt = Pattern.compile(reg);
                //   获取正则表达式的匹配器
                Matcher mh = pt.matcher(url);
                String str = "正在下载中....";
                // The toast appears before either branch, so it shows even when base64 decoding
                // later fails.
                AlertUtils.getsingleton().makeText(context, str, Toast.LENGTH_LONG).show();

                if (mh.find()) {
                    try {
                        // Trace for data:image/png;base64,<data>: last is 14 and data is the
                        // header up to and including ;base64,. Its last slash is at 10, so
                        // fileType is png and fileBase is everything after the 22-character
                        // header.
                        int last = url.indexOf(";base64,");
                        String data = url.substring(0, last + ";base64,".length());
                        int dataIndex = data.lastIndexOf("/");
                        String fileType = url.substring(dataIndex + 1, last);
                        String fileBase = url.substring(last + ";base64,".length());
                        // A millisecond timestamp plus the subtype as extension names the decoded
                        // file.
                        String fileNamef = System.currentTimeMillis() + "." + fileType;
                        File file = FileDownloadService.decoderBase64Filef(fileBase, fileNamef);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        // The MIME type is looked up from the extension. An unknown extension
                        // gives null, leaving the intent untyped.
                        String mimeType = singleton.getMimeTypeFromExtension(fileType);
                        Context context1 = MyApp.myApp.getBaseContext();
                        // The file is shared through a FileProvider whose authority is the package
                        // name plus .provider. The read-grant flag lets the viewing app open that
                        // content URI.
                        Uri uri = FileProvider.getUriForFile(context1, context.getApplicationContext().getPackageName() + ".provider", file);
                        intent.setDataAndType(uri, mimeType);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (Exception e) {

                        // Any failure in decoding, MIME lookup, provider lookup or launching lands
                        // here and shows a parse-failure toast.
                        showTip(context, "文件解析失败");
                    }
                } else {
                    // 有url数据
                    Intent intent = new Intent(context, FileDownloadService.class);
                    // The service gets the url under EXTRA and the suffix under EXTRA_1, passed as
                    // given even if null.
                    intent.putExtra("EXTRA", url);
                    intent.putExtra("EXTRA_1", type);
                    context.startService(intent);
                }
            }
        } else {
            showTip(context, "文件下载地址不能为空");

        }
        return null;
    }
}
