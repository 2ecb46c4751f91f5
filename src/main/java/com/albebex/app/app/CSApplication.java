package com.albebex.app.app;

import android.app.Application;

import com.albebex.app.common.ConstsUrl;
import com.dramero.lzccommon.network.http.CoolHttp;

import com.dramero.lzccommon.utils.CoolSPUtil;

import java.util.ArrayList;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * The application: sets up the HTTP layer and, for a logged-in user, the IM login. The server is ConstsUrl.BASEURL unless the system
 * property "albebex.baseurl" names another one (the stub server on this machine, say).
 */
public class CSApplication extends Application {

    /** IM user names picked for a new group, handed from the member picker to the group screen. */
    public static ArrayList<String> selectedUser;

    /** The chat message being forwarded, handed from the chat to the forward dialog. */
    public static Message forwardMsg;

    @Override
    public void onCreate() {
        super.onCreate();
        CoolHttp.init(this, System.getProperty("albebex.baseurl", ConstsUrl.BASEURL));
        String uid = CoolSPUtil.getDataFromLoacl(this, "uid");
        if (!uid.isEmpty()) {
            imLogin(uid);
        }
    }

    /** Logs the app's user in to the IM service as "binfen" + uid. */
    public static void imLogin(String uid) {
        JMessageClient.login("binfen" + uid, "binfen" + uid, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
    }
}
