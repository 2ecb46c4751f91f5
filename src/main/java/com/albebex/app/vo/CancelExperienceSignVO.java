/*
 * Carries the reply to cancelling an activity sign-up: the result code plus its message text.
 */
package com.albebex.app.vo;

/**
 * 取消活动报名
 * {"code":0,"msg":"success"}
 */
public class CancelExperienceSignVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
