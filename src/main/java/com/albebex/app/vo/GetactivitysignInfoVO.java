/*
 * Holds the detail of one activity sign-up: code and msg, plus obj with who signed, which ticket,
 * its price in money or in points, the counts and the contact details entered. The ticket and
 * buyer fields have only getters, while expId, num, the info counts, the phone and the message
 * have setters, so those fields can be changed locally.
 */
package com.albebex.app.vo;

/**
 * 报名详情; ticketMoney 0 means the ticket is paid in points (ticketScore)
 * {"code":0,"msg":"success","obj":{"expId":"32","cusName":"椰林","ticketName":"成人票","ticketMoney":50,"ticketScore":0,"num":2,"infoNum":2,"infoChild":1,"infoTelPhone":"13800000000","infoMsg":"无","createTime":"2017-07-28 18:15:42"}}
 */
public class GetactivitysignInfoVO {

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
        /**
         * Kept as a string, "32" in the sample, unlike the int ids elsewhere, so parse it wherever
         * an int is needed.
         */
        private String expId;
        private String cusName;
        private String ticketName;
        /**
         * Whole-money price as an int; by the rule above, 0 here means ticketScore gives the
         * price, while the sample has 50 money and 0 points.
         */
        private int ticketMoney;
        private int ticketScore;
        private int num;
        private int infoNum;
        private int infoChild;
        private String infoTelPhone;
        /**
         * Free-text message from the sign-up, "无" in the sample, and it can be replaced through
         * setInfoMsg.
         */
        private String infoMsg;
        private String createTime;

        public String getExpId() {
            return expId;
        }

        public void setExpId(String expId) {
            this.expId = expId;
        }

        public String getCusName() {
            return cusName;
        }

        public String getTicketName() {
            return ticketName;
        }

        public int getTicketMoney() {
            return ticketMoney;
        }

        public int getTicketScore() {
            return ticketScore;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getInfoNum() {
            return infoNum;
        }

        public void setInfoNum(int infoNum) {
            this.infoNum = infoNum;
        }

        public int getInfoChild() {
            return infoChild;
        }

        public void setInfoChild(int infoChild) {
            this.infoChild = infoChild;
        }

        public String getInfoTelPhone() {
            return infoTelPhone;
        }

        public void setInfoTelPhone(String infoTelPhone) {
            this.infoTelPhone = infoTelPhone;
        }

        public String getInfoMsg() {
            return infoMsg;
        }

        public void setInfoMsg(String infoMsg) {
            this.infoMsg = infoMsg;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
