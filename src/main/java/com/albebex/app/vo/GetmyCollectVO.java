/*
 * Holds one page of the user's collected information items: code, msg, totalCount across all
 * pages, and list with one ListBean per item, read only through getters.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的收藏 (paged): collected information items
 * {"code":0,"msg":"success","totalCount":3,"list":[{"infoId":7,"title":"三亚潜水指南","img":"i7.jpg","createTime":"2026-07-28 18:15:42"}]}
 */
public class GetmyCollectVO {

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
        /**
         * Id of the collected item, 7 in the sample; the row has no separate id of its own.
         */
        private int infoId;
        private String title;
        private String img;
        private String createTime;

        public int getInfoId() {
            return infoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
