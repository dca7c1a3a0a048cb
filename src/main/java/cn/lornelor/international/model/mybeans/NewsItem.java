package cn.lornelor.international.model.mybeans;

import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.LiveRelatedBean;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NewsItem implements Serializable {
    private String QFID;
    private String advertId;
    private String advertImgUrl;
    private String advertIntroduce;
    private String advertTitle;
    private String algorithmId;
    private String appId;
    private boolean app_id;
    private ArrayList<ArticleAttachmentsListBean> articleAttachmentsList;
    private String articleId;
    private String articleIdTwo;
    private String articleLabel;
    private String articleLabelMain;
    private String articleLabelMainStr;
    private String articleLabelNames;
    private String articleOriginCode;
    private String articleOriginId;
    private String articleOriginLogo;
    private String articleRangesType;
    private String articleRealStyle;
    private String articleShowStyle;
    private String articleStatus;
    private String articleTitle;
    private String articleType;
    private boolean banShare;
    private String business_id;
    private String channelCode;
    private String channelId;
    private String channelName;
    private String classify;
    private int clickNum;
    private String clickNumFormated;
    private boolean collectFlag;
    private int commentAuditFlag;
    private int commentNumber;
    private String content;
    private String contentTitle;
    private List<CoverImagesListBean> coverImageList;
    private String coverImages;
    private ArrayList<CoverImagesListBean> coverImagesList;
    private String coverImg;
    private String coverImgByType;
    private String coverImgByTypeUrl;
    private String coverType;
    private String coverVideoTitle;
    private String createDate;
    private boolean customTitle;
    private String defaultCoverImg;
    private int disableShareFlag;
    private String dxquanId;
    private DxqInfoBean dxquanInfoDTO;
    private String dxquanName;
    private String editCoverImg;
    private String experimentId;
    private ArrayList<ExtFieldsListBean> extFieldsList;
    private int fixOn;
    private boolean followFlag;
    private boolean hideNav;
    private boolean hindLine;
    private String horizontalImgUrl;
    private String hotFlag;
    private String hotRank;
    private URL htCoverImg;
    private String huDongFlag;
    private String id;
    private String identifyFlag;
    private int imgH;
    private int imgW;
    private String index;
    private int isDxquan;
    private int isDxquanUser;
    private String keywords;
    private double lastVideoPlayPosition;
    private String linkTo;
    private String linkToId;
    private boolean live;
    private long liveBeginTime;
    private long liveEndTime;
    private LiveRelatedBean liveRelated;
    private LiveState liveState;
    private String logId;
    private String media;
    private int navigationState;
    private String newCoverImg;
    private String newVideoPlayUrl;
    private String obj;
    private String origin;
    private String originalFlag;
    private String originalPublishTime;
    private String pl;
    private boolean praiseFlag;
    private int praiseNumber;
    private String process;
    private int publicFlag;
    private String publishDate;
    private String realArticleId;
    private String recordTitle;
    private String referArticleId;
    private String referChannelId;
    private List<RelatedListBean> relatedList;
    private String requestId;
    private String rootin;
    private boolean selected;
    private String shareDesc;
    private String shareImg;
    private String shareTitle;
    private boolean showComment;
    private String sourceName;
    private String specialAllClick;
    private String specialArticleSize;
    private SpecialDTOBean specialDTO;
    private String spm;
    private long startTime;
    private int state;
    private String status;
    private List<StreamsBean> streams;
    private String summary;
    private int tabIndex;
    private List<TagIdsListBean> tagIdsList;
    private String title;
    private String topFlag;
    private boolean video;
    private VideoCoverDtoBean videoCoverDto;
    private String videoPlayUrl;
    private int viewCount;
    private int viewtime;
    private String visitUrl;
    private String voiceUrl;
    private String workOrderId;

    public String getQFID() {
        return QFID;
    }

    public void setQFID(String QFID) {
        this.QFID = QFID;
    }

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }

    public String getAdvertIntroduce() {
        return advertIntroduce;
    }

    public void setAdvertIntroduce(String advertIntroduce) {
        this.advertIntroduce = advertIntroduce;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAlgorithmId() {
        return algorithmId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isApp_id() {
        return app_id;
    }

    public void setApp_id(boolean app_id) {
        this.app_id = app_id;
    }

    public ArrayList<ArticleAttachmentsListBean> getArticleAttachmentsList() {
        return articleAttachmentsList;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleIdTwo() {
        return articleIdTwo;
    }

    public String getArticleLabel() {
        return articleLabel;
    }

    public void setArticleLabel(String articleLabel) {
        this.articleLabel = articleLabel;
    }

    public String getArticleLabelMain() {
        return articleLabelMain;
    }

    public String getArticleLabelMainStr() {
        return articleLabelMainStr;
    }

    public String getArticleLabelNames() {
        return articleLabelNames;
    }

    public void setArticleLabelNames(String articleLabelNames) {
        this.articleLabelNames = articleLabelNames;
    }

    public String getArticleOriginCode() {
        return articleOriginCode;
    }

    public String getArticleOriginId() {
        return articleOriginId;
    }

    public String getArticleOriginLogo() {
        return articleOriginLogo;
    }

    public String getArticleRangesType() {
        return articleRangesType;
    }

    public void setArticleRangesType(String articleRangesType) {
        this.articleRangesType = articleRangesType;
    }

    public String getArticleRealStyle() {
        return articleRealStyle;
    }

    public void setArticleRealStyle(String articleRealStyle) {
        this.articleRealStyle = articleRealStyle;
    }

    public String getArticleShowStyle() {
        return articleShowStyle;
    }

    public void setArticleShowStyle(String articleShowStyle) {
        this.articleShowStyle = articleShowStyle;
    }

    public String getArticleStatus() {
        return articleStatus;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public boolean isBanShare() {
        return banShare;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getClickNum() {
        return clickNum;
    }

    public String getClickNumFormated() {
        return clickNumFormated;
    }

    public boolean getCollectFlag() {
        return collectFlag;
    }

    public int getCommentAuditFlag() {
        return commentAuditFlag;
    }

    public void setCommentAuditFlag(int commentAuditFlag) {
        this.commentAuditFlag = commentAuditFlag;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public List<CoverImagesListBean> getCoverImageList() {
        return coverImageList;
    }

    public void setCoverImageList(List<CoverImagesListBean> coverImageList) {
        this.coverImageList = coverImageList;
    }

    public String getCoverImages() {
        return coverImages;
    }

    public ArrayList<CoverImagesListBean> getCoverImagesList() {
        return coverImagesList;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImgByType() {
        return coverImgByType;
    }

    public String getCoverImgByTypeUrl() {
        return coverImgByTypeUrl;
    }

    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public String getCoverVideoTitle() {
        return coverVideoTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isCustomTitle() {
        return customTitle;
    }

    public String getDefaultCoverImg() {
        return defaultCoverImg;
    }

    public int getDisableShareFlag() {
        return disableShareFlag;
    }

    public void setDisableShareFlag(int disableShareFlag) {
        this.disableShareFlag = disableShareFlag;
    }

    public String getDxquanId() {
        return dxquanId;
    }

    public void setDxquanId(String dxquanId) {
        this.dxquanId = dxquanId;
    }

    public DxqInfoBean getDxquanInfoDTO() {
        return dxquanInfoDTO;
    }

    public String getDxquanName() {
        return dxquanName;
    }

    public void setDxquanName(String dxquanName) {
        this.dxquanName = dxquanName;
    }

    public String getEditCoverImg() {
        return editCoverImg;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public ArrayList<ExtFieldsListBean> getExtFieldsList() {
        return extFieldsList;
    }

    public int getFixOn() {
        return fixOn;
    }

    public void setFixOn(int fixOn) {
        this.fixOn = fixOn;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public boolean isHideNav() {
        return hideNav;
    }

    public boolean isHindLine() {
        return hindLine;
    }

    public void setHindLine(boolean hindLine) {
        this.hindLine = hindLine;
    }

    public String getHorizontalImgUrl() {
        return horizontalImgUrl;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public String getHotRank() {
        return hotRank;
    }

    public URL getHtCoverImg() {
        return htCoverImg;
    }

    public String getHuDongFlag() {
        return huDongFlag;
    }

    public void setHuDongFlag(String huDongFlag) {
        this.huDongFlag = huDongFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public int getImgH() {
        return imgH;
    }

    public void setImgH(int imgH) {
        this.imgH = imgH;
    }

    public int getImgW() {
        return imgW;
    }

    public void setImgW(int imgW) {
        this.imgW = imgW;
    }

    public String getIndex() {
        return index;
    }

    public int getIsDxquan() {
        return isDxquan;
    }

    public void setIsDxquan(int isDxquan) {
        this.isDxquan = isDxquan;
    }

    public int getIsDxquanUser() {
        return isDxquanUser;
    }

    public void setIsDxquanUser(int isDxquanUser) {
        this.isDxquanUser = isDxquanUser;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLastVideoPlayPosition(double lastVideoPlayPosition) {
        this.lastVideoPlayPosition = lastVideoPlayPosition;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getLinkToId() {
        return linkToId;
    }

    public boolean isLive() {
        return live;
    }

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public LiveRelatedBean getLiveRelated() {
        return liveRelated;
    }

    public LiveState getLiveState() {
        return liveState;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getNavigationState() {
        return navigationState;
    }

    public void setNavigationState(int navigationState) {
        this.navigationState = navigationState;
    }

    public String getNewCoverImg() {
        return newCoverImg;
    }

    public String getNewVideoPlayUrl() {
        return newVideoPlayUrl;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginalFlag() {
        return originalFlag;
    }

    public void setOriginalFlag(String originalFlag) {
        this.originalFlag = originalFlag;
    }

    public String getOriginalPublishTime() {
        return originalPublishTime;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setRealArticleId(String realArticleId) {
        this.realArticleId = realArticleId;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getReferArticleId() {
        return referArticleId;
    }

    public String getReferChannelId() {
        return referChannelId;
    }

    public List<RelatedListBean> getRelatedList() {
        return relatedList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRootin() {
        return rootin;
    }

    public void setRootin(String rootin) {
        this.rootin = rootin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSpecialAllClick() {
        return specialAllClick;
    }

    public String getSpecialArticleSize() {
        return specialArticleSize;
    }

    public SpecialDTOBean getSpecialDTO() {
        return specialDTO;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StreamsBean> getStreams() {
        return streams;
    }

    public String getSummary() {
        return summary;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public List<TagIdsListBean> getTagIdsList() {
        return tagIdsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public boolean isVideo() {
        return video;
    }

    public VideoCoverDtoBean getVideoCoverDto() {
        return videoCoverDto;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getViewtime() {
        return viewtime;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public static class ArticleAttachmentsListBean implements Serializable {
        private String duration;
        private String url;

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CoverImagesListBean implements Serializable {
        private String height;
        private String url;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWidth() {
            return width;
        }
    }

    public static class ExtFieldsListBean implements Serializable {
        private String fieldValue;
        private String label;

        public String getFieldValue() {
            return fieldValue;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class LiveState implements Serializable {
        public int liveState;
        public String liveStateTag;
    }

    public static class MyJsonObj {
    }

    public static class RelatedListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class StreamsBean implements Serializable {
        private String backUrl;

        public String getBackUrl() {
            return backUrl;
        }
    }

    public static class TagIdsListBean implements Serializable {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }

    public static class VideoCoverDtoBean implements Serializable {
        private int relateId;
        private int videoId;
        private int videosId;

        public int getRelateId() {
            return relateId;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getVideosId() {
            return videosId;
        }
    }
}
