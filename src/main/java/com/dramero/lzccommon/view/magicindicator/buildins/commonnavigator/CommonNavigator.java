package com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dramero.lzccommon.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of titles with an indicator laid over it, made by a CommonNavigatorAdapter. It follows a
 * ViewPager (ViewPagerHelper.bind passes the pager's events on): the indicator slides as pages
 * are swiped, and the current title takes its selected colour (blending with its neighbour while
 * a finger drags the pager). In adjust mode the titles share the
 * width evenly; otherwise they keep their own width and the row scrolls, keeping the current
 * title at the scroll pivot (a fraction of the width).
 */
public class CommonNavigator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scroller;
    private LinearLayout titleRow;
    private IPagerTitleView[] titles = new IPagerTitleView[0];
    private IPagerIndicator indicator;
    private int selected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int shownPosition;
    private float shownOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Where the current title is kept when the row scrolls: 0 left edge, 0.5 centre, 1 right. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** true: titles share the width evenly; false: titles keep their width and the row scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) {
            build();
        }
    }

    /** Builds the titles and the indicator now, from the adapter's current count. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        moveIndicator(position, positionOffset);
        // Under the finger the two titles blend; once the pager picks its page they switch.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            colorTitles(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        colorTitles(position, 0);
        // While the pager scrolls, onPageScrolled moves the indicator to the new page.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            moveIndicator(position, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            colorTitles(selected, 0);
            moveIndicator(selected, 0);
        }
    }

    private void build() {
        removeAllViews();
        scroller = null;
        titleRow = null;
        indicator = null;
        titles = new IPagerTitleView[0];
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        titles = new IPagerTitleView[count];
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            titles[i] = adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleRow.addView((View) titles[i], params);
        }

        FrameLayout content = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            // Under the titles, so they stay on top and receive the taps.
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleRow, new FrameLayout.LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (adjustMode) {
            addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            // A short row still spans the bar, so the indicator can reach every title.
            scroller.setFillViewport(true);
            scroller.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scroller, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selected = Math.max(0, Math.min(selected, count - 1));
        colorTitles(selected, 0);
        moveIndicator(selected, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleRow == null) {
            return;
        }
        if (indicator != null) {
            int[] lefts = new int[titles.length];
            int[] rights = new int[titles.length];
            for (int i = 0; i < titles.length; i++) {
                View title = (View) titles[i];
                lefts[i] = titleRow.getLeft() + title.getLeft();
                rights[i] = titleRow.getLeft() + title.getRight();
            }
            indicator.onTitleBounds(lefts, rights);
        }
        // Sizes are known now: scroll the row to the current title.
        moveIndicator(shownPosition, shownOffset);
    }

    /** Colours the titles for page position moved offset toward the next one. */
    private void colorTitles(int position, float offset) {
        for (int i = 0; i < titles.length; i++) {
            float fraction = 0;
            if (i == position) {
                fraction = 1 - offset;
            } else if (i == position + 1) {
                fraction = offset;
            }
            titles[i].onSelectionFraction(fraction);
        }
    }

    /** Puts the indicator at page position moved offset toward the next one, and scrolls to it. */
    private void moveIndicator(int position, float offset) {
        shownPosition = position;
        shownOffset = offset;
        if (indicator != null) {
            indicator.onPageScrolled(position, offset);
        }
        if (scroller != null && titles.length > 0 && scroller.getWidth() > 0) {
            int from = Math.max(0, Math.min(position, titles.length - 1));
            int to = Math.min(from + 1, titles.length - 1);
            float center = centerOf(from) + (centerOf(to) - centerOf(from)) * offset;
            scroller.scrollTo((int) (center - scroller.getWidth() * scrollPivotX), 0);
        }
    }

    private float centerOf(int index) {
        View title = (View) titles[index];
        return titleRow.getLeft() + (title.getLeft() + title.getRight()) / 2f;
    }
}
