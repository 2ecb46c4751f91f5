/*
 * Holds the full detail of one order. The outer object has the result code, message and obj, and
 * ObjBean is the order with its number, status, close time, courier fields, cancel cause, amounts,
 * score, payment type and times. ObjBean also holds a message, a delivery address and item rows,
 * and each OrderDescVosBean is one item. Every level has setters, and ObjBean and its item class
 * are Serializable, so an order can go through Java object serialization as one graph.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 * {"code":0,"msg":"success","obj":{"id":12,"code":"20261217000012","status":2,"courierName":"顺丰速运","courierCode":"SF1234567890",
 *  "courierVal":"SF","moneyTotal":28.0,"discountMoney":0.0,"score":0,"realityMoney":28.0,"payType":"weixin",
 *  "orderDescVos":[...]}}
 */
public class GetOrderDetailVO {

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

    /**
     * Serializing an ObjBean also writes its orderDescVos list and every element in it. This works
     * only because OrderDescVosBean is Serializable too and the list implementation itself
     * serializes, as ArrayList does; otherwise NotSerializableException is thrown.
     */
    public static class ObjBean implements Serializable {
        private int id;
        /**
         * The order number as a String, not the outer int result code of the same name.
         */
        private String code;
        /**
         * An int with no values defined here; the sample shows 2, and a missing key gives 0.
         */
        private int status;
        /**
         * Text in the "yyyy-MM-dd HH:mm:ss" form used by the list reply. It is not in the sample,
         * so it is null when the reply omits it.
         */
        private String autoCloseTime;
        private String courierName;
        private String courierCode;
        /**
         * courierName, courierCode and courierVal are three separate strings; nothing here links
         * or checks them against each other.
         */
        private String courierVal;
        /**
         * Absent from the sample, so it stays null until a reply supplies it. The same holds for
         * createTime, payTime, message and the address fields.
         */
        private String cancelCause;
        /**
         * In the sample moneyTotal and realityMoney are both 28.0 with discountMoney 0.0. No
         * method here computes one amount from the others, so each is kept as received.
         */
        private double moneyTotal;
        private double discountMoney;
        private int score;
        private double realityMoney;
        /**
         * Plain text, not an enum, so compare it with equals on the exact string.
         */
        private String payType;
        private String createTime;
        private String payTime;
        private String message;
        private String addressTakeName;
        private String addressTakePhone;
        private String addressDetail;
        /**
         * Null if the reply lacks the key, so check it before looping; the items are not summed
         * into any amount here.
         */
        private List<OrderDescVosBean> orderDescVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAutoCloseTime() {
            return autoCloseTime;
        }

        public void setAutoCloseTime(String autoCloseTime) {
            this.autoCloseTime = autoCloseTime;
        }

        public String getCourierName() {
            return courierName;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public String getCourierCode() {
            return courierCode;
        }

        public void setCourierCode(String courierCode) {
            this.courierCode = courierCode;
        }

        public String getCourierVal() {
            return courierVal;
        }

        public void setCourierVal(String courierVal) {
            this.courierVal = courierVal;
        }

        public String getCancelCause() {
            return cancelCause;
        }

        public void setCancelCause(String cancelCause) {
            this.cancelCause = cancelCause;
        }

        public double getMoneyTotal() {
            return moneyTotal;
        }

        public void setMoneyTotal(double moneyTotal) {
            this.moneyTotal = moneyTotal;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public double getRealityMoney() {
            return realityMoney;
        }

        public void setRealityMoney(double realityMoney) {
            this.realityMoney = realityMoney;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAddressTakeName() {
            return addressTakeName;
        }

        public void setAddressTakeName(String addressTakeName) {
            this.addressTakeName = addressTakeName;
        }

        public String getAddressTakePhone() {
            return addressTakePhone;
        }

        public void setAddressTakePhone(String addressTakePhone) {
            this.addressTakePhone = addressTakePhone;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public List<OrderDescVosBean> getOrderDescVos() {
            return orderDescVos;
        }

        public void setOrderDescVos(List<OrderDescVosBean> orderDescVos) {
            this.orderDescVos = orderDescVos;
        }

        /**
         * Must stay Serializable for ObjBean to serialize. No serialVersionUID is declared, so the
         * runtime derives one from the class shape, and any field change makes older serialized
         * copies fail with InvalidClassException.
         */
        public static class OrderDescVosBean implements Serializable {
            private String commodityName;
            private String modeName;
            private double money;
            private int number;
            private String commodityModeImg;

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public String getModeName() {
                return modeName;
            }

            public void setModeName(String modeName) {
                this.modeName = modeName;
            }

            /**
             * A binary double, so 12.5 times 2 gives exactly 25.0, but values such as 0.1 have no
             * exact form.
             */
            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getCommodityModeImg() {
                return commodityModeImg;
            }

            public void setCommodityModeImg(String commodityModeImg) {
                this.commodityModeImg = commodityModeImg;
            }
        }
    }
}
