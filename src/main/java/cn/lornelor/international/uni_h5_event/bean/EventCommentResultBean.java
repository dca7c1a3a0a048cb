package cn.lornelor.international.uni_h5_event.bean;

public class EventCommentResultBean {
    private String articleId;
    private double code;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCode(double code) {
        this.code = code;
    }
}
