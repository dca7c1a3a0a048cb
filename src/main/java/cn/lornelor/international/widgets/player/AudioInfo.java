/*
 * Holds one audio track for background playback: its URL, the title, subtitle and image to
 * display, a type, an optional article model, and flags for looping and a notification hint. Each
 * constructor fills these from a different source. A bare URL gets type 0. An article keeps the
 * caller's type. A radio channel gets type 1, and a chosen program overrides its title and URL.
 * Being Serializable, a non-null model is serialized along with it.
 */
package cn.lornelor.international.widgets.player;

import java.io.Serializable;

import cn.lornelor.international.model.FMVodProgramBean;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.model.mybeans.NewsItem;

/**
 * 后台音频播放的一条：播放地址、通知栏和悬浮窗显示的标题、副标题、图片，
 * 以及点通知栏时打开哪里（type：0、1回首页，2打开播客页并带上model）。
 */
public class AudioInfo implements Serializable {

    private String originPlayUrl;
    private String title;
    private String subTitle;
    private String img;
    private int type;
    private NewsItem model;
    // 播完不再从头播
    private boolean noLoop;
    // 在通知栏里提示
    private boolean hintNotification;

    /**
     * 只有地址的音频，比如专家点评的语音。
     */
    public AudioInfo(String url) {
        // Title, subtitle and image stay null.
        this.originPlayUrl = url;
        this.type = 0;
    }

    /**
     * 文章或播客的音频。
     */
    public AudioInfo(String url, NewsItem model, int type) {
        this.originPlayUrl = url;
        this.model = model;
        this.type = type;
        // A null model leaves title, subtitle and image null but keeps the URL and type.
        if (model != null) {
            this.title = model.getTitle();
            this.subTitle = model.getSourceName();
            this.img = model.getCoverImg();
        }
    }

    /**
     * 广播频道：选了节目就放节目，否则放频道直播。
     */
    public AudioInfo(HenanBean channel, FMVodProgramBean.Programs program) {
        this.type = 1;
        if (channel != null) {
            this.subTitle = channel.getName();
            this.img = channel.getImage();
            // The title starts as the channel name and is replaced when a program is given.
            this.title = channel.getName();
            this.originPlayUrl = channel.getLiveRadioUrl();
        }
        if (program != null) {
            this.title = program.getTitle();
            // Only the first program URL is used; a null or empty list keeps the channel's live
            // URL.
            if (program.getPlayUrl() != null && !program.getPlayUrl().isEmpty()) {
                this.originPlayUrl = program.getPlayUrl().get(0);
            }
        }
    }

    public String getOriginPlayUrl() {
        return originPlayUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public NewsItem getModel() {
        return model;
    }

    public boolean isNoLoop() {
        return noLoop;
    }

    public void setNoLoop(boolean noLoop) {
        this.noLoop = noLoop;
    }

    public boolean isHintNotification() {
        return hintNotification;
    }

    public void setHintNotification(boolean hintNotification) {
        this.hintNotification = hintNotification;
    }
}
