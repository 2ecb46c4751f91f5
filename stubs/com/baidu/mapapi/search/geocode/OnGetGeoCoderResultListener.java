package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's geocoder listener (com.baidu.mapapi.search.geocode): the stand-in GeoCoder
 * calls it on the main thread.
 */
public interface OnGetGeoCoderResultListener {

    /** Forward geocoding result (never delivered by the stand-in). */
    void onGetGeoCodeResult(GeoCodeResult result);

    /** Reverse geocoding result: the address of a point and the places near it. */
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
