/*
 * Maps the customer slice of a search reply: code, msg and an obj whose customer list holds users
 * with id, nickname, avatar, introduction and follow value. Gson reads each nested class by field
 * name, so the fields must match the JSON keys exactly, including the capital N of nickName.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 搜索: the users part of obj (obj also holds information and activity)
 * {"code":0,"msg":"success","obj":{"customer":[{"id":2,"nickName":"椰林","headImg":"h2.jpg","introduction":"爱潜水","follow":1}]}}
 */
public class SearchUserVO {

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
        /**
         * Read from the customer key of obj; null when that key is absent.
         */
        private List<CustomerBean> customer;

        public List<CustomerBean> getCustomer() {
            return customer;
        }

        public static class CustomerBean {
            private int id;
            private String nickName;
            private String headImg;
            private String introduction;
            /**
             * An int kept as sent; the sample carries 1, and this class gives the values no
             * meaning of its own.
             */
            private int follow;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }
    }
}
