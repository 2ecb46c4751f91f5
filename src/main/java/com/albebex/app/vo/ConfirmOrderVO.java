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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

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

        public void setRealityMoney(double realityMoney) {
            this.realityMoney = realityMoney;
        }
    }
}
