/*
 * Holds the shopping cart reply: code and msg plus list, one ListBean per cart line, with no
 * totalCount, so the whole cart arrives in one reply. Every ListBean field except invalid has a
 * setter, and ListBean is Serializable, so a line can be edited locally and handed on as one whole
 * object.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车; select is the screen's own tick
 * {"code":0,"msg":"success","list":[{"id":7,"comId":1,"comModeId":2,"commodityName":"椰子","comModeName":"大号","comModeImgs":"m2.jpg",
 *  "comModePrice":12.5,"number":2,"isLimit":0,"invalid":false}]}
 */
public class GetShoppingCartListVO {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable lets a line be written out as one object, so any field added here must itself
     * be serializable or be marked transient.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int comId;
        private int comModeId;
        private String commodityName;
        private String comModeName;
        private String comModeImgs;
        /**
         * Unit price as a double, so a line total is comModePrice times number, 12.5 × 2 = 25.0 in
         * the sample. Sums of doubles can carry tails such as 0.30000000000000004, so format
         * totals to two places before showing them.
         */
        private double comModePrice;
        private int number;
        private int isLimit;
        /**
         * Set by the server for a line it marks invalid; it has no setter, so only the reply
         * decides it.
         */
        private boolean invalid;
        /**
         * Screen-side tick that the sample reply does not contain, so it keeps Java's default of
         * false until the screen calls setSelect.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getComModeName() {
            return comModeName;
        }

        public void setComModeName(String comModeName) {
            this.comModeName = comModeName;
        }

        public String getComModeImgs() {
            return comModeImgs;
        }

        public void setComModeImgs(String comModeImgs) {
            this.comModeImgs = comModeImgs;
        }

        public double getComModePrice() {
            return comModePrice;
        }

        public void setComModePrice(double comModePrice) {
            this.comModePrice = comModePrice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
