/*
 * Exposes aliptyResult to page scripts; calling it only prints a fixed line to standard output.
 */
package com.albebex.app.common;

import android.webkit.JavascriptInterface;

public class AndroidtoJs {

    // 定义JS需要调用的方法
    // 被JS调用的方法必须加入@JavascriptInterface注解
    @JavascriptInterface
    public void aliptyResult(String payResult) {
        System.out.println("JS调用了Android的hello方法");
    }
}
