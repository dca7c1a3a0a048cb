/*
 * Serializable channel description with an id, name, icon and summary, an article click total and
 * a share ban flag. followFlag and huDongFlag are the only fields callers can change.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class ChannelsBean implements Serializable {
    private int allArticleClickNum;
    private boolean banShare;
    private String channelIcon;
    private String channelId;
    private String channelName;
    private String channelSummary;
    /**
     * followFlag is an int, not a boolean, and this class puts no limit on which values it takes.
     */
    private int followFlag;
    /**
     * huDongFlag is a String, so checks on it need equals rather than ==.
     */
    private String huDongFlag;

    public int getAllArticleClickNum() {
        return allArticleClickNum;
    }

    public boolean isBanShare() {
        return banShare;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelSummary() {
        return channelSummary;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getHuDongFlag() {
        return huDongFlag;
    }

    public void setHuDongFlag(String huDongFlag) {
        this.huDongFlag = huDongFlag;
    }
}
