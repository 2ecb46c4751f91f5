package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's place record (com.baidu.mapapi.search.core.PoiInfo): one place from the
 * stand-in searches (name, address, city, point). Parcelable, so a screen can return it in an
 * Intent.
 */
public class PoiInfo implements Parcelable {

    private final String name;
    private final String address;
    private final String city;
    private final LatLng location;

    public PoiInfo(String name, String address, String city, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** Address line, e.g. 海南省三亚市天涯区解放路618号. */
    public String getAddress() {
        return address;
    }

    /** City with its 市 suffix, e.g. 三亚市. */
    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeInt(location != null ? 1 : 0);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            String name = in.readString();
            String address = in.readString();
            String city = in.readString();
            LatLng location = in.readInt() != 0 ? new LatLng(in.readDouble(), in.readDouble()) : null;
            return new PoiInfo(name, address, city, location);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
