/*
 * Holds one page of records of people the user invited: code, msg, totalCount for the whole query,
 * and list with one ListBean per invitee. ListBean has only getters, so rows are shown as the
 * reply gave them.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 邀请人记录 (paged): the people the user invited
 * {"code":0,"msg":"success","totalCount":1,"list":[{"nickName":"椰林","headImg":"h2.jpg","createTime":"2020-05-01 10:00:00"}]}
 */
public class GetinviterRecordListVO {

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
        private String nickName;
        private String headImg;
        /**
         * A "yyyy-MM-dd HH:mm:ss" string, not a parsed date object.
         */
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
