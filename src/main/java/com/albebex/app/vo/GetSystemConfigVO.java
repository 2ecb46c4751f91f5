/*
 * Holds the system config reply: code and msg, plus obj with the service phone, the version
 * string, the address of the app package and the shop switch. ObjBean has only getters, so its
 * values are read exactly as the reply gave them.
 */
package com.albebex.app.vo;

/**
 * 系统配置; showShop 0 hides 我的订单
 * {"code":0,"msg":"success","obj":{"cusPhone":"400-000-0000","systemVersion":"1.0","apkUrl":"http://example.com/app.apk","showShop":1}}
 */
public class GetSystemConfigVO {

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
        private String cusPhone;
        private String systemVersion;
        private String apkUrl;
        private int showShop;

        public String getCusPhone() {
            return cusPhone;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public int getShowShop() {
            return showShop;
        }
    }
}
