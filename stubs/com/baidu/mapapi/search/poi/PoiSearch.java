package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.albebex.stub.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's place search (com.baidu.mapapi.search.poi.PoiSearch): keyword searches in a
 * city or around a point, answered from the place list in com.albebex.stub.Places, filtered,
 * sorted by distance and paged; the result reaches the listener on the main thread.
 */
public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places of option's city whose name or address holds the keyword, nearest to the device's fix
     * (albebex.latitude / albebex.longitude) first, page pageNum of pageCapacity. Returns false
     * for a null option.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) {
            return false;
        }
        String city = Places.bareCity(option.city);
        List<Places.Place> hits = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if ((city.isEmpty() || Places.bareCity(p.city).equals(city)) && Places.matches(p, option.keyword)) {
                hits.add(p);
            }
        }
        hits = Places.byDistance(hits, Places.deviceLatitude(), Places.deviceLongitude());
        deliver(Places.page(hits, option.pageNum, option.pageCapacity));
        return true;
    }

    /**
     * Places within option's radius of its point whose name or address holds the keyword, in
     * option's order, the first pageCapacity of them. Returns false without a point.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final double lat = option.location.latitude;
        final double lng = option.location.longitude;
        List<Places.Place> named = new ArrayList<>();
        List<Places.Place> addressed = new ArrayList<>();
        for (Places.Place p : Places.byDistance(Places.ALL, lat, lng)) {
            if (Places.distance(p, lat, lng) > option.radius || !Places.matches(p, option.keyword)) {
                continue;
            }
            boolean byName = option.keyword == null
                    || p.name.toLowerCase(Locale.ROOT).contains(option.keyword.trim().toLowerCase(Locale.ROOT));
            if (option.sortType == PoiSortType.distance_from_near_to_far || byName) {
                named.add(p);
            } else {
                addressed.add(p);
            }
        }
        named.addAll(addressed);
        deliver(Places.page(named, 0, option.pageCapacity));
        return true;
    }

    /** Forgets the listener; results still on their way are dropped. */
    public void destroy() {
        listener = null;
    }

    private void deliver(List<Places.Place> places) {
        List<PoiInfo> pois = new ArrayList<>();
        for (Places.Place p : places) {
            pois.add(new PoiInfo(p.name, p.fullAddress()));
        }
        final PoiResult result = new PoiResult(pois);
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
    }
}
