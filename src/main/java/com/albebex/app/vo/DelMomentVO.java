/*
 * Carries the reply to deleting a moment: the result code and its message text.
 */
package com.albebex.app.vo;

/**
 * 删除此刻
 * {"code":0,"msg":"success"}
 */
public class DelMomentVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
