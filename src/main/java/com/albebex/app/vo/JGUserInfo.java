/*
 * Pairs a UserInfo from the JPush IM library with a boolean selection flag, both replaceable after
 * construction. The getter returns the stored UserInfo reference, not a copy.
 */
package com.albebex.app.vo;

import cn.jpush.im.android.api.model.UserInfo;

public class JGUserInfo {
    private boolean select;
    private UserInfo userInfo;

    public JGUserInfo(UserInfo userInfo, boolean select) {
        this.select = select;
        this.userInfo = userInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
