/*
 * Parses a page of comment floors. Each floor holds its author's id, head image and nickname, its
 * text, its creation time, a like count, the reader's like state, and inFloorVos, a batch of
 * replies giving only the replier's name and text. ListBean and InFloorVosBean are both
 * Serializable, so a whole floor with its replies can travel as a single object.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表 (paged): the floors of a moment or an information, each with its first replies
 * {"code":0,"msg":"success","totalCount":1,"list":[{"id":7,"cusId":2,"cusHeadImg":"h2.jpg","cusNickName":"椰林","content":"好看","createTime":"2017-07-28 18:15:42","starNum":3,"star":false,"inFloorVos":[{"fromCusName":"海风","content":"同感"}]}]}
 */
public class GetFloorListVO {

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
     * Serializing a floor also writes its replies, since the nested InFloorVosBean is Serializable
     * too.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int cusId;
        private String cusHeadImg;
        private String cusNickName;
        private String content;
        /**
         * createTime stays the server's text timestamp; nothing here parses it.
         */
        private String createTime;
        private int starNum;
        private boolean star;
        /**
         * inFloorVos holds only the replies sent with the floor; this class carries no total reply
         * count to compare it with.
         */
        private List<InFloorVosBean> inFloorVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCusId() {
            return cusId;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public String getCusNickName() {
            return cusNickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public boolean isStar() {
            return star;
        }

        /**
         * With setStar and setStarNum, a like can be shown without reloading: star goes from false
         * to true and starNum from 3 to 4.
         */
        public void setStar(boolean star) {
            this.star = star;
        }

        /**
         * Same field as isStar(): the like icon reads it, the like toggle flips it.
         */
        public boolean isStared() {
            return star;
        }

        public List<InFloorVosBean> getInFloorVos() {
            return inFloorVos;
        }

        /**
         * A reply here is a read-only pair of name and text with no id of its own.
         */
        public static class InFloorVosBean implements Serializable {
            private String fromCusName;
            private String content;

            public String getFromCusName() {
                return fromCusName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
