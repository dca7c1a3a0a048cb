/*
 * Represents one content row as a large set of flat fields plus nested beans, and turns those
 * fields into display and navigation choices. getLiveState compares liveBeginTime and liveEndTime
 * with the clock, and the cover helpers pick urls from coverImagesList or coverImageList.
 * getExtField searches extFieldsList by label, and set copies an article detail over this item.
 * jumpIntoDetail chooses a screen from articleType and sends the whole item as the extra "EXTRA",
 * so every field type must stay serializable. Equality and hashing use id alone.
 */
package cn.lornelor.international.model.mybeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.LiveRelatedBean;
import cn.lornelor.international.m_mine.examine.ExaMineQuestionFocusActivity2;
import cn.lornelor.international.m_news.NewsDetailActivity;
import cn.lornelor.international.m_news.QuestionFocusActivity2;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.live.LiveDetailActivity;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Serializable because jumpIntoDetail puts the item into an Intent extra. The nested beans below
 * implement it too. relatedList makes the graph recursive, so serializing an item also writes its
 * related items.
 */
public class NewsItem implements Serializable {
    private String QFID;
    private String advertId;
    private String advertImgUrl;
    private String advertIntroduce;
    private String advertTitle;
    private String algorithmId;
    private String appId;
    /**
     * A boolean named app_id, distinct from the String appId above; each has its own getter and
     * setter.
     */
    private boolean app_id;
    private ArrayList<ArticleAttachmentsListBean> articleAttachmentsList;
    /**
     * Distinct from id. equals and hashCode use id, and set(...) writes the detail's article id
     * into id, not into this field.
     */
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
    /**
     * banShare and disableShareFlag are two separate share switches, a boolean and an int;
     * set(...) copies both, and neither is derived from the other.
     */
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
    /**
     * Written by both setCoverImageList overloads and read by getEditCoverImg. The pickers
     * getCoverBoolImg, getCoverImgByType and getHdDefaultCoverImg read coverImagesList instead.
     */
    private List<CoverImagesListBean> coverImageList;
    private String coverImages;
    /**
     * Filled from the detail by set(...) and read by the cover pickers; setCoverImageList never
     * touches it.
     */
    private ArrayList<CoverImagesListBean> coverImagesList;
    /**
     * The fallback of getCoverImgByType when no image of the asked type is found.
     */
    private String coverImg;
    private String coverImgByType;
    private String coverImgByTypeUrl;
    private String coverType;
    private String coverVideoTitle;
    private String createDate;
    private boolean customTitle;
    /**
     * The fallback of getHdDefaultCoverImg for an index outside the list.
     */
    private String defaultCoverImg;
    private int disableShareFlag;
    private String dxquanId;
    private DxqInfoBean dxquanInfoDTO;
    private String dxquanName;
    /**
     * The fallback of getEditCoverImg when coverImageList has no usable first entry.
     */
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
    private String htCoverImg;
    private String huDongFlag;
    /**
     * The item's identity for equals and hashCode. Changing it after the item is stored in a
     * HashSet or a HashMap leaves the item under its old hash.
     */
    private String id;
    private String identifyFlag;
    private int imgH;
    private int imgW;
    private String index;
    private int isDxquan;
    private int isDxquanUser;
    private String keywords;
    private int lastVideoPlayPosition;
    private String linkTo;
    private String linkToId;
    /**
     * A plain flag kept as received; getLiveState does not read it and works from the two
     * timestamps instead.
     */
    private boolean live;
    /**
     * Compared with System.currentTimeMillis(), so both times are epoch milliseconds. A value of 0
     * counts as already begun or already ended.
     */
    private long liveBeginTime;
    private long liveEndTime;
    private LiveRelatedBean liveRelated;
    private String logId;
    private String media;
    private int navigationState;
    private String newCoverImg;
    private String newVideoPlayUrl;
    private MyJsonObj obj;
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
    private List<NewsItem> relatedList;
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
    /**
     * An int kept as received, separate from LiveState and from the status string.
     */
    private int state;
    private String status;
    private List<StreamsBean> streams;
    private String summary;
    private int tabIndex;
    private List<TagIdsListBean> tagIdsList;
    private String title;
    private String topFlag;
    /**
     * Kept as received; jumpIntoDetail ignores it and picks the screen from articleType alone.
     */
    private boolean video;
    private VideoCoverDtoBean videoCoverDto;
    private String videoPlayUrl;
    private int viewCount;
    private int viewtime;
    private String visitUrl;
    private String voiceUrl;
    /**
     * A non-empty value makes a type "8" item open ExaMineQuestionFocusActivity2 instead of
     * QuestionFocusActivity2.
     */
    private String workOrderId;

    /**
     * Declared explicitly because the String constructor below would otherwise remove the default
     * no-arg constructor.
     */
    public NewsItem() {
    }

