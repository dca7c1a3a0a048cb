/*
 * Write-only holder of an article id and an int code; the code is 0 until setCode is called.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventCommentResultBean {
    private String articleId;
    private int code;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
