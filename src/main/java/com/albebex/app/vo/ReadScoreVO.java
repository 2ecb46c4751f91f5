/*
 * The same code-and-msg reply with getters only; the private fields have no setter or constructor,
 * so they are set only by a parse.
 */
package com.albebex.app.vo;

/**
 * 积分记录已读、每日签到
 * {"code":0,"msg":"success"}
 */
public class ReadScoreVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
