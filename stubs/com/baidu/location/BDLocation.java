package com.baidu.location;

/**
 * Stand-in for Baidu's location result (com.baidu.location.BDLocation): one fix as built by the
 * stand-in LocationClient from the albebex.* settings and the shipped place list.
 */
public class BDLocation {

    /** Result type of a failed server lookup (the stand-in never produces it). */
    public static final int TypeServerError = 167;

    /** Result type of a satellite fix, which is what the stand-in reports. */
    public static final int TypeGpsLocation = 61;

    int locType = TypeGpsLocation;
    double latitude;
    double longitude;
    float radius;
    String coorType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Estimated accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Full address line, e.g. 中国海南省三亚市天涯区解放路与新风街交汇处; null without setIsNeedAddress(true). */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    /** City with its 市 suffix, e.g. 三亚市; null without setIsNeedAddress(true). */
    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
