/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/** One IM user (the app names them "binfen" + its user id), as the shared store holds it now. */
public class UserInfo {

    private final String userName;

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The nickname that the app's server holds for this user now. */
    public String getNickname() {
        return ImStore.nicknames.apply(userName);
    }

    /** Every user belongs to the one app key of the stand-in. */
    public String getAppKey() {
        return ImStore.APP_KEY;
    }

    /** The app sets no IM avatars, so no user has an avatar file. */
    public File getAvatarFile() {
        return null;
    }

    /** Answers the "no avatar" error: the app sets no IM avatars. */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        if (callback != null) {
            callback.gotResult(ImStore.NO_AVATAR, ImStore.message(ImStore.NO_AVATAR), null);
        }
    }
}
