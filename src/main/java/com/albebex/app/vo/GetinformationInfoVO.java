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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        private int follow;
        private String title;
        private String img;
        private String content;
        private String createTime;
        private boolean collect;
        private boolean star;

        public int getCusId() {
            return cusId;
        }

        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public void setCusHeadImg(String cusHeadImg) {
            this.cusHeadImg = cusHeadImg;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }
    }
}
