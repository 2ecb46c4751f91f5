/*
 * Holds one page of points records: code, msg, totalCount across pages, and list with one ListBean
 * per record. Each record names its reason, gives earn or spend in payType, and carries the points
 * as an int plus a read flag that a screen can set once it has shown the record.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 积分记录 (paged); payType spend shows a minus sign
 * {"code":0,"msg":"success","totalCount":5,"list":[{"id":4,"payName":"每日签到","payType":"earn","score":5,"createTime":"2026-07-28 18:15:42","isRead":false}]}
 */
public class GetscoreRecordListVO {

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
        private int id;
        private String payName;
        private String payType;
        /**
         * Points as a plain int, with the sign taken from payType, so a spend row of 5 shows as -5
         * while score itself stays 5.
         */
        private int score;
        private String createTime;
        private boolean isRead;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayType() {
            return payType;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }
    }
}
