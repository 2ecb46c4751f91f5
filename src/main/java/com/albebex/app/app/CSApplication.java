package com.albebex.app.app;

import android.app.Application;

import com.albebex.app.common.ConstsUrl;
import com.dramero.lzccommon.network.http.CoolHttp;

import java.util.ArrayList;

/**
 * The application: sets up the HTTP layer. The server is ConstsUrl.BASEURL unless the system
 * property "albebex.baseurl" names another one (the stub server on this machine, say).
 */
public class CSApplication extends Application {

    /** IM user names picked for a new group, handed from the member picker to the group screen. */
    public static ArrayList<String> selectedUser;

    @Override
    public void onCreate() {
        super.onCreate();
        CoolHttp.init(this, System.getProperty("albebex.baseurl", ConstsUrl.BASEURL));
    }
}
