package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's nearby keyword search request (com.baidu.mapapi.search.poi).
 */
public class PoiNearbySearchOption {

    String keyword;
    PoiSortType sortType = PoiSortType.comprehensive;
    LatLng location;
    int radius = 1000;
    int pageCapacity = 10;

    /** Text looked for in place names and addresses; empty matches every place. */
    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Order of the results (default comprehensive). */
    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        this.sortType = sortType;
        return this;
    }

    /** Centre of the search. */
    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Search radius in metres (default 1000). */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Places per page (default 10); the first page is returned. */
    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
