package com.dramero.lzccommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's small stored strings (token, uid, flags) in one SharedPreferences file. */
public class CoolSPUtil {

    private static final String NAME = "cool_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String getDataFromLoacl(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void insertDataToLoacl(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes every stored value. */
    public static void clearDataFromLoacl(Context context) {
        prefs(context).edit().clear().apply();
    }
}
