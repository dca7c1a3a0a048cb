package cn.lornelor.international.bean;

import java.io.Serializable;

public class UniShareBean implements Serializable {
    private String articleId;
    private String content;
    private String shareUrl;
    private String title;
    private String types;

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }
}
