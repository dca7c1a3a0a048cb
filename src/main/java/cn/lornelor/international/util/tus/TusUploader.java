/*
 * Sends one upload's bytes to its upload URL as a series of PATCH requests, each starting at the
 * current Upload-Offset. The constructor opens the file and skips to the known offset. Each
 * uploadChunk call sends up to chunkSize bytes and advances offset only after the server confirms
 * the new value. Callers loop until -1 is returned, then call finish and read getTusHeaderBean.
 */
package cn.lornelor.international.util.tus;

import cn.lornelor.international.bean.TusHeaderBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 把一个上传按块 PATCH 到上传地址（Upload-Offset），每次 uploadChunk() 传一块。
 * 上传完成后服务器在最后一次回应的头里给出文件地址（Link）和缩略图（Thump），见 getTusHeaderBean()。
 */
public class TusUploader {

    private static final MediaType OFFSET_OCTET_STREAM = MediaType.parse("application/offset+octet-stream");

    private TusClient client;
    private TusUpload upload;
    private URL uploadURL;
    private InputStream input;
    private long offset;
    private int chunkSize = 2 * 1024 * 1024;
    // 最近一次回应的头
    private Headers lastHeaders;
    private TusHeaderBean tusHeaderBean;

    TusUploader(TusClient client, TusUpload upload, URL uploadURL, long offset, Headers headers) throws IOException {
        this.client = client;
        this.upload = upload;
        this.uploadURL = uploadURL;
        this.offset = offset;
        this.lastHeaders = headers;
        input = upload.openInputStream();
        long skipped = 0;
        // skip may move fewer bytes than requested, so it is repeated. A non-positive result ends
        // the loop early.
        while (skipped < offset) {
            long n = input.skip(offset - skipped);
            if (n <= 0) {
                break;
            }
            skipped += n;
        }
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * 传下一块
     *
     * @return 本次传的字节数，文件已传完时为 -1
     */
    public int uploadChunk() throws IOException, ProtocolException {
        byte[] buffer = new byte[chunkSize];
        int length = 0;
        // Keeps reading until the buffer is full or the stream ends, so every chunk except the
        // last is exactly chunkSize bytes.
        while (length < chunkSize) {
            int n = input.read(buffer, length, chunkSize - length);
            if (n < 0) {
                break;
            }
            length += n;
        }
        if (length == 0) {
            return -1;
        }
        Request request = client.prepareRequest(uploadURL)
                .header("Upload-Offset", String.valueOf(offset))
                .patch(RequestBody.create(OFFSET_OCTET_STREAM, buffer, 0, length))
                .build();
        Response response = client.getHttpClient().newCall(request).execute();
        try {
            int code = response.code();
            if (code < 200 || code >= 300) {
                throw new ProtocolException("unexpected status code (" + code + ") while uploading chunk", code);
            }
            String offsetStr = response.header("Upload-Offset");
            if (offsetStr == null || offsetStr.length() == 0) {
                throw new ProtocolException("response to PATCH request contains no or invalid Upload-Offset header", code);
            }
            long serverOffset;
            try {
                serverOffset = Long.parseLong(offsetStr);
            } catch (NumberFormatException e) {
                throw new ProtocolException("response to PATCH request contains no or invalid Upload-Offset header", code);
            }
            // The server must report exactly the old offset plus the bytes sent. For example, from
            // offset 0 with a 2 MiB chunk it must answer 2097152, or else nothing advances.
            if (serverOffset != offset + length) {
                throw new ProtocolException("response contains different Upload-Offset value (" + serverOffset
                        + ") than expected (" + (offset + length) + ")", code);
            }
            offset = serverOffset;
            // Only successful responses replace lastHeaders, which are what getTusHeaderBean
            // reads.
            lastHeaders = response.headers();
        } finally {
            // Closing in finally releases the response even when a ProtocolException is thrown.
            response.close();
        }
        return length;
    }

    public long getOffset() {
        return offset;
    }

    public URL getUploadURL() {
        return uploadURL;
    }

    /**
     * 结束上传：关闭文件；传完后删掉续传记录，同一文件再传时重新创建
     */
    public void finish() throws ProtocolException, IOException {
        input.close();
        // The stored resume URL is removed only when every byte is confirmed and resuming is on. A
        // partial upload keeps its URL for a later resume.
        if (offset == upload.getSize() && client.resumingEnabled()) {
            client.getUrlStore().remove(upload.getFingerprint());
        }
    }

    /**
     * 服务器回应头里的文件地址（Link）和缩略图（Thump）
     */
    public TusHeaderBean getTusHeaderBean() {
        // Built once from the headers present at the first call and then cached, so call it after
        // the last chunk. Either value is null when its header is absent.
        if (tusHeaderBean == null) {
            String link = lastHeaders == null ? null : lastHeaders.get("Link");
            String thump = lastHeaders == null ? null : lastHeaders.get("Thump");
            tusHeaderBean = new TusHeaderBean(link, thump);
        }
        return tusHeaderBean;
    }
}
