/*
 * Serializable record with a name, icon, summary and id, article, like and user counts held as
 * strings, a joinFlag boolean and a redFlag int. Only joinFlag and redFlag can be changed.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class DxqInfoBean implements Serializable {
    /**
     * The counts are strings rather than ints, so they can be shown as they are but need parsing
     * before any arithmetic.
     */
    private String articleCount;
    private String articleLikeCount;
    private String dxquanIcon;
    private String dxquanName;
    private String id;
    private boolean joinFlag;
    private int redFlag;
    private String summary;
    private String userCount;

    /**
     * The circle picked on the circle list; the list hands back the bean itself.
     */
    public DxqInfoBean getDxqInfo(DxqInfoBean dxqInfo) {
        // Never looks at this instance's fields; the result is exactly the argument, so a null
        // argument gives null.
        return dxqInfo;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getArticleLikeCount() {
        return articleLikeCount;
    }

    public String getDxquanIcon() {
        return dxquanIcon;
    }

    public String getDxquanName() {
        return dxquanName;
    }

    public String getId() {
        return id;
    }

    public boolean isJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(boolean joinFlag) {
        this.joinFlag = joinFlag;
    }

    /**
     * redFlag is an int, and this class sets no range for it.
     */
    public int getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(int redFlag) {
        this.redFlag = redFlag;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserCount() {
        return userCount;
    }
}
