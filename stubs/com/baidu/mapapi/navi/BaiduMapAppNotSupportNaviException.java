package com.baidu.mapapi.navi;

/**
 * Stand-in for Baidu's "map app missing" error (com.baidu.mapapi.navi): thrown by the stand-in
 * BaiduMapNavigation when no installed app handles the Baidu Maps route link.
 */
public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
