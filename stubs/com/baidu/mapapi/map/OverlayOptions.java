package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's overlay description base class (com.baidu.mapapi.map.OverlayOptions).
 */
public abstract class OverlayOptions {
}
