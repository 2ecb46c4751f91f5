package com.albebex.app.vo;

/**
 * 验证码登录; on code 0 msg carries the login token
 * {"code":0,"msg":"c0a8f1e2..."}
 */
public class SmsLoginVO {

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
