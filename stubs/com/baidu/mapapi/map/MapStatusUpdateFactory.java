package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map camera change factory (com.baidu.mapapi.map.MapStatusUpdateFactory).
 */
public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** A change that centres the map on the point. */
    public static MapStatusUpdate newLatLng(LatLng point) {
        return new MapStatusUpdate(point);
    }
}
