package com.albebex.app.vo;

/**
 * The field keeps the snake_case name mch_name, matching the sample key below, and has no
 * null-to-empty getter.
 */
public class WXPayInfoRequest {

    /**
     * mch_name : test
     */

    private String mch_name;

    public String getMch_name() {
        return mch_name;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }
}
