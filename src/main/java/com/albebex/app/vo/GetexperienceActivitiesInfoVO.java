/*
 * Holds the reply for one experience activity's detail: code and msg plus obj. Obj combines the
 * activity itself, its host's profile and follow state, the current user's sign-up state, and two
 * nested lists, the time slots in times and the ticket kinds in tickets. Setters cover the display
 * fields, the host intro, follow, and the id, name or score of slots and tickets. The sign flags,
 * signId and the lists themselves have only getters.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 体验活动详情; startTime and endTime are plain yyyy-MM-dd; signId is the current user's sign-up when sign is true
 * {"code":0,"msg":"success","obj":{"name":"浮潜","imgs":"a.jpg,b.jpg","startTime":"2017-08-01","endTime":"2017-08-12","address":"三亚","latitude":18.25,"longitude":109.51,"userRange":"全部","minute":30,"createTime":"2017-07-28 18:15:42","cusId":2,"cusName":"椰林","cusHeadImg":"h2.jpg","cusTelphone":"13800000000","introduction":"爱潜水","cusIntroduction":"爱潜水","follow":1,"details":"<p>详情</p>","tips":"<p>须知</p>","sign":false,"signEnd":false,"signFull":false,"signId":0,"times":[{"id":58,"hour":"10:00"}],"tickets":[{"id":1,"name":"成人票","money":50.0,"score":0,"limitNum":5}]}}
 */
public class GetexperienceActivitiesInfoVO {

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
        private String name;
        private String imgs;
        /**
         * Carries no hour; the hour of each slot comes from TimesBean.hour, so a full start moment
         * needs both values.
         */
        private String startTime;
        private String endTime;
        private String address;
        /**
         * Latitude and longitude as decimal-degree doubles, 18.25 and 109.51 in the sample; keep
         * them paired in that order when passing them to a map.
         */
        private double latitude;
        private double longitude;
        private String userRange;
        private int minute;
        private String createTime;
        private int cusId;
        private String cusName;
        private String cusHeadImg;
        private String cusTelphone;
        private String introduction;
        /**
         * A second intro field beside introduction. The sample fills both with the same text, but
         * only introduction has a setter.
         */
        private String cusIntroduction;
        private int follow;
        /**
         * details and tips hold HTML markup such as "<p>详情</p>", so they need an HTML view rather
         * than plain text display.
         */
        private String details;
        private String tips;
        /**
         * sign, signEnd and signFull come from the reply with no setters. signId goes with sign
         * being true, and it is 0 in the sample, where sign is false.
         */
        private boolean sign;
        private boolean signEnd;
        private boolean signFull;
        private int signId;
        /**
         * Time slots, where each TimesBean gives an id and an hour string such as "10:00".
         */
        private List<TimesBean> times;
        /**
         * Ticket kinds, where each TicketsBean gives a name, a money price, a points price and a
         * limitNum, 5 in the sample.
         */
        private List<TicketsBean> tickets;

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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getUserRange() {
            return userRange;
        }

        public int getMinute() {
            return minute;
        }

        public String getCreateTime() {
            return createTime;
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

        public String getCusTelphone() {
            return cusTelphone;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getCusIntroduction() {
            return cusIntroduction;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getDetails() {
            return details;
        }

        public String getTips() {
            return tips;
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

        public int getSignId() {
            return signId;
        }

        public List<TimesBean> getTimes() {
            return times;
        }

        public List<TicketsBean> getTickets() {
            return tickets;
        }

        public static class TimesBean {
            private int id;
            private String hour;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHour() {
                return hour;
            }
        }

        public static class TicketsBean {
            private int id;
            private String name;
            /**
             * Price as a double, 50.0 in the sample, while GetactivitysignInfoVO keeps ticketMoney
             * as an int, so moving a value between them crosses a type change.
             */
            private double money;
            private int score;
            private int limitNum;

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

            public double getMoney() {
                return money;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getLimitNum() {
                return limitNum;
            }
        }
    }
}
