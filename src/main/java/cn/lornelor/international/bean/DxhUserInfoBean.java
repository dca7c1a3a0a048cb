/*
 * A Parcelable profile with nineteen fields: name, id, contact and location strings, birthday,
 * gender, brief text, icon and background URLs, plus black, dxhZhudong and followFlag.
 * writeToParcel and the parcel constructor handle these fields in one fixed order, and CREATOR
 * links that constructor to Android's Parcelable machinery so a profile can be passed between
 * components. Nine fields, such as birthday, mobile and province, have setters but no getters, so
 * they are set and parcelled but cannot be read back through this class. boundFlag and
 * identifyFlag have getters only.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DxhUserInfoBean implements Parcelable {
    private String actualName;
    private String appId;
    private String backgroundUrl;
    private String birthday;
    /**
     * black is a boxed Boolean, so it has three states: null, true and false.
     */
    private Boolean black;
    private String boundFlag;
    private String brief;
    private String city;
    private boolean dxhZhudong;
    private String dxnumId;
    private int followFlag;
    private String gender;
    private String iconUrl;
    private String id;
    private String idNum;
    private String identifyFlag;
    private String mobile;
    private String nickname;
    private String province;

    /**
     * Leaves every field at its Java default: null strings and black, dxhZhudong false and
     * followFlag 0.
     */
    public DxhUserInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel has no field names, so
     * one swapped read would shift every value after it.
     */
    protected DxhUserInfoBean(Parcel in) {
        this.actualName = in.readString();
        this.appId = in.readString();
        this.backgroundUrl = in.readString();
        this.birthday = in.readString();
        // readValue returns whatever writeValue stored, null included. The cast is needed because
        // readValue returns Object.
        this.black = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.boundFlag = in.readString();
        this.brief = in.readString();
        this.city = in.readString();
        // dxhZhudong travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.dxhZhudong = in.readByte() != 0;
        this.dxnumId = in.readString();
        this.followFlag = in.readInt();
        this.gender = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.idNum = in.readString();
        this.identifyFlag = in.readString();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.province = in.readString();
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlack(Boolean black) {
        this.black = black;
    }

    public String getBoundFlag() {
        return boundFlag;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isDxhZhudong() {
        return dxhZhudong;
    }

    public void setDxhZhudong(boolean dxhZhudong) {
        this.dxhZhudong = dxhZhudong;
    }

    public String getDxnumId() {
        return dxnumId;
    }

    public void setDxnumId(String dxnumId) {
        this.dxnumId = dxnumId;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdentifyFlag() {
        return identifyFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns 0 because the profile holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the parcel constructor. A field added or moved in
     * one method must be matched in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actualName);
        dest.writeString(this.appId);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.birthday);
        // writeValue writes a type tag before the data, which lets a null Boolean make the trip;
        // writeByte could only carry true or false.
        dest.writeValue(this.black);
        dest.writeString(this.boundFlag);
        dest.writeString(this.brief);
        dest.writeString(this.city);
        dest.writeByte(this.dxhZhudong ? (byte) 1 : (byte) 0);
        dest.writeString(this.dxnumId);
        dest.writeInt(this.followFlag);
        dest.writeString(this.gender);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeString(this.idNum);
        dest.writeString(this.identifyFlag);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.province);
    }

    /**
     * Android looks up this public static field by name to rebuild profiles. newArray(n) gives n
     * null slots.
     */
    public static final Creator<DxhUserInfoBean> CREATOR = new Creator<DxhUserInfoBean>() {
        @Override
        public DxhUserInfoBean createFromParcel(Parcel source) {
            return new DxhUserInfoBean(source);
        }

        @Override
        public DxhUserInfoBean[] newArray(int size) {
            return new DxhUserInfoBean[size];
        }
    };
}
