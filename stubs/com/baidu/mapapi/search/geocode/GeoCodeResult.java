package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's forward-geocoding result (com.baidu.mapapi.search.geocode): only named by
 * the listener interface; the stand-in GeoCoder does reverse geocoding only.
 */
public class GeoCodeResult {
}
