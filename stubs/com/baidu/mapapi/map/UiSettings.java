package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map gesture settings (com.baidu.mapapi.map.UiSettings): two flags kept
 * as set.
 */
public class UiSettings {

    private boolean scrollGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
