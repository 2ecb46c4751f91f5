package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's indoor place result (com.baidu.mapapi.search.poi): only named by the
 * listener interface; the stand-in PoiSearch runs no indoor searches.
 */
public class PoiIndoorResult {
}
