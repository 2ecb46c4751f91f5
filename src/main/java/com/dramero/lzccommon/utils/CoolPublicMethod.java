package com.dramero.lzccommon.utils;

import android.content.Context;

/** Small helpers shared by the screens. */
public class CoolPublicMethod {

    /**
     * Every request callback calls this first. No screen shows a progress dialog, so there is
     * nothing to hide.
     */
    public static void hideProgressDialog() {
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
