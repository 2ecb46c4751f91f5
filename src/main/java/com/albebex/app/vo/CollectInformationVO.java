/*
 * Carries the reply to a collect toggle on an information item: the result code and its message.
 */
package com.albebex.app.vo;

/**
 * 收藏资讯 (再次调用取消收藏)
 * {"code":0,"msg":"success"}
 */
public class CollectInformationVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
