/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.api;

/** Answer of an IM call: responseCode 0 on success, otherwise an error code and its message. */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
