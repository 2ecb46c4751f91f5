/*
 * Parses the shop list grouped by city. Each top-level entry is a city with its id, name and
 * shopList, and each shop repeats its cityId, so a shop still knows its city once taken out of its
 * group. GetExperienceShopVO reuses ShopListBean for its single nearest shop, so both replies hand
 * screens the same shop type.
 */
package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 体验店列表, grouped by city; a picked shop goes back to the caller as extra "shop"
 * {"code":0,"msg":"success","list":[{"id":1,"name":"三亚","shopList":[{"id":3,"cityId":1,"name":"椰梦长廊店","address":"三亚湾路1号",
 *  "imgs":"s3.jpg","introduction":"海边体验店","startTime":"09:00","endTime":"18:00","latitude":18.25,"longitude":109.5}]}]}
 */
public class GetExperienceShopListVO {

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

    /**
     * A city group. This outer type is not Serializable, so only single shops, not whole groups,
     * can be passed as Serializable extras.
     */
    public static class ListBean {
        private int id;
        private String name;
        private List<ShopListBean> shopList;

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

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        /**
         * Serializable covers the whole shop because every field is a primitive or a String. A
         * field of a non-serializable type would make writing a shop into an extra throw.
         */
        public static class ShopListBean implements Serializable {
            private int id;
            private int cityId;
            private String name;
            private String address;
            private String imgs;
            private String introduction;
            /**
             * Opening hours are strings such as "09:00" and "18:00"; nothing here compares them as
             * times.
             */
            private String startTime;
            private String endTime;
            /**
             * latitude and longitude are doubles, 18.25 and 109.5 in the example, and are handed
             * on as they are, with no range check here.
             */
            private double latitude;
            private double longitude;

            public int getId() {
                return id;
            }

            /**
             * Every shop field has a setter, so a caller can also build or edit a shop in code
             * before passing it on.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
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
        }
    }
}
