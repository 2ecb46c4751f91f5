/*
 * Holds a result code and message; the field names errCode and errMsg must match the result's keys
 * for it to be read by name.
 */
package com.albebex.app.vo;

/**
 * Result a WeChat mini program hands back
 * {"errCode":200,"errMsg":"支付成功"}
 */
public class WXPayCodeVO {

    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
