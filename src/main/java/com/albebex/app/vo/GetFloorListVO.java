package com.albebex.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表 (paged): the floors of a moment or an information, each with its first replies
 * {"code":0,"msg":"success","totalCount":1,"list":[{"id":7,"cusId":2,"cusHeadImg":"h2.jpg","cusNickName":"椰林","content":"好看","createTime":"2017-07-28 18:15:42","starNum":3,"star":false,"inFloorVos":[{"fromCusName":"海风","content":"同感"}]}]}
 */
public class GetFloorListVO {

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

    public static class ListBean implements Serializable {
        private int id;
        private int cusId;
        private String cusHeadImg;
        private String cusNickName;
        private String content;
        private String createTime;
        private int starNum;
        private boolean star;
        private List<InFloorVosBean> inFloorVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCusId() {
            return cusId;
        }

        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getCusHeadImg() {
            return cusHeadImg;
        }

        public void setCusHeadImg(String cusHeadImg) {
            this.cusHeadImg = cusHeadImg;
        }

        public String getCusNickName() {
            return cusNickName;
        }

        public void setCusNickName(String cusNickName) {
            this.cusNickName = cusNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }

        /**
         * Same field as isStar(): the like icon reads it, the like toggle flips it.
         */
        public boolean isStared() {
            return star;
        }

        public List<InFloorVosBean> getInFloorVos() {
            return inFloorVos;
        }

        public void setInFloorVos(List<InFloorVosBean> inFloorVos) {
            this.inFloorVos = inFloorVos;
        }

        public static class InFloorVosBean implements Serializable {
            private String fromCusName;
            private String content;

            public String getFromCusName() {
                return fromCusName;
            }

            public void setFromCusName(String fromCusName) {
                this.fromCusName = fromCusName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
