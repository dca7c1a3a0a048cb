/*
 * A Parcelable record that can be passed between Android components. It holds name, people and
 * time strings, a creation time and user, the dz boolean and the dzNum integer, an icon, an id, a
 * list of SList entries and a list of VideoUrlBean videos. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR hooks that constructor into the
 * Parcelable machinery. The nested types follow the same pattern, so both lists go through
 * writeTypedList and createTypedArrayList. Only dz, dzNum and videoUrl have setters.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class DisclosureBean implements Parcelable {
    private String breakingName;
    private String breakingPeople;
    private String breakingTime;
    private String createTime;
    private String createUser;
    private boolean dz;
    private int dzNum;
    private String icon;
    private String id;
    private List<SList> list;
    private ArrayList<VideoUrlBean> videoUrl;

    /**
     * Leaves every field at its Java default: null strings and lists, dz false and dzNum 0.
     */
    public DisclosureBean() {
    }

    /**
     * A parcel carries no field names, so each read must match the write at the same position in
     * writeToParcel. A single read out of place shifts every later value.
     */
    protected DisclosureBean(Parcel in) {
        this.breakingName = in.readString();
        this.breakingPeople = in.readString();
        this.breakingTime = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        // dz travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as true.
        this.dz = in.readByte() != 0;
        this.dzNum = in.readInt();
        this.icon = in.readString();
        this.id = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so list and
        // videoUrl can come back null. An empty list comes back as an empty ArrayList.
        this.list = in.createTypedArrayList(SList.CREATOR);
        this.videoUrl = in.createTypedArrayList(VideoUrlBean.CREATOR);
    }

    public String getBreakingName() {
        return breakingName;
    }

    public String getBreakingPeople() {
        return breakingPeople;
    }

    public String getBreakingTime() {
        return breakingTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setDz(boolean dz) {
        this.dz = dz;
    }

    public int getDzNum() {
        return dzNum;
    }

    public void setDzNum(int dzNum) {
        this.dzNum = dzNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public List<SList> getList() {
        return list;
    }

    public ArrayList<VideoUrlBean> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrlBean> videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 0 because nothing in this object is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the parcel constructor reads them. A new field must go at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.breakingName);
        dest.writeString(this.breakingPeople);
        dest.writeString(this.breakingTime);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeByte(this.dz ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dzNum);
        dest.writeString(this.icon);
        dest.writeString(this.id);
        // writeTypedList writes the element count, then a presence marker for each element
        // followed by that element's own writeToParcel output.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.videoUrl);
    }

    /**
     * Android looks up this public static field by name to rebuild instances. newArray(3), for
     * example, gives an array with three null slots.
     */
    public static final Creator<DisclosureBean> CREATOR = new Creator<DisclosureBean>() {
        @Override
        public DisclosureBean createFromParcel(Parcel source) {
            return new DisclosureBean(source);
        }

        @Override
        public DisclosureBean[] newArray(int size) {
            return new DisclosureBean[size];
        }
    };

    /**
     * Has no fields: writeToParcel writes nothing and the parcel constructor reads nothing. Each
     * entry therefore comes back as a new empty SList, and only the number of entries and which
     * ones were null survive the trip.
     */
    public static class SList implements Parcelable {
        public SList() {
        }

        protected SList(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<SList> CREATOR = new Creator<SList>() {
            @Override
            public SList createFromParcel(Parcel source) {
                return new SList(source);
            }

            @Override
            public SList[] newArray(int size) {
                return new SList[size];
            }
        };
    }

    /**
     * One video entry: dataUrl has a setter, while videoPicture is read-only.
     */
    public static class VideoUrlBean implements Parcelable {
        private String dataUrl;
        private String videoPicture;

        public VideoUrlBean() {
        }

        /**
         * Reads dataUrl and then videoPicture, the same order writeToParcel uses.
         */
        protected VideoUrlBean(Parcel in) {
            this.dataUrl = in.readString();
            this.videoPicture = in.readString();
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }

        public String getVideoPicture() {
            return videoPicture;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dataUrl);
            dest.writeString(this.videoPicture);
        }

        public static final Creator<VideoUrlBean> CREATOR = new Creator<VideoUrlBean>() {
            @Override
            public VideoUrlBean createFromParcel(Parcel source) {
                return new VideoUrlBean(source);
            }

            @Override
            public VideoUrlBean[] newArray(int size) {
                return new VideoUrlBean[size];
            }
        };
    }
}
