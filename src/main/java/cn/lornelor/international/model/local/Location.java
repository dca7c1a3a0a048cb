/*
 * Carries a coordinate string and a place name between Android components as a Parcelable. The
 * Parcel constructor reads back exactly what writeToParcel writes.
 */
package cn.lornelor.international.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * H5 传来的地点：coordinate 为 "经度,纬度"，placeName 为地名
 */
public class Location implements Parcelable {

    private String coordinate;
    private String placeName;

    public Location() {
    }

    protected Location(Parcel in) {
        // The reads must stay in the same order writeToParcel uses, coordinate then placeName.
        // Swapping the order on either side mixes up the two fields.
        coordinate = in.readString();
        placeName = in.readString();
    }

    /**
     * Parcelable requires this field so the framework can rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coordinate);
        dest.writeString(placeName);
    }
}
