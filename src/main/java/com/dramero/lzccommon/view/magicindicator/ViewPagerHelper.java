package com.dramero.lzccommon.view.magicindicator;

import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/** Ties a MagicIndicator to a ViewPager. */
public class ViewPagerHelper {

    /**
     * Passes the pager's scrolls, page changes and scroll states to the indicator's navigator (the
     * one set now or later) and shows the pager's current page. Binding again replaces the
     * earlier binding of this indicator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (magicIndicator.boundPager != null) {
            magicIndicator.boundPager.removeOnPageChangeListener(magicIndicator.pagerListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CommonNavigator navigator = magicIndicator.navigator();
                if (navigator != null) {
                    navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                CommonNavigator navigator = magicIndicator.navigator();
                if (navigator != null) {
                    navigator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                CommonNavigator navigator = magicIndicator.navigator();
                if (navigator != null) {
                    navigator.onPageScrollStateChanged(state);
                }
            }
        };
        magicIndicator.boundPager = viewPager;
        magicIndicator.pagerListener = listener;
        viewPager.addOnPageChangeListener(listener);
        CommonNavigator navigator = magicIndicator.navigator();
        if (navigator != null) {
            navigator.onPageSelected(viewPager.getCurrentItem());
        }
    }
}
