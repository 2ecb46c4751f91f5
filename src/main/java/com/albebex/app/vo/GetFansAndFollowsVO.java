/*
 * Parses a page of the reader's follows and fans for picking people into a group. The server
 * fields are id, nickname and head image. select does not appear in the reply example, so entries
 * parsed from such a reply start with select 0.
 */
package com.albebex.app.vo;

import java.util.List;

/**
 * 我的关注和粉丝 (paged); select is the screen's own mark: 0 unticked, 1 ticked, 2 already in the group
 * {"code":0,"msg":"success","totalCount":5,"list":[{"id":2,"nickName":"椰林","headImg":"h2.jpg"}]}
 */
public class GetFansAndFollowsVO {

    private int code;
    private String msg;
    private int totalCount;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    /**
     * All top-level fields have setters, so a reply object can also be filled or combined in code.
     */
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
        private int id;
        private String nickName;
        private String headImg;
        /**
         * setSelect is how the screen records a mark; nothing here limits the value to the 0 to 2
         * range the class note lists.
         */
        private int select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
