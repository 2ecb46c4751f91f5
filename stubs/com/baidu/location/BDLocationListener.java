package com.baidu.location;

/**
 * Stand-in for Baidu's location listener interface (com.baidu.location): receives each fix that
 * the stand-in LocationClient delivers, on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
