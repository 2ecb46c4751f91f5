/*
 * Holds the detail reply for one information item: code and msg, plus obj with the author, follow
 * state, title, images, HTML body and the current user's collect and star flags. Only follow and
 * star have setters, so a screen can flip them locally after a follow or a like, while collect can
 * only be read.
 */
package com.albebex.app.vo;

/**
 * 资讯详情; follow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","obj":{"cusId":2,"cusName":"椰林","cusHeadImg":"h2.jpg","follow":1,"title":"海岛游","img":"a.jpg,b.jpg","content":"<p>正文</p>","createTime":"2017-07-28 18:15:42","collect":false,"star":false}}
 */
public class GetinformationInfoVO {

    private int code;
    private String msg;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        private int follow;
        private String title;
        /**
         * Image names joined by commas, like the list row's img, for example two names in the
         * sample.
         */
        private String img;
        /**
         * HTML markup such as "<p>正文</p>", so it has to be rendered as HTML rather than shown as
         * plain text.
         */
        private String content;
        private String createTime;
        private boolean collect;
        private boolean star;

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

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }
    }
}
