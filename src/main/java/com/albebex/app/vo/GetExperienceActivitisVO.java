/*
 * Parses one page of a shop's activities: totalCount counts all of them and list holds this page.
 * Each entry carries the activity's id, name, image and start time. It also gives the organiser's
 * id, name and head image, plus the reader's follow relation to that organiser on the 1/2/3 scale.
 * Three booleans, sign, signEnd and signFull, are all false in the example.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 体验店的活动列表 (paged); authorFollow 1 not following, 2 following, 3 mutual
 * {"code":0,"msg":"success","totalCount":3,"list":[{"id":32,"name":"潜水体验","imgs":"a1.jpg","startTime":"2026-08-01",
 *  "cusId":2,"cusName":"椰林","cusHeadImg":"h2.jpg","authorFollow":1,"sign":false,"signEnd":false,"signFull":false}]}
 */
public class GetExperienceActivitisVO {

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
        private int id;
        private String name;
        private String imgs;
        /**
         * startTime stays the string the server sends; any date handling is left to the caller.
         */
        private String startTime;
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        /**
         * authorFollow's setter lets a list update one row after a follow call, for example to 2
         * when the FollowUserVO reply's obj is 2.
         */
        private int authorFollow;
        /**
         * The three sign flags have getters only, so they keep the values parsed from the reply.
         */
        private boolean sign;
        private boolean signEnd;
        private boolean signFull;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public int getAuthorFollow() {
            return authorFollow;
        }

        public void setAuthorFollow(int authorFollow) {
            this.authorFollow = authorFollow;
        }

        public boolean isSign() {
            return sign;
        }

        public boolean isSignEnd() {
            return signEnd;
        }

        public boolean isSignFull() {
            return signFull;
        }
    }
}
