/*
 * Holds one page of moments with their authors, plus the result code, message and total count.
 * Each ListBean is one moment with the author's id, nickname, avatar and follow state. It also
 * holds the images, text, place, comment and star counts, whether it is starred, and its creation
 * time.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 此刻列表 (paged), also TA的此刻; authorFollow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","totalCount":1,"list":[{"id":5,"cusId":2,"cusNickName":"椰林","cusHeadImg":"h2.jpg","authorFollow":1,"img":"a.jpg,b.jpg","content":"看海","address":"三亚","commentNum":2,"starNum":3,"star":false,"createTime":"2017-07-28 18:15:42"}]}
 */
public class GetMomentListVO {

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
         * The moment's own id; cusId next to it is the author's id, and the two are unrelated
         * numbers.
         */
        private int id;
        private int cusId;
        private String cusNickName;
        private String cusHeadImg;
        private int authorFollow;
        /**
         * Comma-joined image names in the sample: "a.jpg,b.jpg".split(",") yields two names, while
         * an empty string yields one empty name.
         */
        private String img;
        private String content;
        private String address;
        private int commentNum;
        private int starNum;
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

        public String getCusNickName() {
            return cusNickName;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public int getAuthorFollow() {
            return authorFollow;
        }

        public void setAuthorFollow(int authorFollow) {
            this.authorFollow = authorFollow;
        }

        public String getImg() {
            return img;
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

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getStarNum() {
            return starNum;
        }

        /**
         * starNum and star are set independently. Turning star from false to true in place leaves
         * starNum at 3 in the sample unless setStarNum(4) is also called.
         */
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
