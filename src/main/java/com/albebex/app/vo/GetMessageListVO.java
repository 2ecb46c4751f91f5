package com.albebex.app.vo;

import java.util.List;

/**
 * 互动消息 (paged); sonType star/follow/comment, contentType activity/moment/information/evaluation
 * {"code":0,"msg":"success","totalCount":2,"list":[{"linkCusId":2,"linkCusName":"椰林","linkCusImg":"h2.jpg","createTime":"2026-07-28 18:15:42",
 *  "sonType":"comment","contentType":"moment","content":"真美","linkId":9,"linkImg":"m9.jpg"}]}
 */
public class GetMessageListVO {

    private int code;
    private String msg;
    private int totalCount;
    private List<ListBean> list;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int linkCusId;
        private String linkCusName;
        private String linkCusImg;
        private String createTime;
        private String sonType;
        private String contentType;
        private String content;
        private int linkId;
        private String linkImg;

        public int getLinkCusId() {
            return linkCusId;
        }

        public void setLinkCusId(int linkCusId) {
            this.linkCusId = linkCusId;
        }

        public String getLinkCusName() {
            return linkCusName;
        }

        public void setLinkCusName(String linkCusName) {
            this.linkCusName = linkCusName;
        }

        public String getLinkCusImg() {
            return linkCusImg;
        }

        public void setLinkCusImg(String linkCusImg) {
            this.linkCusImg = linkCusImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSonType() {
            return sonType;
        }

        public void setSonType(String sonType) {
            this.sonType = sonType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getLinkImg() {
            return linkImg;
        }

        public void setLinkImg(String linkImg) {
            this.linkImg = linkImg;
        }
    }
}
