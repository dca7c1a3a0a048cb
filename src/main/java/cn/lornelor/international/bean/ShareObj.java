package cn.lornelor.international.bean;

import java.io.Serializable;

public class ShareObj implements Serializable {
    private String articleId;
    private String image;
    private String isShowCusImg;
    private boolean shareContent;
    private String shareUrl;
    private String summary;
    private String title;
    private String types;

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

    public String getTypes() {
        return types;
    }
}
