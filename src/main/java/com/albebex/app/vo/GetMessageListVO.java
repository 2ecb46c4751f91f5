/*
 * Holds one page of interaction notices. Each ListBean carries a linked user (linkCusId,
 * linkCusName, linkCusImg), the action kind in sonType and the content kind in contentType. It
 * also holds a text, a creation time, and a linked item's id and image in linkId and linkImg.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 互动消息 (paged); sonType star/follow/comment, contentType activity/moment/information/evaluation
 * {"code":0,"msg":"success","totalCount":2,"list":[{"linkCusId":2,"linkCusName":"椰林","linkCusImg":"h2.jpg","createTime":"2026-07-28 18:15:42",
 *  "sonType":"comment","contentType":"moment","content":"真美","linkId":9,"linkImg":"m9.jpg"}]}
 */
public class GetMessageListVO {

    private int code;
    private String msg;
    /**
     * In the sample totalCount is 2 while one row is shown, so it is the count across all pages.
     */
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
        private int linkCusId;
        private String linkCusName;
        private String linkCusImg;
        private String createTime;
        /**
         * These are plain strings, not an enum, so test them by text, e.g.
         * "comment".equals(getSonType()). An unknown value or a null is not rejected here.
         */
        private String sonType;
        private String contentType;
        private String content;
        private int linkId;
        private String linkImg;

        public int getLinkCusId() {
            return linkCusId;
        }

        public String getLinkCusName() {
            return linkCusName;
        }

        public String getLinkCusImg() {
            return linkCusImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSonType() {
            return sonType;
        }

        public String getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public int getLinkId() {
            return linkId;
        }

        public String getLinkImg() {
            return linkImg;
        }
    }
}
