package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's place-detail result (com.baidu.mapapi.search.poi): only named by the
 * listener interface; the stand-in PoiSearch runs no detail searches.
 */
public class PoiDetailSearchResult {
}
