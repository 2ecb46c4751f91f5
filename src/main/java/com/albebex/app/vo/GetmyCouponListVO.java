/*
 * Holds one page of the user's coupons: code, msg, totalCount across pages, and list with one
 * Serializable ListBean per coupon, so a chosen coupon can be handed on as one object. The rule
 * fields can only be read; only id and the start and end strings have setters.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券 (paged); couType mj = money off couFreeMoney, else couDiscount 折; both need couTerm spent
 * {"code":0,"msg":"success","totalCount":2,"list":[{"id":5,"couName":"满100减10","couCode":"C0005","couType":"mj","couFreeMoney":10,
 *  "couTerm":100,"couDiscount":0,"couMaxFree":10,"startTime":"2026-07-01","endTime":"2026-12-31","use":false}]}
 */
public class GetmyCouponListVO {

    private int code;
    private String msg;
    private int totalCount;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String couName;
        private String couCode;
        /**
         * Kind as a string. The sample's "mj" with couFreeMoney 10 and couTerm 100 takes 10 off
         * once 100 is spent, so a 120 order pays 110 and a 90 order gets nothing off.
         */
        private String couType;
        private int couFreeMoney;
        private int couTerm;
        private double couDiscount;
        /**
         * An int cap, 10 in the sample, the same as couFreeMoney there.
         */
        private int couMaxFree;
        private String startTime;
        private String endTime;
        /**
         * Whether the coupon is already used; false in the sample, with no setter.
         */
        private boolean use;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouName() {
            return couName;
        }

        public String getCouCode() {
            return couCode;
        }

        public String getCouType() {
            return couType;
        }

        public int getCouFreeMoney() {
            return couFreeMoney;
        }

        public int getCouTerm() {
            return couTerm;
        }

        public double getCouDiscount() {
            return couDiscount;
        }

        public int getCouMaxFree() {
            return couMaxFree;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isUse() {
            return use;
        }
    }
}
