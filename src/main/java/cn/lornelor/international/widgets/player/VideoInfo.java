/*
 * Carries a video's playback state between components as a Parcelable: id, path, position,
 * duration, and the playing and mute flags. writeToParcel and the Parcel constructor handle the
 * fields in the same order, writing each boolean as a single byte. Any new field has to be added
 * at the same point in both methods, or every field after it is read wrongly.
 */
package cn.lornelor.international.widgets.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悬浮窗和页面之间交接的视频播放状态：地址、进度、时长、是否在播、是否静音。
 */
public class VideoInfo implements Parcelable {

    private String id;
    public String originPath;
    private long curPosition;
    private long curDuration;
    private boolean isPlaying;
    public boolean isMute;

    public VideoInfo(String originPath, long curPosition, boolean isPlaying, boolean isMute) {
        this.originPath = originPath;
        this.curPosition = curPosition;
        this.isPlaying = isPlaying;
        this.isMute = isMute;
    }

    /**
     * Same as the four-argument form plus the duration, which otherwise stays 0.
     */
    public VideoInfo(String originPath, long curPosition, long curDuration, boolean isPlaying, boolean isMute) {
        this(originPath, curPosition, isPlaying, isMute);
        this.curDuration = curDuration;
    }

    /**
     * Field order must match writeToParcel exactly; a null string written there reads back as
     * null.
     */
    protected VideoInfo(Parcel in) {
        id = in.readString();
        originPath = in.readString();
        curPosition = in.readLong();
        curDuration = in.readLong();
        // A non-zero byte means true, matching the 1 or 0 written below.
        isPlaying = in.readByte() != 0;
        isMute = in.readByte() != 0;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(originPath);
        dest.writeLong(curPosition);
        dest.writeLong(curDuration);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeByte((byte) (isMute ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * 正在播的文章id。
     */
    public String getId() {
        return id;
    }

    public String getOriginPath() {
        return originPath;
    }

    public long getCurPosition() {
        return curPosition;
    }

    public long getCurDuration() {
        return curDuration;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isMute() {
        return isMute;
    }
}
