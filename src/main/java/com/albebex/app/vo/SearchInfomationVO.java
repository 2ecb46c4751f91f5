/*
 * Maps the information slice of a search reply: code, msg and an obj whose information list holds
 * entries of id, title and img. Title and img have getters only, so their values come from the
 * parse.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 搜索: the information part of obj (obj also holds customer and activity)
 * {"code":0,"msg":"success","obj":{"information":[{"id":7,"title":"三亚潜水指南","img":"i7.jpg"}]}}
 */
public class SearchInfomationVO {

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
         * Stays null when obj lacks an information key, rather than becoming an empty list.
         */
        private List<InformationBean> information;

        public List<InformationBean> getInformation() {
            return information;
        }

        public static class InformationBean {
            private int id;
            private String title;
            private String img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
