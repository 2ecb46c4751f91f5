package com.dramero.lzccommon.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for a row of cards whose neighbours peek in from the side padding (the caller sets
 * the padding and turns clipToPadding off); showTransformer makes those neighbours smaller.
 */
public class BezierViewPager extends ViewPager {

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales every page by 1 - scale * its distance from the centred page (at most one page), so
     * the centred card is full size and the peeking ones are scaled by 1 - scale. A card shrinks
     * towards the centred card, so its near edge stays where the padding shows it.
     */
    public void showTransformer(final float scale) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // ViewPager counts positions from the left edge of the view, not of the padded
                // area, so the centred page has position paddingLeft / page width.
                int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                float offset = clientWidth == 0 ? position : position - (float) getPaddingLeft() / clientWidth;
                float distance = Math.min(1f, Math.abs(offset));
                float pageScale = 1f - scale * distance;
                page.setPivotX(offset < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() / 2f);
                page.setScaleX(pageScale);
                page.setScaleY(pageScale);
            }
        });
    }
}
