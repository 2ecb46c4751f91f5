/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/** What a message carries, plus named string extras (the app puts a shared link in "shareContent"). */
public abstract class MessageContent {

    private final Map<String, String> stringExtras = new HashMap<>();

    public synchronized void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    /** The extra stored under key, or null. */
    public synchronized String getStringExtra(String key) {
        return stringExtras.get(key);
    }
}
