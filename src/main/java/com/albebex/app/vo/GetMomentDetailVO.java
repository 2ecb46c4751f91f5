package com.albebex.app.vo;

/**
 * 此刻详情; authorFollow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","obj":{"cusId":2,"cusNickName":"椰林","cusHeadImg":"h2.jpg","authorFollow":1,"content":"看海","address":"三亚","img":"a.jpg,b.jpg","createTime":"2017-07-28 18:15:42","star":false}}
 */
public class GetMomentDetailVO {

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
        private String cusNickName;
        private String cusHeadImg;
        private int authorFollow;
        private String content;
        private String address;
        private String img;
        private String createTime;
        private boolean star;

        public int getCusId() {
            return cusId;
        }

        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getCusNickName() {
            return cusNickName;
        }

        public void setCusNickName(String cusNickName) {
            this.cusNickName = cusNickName;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public void setCusHeadImg(String cusHeadImg) {
            this.cusHeadImg = cusHeadImg;
        }

        public int getAuthorFollow() {
            return authorFollow;
        }

        public void setAuthorFollow(int authorFollow) {
            this.authorFollow = authorFollow;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }
    }
}
