package com.dramero.lzccommon.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/** The tab bar of a paged screen. It shows a CommonNavigator; ViewPagerHelper ties it to a pager. */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;
    // The pager ViewPagerHelper.bind tied this bar to, and the listener it added there.
    ViewPager boundPager;
    ViewPager.OnPageChangeListener pagerListener;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows this navigator in place of the previous one; a bound pager keeps driving it. */
    public void setNavigator(CommonNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (boundPager != null) {
                navigator.onPageSelected(boundPager.getCurrentItem());
            }
        }
    }

    CommonNavigator navigator() {
        return navigator;
    }
}
