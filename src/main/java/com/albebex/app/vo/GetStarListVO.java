/*
 * Holds one page of the people who starred an item: code, msg, totalCount for all pages, and list
 * with one ListBean per person. Only introduction and follow can be set, so a follow button can
 * update one row's follow value in place.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 点赞的人 (paged); follow: 1 未关注, 2 已关注, 3 相互关注
 * {"code":0,"msg":"success","totalCount":1,"list":[{"cusId":2,"cusNickName":"椰林","cusHeadImg":"h2.jpg","introduction":"爱潜水","follow":1}]}
 */
public class GetStarListVO {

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
        private int cusId;
        private String cusNickName;
        private String cusHeadImg;
        private String introduction;
        /**
         * Follow state toward this person as one of the three codes above; setFollow lets a screen
         * move a row from 1 to 2 after the user follows.
         */
        private int follow;

        public int getCusId() {
            return cusId;
        }

        public String getCusNickName() {
            return cusNickName;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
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
