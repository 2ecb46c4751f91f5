/*
 * Carries one success flag, given at construction and readable or replaceable afterwards through
 * its accessor pair.
 */
package com.albebex.app.vo;

/**
 * 登录成功
 */
public class LoginSuccessVO {

    private boolean success;

    public LoginSuccessVO(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
