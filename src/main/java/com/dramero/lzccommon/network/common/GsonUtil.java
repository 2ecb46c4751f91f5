package com.dramero.lzccommon.network.common;

import com.google.gson.Gson;

/** The one Gson that reads responses and writes JSON bodies. */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
