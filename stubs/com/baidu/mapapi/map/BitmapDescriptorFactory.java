package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's marker image factory (com.baidu.mapapi.map.BitmapDescriptorFactory).
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** A handle naming a drawable or mipmap resource; the image is not loaded. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
