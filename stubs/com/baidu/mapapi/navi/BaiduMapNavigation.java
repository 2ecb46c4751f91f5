/*
 * Builds the route link: an end point 18.25, 109.5 named Bay gives latlng:18.25,109.5|name:Bay,
 * URI-encoded; a null start leaves out origin, and a null or empty name drops the name part.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's hand-off to the Baidu Maps app (com.baidu.mapapi.navi.BaiduMapNavigation):
 * opens a baidumap://map/direction link for the route (driving, bd09ll) with whatever app handles
 * it, or throws BaiduMapAppNotSupportNaviException when none does.
 */
public class BaiduMapNavigation {

    private BaiduMapNavigation() {
    }

    public static void openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        if (para == null || para.endPoint == null || context == null) {
            throw new BaiduMapAppNotSupportNaviException("no destination or context");
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (para.startPoint != null) {
            uri.append("origin=").append(Uri.encode(place(para.startPoint, para.startName))).append('&');
        }
        uri.append("destination=").append(Uri.encode(place(para.endPoint, para.endName)))
                .append("&coord_type=bd09ll&mode=driving&src=")
                .append(Uri.encode(context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no app handles " + uri);
        }
        context.startActivity(intent);
    }

    private static String place(LatLng point, String name) {
        String p = "latlng:" + point.latitude + "," + point.longitude;
        return name == null || name.isEmpty() ? p : p + "|name:" + name;
    }
}
