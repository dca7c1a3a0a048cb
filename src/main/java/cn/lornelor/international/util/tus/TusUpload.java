/*
 * Describes one local file to upload: its size, a fingerprint and the metadata, and it opens a
 * fresh input stream for each reader.
 */
package cn.lornelor.international.util.tus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个待上传的文件：大小、指纹（续传时用）和随 Upload-Metadata 发送的元数据
 */
public class TusUpload {

    private long size;
    private File file;
    private String fingerprint;
    private Map<String, String> metadata;

    /**
     * 元数据里先放 filename（文件名），调用方可再加
     */
    public TusUpload(File file) throws FileNotFoundException {
        // Directories and missing paths are rejected here, so the size is read from a regular
        // file.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        this.file = file;
        this.size = file.length();
        // Path plus length, e.g. /sdcard/a.mp4-1048576. A file whose size has changed gets a new
        // fingerprint, so no stored resume URL is found for it.
        this.fingerprint = file.getAbsolutePath() + "-" + size;
        this.metadata = new HashMap<>();
        metadata.put("filename", file.getName());
    }

    public long getSize() {
        return size;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * Returns the live map, so callers add entries by editing it directly.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }

    public InputStream openInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
