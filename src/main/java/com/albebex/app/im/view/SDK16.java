/*
 * Calls View.postOnAnimation on the given view, marked for API level 16, Jelly Bean.
 */
package com.albebex.app.im.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class SDK16 {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
