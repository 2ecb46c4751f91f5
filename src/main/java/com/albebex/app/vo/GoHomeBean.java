/*
 * Wraps one boolean flag, set through the constructor or setter, and has no no-argument
 * constructor.
 */
package com.albebex.app.vo;

/**
 *  跳转
 */

public class GoHomeBean {

   private boolean gogogo;

    public GoHomeBean(boolean go) {
        this.gogogo = go;
    }

    public boolean isGogogo() {
        return gogogo;
    }

    public void setGogogo(boolean gogogo) {
        this.gogogo = gogogo;
    }
}
