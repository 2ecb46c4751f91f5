/*
 * Holds one page of the user's yachts with the result code, message and total count. Each ListBean
 * gives an image name, a display name, a brand and a model, the same row shape as in GetMyCarsVO.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的游艇 (paged)
 * {"code":0,"msg":"success","totalCount":1,"list":[{"img":"yacht1.jpg","name":"海鸥号","brand":"法拉帝","model":"F450"}]}
 */
public class GetMyShipVO {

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
         * The only setter on a row; image, brand and model stay as mapped.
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
