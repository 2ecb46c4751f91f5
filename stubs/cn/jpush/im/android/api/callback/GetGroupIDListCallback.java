/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.callback;

import java.util.List;

/** Answer of JMessageClient.getGroupIDList: code 0 with the ids, or an error code with a null list. */
public abstract class GetGroupIDListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}
