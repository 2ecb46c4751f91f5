package com.baidu.mapapi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Baidu's "get the Baidu Maps app" helper (com.baidu.mapapi.utils.OpenClientUtil):
 * opens the Baidu Maps download page in whatever app views web links.
 */
public class OpenClientUtil {

    static final String DOWNLOAD_PAGE = "https://map.baidu.com/zt/client/index/";

    private OpenClientUtil() {
    }

    /** Opens the download page; does nothing when no app can show it. */
    public static void getLatestBaiduMapApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            System.err.println("OpenClientUtil: no app opens " + DOWNLOAD_PAGE);
        }
    }
}
