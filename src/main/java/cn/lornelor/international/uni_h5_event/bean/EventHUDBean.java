/*
 * Holds HUD text plus show and disableAllTouches flags, all as strings. It implements Parcelable
 * so that instances can be put into an Intent or a Bundle.
 */
package cn.lornelor.international.uni_h5_event.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventHUDBean implements Parcelable {

    private String text;
    private String show;
    private String disableAllTouches;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getDisableAllTouches() {
        return disableAllTouches;
    }

    public void setDisableAllTouches(String disableAllTouches) {
        this.disableAllTouches = disableAllTouches;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order text, show, disableAllTouches must match the read order in the Parcel
        // constructor, or the fields come back swapped.
        dest.writeString(this.text);
        dest.writeString(this.show);
        dest.writeString(this.disableAllTouches);
    }

    public EventHUDBean() {
    }

    protected EventHUDBean(Parcel in) {
        this.text = in.readString();
        this.show = in.readString();
        this.disableAllTouches = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<EventHUDBean> CREATOR = new Parcelable.Creator<EventHUDBean>() {
        @Override
        public EventHUDBean createFromParcel(Parcel source) {
            return new EventHUDBean(source);
        }

        @Override
        public EventHUDBean[] newArray(int size) {
            return new EventHUDBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }
}
