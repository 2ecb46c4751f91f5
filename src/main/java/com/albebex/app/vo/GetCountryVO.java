/*
 * Parses the country and region list. Each entry pairs a numeric id and a name with a code kept as
 * a string ("1" in the example), so the code is held as text exactly as the server sends it.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 国家、地区列表
 * {"code":0,"msg":"success","list":[{"id":2,"name":"美国","code":"1"}]}
 */
public class GetCountryVO {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    /**
     * Unlike reply-only classes such as GetCommodityListVO, every field here has a setter, so an
     * instance can be built or edited in code as well as parsed.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /**
         * This code is a string field of each entry and is separate from the reply's int result
         * code; the two only share a name.
         */
        private String code;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
