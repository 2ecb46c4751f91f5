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
