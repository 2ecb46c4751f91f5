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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
