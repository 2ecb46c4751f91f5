package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.albebex.stub.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): reverse geocoding
 * answered from the place list in com.albebex.stub.Places; the result reaches the listener on the
 * main thread.
 */
public class GeoCoder {

    /** Places within this distance of the point are listed. */
    private static final int RADIUS_METRES = 1000;
    /** At most this many places are listed. */
    private static final int PAGE_SIZE = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Describes option's point: the places within 1000 m, nearest first (at most 10). Returns false when there is
     * no point to describe.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option == null ? null : option.location;
        List<PoiInfo> pois = new ArrayList<>();
        if (point != null) {
            List<Places.Place> near = new ArrayList<>();
            for (Places.Place p : Places.byDistance(Places.ALL, point.latitude, point.longitude)) {
                if (Places.distance(p, point.latitude, point.longitude) <= RADIUS_METRES) {
                    near.add(p);
                }
            }
            for (Places.Place p : Places.page(near, 0, PAGE_SIZE)) {
                pois.add(new PoiInfo(p.name, p.fullAddress()));
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois);
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return point != null;
    }
}
