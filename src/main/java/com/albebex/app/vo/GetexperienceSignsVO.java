/*
 * Holds the list of people signed up to one activity: code, msg and list, one ListBean per person,
 * with no totalCount, so the list comes whole rather than in pages. Only introduction and follow
 * can be set, so a row's follow value can be updated in place after the user follows someone.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 活动已报名的人 (actId); follow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","list":[{"cusId":2,"nickName":"椰林","headImg":"h2.jpg","introduction":"爱潜水","follow":1}]}
 */
public class GetexperienceSignsVO {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int cusId;
        /**
         * Keys here are nickName and headImg, unlike cusNickName and cusHeadImg in the star list,
         * so rows of the two lists are not interchangeable.
         */
        private String nickName;
        private String headImg;
        private String introduction;
        private int follow;

        public int getCusId() {
            return cusId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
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
    }
}