    /**
     * A placeholder row that only carries its show style, e.g. "headerStyle" or "-1".
     */
    public NewsItem(String articleShowStyle) {
        this.articleShowStyle = articleShowStyle;
    }

    /**
     * Live state by the begin and end times: 0 foreshow, 1 live, 2 replay. Never null.
     */
    public LiveState getLiveState() {
        // Read once so that both comparisons use the same instant.
        long now = System.currentTimeMillis();
        // A new object on each call, so callers may change it without touching the item.
        LiveState state = new LiveState();
        // Checked in order, so a future begin means foreshow even when the end is earlier. With
        // begin 1000 and end 2000, now = 1500 gives 1 and now = 2500 gives 2. With both times at
        // 0, any real clock gives 2.
        if (liveBeginTime > now) {
            state.liveState = 0;
            state.liveStateTag = "预告";
        } else if (liveEndTime > now) {
            state.liveState = 1;
            state.liveStateTag = "直播中";
        } else {
            state.liveState = 2;
            state.liveStateTag = "回放";
        }
        return state;
    }

    /**
     * Value of the extension field with this label, or null when there is none.
     */
    public String getExtField(String label) {
        // A null list or a null label returns null without searching.
        if (extFieldsList == null || label == null) {
            return null;
        }
        // When labels repeat, the first match wins. Elements must be non-null. A bean whose label
        // is null never matches, because label.equals(null) is false.
        for (ExtFieldsListBean bean : extFieldsList) {
            if (label.equals(bean.getLabel())) {
                return bean.getFieldValue();
            }
        }
        return null;
    }

    /**
     * With the flag, the image marked as cover; otherwise the first image not marked as cover.
     * Falls back to the first image, or "" if there are none.
     */
    public String getCoverBoolImg(boolean isHorizontal) {
        // A null list and an empty list both give "", not null.
        if (coverImagesList == null || coverImagesList.isEmpty()) {
            return "";
        }
        if (isHorizontal) {
            // With [A cover, B, C], this branch returns A; when no image is marked, it returns the
            // first one.
            for (CoverImagesListBean bean : coverImagesList) {
                if (bean.isCoverBool()) {
                    return bean.getUrl();
                }
            }
            return coverImagesList.get(0).getUrl();
        }
        // A single image is returned whatever its flag, which is also what the loop below would
        // yield.
        if (coverImagesList.size() == 1) {
            return coverImagesList.get(0).getUrl();
        }
        // Starting from the first image means a list where every image is marked still yields a
        // url. [A cover, B, C] gives B, and [A cover, B cover] gives A.
        String coverImg = coverImagesList.get(0).getUrl();
        for (CoverImagesListBean bean : coverImagesList) {
            if (!bean.isCoverBool()) {
                coverImg = bean.getUrl();
                break;
            }
        }
        return coverImg;
    }

    /**
     * The short-play rows pick their cover the same way.
     */
    public String getCoverBoolImgSp(boolean isHorizontal) {
        // Same inputs give the same result, so any change to getCoverBoolImg changes both.
        return getCoverBoolImg(isHorizontal);
    }

    /**
     * Url of the first cover image of this type ("1" 16:9, "2" 1:1, ...), else coverImg.
     */
    public String getCoverImgByType(String type) {
        // Each bean's type is compared with equals; a null type matches nothing, and the first
        // matching bean wins.
        if (coverImagesList != null) {
            for (CoverImagesListBean bean : coverImagesList) {
                if (type != null && type.equals(bean.getType())) {
                    return bean.getUrl();
                }
            }
        }
        // Falls back to coverImg, not to coverImgByType or coverImgByTypeUrl. With a null list,
        // the fallback is taken at once.
        return coverImg;
    }

    /**
     * Url of the cover image at this index, else the default cover.
     */
    public String getHdDefaultCoverImg(int index) {
        // The range check keeps out IndexOutOfBoundsException. With two images, index 1 gives the
        // second url, while 2 or -1 gives defaultCoverImg; a null list also falls back.
        if (coverImagesList != null && index >= 0 && index < coverImagesList.size()) {
            return coverImagesList.get(index).getUrl();
        }
        return defaultCoverImg;
    }

    /**
     * The publish screens keep a single cover: this replaces the list with one image.
     */
    public void setCoverImageList(String url, int width, int height) {
        // The outer class may set the nested class's private fields directly. Width and height are
        // stored as decimal strings, so 1080 becomes "1080".
        CoverImagesListBean bean = new CoverImagesListBean();
        bean.url = url;
        bean.width = String.valueOf(width);
        bean.height = String.valueOf(height);
        // A fresh list on each call, so any earlier entries, including those received with the
        // item, are dropped.
        List<CoverImagesListBean> list = new ArrayList<>();
        list.add(bean);
        this.coverImageList = list;
    }

