package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's place-search listener (com.baidu.mapapi.search.poi): the stand-in
 * PoiSearch calls onGetPoiResult on the main thread; the detail and indoor callbacks are never
 * called.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
