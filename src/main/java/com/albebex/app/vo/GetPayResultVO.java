/*
 * Holds the reply to a payment-status query, with code 0 and msg "success" in the sample, and obj
 * carrying one of the four state codes listed above.
 */
package com.albebex.app.vo;

/**
 * 支付结果: obj 0 未支付, 1 支付中, 2 失败, 3 成功
 * {"code":0,"msg":"success","obj":0}
 */
public class GetPayResultVO {

    private int code;
    private String msg;
    private int obj;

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

    public int getObj() {
        return obj;
    }

    public void setObj(int obj) {
        this.obj = obj;
    }
}
