package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for Baidu's reverse-geocoding result (com.baidu.mapapi.search.geocode): the address of
 * the point and the listed places near it, nearest first.
 */
public class ReverseGeoCodeResult {

    private final String address;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, List<PoiInfo> poiList) {
        this.address = address;
        this.poiList = poiList;
    }

    /**
     * Address line of the point (that of the nearest listed place); null without a point or when
     * no listed place is within 20 km.
     */
    public String getAddress() {
        return address;
    }

    /** Places within 1000 m of the point, nearest first, at most 10; empty when none. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
