/*
 * Keeps four fields from WeChat's user info reply: openid, nickname, avatar URL and unionid. The
 * field names are the reply's lowercase keys, so Gson maps them directly. Gson drops any other key
 * during parsing.
 */
package com.albebex.app.vo;

/**
 * WeChat sns/userinfo reply
 * {"openid":"OPENID","nickname":"NICKNAME","headimgurl":"http://...","unionid":"UNIONID"}
 */
public class WXUserInfoVO {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
