/*
 * Carries one refresh flag, fixed at construction and changeable later through setRefresh.
 */
package com.albebex.app.vo;

/**
 * 刷新订单
 */
public class RefreshOrderVO {

    private boolean refresh;

    public RefreshOrderVO(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
