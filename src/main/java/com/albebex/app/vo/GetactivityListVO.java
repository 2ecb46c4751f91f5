/*
 * Models a paged list response: a status code and message, a page size and total count, and a list
 * of ListBean entries carrying activity, ticket, score and customer fields. All members are plain
 * getter/setter pairs with no validation. Unlike the request beans, the getters hand back raw
 * field values, so Strings and the list stay null when unset. Only ListBean.getTimeName
 * substitutes an empty string. The nested ColValMapBean declares nothing.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 线上活动列表信息
 */

public class GetactivityListVO {


    /**
     * code : 200
     * msg :
     * pageSize : 10
     * totalCount : 1
     */

    private int code;
    /**
     * msg has no null guard, unlike the String getters in ExperienceSign2Request, and the sample
     * shows it as empty.
     */
    private String msg;
    private int pageSize;
    /**
     * totalCount and pageSize are stored as given, and nothing here checks them against the size
     * of list, so the sample's pageSize 10 and totalCount 1 are simply two independent ints.
     */
    private int totalCount;
    /**
     * list is absent from the sample keys and stays null until setList is called, so callers
     * iterating getList() must handle null.
     */
    private List<ListBean> list;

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored reference itself, so edits through the returned list change this object's
     * contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One list entry, in which numeric ids and counts are ints that read 0 when unset. Times,
     * names and images are Strings that read null when unset, except timeName.
     */
    public static class ListBean {
        /**
         * activityAddress : 深圳
         * activityImgs :
         * activityMinute : 30
         * activityName : 活动时间2017年8月1日
         * cash : 10.0
         * colValMap : {}
         * createTime : 2017-07-28 18:15:42
         * cusId : 13
         * cusIntroduction :
         * expId : 32
         * experienceTimeId : 58
         * id : 56
         * infoChild : 1
         * infoMsg : 填写是否有优惠券
         * infoNum : 1
         * num : 2
         * score : 20
         * signDate : 2017-07-30 09:35:00
         * ticketId : 1
         * ticketMoney : 50
         * ticketName : 活动时间2017年8月1日优惠券
         * ticketScore : 20
         * timeName : 2017-08-12 10:00:00
         * totalScore : 20
         */

        private String activityAddress;
        private String activityImgs;
        /**
         * activityMinute is an int, sample 30, so fractional values cannot be held.
         */
        private int activityMinute;
        private String activityName;
        /**
         * cash is the only floating-point field, a double as in the sample value 10.0, while
         * ticketMoney is an int.
         */
        private double cash;
        /**
         * colValMap holds a ColValMapBean with no fields, matching the empty object {} in the
         * sample.
         */
        private ColValMapBean colValMap;
        private String createTime;
        /**
         * cusHeadImg, cusName, cusPhone, infoName and infoTelPhone have no sample values above,
         * and like the other Strings here they read null when unset.
         */
        private String cusHeadImg;
        private int cusId;
        private String cusIntroduction;
        private String cusName;
        private String cusPhone;
        /**
         * expId and experienceTimeId are ints here, whereas ExperienceSign2Request holds the same
         * names as Strings, so moving values between the two needs a parse or format step.
         */
        private int expId;
        private int experienceTimeId;
        private int id;
        private int infoChild;
        private String infoMsg;
        private String infoName;
        private int infoNum;
        private String infoTelPhone;
        private int num;
        private int score;
        private String signDate;
        private int ticketId;
        private int ticketMoney;
        private String ticketName;
        private int ticketScore;
        /**
         * timeName keeps a date-time text such as 2017-08-12 10:00:00 as a String, not a parsed
         * date.
         */
        private String timeName;
        private int totalScore;

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getActivityImgs() {
            return activityImgs;
        }

        public void setActivityImgs(String activityImgs) {
            this.activityImgs = activityImgs;
        }

        public int getActivityMinute() {
            return activityMinute;
        }

        public void setActivityMinute(int activityMinute) {
            this.activityMinute = activityMinute;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public double getCash() {
            return cash;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        /**
         * Returns null when no colValMap was set, since there is no empty default.
         */
        public ColValMapBean getColValMap() {
            return colValMap;
        }

        public void setColValMap(ColValMapBean colValMap) {
            this.colValMap = colValMap;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public void setCusHeadImg(String cusHeadImg) {
            this.cusHeadImg = cusHeadImg;
        }

        public int getCusId() {
            return cusId;
        }

        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getCusIntroduction() {
            return cusIntroduction;
        }

        public void setCusIntroduction(String cusIntroduction) {
            this.cusIntroduction = cusIntroduction;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getCusPhone() {
            return cusPhone;
        }

        public void setCusPhone(String cusPhone) {
            this.cusPhone = cusPhone;
        }

        public int getExpId() {
            return expId;
        }

        public void setExpId(int expId) {
            this.expId = expId;
        }

        public int getExperienceTimeId() {
            return experienceTimeId;
        }

        public void setExperienceTimeId(int experienceTimeId) {
            this.experienceTimeId = experienceTimeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInfoChild() {
            return infoChild;
        }

        public void setInfoChild(int infoChild) {
            this.infoChild = infoChild;
        }

        public String getInfoMsg() {
            return infoMsg;
        }

        public void setInfoMsg(String infoMsg) {
            this.infoMsg = infoMsg;
        }

        public String getInfoName() {
            return infoName;
        }

        public void setInfoName(String infoName) {
            this.infoName = infoName;
        }

        public int getInfoNum() {
            return infoNum;
        }

        public void setInfoNum(int infoNum) {
            this.infoNum = infoNum;
        }

        public String getInfoTelPhone() {
            return infoTelPhone;
        }

        public void setInfoTelPhone(String infoTelPhone) {
            this.infoTelPhone = infoTelPhone;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public int getTicketId() {
            return ticketId;
        }

        public void setTicketId(int ticketId) {
            this.ticketId = ticketId;
        }

        public int getTicketMoney() {
            return ticketMoney;
        }

        public void setTicketMoney(int ticketMoney) {
            this.ticketMoney = ticketMoney;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public int getTicketScore() {
            return ticketScore;
        }

        public void setTicketScore(int ticketScore) {
            this.ticketScore = ticketScore;
        }

        /**
         * This is the only getter in this class that maps null to an empty string, so callers
         * reading timeName never receive null.
         */
        public String getTimeName() {
            return timeName==null?"":timeName;
        }

        public void setTimeName(String timeName) {
            this.timeName = timeName;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        /**
         * Declares no members, so an instance carries no data of its own.
         */
        public static class ColValMapBean {
        }
    }
}
