package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Makes the titles and the indicator of a CommonNavigator. It declares nothing else: the
 * screens' anonymous subclasses use their own fields and methods by simple name.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
