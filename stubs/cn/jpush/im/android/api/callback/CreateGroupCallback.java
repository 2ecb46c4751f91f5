/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.callback;

/** Answer of JMessageClient.createGroup: code 0 with the new group's id, or an error code with id 0. */
public abstract class CreateGroupCallback {

    public abstract void gotResult(int responseCode, String responseMessage, long groupId);
}
