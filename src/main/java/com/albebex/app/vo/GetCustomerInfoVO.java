/*
 * Parses a user profile. It holds identity fields, counts of follows, fans, moments and coupons,
 * score and islandVal values, and a sign flag. follow gives the reader's relation to this user on
 * the 1/2/3 scale. Because setFollow exists, a screen can store the obj of a FollowUserVO reply,
 * which uses the same values, without reloading the profile.
 */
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

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int id;
        private String headImg;
        private String nickName;
        private int followNum;
        private int funsNum;
        private String introduction;
        private int follow;
        /**
         * score has a setter, so the shown value can be changed locally, for example lowered after
         * an order's score field spends some of it.
         */
        private int score;
        /**
         * telphone is kept as a string, so the number stays as text rather than a numeric value.
         */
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

        public String getNickName() {
            return nickName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public int getFunsNum() {
            return funsNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * Unlike most profile fields, introduction has a setter, letting edited profile text be
         * written back into the loaded object.
         */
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

        public int getMomentNum() {
            return momentNum;
        }

        public int getIslandVal() {
            return islandVal;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public boolean isSign() {
            return sign;
        }
    }
}
