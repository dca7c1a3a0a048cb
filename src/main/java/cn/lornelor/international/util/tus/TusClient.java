/*
 * Client side of a tus upload: it creates or resumes an upload on the server and returns a
 * TusUploader set to the byte offset to continue from. createUpload POSTs an empty body with
 * Upload-Length and encoded Upload-Metadata, resolves Location against the creation URL and, when
 * resuming is on, saves that URL under the upload's fingerprint. resumeUpload looks the
 * fingerprint up and sends HEAD to read Upload-Offset, and resumeOrCreateUpload tries that first.
 * Each request carries Tus-Resumable through prepareRequest, and one lazily built OkHttp client is
 * shared with the uploader.
 */
package cn.lornelor.international.util.tus;

import android.util.Base64;

import cn.lornelor.international.network.SAASRetrofitFactory;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * tus 1.0 断点续传客户端：POST 到 uploadCreationURL 创建上传（Upload-Length、Upload-Metadata），
 * 开启续传后按文件指纹记下上传地址，下次先 HEAD 取 Upload-Offset 再接着传。
 */
public class TusClient {

    public static final String TUS_VERSION = "1.0.0";

    /**
     * Must be set before createUpload, which otherwise throws a ProtocolException with code -1.
     */
    private URL uploadCreationURL;
    private boolean resumingEnabled;
    private TusURLStore urlStore;
    private OkHttpClient httpClient;

    public TusClient() {
    }

    public void setUploadCreationURL(URL uploadCreationURL) {
        this.uploadCreationURL = uploadCreationURL;
    }

    /**
     * Without this call, resumeUpload always returns null and created URLs are not stored.
     */
    public void enableResuming(TusURLStore urlStore) {
        resumingEnabled = true;
        this.urlStore = urlStore;
    }

    public boolean resumingEnabled() {
        return resumingEnabled;
    }

    TusURLStore getUrlStore() {
        return urlStore;
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = SAASRetrofitFactory.newClientBuilder().build();
        }
        return httpClient;
    }

    Request.Builder prepareRequest(URL url) {
        // Each request from here carries Tus-Resumable: 1.0.0, which the protocol requires.
        return new Request.Builder().url(url).header("Tus-Resumable", TUS_VERSION);
    }

    /**
     * 新建一个上传，返回从 0 开始的 TusUploader
     */
    public TusUploader createUpload(TusUpload upload) throws ProtocolException, IOException {
        if (uploadCreationURL == null) {
            throw new ProtocolException("upload creation URL not set");
        }
        Request.Builder builder = prepareRequest(uploadCreationURL)
                .header("Upload-Length", String.valueOf(upload.getSize()))
                .post(RequestBody.create(null, new byte[0]));
        String metadata = encodeMetadata(upload.getMetadata());
        // Null or empty metadata encodes to an empty string, and the header is then left out.
        if (metadata.length() > 0) {
            builder.header("Upload-Metadata", metadata);
        }
        // execute blocks until the response arrives, so these methods must run off the Android
        // main thread.
        Response response = getHttpClient().newCall(builder.build()).execute();
        try {
            int code = response.code();
            // Any status outside 2xx, for example 413, becomes a ProtocolException with that code,
            // so shouldRetry can decide.
            if (code < 200 || code >= 300) {
                throw new ProtocolException("unexpected status code (" + code + ") while creating upload", code);
            }
            String location = response.header("Location");
            if (location == null || location.length() == 0) {
                throw new ProtocolException("missing upload URL in response for creating upload", code);
            }
            // Location 可以是相对地址
            URL uploadURL = new URL(uploadCreationURL, location);
            // The URL is stored only after the server has accepted the creation, so the next
            // resume finds a URL that exists.
            if (resumingEnabled) {
                urlStore.set(upload.getFingerprint(), uploadURL);
            }
            // A new upload starts at offset 0; the response headers are passed along with it.
            return new TusUploader(this, upload, uploadURL, 0, response.headers());
        } finally {
            // Closing in finally frees the connection on every path, including the thrown
            // ProtocolExceptions.
            response.close();
        }
    }

    /**
     * 按指纹找回上次的上传地址并 HEAD 取偏移量；没开续传、没有记录或服务器已不认这个地址时返回 null
     */
    public TusUploader resumeUpload(TusUpload upload) throws ProtocolException, IOException {
        if (!resumingEnabled) {
            return null;
        }
        URL uploadURL = urlStore.get(upload.getFingerprint());
        if (uploadURL == null) {
            return null;
        }
        Request request = prepareRequest(uploadURL).head().build();
        Response response = getHttpClient().newCall(request).execute();
        try {
            int code = response.code();
            // These codes mean the stored URL can no longer be used; dropping the entry lets
            // resumeOrCreateUpload move on to createUpload.
            if (code == 403 || code == 404 || code == 410) {
                // 服务器上已没有这个上传，重新创建
                urlStore.remove(upload.getFingerprint());
                return null;
            }
            if (code < 200 || code >= 300) {
                throw new ProtocolException("unexpected status code (" + code + ") while resuming upload", code);
            }
            String offsetStr = response.header("Upload-Offset");
            if (offsetStr == null || offsetStr.length() == 0) {
                throw new ProtocolException("missing upload offset in response for resuming upload", code);
            }
            long offset;
            try {
                // A value that is not a number, such as "abc", is reported as a ProtocolException
                // instead of a NumberFormatException.
                offset = Long.parseLong(offsetStr);
            } catch (NumberFormatException e) {
                throw new ProtocolException("invalid upload offset: " + offsetStr, code);
            }
            return new TusUploader(this, upload, uploadURL, offset, response.headers());
        } finally {
            response.close();
        }
    }

    /**
     * 能续传就续传，否则新建
     */
    public TusUploader resumeOrCreateUpload(TusUpload upload) throws ProtocolException, IOException {
        // IOException and ProtocolException from the resume attempt propagate; only a null result
        // leads to creating.
        TusUploader uploader = resumeUpload(upload);
        if (uploader != null) {
            return uploader;
        }
        return createUpload(upload);
    }

    /**
     * Upload-Metadata：每项为 "key base64(value)"，逗号分隔；值为 null 时只写 key
     */
    static String encodeMetadata(Map<String, String> metadata) {
        // Example: entries filename=a.txt and note=null give "filename YS50eHQ=,note". Entries
        // follow the map's iteration order.
        StringBuilder sb = new StringBuilder();
        if (metadata == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(entry.getKey());
            if (entry.getValue() != null) {
                sb.append(" ");
                // NO_WRAP keeps line breaks out of the value, since it goes into a single header
                // line.
                sb.append(Base64.encodeToString(entry.getValue().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
            }
        }
        return sb.toString();
    }
}
