/*
 * Carries four counts for the user's exclusive items in obj, beside the result code and message.
 */
package com.albebex.app.vo;

/**
 * 专属: 房产、汽车、游艇、高尔夫各有几项
 * {"code":0,"msg":"success","obj":{"houseNum":1,"carNum":0,"yachtNum":0,"golfNum":1}}
 */
public class GetOnlyYouNumVO {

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
        /**
         * Plain ints that default to 0, so a missing key reads the same as a count of zero, as
         * carNum and yachtNum are in the sample.
         */
        private int houseNum;
        private int carNum;
        private int yachtNum;
        private int golfNum;

        public int getHouseNum() {
            return houseNum;
        }

        public int getCarNum() {
            return carNum;
        }

        public int getYachtNum() {
            return yachtNum;
        }

        public int getGolfNum() {
            return golfNum;
        }
    }
}
