package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for Baidu's place-search result (com.baidu.mapapi.search.poi.PoiResult): one page of
 * matching places.
 */
public class PoiResult {

    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The requested page of places; empty when nothing matched or the page is past the end. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
