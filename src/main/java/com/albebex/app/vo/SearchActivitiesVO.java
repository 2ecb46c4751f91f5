/*
 * Maps the activity slice of a search reply: code and msg at the top, then obj holding a list of
 * activities, each with an id, a name and an image string. Gson fills the nested static classes by
 * field name, so each field must keep its JSON key's spelling.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 搜索: the activities part of obj (obj also holds customer and information)
 * {"code":0,"msg":"success","obj":{"activity":[{"id":32,"name":"潜水体验","imgs":"a1.jpg"}]}}
 */
public class SearchActivitiesVO {

    private int code;
    private String msg;
    /**
     * Null when the reply has no obj key, so check it before reading the activity list.
     */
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
         * Also null, not an empty list, when obj has no activity key.
         */
        private List<ActivityBean> activity;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public static class ActivityBean {
            private int id;
            private String name;
            private String imgs;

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
        }
    }
}
