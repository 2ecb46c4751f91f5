/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/** One IM user (the app names them "binfen" + its user id), as the shared store holds it now. */
public class UserInfo {

    private final String userName;
    String nickname = "";
    File avatarFile;

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The nickname the user set with JMessageClient.updateMyNickname, "" when none. */
    public String getNickname() {
        synchronized (ImStore.class) {
            return nickname;
        }
    }

    /** Every user belongs to the one app key of the stand-in. */
    public String getAppKey() {
        return ImStore.APP_KEY;
    }

    /** The avatar file the user set with JMessageClient.updateMyAvatar, or null when none exists. */
    public File getAvatarFile() {
        File file;
        synchronized (ImStore.class) {
            file = avatarFile;
        }
        return file != null && file.isFile() ? file : null;
    }

    /** Answers 0 with the decoded avatar, or an error code when the user has none or it cannot be decoded. */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        File file = getAvatarFile();
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        int code = file == null ? ImStore.NO_AVATAR : bitmap == null ? ImStore.BAD_AVATAR : ImStore.OK;
        if (callback != null) {
            callback.gotResult(code, ImStore.message(code), bitmap);
        }
    }
}
