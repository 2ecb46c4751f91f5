package com.dramero.lzccommon.view.magicindicator.buildins;

import android.content.Context;

/** Size helpers for the tab bar. */
public class UIUtil {

    /** dp to whole pixels on this screen, rounded. */
    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