    /**
     * Takes over what the article detail says about this article and returns this item.
     */
    public NewsItem set(ArticleDetail.ResultBean detail) {
        // A null detail leaves the item untouched and still returns it, so chained calls keep
        // working.
        if (detail == null) {
            return this;
        }
        // Only a non-empty article id replaces the id, so a blank detail id cannot clear the
        // identity used by equals. When the id is replaced, hashCode changes as well.
        if (!TextUtils.isEmpty(detail.getArticleId())) {
            this.id = detail.getArticleId();
        }
        // Every other field is overwritten as it comes, so a null value in the detail clears what
        // the item held.
        this.title = detail.getArticleTitle();
        this.origin = detail.getArticleOrigin();
        this.articleType = detail.getArticleType();
        this.articleShowStyle = detail.getArticleShowStyle();
        // Assigns the list that the detail's getter returns; this method makes no copy of it.
        this.coverImagesList = detail.getCoverImagesList();
        this.defaultCoverImg = detail.getDefaultCoverImg();
        this.extFieldsList = detail.getExtFieldsList();
        this.linkTo = detail.getLinkTo();
        this.visitUrl = detail.getVisitUrl();
        this.shareTitle = detail.getShareTitle();
        this.shareDesc = detail.getShareDesc();
        this.shareImg = detail.getShareImg();
        this.banShare = detail.isBanShare();
        this.disableShareFlag = detail.getDisableShareFlag();
        this.commentAuditFlag = detail.getCommentAuditFlag();
        this.huDongFlag = detail.getHuDongFlag();
        this.clickNum = detail.getClickNum();
        this.specialDTO = detail.getSpecialDTO();
        return this;
    }

    public void jumpIntoDetail(Context context) {
        // Passes null for the list.
        jumpIntoDetail(context, null);
    }

    /**
     * Opens the detail screen for this item's article type. No detail screen reads the list (the web
     * page's "EXTRA_2" is a redirect path), so it is not passed on.
     */
    public void jumpIntoDetail(Context context, List<?> list) {
        // Branches on articleType as a string; null or any value not listed opens WebNewsActivity.
        Intent intent;
        if ("3".equals(articleType)) {//直播
            intent = new Intent(context, LiveDetailActivity.class);
        } else if ("8".equals(articleType)) {//专题
            // a topic from the audit lists (they give it its work order) opens its audit preview
            intent = new Intent(context, TextUtils.isEmpty(workOrderId) ? QuestionFocusActivity2.class : ExaMineQuestionFocusActivity2.class);
        } else if ("1".equals(articleType)) {//视频
            intent = new Intent(context, NewsDetailActivity.class);
        } else if ("2".equals(articleType)) {//音频
            intent = new Intent(context, PodCastPlayActivity.class);
        } else {
            intent = new Intent(context, WebNewsActivity.class);
        }
        // The whole item is the extra, so the started screen works on a serialized copy, and
        // changes made there do not reach this object.
        intent.putExtra("EXTRA", this);
        // Starting an activity from a non-Activity context such as an Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Items are the same article when their ids are; the lists use this to skip repeats.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsItem)) {
            return false;
        }
        // Two items whose ids are both null count as equal, and an instance of any subclass is
        // compared by id as well.
        return TextUtils.equals(id, ((NewsItem) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating all null ids as the same.
        return id == null ? 0 : id.hashCode();
    }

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

    /**
     * 编辑中的封面：封面列表的第一张（发布页裁剪后由 setCoverImageList 写入）
     */
    public String getEditCoverImg() {
        // A null first element falls through to the editCoverImg field, as does a null or empty
        // list.
        if (coverImageList != null && !coverImageList.isEmpty() && coverImageList.get(0) != null) {
            return coverImageList.get(0).getUrl();
        }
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

    public String getHtCoverImg() {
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

    public void setLastVideoPlayPosition(int lastVideoPlayPosition) {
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

    public void setObj(MyJsonObj obj) {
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

    public List<NewsItem> getRelatedList() {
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

    /**
     * width and height are strings, such as "1080" from setCoverImageList, not ints.
     */
    public static class CoverImagesListBean implements Serializable {
        private boolean coverBool;
        private String height;
        private String type;
        private String url;
        private String width;

        public boolean isCoverBool() {
            return coverBool;
        }

        public String getHeight() {
            return height;
        }

        public String getType() {
            return type;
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

    /**
     * Plain public fields that start at 0 and null; getLiveState fills both together.
     */
    public static class LiveState implements Serializable {
        public int liveState;
        public String liveStateTag;
    }

    /**
     * Adds no fields of its own, and JSONObject is not Serializable. When an item is read back,
     * this part is rebuilt through JSONObject's no-arg constructor, so its entries do not survive
     * serialization.
     */
    public static class MyJsonObj extends JSONObject implements Serializable {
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

    /**
     * These ids are ints, unlike the string ids elsewhere in the item.
     */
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
