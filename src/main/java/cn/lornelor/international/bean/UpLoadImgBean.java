/*
 * Describes one picked media file as it goes through upload: local path, uri, size, video flag,
 * dimensions and duration, plus compression and upload state. The static result method turns the
 * picker's Intent into a list of these, reading video metadata with MediaMetadataRetriever and
 * image bounds with BitmapFactory without decoding any pixels. The compress path, online path,
 * thumbnail and state flags are left unset there and are filled later through setters.
 */
package cn.lornelor.international.bean;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import cn.zhihu.matisse.Matisse;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadImgBean {
    private String compressPath;
    private boolean compressed;
    private String duration;
    private int height;
    private String localPath;
    private String onlinePath;
    private long size;
    private String thumbUrl;
    private boolean uploaded;
    /**
     * uri is set only inside result, since it has no setter.
     */
    private Uri uri;
    private boolean video;
    private int width;

    /**
     * The media picked on the Matisse screen, one bean per file: local path, uri, video flag, size,
     * and the width, height (and for a video the duration in ms) read from the file.
     */
    public static List<UpLoadImgBean> result(Intent data) {
        // A null Intent or a null path list gives an empty list, never null.
        List<UpLoadImgBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null) {
            return list;
        }
        for (String path : paths) {
            UpLoadImgBean bean = new UpLoadImgBean();
            // File.length returns 0 for a missing file, so size is 0 in that case rather than an
            // error.
            File file = new File(path);
            bean.localPath = path;
            bean.uri = Uri.fromFile(file);
            bean.size = file.length();
            // The MIME type comes from the path's extension, lowercased so that MP4 and mp4 match;
            // an unknown or missing extension gives null, and the file is then treated as an
            // image.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase());
            // Any MIME type starting with video, such as video/mp4, marks the file as a video.
            bean.video = type != null && type.startsWith("video");
            if (bean.video) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // Width and height go through parseInt, so a missing or non-numeric value
                    // becomes 0.
                    bean.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    bean.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // Kept as the retriever's string and may be null when the file has no duration
                    // entry.
                    bean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (Exception e) {
                    // an unreadable file keeps width, height and duration unset
                } finally {
                    try {
                        // release runs in finally, so the retriever is freed even after a failed
                        // read; a failure inside release is ignored.
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, only the header is read: outWidth and outHeight are
                // filled and no bitmap is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // outWidth and outHeight are -1 when decoding fails, so Math.max clamps them to 0;
                // a broken image therefore gives 0 by 0.
                bean.width = Math.max(options.outWidth, 0);
                bean.height = Math.max(options.outHeight, 0);
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Any parse failure, including null input, which makes Integer.parseInt throw, returns 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * uploaded can be set but has no getter here.
     */
    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
