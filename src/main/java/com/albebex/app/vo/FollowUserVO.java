package com.albebex.app.vo;

/**
 * 关注/取消关注; obj is the new follow state: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","obj":2}
 */
public class FollowUserVO {

    private int code;
    private String msg;
    private int obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getObj() {
        return obj;
    }
}
