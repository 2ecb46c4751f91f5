package com.albebex.app.vo;

/**
 * 离当前位置最近的默认体验店; obj is one shop as the shop list holds it
 * {"code":0,"msg":"success","obj":{"id":3,"cityId":1,"name":"椰梦长廊店","address":"三亚湾路1号","imgs":"s3.jpg",
 *  "introduction":"海边体验店","startTime":"09:00","endTime":"18:00","latitude":18.25,"longitude":109.5}}
 */
public class GetExperienceShopVO {

    private int code;
    private String msg;
    private GetExperienceShopListVO.ListBean.ShopListBean obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public GetExperienceShopListVO.ListBean.ShopListBean getObj() {
        return obj;
    }
}
