/*
 * Holds one page of an information list reply: code, msg and totalCount describe the reply, and
 * list holds one ListBean per item on this page. Only ListBean's id, follow, comment count, star
 * count and star flag have setters, so a screen can change those fields on a row in place without
 * loading the page again.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 资讯列表 (paged), also the 专属 lists; follow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","totalCount":1,"list":[{"id":9,"cusId":2,"cusName":"椰林","cusHeadImg":"h2.jpg","follow":1,"title":"海岛游","img":"a.jpg,b.jpg","commentNum":2,"starNum":3,"star":false,"createTime":"2017-07-28 18:15:42"}]}
 */
public class GetRecommendInformationListVO {

    private int code;
    private String msg;
    /**
     * Total rows the server reports for the whole query, while list holds only the current page.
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
        private int id;
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        private int follow;
        private String title;
        /**
         * One string of image names joined by commas, as in the sample "a.jpg,b.jpg"; split it on
         * the comma to get each image.
         */
        private String img;
        private int commentNum;
        private int starNum;
        /**
         * Whether the current user has starred the item, while starNum is the count, so changing
         * one on a toggle without the other leaves the row showing mismatched values.
         */
        private boolean star;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCusId() {
            return cusId;
        }

        public String getCusName() {
            return cusName;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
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

        public void setStar(boolean star) {
            this.star = star;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
