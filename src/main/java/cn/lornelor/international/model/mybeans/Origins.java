/*
 * Models an origins response: a status code and a list of origin entries, where each entry may
 * nest further entries in its own items list. Entries implement Parcelable so they can be passed
 * through Android Parcels. writeToParcel and the Parcel constructor move every field in one fixed
 * order. CREATOR lets the platform rebuild entries, including each nested items list, by calling
 * that constructor.
 */
package cn.lornelor.international.model.mybeans;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The code and result list are never assigned in this class, so getters on an unfilled instance
 * return 0 and null.
 */
public class Origins {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Only some fields have setters; within this class the others are assigned only by the Parcel
     * constructor.
     */
    public static class ResultBean implements Parcelable {
        private String articleId;
        private String backgroundUrl;
        private String brief;
        private String channelId;
        private int clickNum;
        private String dictDetailId;
        private String dictDetailName;
        private String dictDetailRemark;
        private int fansCount;
        private int fansMessage;
        private int fixOn;
        private int follow;
        private boolean followFlag;
        private String fusionId;
        private String icon;
        private String iconUrl;
        private String id;
        private String identifyFlag;
        /**
         * Holds the same type as the enclosing entry, so entries form a tree; parceling walks it
         * recursively through writeTypedList and CREATOR.
         */
        private List<ResultBean> items;
        private String logo;
        private int manuscriptCount;
        private String name;
        private String quxian;
        private String rootin;
        private boolean select;
        private String shareUrl;
        private String summary;
        private String yellowV;

        /**
         * Leaves every field at its default: null strings and list, zero numbers, false flags.
         */
        public ResultBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no
         * field names, so adding, removing or reordering a field on one side without the other
         * shifts every later read onto the wrong value.
         */
        protected ResultBean(Parcel in) {
            this.articleId = in.readString();
            this.backgroundUrl = in.readString();
            this.brief = in.readString();
            this.channelId = in.readString();
            // Numeric fields use readInt to match writeInt; reading a string here instead would
            // misalign everything after it.
            this.clickNum = in.readInt();
            this.dictDetailId = in.readString();
            this.dictDetailName = in.readString();
            this.dictDetailRemark = in.readString();
            this.fansCount = in.readInt();
            this.fansMessage = in.readInt();
            this.fixOn = in.readInt();
            this.follow = in.readInt();
            // Booleans travel as one byte; any nonzero byte reads as true, matching the 1 written
            // for true.
            this.followFlag = in.readByte() != 0;
            this.fusionId = in.readString();
            this.icon = in.readString();
            this.iconUrl = in.readString();
            this.id = in.readString();
            this.identifyFlag = in.readString();
            // Rebuilds each nested entry with CREATOR; a list that was null when written comes
            // back as null rather than empty.
            this.items = in.createTypedArrayList(ResultBean.CREATOR);
            this.logo = in.readString();
            this.manuscriptCount = in.readInt();
            this.name = in.readString();
            this.quxian = in.readString();
            this.rootin = in.readString();
            // Parceled like followFlag, as a single byte.
            this.select = in.readByte() != 0;
            this.shareUrl = in.readString();
            this.summary = in.readString();
            this.yellowV = in.readString();
        }

        public String getArticleId() {
            return articleId;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public String getDictDetailId() {
            return dictDetailId;
        }

        public void setDictDetailId(String dictDetailId) {
            this.dictDetailId = dictDetailId;
        }

        public String getDictDetailName() {
            return dictDetailName;
        }

        public void setDictDetailName(String dictDetailName) {
            this.dictDetailName = dictDetailName;
        }

        public String getDictDetailRemark() {
            return dictDetailRemark;
        }

        public void setDictDetailRemark(String dictDetailRemark) {
            this.dictDetailRemark = dictDetailRemark;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFansMessage() {
            return fansMessage;
        }

        public int getFixOn() {
            return fixOn;
        }

        public void setFixOn(int fixOn) {
            this.fixOn = fixOn;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(boolean followFlag) {
            this.followFlag = followFlag;
        }

        public String getFusionId() {
            return fusionId;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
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

        public List<ResultBean> getItems() {
            return items;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getManuscriptCount() {
            return manuscriptCount;
        }

        public void setManuscriptCount(int manuscriptCount) {
            this.manuscriptCount = manuscriptCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuxian() {
            return quxian;
        }

        public String getRootin() {
            return rootin;
        }

        public boolean isSelect() {
            return select;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSummary() {
            return summary;
        }

        public String getYellowV() {
            return yellowV;
        }

        /**
         * Returns 0 because no entry holds file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field, including flags and the nested list, so a parcel round trip keeps
         * all state; the order here is the contract the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.articleId);
            dest.writeString(this.backgroundUrl);
            dest.writeString(this.brief);
            dest.writeString(this.channelId);
            dest.writeInt(this.clickNum);
            dest.writeString(this.dictDetailId);
            dest.writeString(this.dictDetailName);
            dest.writeString(this.dictDetailRemark);
            dest.writeInt(this.fansCount);
            dest.writeInt(this.fansMessage);
            dest.writeInt(this.fixOn);
            dest.writeInt(this.follow);
            // Encodes true as 1 and false as 0, since booleans are written as bytes.
            dest.writeByte(this.followFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.fusionId);
            dest.writeString(this.icon);
            dest.writeString(this.iconUrl);
            dest.writeString(this.id);
            dest.writeString(this.identifyFlag);
            // Each nested entry is written through its own writeToParcel, so a deep items tree
            // makes the parcel grow with every level.
            dest.writeTypedList(this.items);
            dest.writeString(this.logo);
            dest.writeInt(this.manuscriptCount);
            dest.writeString(this.name);
            dest.writeString(this.quxian);
            dest.writeString(this.rootin);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeString(this.shareUrl);
            dest.writeString(this.summary);
            dest.writeString(this.yellowV);
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparceling;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of the given size with every slot null; the platform fills it
                // when reading arrays.
                return new ResultBean[size];
            }
        };
    }
}
