/*
 * Holds the hot search words reply: code, msg and list, where each ListBean wraps one word in
 * name, and the whole list comes in one reply with no paging count.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 热门搜索词
 * {"code":0,"msg":"success","list":[{"name":"潜水"}]}
 */
public class GethotWordsVO {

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
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
