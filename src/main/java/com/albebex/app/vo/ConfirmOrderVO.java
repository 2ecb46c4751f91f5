/*
 * Parses the reply shared by placing an order and by pricing one. code and msg report the outcome,
 * and obj carries the order id, its status and the amount due. With the example obj, status 0
 * leaves realityMoney 28.0 to pay.
 */
package com.albebex.app.vo;

/**
 * 下单 / 计算应付金额; status > 0 means nothing is left to pay
 * {"code":0,"msg":"success","obj":{"id":12,"status":0,"realityMoney":28.0}}
 */
public class ConfirmOrderVO {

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

    /**
     * id and status have setters, so a caller can adjust them after parsing; realityMoney stays
     * read-only.
     */
    public static class ObjBean {
        private int id;
        private int status;
        private double realityMoney;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getRealityMoney() {
            return realityMoney;
        }
    }
}
