/*
 * Pairs an articleId with an eventCode. Both fields are public and also have getters and setters,
 * so they can be read or changed either way.
 */
package cn.lornelor.international.bean.request;

public class IntegrationAddRequest {
    public String articleId;
    public String eventCode;

    public IntegrationAddRequest(String articleId, String eventCode) {
        this.articleId = articleId;
        this.eventCode = eventCode;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
