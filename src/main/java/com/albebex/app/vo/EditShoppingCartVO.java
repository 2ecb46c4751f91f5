package com.albebex.app.vo;

/**
 * 修改购物车数量 (num 0 removes the line)
 * {"code":0,"msg":"success"}
 */
public class EditShoppingCartVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
