/*
 * Describes one broadcast channel keyed by an int cid, with text fields, two stream URL lists and
 * UI state for selection and the current program. It is Parcelable: writeToParcel and the Parcel
 * constructor move twelve fields in one fixed order. The fields article_id, isSelect,
 * curProgramPos and curSelectedTime are not carried and come back null, false or zero. Equality
 * and hashing depend on cid alone, so beans with the same cid collapse in sets and match in list
 * lookups.
 */
package cn.lornelor.international.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HenanBean implements Parcelable {

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    /**
     * This is the sole input to equals and hashCode; two beans with the same cid are treated as
     * the same channel.
     */
    private int cid;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    public  int getCurProgramPos() {
        return curProgramPos;
    }

    public void setCurProgramPos(int curProgramPos) {
        this.curProgramPos = curProgramPos;
    }

     private boolean isSelect;
     private int  curProgramPos;
     private int curSelectedTime;

    /**
     * Despite its name, this setter writes curSelectedTime, which getCurSelectedTime returns;
     * there is no separate program-time field.
     */
    public void setCurProgramTime(int duration) {
        this.curSelectedTime=duration;
    }
    public int getCurSelectedTime() {
        return curSelectedTime;
    }

    private String description;

    private String image;
    private String name;
    private String hotline;
    private String interact;
    private String article_id;

    /**
     * Prefers the first entry of video_streams and falls back to the first entry of streams,
     * skipping a list that is null or empty. For example, an empty video_streams with streams [a,
     * b] returns a, and two null lists return null.
     */
    public String getLiveVideoUrl() {
        if(video_streams!=null&&!video_streams.isEmpty()){
            return video_streams.get(0);
        }
        if(streams!=null&&!streams.isEmpty()){
            return streams.get(0);
        }
        return null;
    }

    /**
     * Reads only streams, ignoring video_streams, and returns null when streams is null or empty.
     */
    public String getLiveRadioUrl() {
        if(streams!=null&&!streams.isEmpty()){
            return streams.get(0);
        }
        return null;
    }

    private int isprograms;
    private String live;
    private String time;

    public String getFM() {
        return FM;
    }

    public void setFM(String FM) {
        this.FM = FM;
    }

    private ArrayList<String> streams;
    private ArrayList<String> video_streams;
    private String FM;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later value.
     */
    protected HenanBean(Parcel in) {
        cid = in.readInt();
        description = in.readString();
        image = in.readString();
        name = in.readString();
        hotline = in.readString();
        interact = in.readString();
        isprograms = in.readInt();
        live = in.readString();
        time = in.readString();
        // A list written as null reads back as null, so the URL getters must keep their null
        // checks.
        streams = in.createStringArrayList();
        video_streams = in.createStringArrayList();
        FM = in.readString();
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getInteract() {
        return interact;
    }

    public void setInteract(String interact) {
        this.interact = interact;
    }

    public int getIsprograms() {
        return isprograms;
    }

    public void setIsprograms(int isprograms) {
        this.isprograms = isprograms;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getStreams() {
        return streams;
    }

    public void setStreams(ArrayList<String> streams) {
        this.streams = streams;
    }

    public ArrayList<String> getVideo_streams() {
        return video_streams;
    }

    public void setVideo_streams(ArrayList<String> video_streams) {
        this.video_streams = video_streams;
    }

    /**
     * The write order must mirror the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.hotline);
        dest.writeString(this.interact);
        dest.writeInt(this.isprograms);
        dest.writeString(this.live);
        dest.writeString(this.time);
        dest.writeStringList(this.streams);
        dest.writeStringList(this.video_streams);
        dest.writeString(this.FM);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild beans, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<HenanBean> CREATOR = new Creator<HenanBean>() {
        @Override
        public HenanBean createFromParcel(Parcel in) {
            return new HenanBean(in);
        }

        @Override
        public HenanBean[] newArray(int size) {
            return new HenanBean[size];
        }
    };

    /**
     * Compares only cid, so beans that differ in every other field are still equal; an identical
     * reference returns true before the cast.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        HenanBean bean = (HenanBean) obj;
        return !(cid != bean.cid);
    }

    /**
     * Returning cid keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return cid;
    }

    /**
     * Lists every field, including those the parcel leaves out, which helps check what survived a
     * round trip.
     */
    @Override
    public String toString() {
        return "HenanBean{" +
                "cid=" + cid +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", hotline='" + hotline + '\'' +
                ", interact='" + interact + '\'' +
                ", article_id='" + article_id + '\'' +
                ", isprograms=" + isprograms +
                ", live='" + live + '\'' +
                ", time='" + time + '\'' +
                ", streams=" + streams +
                ", video_streams=" + video_streams +
                ", FM='" + FM + '\'' +
                ", curProgramPos=" + curProgramPos +
                ", curSelectedTime=" + curSelectedTime +
                '}';
    }
}
