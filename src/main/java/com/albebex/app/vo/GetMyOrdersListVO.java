/*
 * Holds one page of the user's orders with the result code, message and total count. Each ListBean
 * is one order with its id, order number, status, automatic close time, amount paid and item rows.
 * Each OrderDescVosBean is one item with product and option names, a money amount, a quantity and
 * an image. Unlike the other list replies here, every level has setters, so the object can also be
 * built or changed in code.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的订单 (paged)
 * {"code":0,"msg":"success","totalCount":12,"list":[{"id":12,"code":"20261217000012","status":0,
 *  "autoCloseTime":"2026-12-17 10:30:00","realityMoney":28.0,"orderDescVos":[{"commodityName":"椰子","modeName":"大号",
 *  "money":12.5,"number":2,"commodityModeImg":"a.jpg"}]}]}
 */
public class GetMyOrdersListVO {

    private int code;
    private String msg;
    /**
     * In the sample totalCount is 12 while the list holds one order, so it counts all orders. At
     * 10 per page, for example, that is 12 / 10 rounded up = 2 pages.
     */
    private int totalCount;
    private List<ListBean> list;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        /**
         * The order number as a String, distinct from the outer int result code of the same name.
         * The sample's 14 digits exceed the 10 digits an int can hold, and a String keeps any
         * leading zeros.
         */
        private String code;
        /**
         * An int whose values are not defined here; it is 0 both for the sample order and when the
         * key is missing.
         */
        private int status;
        private String autoCloseTime;
        /**
         * A binary double: 12.5 and 28.0 are exact, but amounts such as 0.1 + 0.2 add up to
         * 0.30000000000000004.
         */
        private double realityMoney;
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

        public double getRealityMoney() {
            return realityMoney;
        }

        public void setRealityMoney(double realityMoney) {
            this.realityMoney = realityMoney;
        }

        public List<OrderDescVosBean> getOrderDescVos() {
            return orderDescVos;
        }

        public void setOrderDescVos(List<OrderDescVosBean> orderDescVos) {
            this.orderDescVos = orderDescVos;
        }

        public static class OrderDescVosBean {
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
