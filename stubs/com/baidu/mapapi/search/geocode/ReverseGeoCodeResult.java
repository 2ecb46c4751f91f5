package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for Baidu's reverse-geocoding result (com.baidu.mapapi.search.geocode): the listed places
 * near the point, nearest first.
 */
public class ReverseGeoCodeResult {

    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    /** Places within 1000 m of the point, nearest first, at most 10; empty when none. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
