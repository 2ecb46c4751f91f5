/*
 * Holds one page of the mixed recommend feed: code, msg and totalCount describe the reply, and
 * list holds one ListBean per row. One ListBean shape serves all three row kinds, so fields that
 * do not fit a kind can come back empty, as title does for the moment row in the sample, and type
 * has to be checked before such fields are read. Setters exist only for follow, address, imgs, the
 * comment and star counts and the star flag, so a screen can patch a row in place.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 推荐 (paged): moment, information and activity rows; type picks the row, linkId is the item's id
 * {"code":0,"msg":"success","totalCount":1,"list":[{"type":"moment","linkId":5,"cusId":2,"cusName":"椰林","cusHeadImg":"h2.jpg","follow":1,"title":"","content":"看海","address":"三亚","imgs":"a.jpg,b.jpg","commentNum":2,"starNum":3,"star":false,"signEnd":false,"createTime":"2017-07-28 18:15:42"}]}
 */
public class GetRecommendListVO {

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
         * Row kind as a string; the sample uses "moment", and the class comment also names
         * information and activity rows.
         */
        private String type;
        /**
         * Id of the item within its own kind, so read it together with type when deciding which
         * item a row points to.
         */
        private int linkId;
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        private int follow;
        private String title;
        private String content;
        private String address;
        /**
         * Image names joined by commas, as in "a.jpg,b.jpg"; it has a setter, so a screen can
         * replace the list of images on a row.
         */
        private String imgs;
        private int commentNum;
        private int starNum;
        private boolean star;
        /**
         * Sign-up closed flag, which has meaning for activity rows; it is false in the moment
         * sample and has no setter.
         */
        private boolean signEnd;
        private String createTime;

        public String getType() {
            return type;
        }

        public int getLinkId() {
            return linkId;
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

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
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

        public boolean isSignEnd() {
            return signEnd;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
