package com.albebex.app.vo;

/**
 * 个人信息
 * {"code":0,"msg":"success","obj":{"id":1,"headImg":"","nickName":"海岛居民","followNum":5,"funsNum":0,"introduction":"","follow":1,"score":0,"telphone":"13900000000","momentNum":0,"islandVal":0,"couponNum":2,"sign":false}}
 * follow: 1 not followed by the reader, 2 followed, 3 mutual
 */
public class GetCustomerInfoVO {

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
        private int id;
        private String headImg;
        private String nickName;
        private int followNum;
        private int funsNum;
        private String introduction;
        private int follow;
        private int score;
        private String telphone;
        private int momentNum;
        private int islandVal;
        private int couponNum;
        private boolean sign;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getFunsNum() {
            return funsNum;
        }

        public void setFunsNum(int funsNum) {
            this.funsNum = funsNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getMomentNum() {
            return momentNum;
        }

        public void setMomentNum(int momentNum) {
            this.momentNum = momentNum;
        }

        public int getIslandVal() {
            return islandVal;
        }

        public void setIslandVal(int islandVal) {
            this.islandVal = islandVal;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }
    }
}
