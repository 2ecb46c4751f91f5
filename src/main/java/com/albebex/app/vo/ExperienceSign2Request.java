/*
 * Holds the fields of a sign-up request as a plain bean with paired getters and setters. Every
 * String getter turns a null field into an empty string, so a fresh or partly filled object never
 * yields null. Only ticketId is an int, and it reads as 0 until set.
 */
package com.albebex.app.vo;

/**
 * 体验活动报名
 */

public class ExperienceSign2Request {

    /**
     * expId : 8ab381bd5970f31e015970f6469f0000
     * experienceTimeId : 4028a281595677a601595678d4ed0002
     * num : 5
     * score : 6
     * ticketId : 8
     * infoNum : 9
     * infoChild : 10
     * signDate : 2017-07-15 11:36:00
     * infoMsg : 知了的啦啦啦
     */

    private String expId;
    private String experienceTimeId;
    private String num;
    private String score;
    /**
     * A primitive int, so an unset ticket id is 0 rather than null, and there is no empty-string
     * default as the String fields have.
     */
    private int ticketId;
    private String infoNum;
    private String infoChild;
    private String signDate;
    /**
     * infoName and infoTelPhone are not in the sample key list above but follow the same
     * null-to-empty rule in their getters.
     */
    private String infoName;
    private String infoTelPhone;
    private String infoMsg;

    public String getExpId() {
        // Null becomes "", so an unset id cannot be told apart from one set to an empty string.
        return expId==null?"":expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExperienceTimeId() {
        return experienceTimeId==null?"":experienceTimeId;
    }

    public void setExperienceTimeId(String experienceTimeId) {
        this.experienceTimeId = experienceTimeId;
    }

    /**
     * num is kept as a String although the sample value 5 is numeric, so callers get "" rather
     * than a number when it is unset and must parse it themselves.
     */
    public String getNum() {
        return num==null?"":num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScore() {
        return score==null?"":score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getInfoNum() {
        return infoNum==null?"":infoNum;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public String getInfoChild() {
        return infoChild==null?"":infoChild;
    }

    public void setInfoChild(String infoChild) {
        this.infoChild = infoChild;
    }

    public String getSignDate() {
        return signDate==null?"":signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getInfoName() {
        return infoName==null?"":infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoTelPhone() {
        return infoTelPhone==null?"":infoTelPhone;
    }

    public void setInfoTelPhone(String infoTelPhone) {
        this.infoTelPhone = infoTelPhone;
    }

    public String getInfoMsg() {
        return infoMsg==null?"":infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }
}
