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
        private int houseNum;
        private int carNum;
        private int yachtNum;
        private int golfNum;

        public int getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(int houseNum) {
            this.houseNum = houseNum;
        }

        public int getCarNum() {
            return carNum;
        }

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public int getYachtNum() {
            return yachtNum;
        }

        public void setYachtNum(int yachtNum) {
            this.yachtNum = yachtNum;
        }

        public int getGolfNum() {
            return golfNum;
        }

        public void setGolfNum(int golfNum) {
            this.golfNum = golfNum;
        }
    }
}
