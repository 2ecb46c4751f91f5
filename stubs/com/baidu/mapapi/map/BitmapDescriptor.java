package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's marker image handle (com.baidu.mapapi.map.BitmapDescriptor): the id of the
 * drawable resource it names.
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
