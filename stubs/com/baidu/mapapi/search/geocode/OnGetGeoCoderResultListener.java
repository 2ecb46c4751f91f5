package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's geocoder listener (com.baidu.mapapi.search.geocode): the stand-in GeoCoder
 * calls it on the main thread.
 */
public interface OnGetGeoCoderResultListener {

    /** Forward geocoding result (never delivered by the stand-in). */
    void onGetGeoCodeResult(GeoCodeResult result);

    /** Reverse geocoding result: the listed places near a point. */
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
