/*
 * Holds one page of the user's cars with the result code, message and total count. Each ListBean
 * gives an image name, a display name, a brand and a model.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的汽车 (paged)
 * {"code":0,"msg":"success","totalCount":1,"list":[{"img":"car1.jpg","name":"我的座驾","brand":"宝马","model":"X5"}]}
 */
public class GetMyCarsVO {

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

    public static class ListBean {
        private String img;
        private String name;
        private String brand;
        private String model;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        /**
         * Only name has a setter among the row's fields; image, brand and model are read-only once
         * mapped.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }
    }
}
