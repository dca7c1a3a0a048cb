/*
 * Article record with author, title, publish time, summary, cover images, counts of collects,
 * comments, likes and shares, several flags, and a list of extension fields. collectCount,
 * collectFlag, isFollow, likeFlag, likesCount and shareCount have setters; every other field is
 * read-only. getExtField looks up one extension field by its label.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.NewsItem;
import java.util.List;

public class DxqArticleBean {
    private String articleAuthor;
    private String articleId;
    private String articleTitle;
    private int collectCount;
    private int collectFlag;
    private int commentCount;
    private List<CoverImageListDTO> coverImageList;
    private String coverImg;
    private String dxnumIconUrl;
    private String dxnumId;
    private String dxquanId;
    private String dxquanName;
    private int dxquanTopFlag;
    /**
     * Extension entries reuse NewsItem's nested ExtFieldsListBean, so each label and value comes
     * from that type's getters.
     */
    private List<NewsItem.ExtFieldsListBean> extFieldsList;
    /**
     * The flags are of mixed types. collectFlag, likeFlag, readFlag, dxquanTopFlag and isFollow
     * are ints, while hotFlag, newFlag and identifyFlag are strings, so each check has to match
     * its type.
     */
    private String hotFlag;
    private String iconUrl;
    private String identifyFlag;
    private int isFollow;
    private int likeFlag;
    private int likesCount;
    private String media;
    private String newFlag;
    private String nickname;
    private String publishTime;
    private int readFlag;
    private int shareCount;
    private String summary;
    private String visitUrl;

    /**
     * Value of the extension field with this label, or null when there is none.
     */
    public String getExtField(String label) {
        // A null list or a null label returns null at once. Calling equals on the argument rather
        // than on the entry label keeps entries with a null label from throwing.
        if (extFieldsList == null || label == null) {
            return null;
        }
        // Scans in list order and returns the first match. With entries (a, "1") and (a, "2"), a
        // lookup of "a" gives "1". A matching entry whose value is null also gives null, the same
        // result as no match.
        for (NewsItem.ExtFieldsListBean bean : extFieldsList) {
            if (label.equals(bean.getLabel())) {
                return bean.getFieldValue();
            }
        }
        return null;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * Counts and flags are separate fields with separate setters. Nothing here keeps them in step,
     * so a caller that changes collectFlag or likeFlag must also adjust the matching count.
     */
    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * coverImageList holds several covers with their sizes, while coverImg is a single string;
     * this class does not link the two.
     */
    public List<CoverImageListDTO> getCoverImageList() {
        return coverImageList;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDxnumIconUrl() {
        return dxnumIconUrl;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public String getDxquanId() {
        return dxquanId;
    }

    public String getDxquanName() {
        return dxquanName;
    }

    public int getDxquanTopFlag() {
        return dxquanTopFlag;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getMedia() {
        return media;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    /**
     * One cover image. height and width are strings, so they must be parsed before use as numbers,
     * for example "320" to 320.
     */
    public static class CoverImageListDTO {
        private String height;
        private String url;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }
    }
}
