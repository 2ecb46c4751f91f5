/*
 * Holds one page of the 海岛值 history: code, msg, totalCount for the whole query, and list with one
 * ListBean per entry. Each entry pairs a reason name with a time string and an int amount, and
 * name and number both have setters.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 海岛值明细 (paged)
 * {"code":0,"msg":"success","totalCount":6,"list":[{"name":"每日签到","createTime":"2026-07-28 18:15:42","number":5}]}
 */
public class GetislandValListVO {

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
        private String name;
        private String createTime;
        /**
         * Amount of this entry as an int, for example 5 for the sample's 每日签到 row.
         */
        private int number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
