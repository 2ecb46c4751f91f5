/*
 * Holds one page of product reviews: a result code and message, a total count, and ListBean rows.
 * Each row has the reviewer's avatar and name, the text, a creation time string and images.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 商品评价 (paged); the avatar key is cusHeadimg
 * {"code":0,"msg":"success","totalCount":4,"list":[{"cusHeadimg":"h2.jpg","cusName":"椰林","content":"好吃","createTime":"2026-07-28 18:15:42","imgs":""}]}
 */
public class GetGoodsCommitsListVO {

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

    /**
     * In the sample totalCount is 4 while the list holds one row, so it counts all reviews rather
     * than this page.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cusHeadimg;
        private String cusName;
        private String content;
        private String createTime;
        /**
         * May be an empty string, as in the sample, so test for both null and length 0 before
         * treating it as image names.
         */
        private String imgs;

        public String getCusHeadimg() {
            return cusHeadimg;
        }

        public String getCusName() {
            return cusName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }
}
