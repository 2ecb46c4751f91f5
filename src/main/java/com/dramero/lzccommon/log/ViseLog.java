package com.dramero.lzccommon.log;

import android.util.Log;

/** Log output of the timing helpers in log/calculate. */
public class ViseLog {

    public static void i(String msg) {
        Log.i("ViseLog", msg);
    }
}
