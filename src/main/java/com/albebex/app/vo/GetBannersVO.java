/*
 * Parses the banner list. Each entry names its image and the values that decide what a tap opens:
 * type picks the link kind, url carries an address, and when yuan is "commodity", comId names the
 * product.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 轮播图; type original/url/nolink, yuan commodity opens the product comId
 * {"code":0,"msg":"success","list":[{"imgs":"b1.jpg","type":"original","yuan":"commodity","comId":1,"url":""}]}
 */
public class GetBannersVO {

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
     * In the example, url is empty because that entry's target comes from yuan and comId instead.
     */
    public static class ListBean {
        private String imgs;
        private String type;
        private String yuan;
        private int comId;
        private String url;

        public String getImgs() {
            return imgs;
        }

        /**
         * imgs and comId have setters, so a caller can rewrite the image path or the target
         * product after parsing.
         */
        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getType() {
            return type;
        }

        public String getYuan() {
            return yuan;
        }

        public int getComId() {
            return comId;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        public String getUrl() {
            return url;
        }
    }
}
