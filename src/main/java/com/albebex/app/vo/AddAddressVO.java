/*
 * Holds the server's reply to saving an address: a numeric result code and its message.
 */
package com.albebex.app.vo;

/**
 * 新增或编辑收货地址 (api/my/address?)
 * {"code":0,"msg":"success"}
 */
public class AddAddressVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
