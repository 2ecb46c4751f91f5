/*
 * Carries the user's shipping addresses alongside the result code and message. Each ListBean holds
 * an id, recipient name and phone, a country id, the address text and the default flag.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收货地址 (isdefault=true gives only the default one)
 * {"code":0,"msg":"success","list":[{"id":3,"takeName":"张三","takePhone":"13800000000","countryId":1,"detail":"海南省三亚市三亚湾路1号","isDefault":true}]}
 */
public class GetMyAddressListVO {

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
     * Serializable, so a single address can go through Java object serialization. No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
     * removing fields breaks reading older serialized copies.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String takeName;
        private String takePhone;
        private int countryId;
        private String detail;
        private boolean isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTakeName() {
            return takeName;
        }

        public String getTakePhone() {
            return takePhone;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getDetail() {
            return detail;
        }

        public boolean isIsDefault() {
            return isDefault;
        }
    }
}
