package com.dramero.lzccommon.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Synchronous GET of an absolute URL. The system property "albebex.wxhost" names a server that
 * answers in place of WeChat's API host (https://api.weixin.qq.com/), for example the stub
 * server on this machine.
 */
public class HttpUtil {

    private static final String WX_HOST = "https://api.weixin.qq.com/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The body text, or null when the call fails. */
    public static String executeHttpGet(String url) {
        String host = System.getProperty("albebex.wxhost");
        if (host != null && url.startsWith(WX_HOST)) {
            url = host + url.substring(WX_HOST.length());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
