/*
 * Parcelable holder for a QR code string and its status string, so it can be passed through a
 * Parcel and rebuilt by CREATOR.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcodeBean implements Parcelable {
    private String qrcode;
    private String qrcodeStatus;

    public QrcodeBean() {
    }

    /**
     * Reads qrcode and then qrcodeStatus, the same order writeToParcel writes them; changing the
     * order on one side alone would swap the two values.
     */
    protected QrcodeBean(Parcel in) {
        this.qrcode = in.readString();
        this.qrcodeStatus = in.readString();
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getQrcodeStatus() {
        return qrcodeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qrcode);
        dest.writeString(this.qrcodeStatus);
    }

    /**
     * Parcel calls createFromParcel to rebuild one instance, and newArray for a typed array of the
     * given size.
     */
    public static final Creator<QrcodeBean> CREATOR = new Creator<QrcodeBean>() {
        @Override
        public QrcodeBean createFromParcel(Parcel source) {
            return new QrcodeBean(source);
        }

        @Override
        public QrcodeBean[] newArray(int size) {
            return new QrcodeBean[size];
        }
    };
}
