/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/** Answer of UserInfo.getAvatarBitmap: code 0 with the bitmap, or an error code with a null bitmap. */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
