/*
 * Holds one page of the user's golf memberships with the result code, message and total count.
 * Each ListBean gives an image name, a name and a card number.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的高尔夫会籍 (paged)
 * {"code":0,"msg":"success","totalCount":1,"list":[{"img":"golf1.jpg","name":"亚龙湾高尔夫","cardNum":"G000123"}]}
 */
public class GetMyGolfVO {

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
        /**
         * Kept as a String, so leading zeros and letters, as in the sample, are preserved.
         */
        private String cardNum;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardNum() {
            return cardNum;
        }
    }
}
