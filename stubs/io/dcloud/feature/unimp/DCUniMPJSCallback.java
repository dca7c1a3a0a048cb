// Stand-in for the uni-MP SDK (io.dcloud.feature.unimp), which no registry serves: the answer to a
// mini-program's call, passed between screens in intents. The mini-program runtime is not here, so
// an answer reaches no one.
package io.dcloud.feature.unimp;

import android.os.Parcel;
import android.os.Parcelable;

public class DCUniMPJSCallback implements Parcelable {
    private final String callbackId;

    public DCUniMPJSCallback(String callbackId) {
        this.callbackId = callbackId;
    }

    protected DCUniMPJSCallback(Parcel in) {
        callbackId = in.readString();
    }

    /** Answers the call once. */
    public void invoke(Object data) {
    }

    /** Answers the call and keeps it open for further answers. */
    public void invokeAndKeepAlive(Object data) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callbackId);
    }

    public static final Creator<DCUniMPJSCallback> CREATOR = new Creator<DCUniMPJSCallback>() {
        @Override
        public DCUniMPJSCallback createFromParcel(Parcel in) {
            return new DCUniMPJSCallback(in);
        }

        @Override
        public DCUniMPJSCallback[] newArray(int size) {
            return new DCUniMPJSCallback[size];
        }
    };
}
