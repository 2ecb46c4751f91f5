/*
 * Wraps android.util.Log: the one-argument methods log under the fixed tag below, while the
 * three-argument one logs under the caller's tag.
 */
package com.dramero.lzccommon.utils;

import android.util.Log;

/** Log lines of the app under one tag. */
public class CoolLogTrace {

    private static final String TAG = "CoolLogTrace";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * The method name and a colon go before the message, so method "load" with msg "ok" logs
     * "load: ok".
     */
    public static void i(String tag, String method, String msg) {
        Log.i(tag, method + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
