/*
 * Keeps access_token and openid from WeChat's OAuth token reply. The underscore in the field name
 * matches the JSON key so Gson can map it. Gson skips expires_in because no field matches it.
 */
package com.albebex.app.vo;

/**
 * WeChat sns/oauth2/access_token reply
 * {"access_token":"ACCESS_TOKEN","expires_in":7200,"openid":"OPENID"}
 */
public class WXLoginVO {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
