/*
 * Holds the fields of a publish request for content in several forms: title, label, keywords,
 * body, summary, media, cover style and cover images. It also carries flags for public, original,
 * timed and dxquan publishing. It is a mutable holder filled through setters, and nothing in it
 * checks that the fields agree with each other.
 */
package cn.lornelor.international.bean.request;

import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.List;

/**
 * 多形态的数据实体
 */
public class PublishDxhRequest {
    private String articleLabel;
    private String articleTitle;
    private long articleType;//内容形态
    private String content;
    private long coverType;//封面样式
    /**
     * dxnumId is a long while dxquanId below is a String, so the two ids are set through different
     * types.
     */
    private long dxnumId;
    private String dxquanId;
    /**
     * Like the other numeric flags, this is 0 when never set, so an unset flag cannot be told
     * apart from an explicit 0.
     */
    private long isDxquan;//是否发布到朋友圈
    private String keywords;
    private String media;
    /**
     * Unlike the other flags, this is an int rather than a long.
     */
    private int originalFlag;//原创状态
    private long publicFlag;//公开状态
    /**
     * Both time fields are free strings, and no format is parsed or checked here.
     */
    private String publishTime;//发布时间
    private String summary;//文章内容摘要
    private long timingPublishFlag;//是否定时发布
    /**
     * Nothing ties this to timingPublishFlag, so the setters accept a time while the flag is 0, or
     * a set flag with a null time.
     */
    private String timingPublishTime;//定时发布时间
    /**
     * The element type comes from NewsItem, so the cover image shape is shared with that model.
     */
    private List<NewsItem.CoverImagesListBean> coverImageList;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getArticleLabel() {
        return articleLabel;
    }

    public void setArticleLabel(String articleLabel) {
        this.articleLabel = articleLabel;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public long getArticleType() {
        return articleType;
    }

    public void setArticleType(long articleType) {
        this.articleType = articleType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCoverType() {
        return coverType;
    }

    public void setCoverType(long coverType) {
        this.coverType = coverType;
    }

    public long getDxnumId() {
        return dxnumId;
    }

    public void setDxnumId(long dxnumId) {
        this.dxnumId = dxnumId;
    }

    public String getDxquanId() {
        return dxquanId;
    }

    public void setDxquanId(String dxquanId) {
        this.dxquanId = dxquanId;
    }

    public long getIsDxquan() {
        return isDxquan;
    }

    public void setIsDxquan(long isDxquan) {
        this.isDxquan = isDxquan;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getOriginalFlag() {
        return originalFlag;
    }

    public void setOriginalFlag(int originalFlag) {
        this.originalFlag = originalFlag;
    }

    public long getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(long publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getTimingPublishFlag() {
        return timingPublishFlag;
    }

    public void setTimingPublishFlag(long timingPublishFlag) {
        this.timingPublishFlag = timingPublishFlag;
    }

    public String getTimingPublishTime() {
        return timingPublishTime;
    }

    public void setTimingPublishTime(String timingPublishTime) {
        this.timingPublishTime = timingPublishTime;
    }

    /**
     * Returns the stored list itself, so edits to the result change this request.
     */
    public List<NewsItem.CoverImagesListBean> getCoverImageList() {
        return coverImageList;
    }

    /**
     * Stores the given list reference, so later changes by the caller show up here.
     */
    public void setCoverImageList(List<NewsItem.CoverImagesListBean> coverImageList) {
        this.coverImageList = coverImageList;
    }
}
