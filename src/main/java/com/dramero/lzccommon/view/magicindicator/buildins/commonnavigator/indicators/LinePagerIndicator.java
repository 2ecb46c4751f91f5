package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.dramero.lzccommon.view.magicindicator.buildins.UIUtil;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line at the bottom of the tab bar under the current title, sliding to the next title as the
 * pager is swiped. By default it spans the title's width; in MODE_EXACTLY it has a fixed length
 * (20 dp), centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private final float lineWidth;
    private final float roundRadius;
    private int mode;
    private float yOffset;
    private int[] colors = {Color.BLACK};
    private int[] lefts = new int[0];
    private int[] rights = new int[0];
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 2);
        lineWidth = UIUtil.dip2px(context, 20);
        roundRadius = lineHeight / 2;
    }

    /** MODE_EXACTLY for a fixed-length line; any other value spans the title. */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Distance in pixels from the bottom edge up to the line. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /**
     * Colour values (not resources) of the line: page i uses colors[i % n], blending while
     * swiping between pages. One colour gives a single-coloured line.
     */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    @Override
    public void onTitleBounds(int[] lefts, int[] rights) {
        this.lefts = lefts.clone();
        this.rights = rights.clone();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = lefts.length;
        if (count == 0) {
            return;
        }
        int from = Math.max(0, Math.min(position, count - 1));
        int to = Math.min(from + 1, count - 1);
        float offset = from == to ? 0 : positionOffset;
        float left = lineLeft(from) + (lineLeft(to) - lineLeft(from)) * offset;
        float right = lineRight(from) + (lineRight(to) - lineRight(from)) * offset;
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        paint.setColor(ColorUtils.blendARGB(colors[from % colors.length], colors[to % colors.length], offset));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    private float lineLeft(int index) {
        if (mode == MODE_EXACTLY) {
            return (lefts[index] + rights[index]) / 2f - lineWidth / 2;
        }
        return lefts[index];
    }

    private float lineRight(int index) {
        if (mode == MODE_EXACTLY) {
            return (lefts[index] + rights[index]) / 2f + lineWidth / 2;
        }
        return rights[index];
    }
}
