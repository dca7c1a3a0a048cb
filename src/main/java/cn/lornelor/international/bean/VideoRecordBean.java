/*
 * Mutable record of one viewing: an article id, a second article id, a record title, a creation
 * time string and two longs, startTime and totalTime. Every field has both a getter and a setter,
 * so code can build or update a record field by field.
 */
package cn.lornelor.international.bean;

public class VideoRecordBean {
    private String articleId;
    private String articleIdTwo;
    /**
     * createTime is a string, while the two timing values are numbers.
     */
    private String createTime;
    private String recordTitle;
    /**
     * startTime and totalTime are longs that default to 0; no unit is set in this class.
     */
    private long startTime;
    private long totalTime;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleIdTwo() {
        return articleIdTwo;
    }

    public void setArticleIdTwo(String articleIdTwo) {
        this.articleIdTwo = articleIdTwo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
