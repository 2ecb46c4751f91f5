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
        private String cusPhone;
        private String systemVersion;
        private String apkUrl;
        private int showShop;

        public String getCusPhone() {
            return cusPhone;
        }

        public void setCusPhone(String cusPhone) {
            this.cusPhone = cusPhone;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public int getShowShop() {
            return showShop;
        }

        public void setShowShop(int showShop) {
            this.showShop = showShop;
        }
    }
}
