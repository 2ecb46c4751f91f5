package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's nearby-search order (com.baidu.mapapi.search.poi.PoiSortType).
 */
public enum PoiSortType {
    /** Places whose name holds the keyword first, then those matched by address; each by distance. */
    comprehensive,
    /** Nearest first. */
    distance_from_near_to_far
}
