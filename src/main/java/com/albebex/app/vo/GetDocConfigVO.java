/*
 * Parses a document setting whose content is an HTML fragment, as the "<p>...</p>" example shows.
 * Showing content as plain text would display the tags themselves.
 */
package com.albebex.app.vo;

/**
 * 文档配置
 * {"code":0,"msg":"success","obj":{"content":"<p>...</p>"}}
 */
public class GetDocConfigVO {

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

    /**
     * Every field, nested or not, has a setter, so the object can be built in code as well as
     * parsed.
     */
    public static class ObjBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
