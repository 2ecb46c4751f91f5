/*
 * Holds one page of replies within a single floor, with the result code, message and total count
 * outside and one ListBean per reply.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 回复列表 (paged): the replies inside one floor; cusId is the sender
 * {"code":0,"msg":"success","totalCount":1,"list":[{"cusId":3,"fromCusName":"海风","fromCusHeadImg":"h3.jpg","toCusId":2,"toCusName":"椰林","content":"同感","createTime":"2017-07-28 18:20:00"}]}
 */
public class GetInFloorListVO {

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

    /**
     * Each row pairs a sender (cusId with fromCusName and fromCusHeadImg) and a recipient (toCusId
     * with toCusName). The recipient has no avatar field. In the sample, user 3 replies to user 2.
     */
    public static class ListBean {
        private int cusId;
        private String fromCusName;
        private String fromCusHeadImg;
        /**
         * An int that stays 0 if the key is missing, so 0 cannot be told apart from a real id of
         * 0.
         */
        private int toCusId;
        private String toCusName;
        private String content;
        private String createTime;

        public int getCusId() {
            return cusId;
        }

        public String getFromCusName() {
            return fromCusName;
        }

        public String getFromCusHeadImg() {
            return fromCusHeadImg;
        }

        public int getToCusId() {
            return toCusId;
        }

        public String getToCusName() {
            return toCusName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
