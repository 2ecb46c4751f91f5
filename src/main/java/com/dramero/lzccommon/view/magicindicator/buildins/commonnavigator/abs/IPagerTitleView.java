package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs;

/** One title of a CommonNavigator; it must be a View. */
public interface IPagerTitleView {

    /**
     * How selected this title is: 1 for the current page, 0 for the others, and values between
     * for the two titles a page swipe moves between.
     */
    void onSelectionFraction(float fraction);
}
