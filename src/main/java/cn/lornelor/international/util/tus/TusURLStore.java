/*
 * Maps a file fingerprint to the upload URL it was created under, so that an upload can resume.
 */
package cn.lornelor.international.util.tus;

import java.net.URL;

/**
 * 按文件指纹保存上传地址，用于断点续传
 */
public interface TusURLStore {

    void set(String fingerprint, URL url);

    URL get(String fingerprint);

    void remove(String fingerprint);
}
