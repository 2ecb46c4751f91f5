/*
 * Parses one page of the product list. totalCount is the size of the whole result, while list
 * holds only the current page's entries. Comparing the number of items loaded so far with
 * totalCount shows whether more pages remain: with totalCount 8 and 5 loaded, 3 are still to come.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 商品列表 (paged)
 * {"code":0,"msg":"success","totalCount":8,"list":[{"id":1,"name":"椰子","imgs":"c1.jpg","initPrice":12.5}]}
 */
public class GetCommodityListVO {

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

    /**
     * Each entry carries only id, name, image field and base price; the detail reply adds modes
     * and detail images.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String imgs;
        private double initPrice;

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
    }
}
