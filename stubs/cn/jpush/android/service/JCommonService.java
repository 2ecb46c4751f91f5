/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A plain Android service that does nothing and cannot be bound; the app's MyService extends it. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
