/*
 * Carries the questions of one help category as ListBean rows of title and content, plus the
 * result code and message.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 某分类下的帮助问题; content is HTML
 * {"code":0,"msg":"success","list":[{"name":"如何修改手机号？","content":"<p>...</p>"}]}
 */
public class GetHelpListVO {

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

    public static class ListBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returned as received; any markup is left in place, not escaped or stripped here.
         */
        public String getContent() {
            return content;
        }
    }
}
