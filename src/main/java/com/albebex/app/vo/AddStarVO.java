package com.albebex.app.vo;

/**
 * 点赞、评论、回复、举报 (api/faxian/star, starFloor, commentFloor, commentInFloor, api/common/complain)
 * {"code":0,"msg":"success"}
 */
public class AddStarVO {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
