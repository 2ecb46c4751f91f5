/*
 * Holds one page of the user's properties with the result code, message and total count. Each
 * ListBean gives an image name, a name, floorNum, roomNum and a location.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的房产 (paged); floorNum and roomNum are shown joined
 * {"code":0,"msg":"success","totalCount":1,"list":[{"img":"house1.jpg","name":"海景公寓","floorNum":"12栋","roomNum":"1201","location":"三亚湾路1号"}]}
 */
public class GetMyHouseVO {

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
        private String img;
        private String name;
        /**
         * Both are Strings that may carry their own suffix text, as "12栋" does, so joining the
         * sample values gives "12栋1201". A null part would print as "null" under string
         * concatenation.
         */
        private String floorNum;
        private String roomNum;
        private String location;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getLocation() {
            return location;
        }
    }
}
