/*
 * Request body that callers fill through setters before it is sent. Its field names match the JSON
 * keys in the example body, so renaming a field changes the wire format. Only score and each
 * item's comId, comModeId and num can be read back through getters. addressId, couponId, leaveMsg,
 * token and cartId are set but never read here.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 下单和计算应付金额的请求体, sent as JSON to api/legou/order? and api/legou/readyOrder?
 * {"addressId":3,"couponId":"5","leaveMsg":"","score":"200","items":[{"cartId":7,"comId":1,"comModeId":2,"num":2}],"token":"..."}
 */
public class ConfirmOrderRequest {

    private int addressId;
    /**
     * couponId and score are strings, as in the example body ("5", "200"), unlike the numeric
     * addressId.
     */
    private String couponId;
    private String leaveMsg;
    private String score;
    private List<ItemsBean> items;
    private String token;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * One entry per cart line. cartId ties it to the cart, comId and comModeId match the ids of a
     * product detail's obj and one of its modes, and num is the quantity.
     */
    public static class ItemsBean {
        private int cartId;
        private int comId;
        private int comModeId;
        private int num;

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getComId() {
            return comId;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        public int getComModeId() {
            return comModeId;
        }

        public void setComModeId(int comModeId) {
            this.comModeId = comModeId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
