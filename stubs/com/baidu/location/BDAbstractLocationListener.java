package com.baidu.location;

/**
 * Stand-in for Baidu's abstract location listener (com.baidu.location): the class form of
 * BDLocationListener, registered the same way on the stand-in LocationClient.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
