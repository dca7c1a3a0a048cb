/*
 * Serializable share payload with an article id, title, content, share URL and types, which are
 * rows of ShareBean entries; every field is read-only.
 */
package cn.lornelor.international.bean;

import cn.lornelor.international.activity.ShareBean;
import java.io.Serializable;
import java.util.List;

public class UniShareBean implements Serializable {
    private String articleId;
    private String content;
    private String shareUrl;
    private String title;
    /**
     * The outer list holds rows and each inner list is one row of ShareBean options; serializing
     * needs ShareBean to be serializable too.
     */
    private List<List<ShareBean>> types;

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

    public List<List<ShareBean>> getTypes() {
        return types;
    }
}
