package com.albebex.app.im.utils.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * 扫面回调方法
 */
public interface ScanListener {
    /**
     * 返回识别结果
     *
     * @param rawResult 识别结果
     * @param bundle    附加数据
     */
    void scanResult(Result rawResult, Bundle bundle);

    /**
     * 识别错误
     *
     * @param e 错误类型
     */
    void scanError(Exception e);
}
