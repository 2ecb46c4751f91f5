/*
 * Carries a single boolean flag, declared after its methods, and its only constructor requires it.
 */
package com.albebex.app.vo;

/**
 * 跳转到首页
 */

public class GoHomeVO {
    public GoHomeVO(boolean go) {
        this.go = go;
    }

    public boolean isGo() {
        return go;
    }

    public void setGo(boolean go) {
        this.go = go;
    }

    private boolean go;
}
