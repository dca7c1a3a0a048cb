/*
 * Serializable share payload holding an article id, title, summary, image, share URL, an
 * isShowCusImg string, a shareContent boolean and types. Every field is read-only through getters
 * and defaults to null or false until assigned.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.activity.ShareBean;
import java.io.Serializable;
import java.util.List;

public class ShareObj implements Serializable {
    private String articleId;
    private String image;
    /**
     * Kept as a String rather than a boolean.
     */
    private String isShowCusImg;
    private boolean shareContent;
    private String shareUrl;
    private String summary;
    private String title;
    /**
     * Nested lists: each inner list is one group of ShareBean entries.
     */
    private List<List<ShareBean>> types;

    public String getArticleId() {
        return articleId;
    }

    public String getImage() {
        return image;
    }

    public String getIsShowCusImg() {
        return isShowCusImg;
    }

    public boolean isShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<List<ShareBean>> getTypes() {
        return types;
    }
}
