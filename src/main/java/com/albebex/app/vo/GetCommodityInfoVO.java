/*
 * Parses one product's detail. obj holds the name, a comma-separated image list ("c1.jpg,c2.jpg"
 * in the example), a base price, detail images, an int flag and the purchasable modes. Each mode
 * carries its own id, name, image, price and stock. A screen showing a chosen mode can therefore
 * take price and stock from that mode rather than from the product.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 商品详情
 * {"code":0,"msg":"success","obj":{"id":1,"name":"椰子","imgs":"c1.jpg,c2.jpg","initPrice":12.5,"detailImgs":"d1.jpg",
 *  "comTypeIsLimit":0,"modes":[{"id":2,"name":"大号","imgs":"m2.jpg","price":12.5,"stock":100}]}}
 */
public class GetCommodityInfoVO {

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
        private int id;
        private String name;
        private String imgs;
        /**
         * initPrice is the product-level price; in the example it equals the single mode's price
         * of 12.5.
         */
        private double initPrice;
        private String detailImgs;
        /**
         * comTypeIsLimit is read as a raw int, 0 in the example.
         */
        private int comTypeIsLimit;
        /**
         * getModes returns this field's list itself, so changes made through it also change this
         * object.
         */
        private List<ModesBean> modes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public double getInitPrice() {
            return initPrice;
        }

        public String getDetailImgs() {
            return detailImgs;
        }

        public int getComTypeIsLimit() {
            return comTypeIsLimit;
        }

        public List<ModesBean> getModes() {
            return modes;
        }

        public static class ModesBean {
            private int id;
            private String name;
            private String imgs;
            private double price;
            /**
             * stock is a plain int count, 100 for the example mode; nothing in this class keeps it
             * from going negative.
             */
            private int stock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public double getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
