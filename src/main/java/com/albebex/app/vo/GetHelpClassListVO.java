/*
 * Carries the list of help categories with the result code and message; each ListBean gives an id,
 * a display name and an icon image name. There is no total count field, so it carries no paging
 * information.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 帮助分类
 * {"code":0,"msg":"success","list":[{"id":1,"name":"账号问题","img":"help1.png"}]}
 */
public class GetHelpClassListVO {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no list key, since nothing initialises it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String img;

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

        public String getImg() {
            return img;
        }
    }
}
