/*
 * Carries the reply to publishing a moment: the result code and its message text.
 */
package com.albebex.app.vo;

/**
 * 发布此刻
 * {"code":0,"msg":"success"}
 */
public class AddMomentVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
