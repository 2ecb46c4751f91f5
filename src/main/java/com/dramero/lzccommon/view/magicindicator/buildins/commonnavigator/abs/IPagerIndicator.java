package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs;

/** The mark under the titles of a CommonNavigator; it must be a View laid over the titles. */
public interface IPagerIndicator {

    /** The left and right edges of every title, in this view's coordinates. */
    void onTitleBounds(int[] lefts, int[] rights);

    /** The pager shows page position, moved positionOffset (0 to 1) toward the next page. */
    void onPageScrolled(int position, float positionOffset);
}
