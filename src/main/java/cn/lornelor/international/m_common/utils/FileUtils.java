/*
 * Storage helpers create the directories named in Constant.File, test and delete single files,
 * pick a cache directory, and copy a file or a stream into a file. copyFile(File, File) only
 * checks its input and opens a stream, then hands it to copyFile(InputStream, File), which does
 * the writing and closes the stream. I/O failures come back as a false return rather than as a
 * checked exception.
 */
package cn.lornelor.international.m_common.utils;

import android.content.Context;

import cn.lornelor.international.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：应用目录（Constant.File）、复制、删除
 */
public class FileUtils {

    /**
     * 建目录；同名的文件先删掉
     */
    private static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        // A plain file at the path would make mkdirs fail, so it is removed first. The result of
        // delete is not checked; if the file stays, isDirectory and mkdirs both fail and the
        // method returns false.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 应用的根目录（图片、配置、视频目录的上一级）
     */
    public static boolean ensureHomeDir() {
        // The home directory is the parent of IMG_DIR. If that path has no parent, ensureDir gets
        // null and this returns false.
        return ensureDir(new File(Constant.File.IMG_DIR).getParentFile());
    }

    /**
     * 启动图、主题等配置文件的目录
     */
    public static boolean ensureConfigDir() {
        return ensureDir(new File(Constant.File.CONFIG_DIR));
    }

    /**
     * 图片目录
     */
    public static boolean ensureImgDir() {
        return ensureDir(new File(Constant.File.IMG_DIR));
    }

    public static boolean isFileExists(String path) {
        // A directory gives false, just like a missing path.
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /**
     * 删除文件，不存在时也返回 true
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // A missing path counts as deleted and gives true. A directory is not removed and gives
        // false.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 外部缓存目录，没有外部存储时用内部缓存目录
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.isFile() || dst == null) {
            return false;
        }
        try {
            // A missing or unreadable source makes the FileInputStream constructor throw, and that
            // ends here as false.
            return copyFile(new FileInputStream(src), dst);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把流写进文件并关闭流
     */
    public static boolean copyFile(InputStream in, File dst) {
        if (in == null || dst == null) {
            return false;
        }
        File parent = dst.getParentFile();
        // Missing parent directories are created here. If that fails, opening the output throws
        // and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // An existing dst is truncated and overwritten.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at the end of the stream. Each chunk of up to 8192 bytes is
            // written as soon as it is read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The input stream is closed here in every outcome, so callers must not reuse it.
            // Errors on close are ignored.
            try {
                in.close();
            } catch (IOException ignore) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
