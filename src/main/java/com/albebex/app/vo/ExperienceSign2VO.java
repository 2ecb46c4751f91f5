package com.albebex.app.vo;

/**
 * 活动报名 (also the reply of 加入购物车 and 限购检查); code 101: 需要支付, obj holds the payment code, amount and activity name
 * {"code":101,"msg":"请支付","obj":{"code":"20170730093500056","cash":100.0,"activityName":"活动时间2017年8月1日"}}
 */
public class ExperienceSign2VO {

    private int code;
    private String msg;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String code;
        private double cash;
        private String activityName;

        public String getCode() {
            return code;
        }

        public double getCash() {
            return cash;
        }

        public String getActivityName() {
            return activityName;
        }
    }
}
