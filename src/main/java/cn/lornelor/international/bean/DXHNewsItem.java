/*
 * Read-only article summary with an id, a title and a type string. publicFlag is an int, and this
 * class does not check its value.
 */
package cn.lornelor.international.bean;

public class DXHNewsItem {
    private String articleId;
    private String articleTitle;
    private String articleType;
    private int publicFlag;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public int getPublicFlag() {
        return publicFlag;
    }
}
