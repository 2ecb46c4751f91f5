package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title whose colour goes from the normal colour to the selected colour as its page
 * becomes the current one.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float fraction;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        updateColor();
    }

    /** The text colour (a colour value, not a resource) of a title that is not selected. */
    public void setNormalColor(int color) {
        normalColor = color;
        updateColor();
    }

    /** The text colour (a colour value, not a resource) of the selected title. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        updateColor();
    }

    @Override
    public void onSelectionFraction(float fraction) {
        this.fraction = fraction;
        updateColor();
    }

    private void updateColor() {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, fraction));
    }
}
