/*
 * Reads, writes or deletes a path under external storage on request from an H5 page or a uni mini
 * program. eventHandle parses the JSON message and uses resolvePath to keep the file name inside
 * the storage root. It then checks the read-media permissions and dispatches on status to readTxt,
 * writeSDFile or delete. A result bean goes back through whichever channel the request came in on.
 */
package cn.lornelor.international.uni_h5_event.event;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.uni_h5_event.activity.PermissionActivity;
import cn.lornelor.international.uni_h5_event.bean.EventFileIOBean;
import cn.lornelor.international.uni_h5_event.bean.EventResultMsgBean;

import com.google.gson.Gson;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件读写
 */
public class EventFileIO extends BaseEvent {
    /**
     * Both permissions must be granted before any file work runs; eventHandle copies them into a
     * fresh array on each call.
     */
    private String[] mPermissions = {PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission()};
    /**
     * Storage root, captured once when the object is built; resolvePath rejects any name that
     * resolves outside it.
     */
    private final String DIRECTORY_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Always returns null. The only reply is the JSON result bean, sent to the H5 callback name
     * when a WebView is given and to the uni callback otherwise. Nothing is sent for a null
     * message, an empty file name, a path outside the root or missing permissions.
     */
    @Override
    public String eventHandle(Context context, WebView webView, Object message, DCUniMPJSCallback callback, String eventName, String h5CallBackName) {
        if (message == null) {
            return null;
        }
        // Gson gives null for empty message text, and the next check turns that into a silent
        // return.
        EventFileIOBean bean = new Gson().fromJson(message.toString(), EventFileIOBean.class);
        if (bean == null || TextUtils.isEmpty(bean.getFilename())) {
            return null;
        }
        // Example: "a/b.txt" becomes the root plus "/a/b.txt", while "../x" climbs above the root
        // and yields null.
        String filePath = resolvePath(bean.getFilename());
        if (filePath == null) {
            return null;
        }
        String[] permissions = new String[]{mPermissions[0], mPermissions[1]};
        String[] no_permissions = PermissionUtil.checkPermissionArray(context, permissions);
        // When either permission is missing, the request is only started here. The operation is
        // not retried and no reply is sent, so the page has to call again after permission is
        // granted.
        if (no_permissions.length != 0) {
            if (webView != null) {
                // The WebView path casts context to Activity, so callers that pass a WebView must
                // pass an Activity context; request code 103 is shared with the uni path.
                PermissionUtil.requestPermissionsWrapper((Activity) context, permissions, 103);
            } else {
                PermissionActivity.jumpPage(context, permissions, 103);
            }
        } else {
            // Msg stays unset for an unknown status or a failed write, and the bean is still sent
            // without it.
            EventResultMsgBean resultMsgBean = new EventResultMsgBean();
            //0：读取文件，Content字段为空
            if ("0".equals(bean.getStatus())) {
                // Status "0" replies with the file text, or an empty string if the file cannot be
                // read.
                resultMsgBean.setMsg(readTxt(filePath));
            } else if ("1".equals(bean.getStatus())) {
                //1：写入文件，需要传Content字段和Force字段
                if (!TextUtils.isEmpty(bean.getContent())) {
                    try {
                        // A missing or unreadable file reads as empty, so it counts as having no
                        // old content and is written.
                        String oldContent = readTxt(filePath);
                        if (TextUtils.isEmpty(oldContent)) {
                            writeSDFile(filePath, bean.getContent());
                        } else {
                            // Non-empty existing content is replaced only when force is "true" in
                            // any letter case; otherwise the file is left as it is.
                            if ("true".equalsIgnoreCase(bean.getForce())) {
                                writeSDFile(filePath, bean.getContent());
                            }
                        }
                        // Set after both branches, so the reply reads 写入 whether or not the file
                        // was replaced.
                        resultMsgBean.setMsg("写入");
                    } catch (IOException e) {
                        // An IOException skips setting msg, so the reply carries no message.
                        e.printStackTrace();
                    }
                }
            } else if ("2".equals(bean.getStatus())) {
                //2：删除文件
                delete(filePath);
                // The boolean from delete is not used; the reply says 删除 in every case.
                resultMsgBean.setMsg("删除");
            }
            if (webView != null) {
                h5ExecuteCallBack(webView, h5CallBackName, new Gson().toJson(resultMsgBean));
            } else {
                callback.invoke(new Gson().toJson(resultMsgBean));
            }
        }
        return null;
    }

    /**
     * 解析文件名为存储目录下的完整路径，不在该目录内时返回null
     */
    private String resolvePath(String filename) {
        try {
            // Canonical forms resolve "..", "." and symbolic links on both sides, so the
            // comparison below works on real locations.
            File base = new File(DIRECTORY_PATH).getCanonicalFile();
            File target = new File(base, filename).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops a sibling such as "/s2/x" matching root "/s". It also
            // rejects a name that resolves to the root itself, such as ".".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (target.getPath().startsWith(prefix)) {
                return target.getPath();
            }
        } catch (IOException e) {
            // A canonicalisation failure falls through to null, the same as a path outside the
            // root.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成文件
     */
    private void writeSDFile(String fileName, String txt) throws IOException {
        //1、生成路径切记添加访问SD卡权限
        File file = new File(fileName);
        //2、生成文件
        FileOutputStream stream = new FileOutputStream(file);
        //3、写入数据
        stream.write(txt.getBytes());
        //4、关闭FileOutputStream
        stream.close();
    }

    /**
     * 读取txt文件的内容
     */
    private String readTxt(String fileName) {
        // Starts empty, so any read failure returns "" rather than null.
        String res = "";
        try {
            File file = new File(fileName);
            // Decodes as UTF-8. Any exception, including a missing file, is printed, and the text
            // read so far is returned.
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                // Line breaks are dropped: a file holding "a", newline, "b" reads as "ab".
                res += lineTxt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 删除文件或目录
     */
    private boolean delete(String filePath) {
        // Returns false for a missing path. A file goes to deleteSingleFile and anything else to
        // the recursive deleteDirectory.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteSingleFile(filePath);
        } else {// 为目录时调用删除目录方法
            return deleteDirectory(filePath);
        }
    }

    /**
     * 功能描述：删除单个文件
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // Rechecked here because deleteDirectory also calls this directly for each child.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 功能描述：删除单个目录
     */
    private boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // Returns false unless the path is an existing directory.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Depth-first: children are removed before their directory. The first failure stops the
        // loop and leaves the remaining entries in place.
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {// 删除子目录
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        // A failed child means the directory is not empty, so deleting the directory itself is not
        // attempted.
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete()? true : false;
    }
}
