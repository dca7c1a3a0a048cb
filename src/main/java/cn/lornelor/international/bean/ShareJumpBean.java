/*
 * Parcelable holder of one jumpApp flag, written as a single byte and rebuilt from that byte by
 * the parcel constructor through CREATOR.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareJumpBean implements Parcelable {
    private boolean jumpApp;

    /**
     * Leaves jumpApp false, and there is no setter to change it.
     */
    public ShareJumpBean() {
    }

    protected ShareJumpBean(Parcel in) {
        // Any nonzero byte reads as true, which matches writeToParcel writing 1 for true and 0 for
        // false.
        this.jumpApp = in.readByte() != 0;
    }

    public boolean isJumpApp() {
        return jumpApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.jumpApp ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<ShareJumpBean> CREATOR = new Creator<ShareJumpBean>() {
        @Override
        public ShareJumpBean createFromParcel(Parcel source) {
            return new ShareJumpBean(source);
        }

        @Override
        public ShareJumpBean[] newArray(int size) {
            return new ShareJumpBean[size];
        }
    };
}
