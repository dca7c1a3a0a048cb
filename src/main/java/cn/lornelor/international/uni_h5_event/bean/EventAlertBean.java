/*
 * Parcelable holder of three strings (confirm, msg and title) with read-only getters, so it can
 * travel inside an Intent or Bundle.
 */
package cn.lornelor.international.uni_h5_event.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventAlertBean implements Parcelable {
    private String confirm;
    private String msg;
    private String title;

    public EventAlertBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, confirm then msg then title; changing one
     * order without the other swaps the values.
     */
    protected EventAlertBean(Parcel in) {
        this.confirm = in.readString();
        this.msg = in.readString();
        this.title = in.readString();
    }

    public String getConfirm() {
        return confirm;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.confirm);
        dest.writeString(this.msg);
        dest.writeString(this.title);
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<EventAlertBean> CREATOR = new Creator<EventAlertBean>() {
        @Override
        public EventAlertBean createFromParcel(Parcel source) {
            return new EventAlertBean(source);
        }

        @Override
        public EventAlertBean[] newArray(int size) {
            return new EventAlertBean[size];
        }
    };
}
