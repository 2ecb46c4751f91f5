package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.albebex.stub.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location client (com.baidu.location.LocationClient): the device's fix comes
 * from system properties albebex.latitude / albebex.longitude (default 三亚明珠广场) and optional
 * albebex.city / albebex.address; the other address parts come from the nearest place in
 * com.albebex.stub.Places (none when the point is over 20 km from every listed place). start()
 * delivers the fix to every registered listener on the main thread.
 */
public class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Adds a listener (a BDAbstractLocationListener is one too); adding it twice has no effect. */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Options for the next fixes; null keeps the current ones. */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts locating: the fix reaches the listeners on the main thread (again every scan span if set). */
    public void start() {
        main.removeCallbacks(deliver);
        started = true;
        main.post(deliver);
    }

    /** Stops locating; a fix not yet delivered is dropped. */
    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    private BDLocation currentFix() {
        BDLocation fix = new BDLocation();
        fix.latitude = Places.deviceLatitude();
        fix.longitude = Places.deviceLongitude();
        fix.radius = 10f;
        fix.coorType = option.coorType;
        if (option.needAddress) {
            Places.Place near = Places.nearest(fix.latitude, fix.longitude);
            String city = Places.deviceCity();
            String address = Places.deviceAddress();
            if (near != null) {
                fix.country = "中国";
                fix.province = Places.PROVINCE;
                fix.district = near.district;
                fix.street = near.street();
            }
            fix.city = city != null ? city : near != null ? near.city : null;
            fix.addrStr = address != null ? address : near != null ? fix.country + near.fullAddress() : null;
        }
        return fix;
    }
}
