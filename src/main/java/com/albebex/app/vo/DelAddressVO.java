/*
 * Carries the reply to deleting an address: the result code and its message text.
 */
package com.albebex.app.vo;

/**
 * 删除收货地址
 * {"code":0,"msg":"success"}
 */
public class DelAddressVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
