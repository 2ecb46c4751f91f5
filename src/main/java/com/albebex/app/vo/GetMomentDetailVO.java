/*
 * Carries the detail of one moment. A result code and message sit outside, and obj holds the
 * author's id, nickname and avatar, the follow state toward the author, the text, place, images,
 * creation time and star flag.
 */
package com.albebex.app.vo;

/**
 * 此刻详情; authorFollow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","obj":{"cusId":2,"cusNickName":"椰林","cusHeadImg":"h2.jpg","authorFollow":1,"content":"看海","address":"三亚","img":"a.jpg,b.jpg","createTime":"2017-07-28 18:15:42","star":false}}
 */
public class GetMomentDetailVO {

    private int code;
    private String msg;
    /**
     * Null when the reply has no obj key, so check it before calling getObj().getContent().
     */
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

    /**
     * ObjBean has no id field, so the moment's id is not carried in this object. Only
     * authorFollow, address and star have setters and can be changed in place.
     */
    public static class ObjBean {
        private int cusId;
        private String cusNickName;
        private String cusHeadImg;
        private int authorFollow;
        private String content;
        private String address;
        /**
         * In the sample several image names are joined by commas, so splitting "a.jpg,b.jpg" on
         * ',' gives a.jpg and b.jpg.
         */
        private String img;
        private String createTime;
        private boolean star;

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

        public String getContent() {
            return content;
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

        public String getCreateTime() {
            return createTime;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }
    }
}
