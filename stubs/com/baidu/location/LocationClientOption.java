package com.baidu.location;

/**
 * Stand-in for Baidu's location request options (com.baidu.location): plain settings read by the
 * stand-in LocationClient. Only the coordinate type, scan span and "need address" change what it
 * delivers; the others are kept and have no effect on a configured fix.
 */
public class LocationClientOption {

    /** Accuracy modes; any of them yields the configured fix. */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean locationNotify;
    boolean needPoiList;
    boolean ignoreKillProcess = true;
    boolean needAddress;
    boolean ignoreCacheException;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** Label reported by BDLocation.getCoorType(); the configured numbers are not converted. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 0 (or under 1000 ms): one fix per start(); otherwise a fix every scanSpan ms until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    /** Without it the fix carries no country, province, city, district, street or address. */
    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int millis) {
        this.wifiCacheTimeOut = millis;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }
}
