package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map controller (com.baidu.mapapi.map.BaiduMap): keeps the overlays and the
 * centre it is given; nothing is drawn.
 */
public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng center;

    BaiduMap() {
    }

    /** Adds an overlay (a marker) to the map's list. */
    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the centre to the update's point. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.target != null) {
            center = update.target;
        }
    }
}
