/*
 * Parses the category list. Each category's id is a string, like "1" in the example, not an int.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 商品分类; the screen puts its own 全部 (id "") first
 * {"code":0,"msg":"success","list":[{"id":"1","name":"水果"}]}
 */
public class GetCommodityTypeListVO {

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

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        /**
         * Setters let a caller build entries of this type itself, such as the 全部 entry named in
         * the class note.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
