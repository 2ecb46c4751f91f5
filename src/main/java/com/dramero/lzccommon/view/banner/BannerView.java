/*
 * The chained setters only store the picture list, dot style and loader; start() then builds a new
 * adapter over the stored list, rebuilds one dot per picture and highlights the first. A
 * page-change listener recolours the dots as the user swipes. The adapter reads imageLoader and
 * listener from this view each time it creates a page, so setting either after start() affects
 * only pages created later. A new picture list takes effect only at the next start().
 */
package com.dramero.lzccommon.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pictures from URLs, turned by swiping, with a row of dots for the current page.
 * Set it up with the chained setters and start(); start() may be called again with new pictures.
 */
public class BannerView extends FrameLayout {

    /** Style with the row of dots. */
    private static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Starts empty, so start() without setImages shows no pages and no dots.
     */
    private List<String> images = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added before the dot row, so the FrameLayout draws the dots over the
        // pictures, bottom-centred.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot highlight on the page the user has swiped to.
                selectDot(position);
            }
        });
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public BannerView setImages(List<String> images) {
        // Copies the list: later edits to the caller's list do not reach the banner, and an
        // adapter already built keeps the list it was given.
        this.images = new ArrayList<>(images);
        return this;
    }

    /** CIRCLE_INDICATOR shows the dots; any other style hides them. */
    public BannerView setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public BannerView setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Only swiping turns the pages: the banner does not play by itself. */
    public BannerView isAutoPlay(boolean autoPlay) {
        return this;
    }

    /** Shows the pictures set, from the first one. */
    public BannerView start() {
        viewPager.setAdapter(new BannerAdapter(images));
        // Clears the old dots so a repeated start() does not pile them up; afterwards there is
        // exactly one dot per picture.
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            // Each dot is 6dp square with 3dp on either side, so dot centres sit 12dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(new View(getContext()), params);
        }
        // The dots show only with the dot style and at least two pictures; style 1 with a single
        // picture gives GONE.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && images.size() > 1 ? VISIBLE : GONE);
        // The new dots are plain Views with no background, so they stay invisible until this
        // colours them.
        selectDot(0);
        return this;
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Builds a fresh oval for each dot: opaque white for the current page, 0x80-alpha
            // (half transparent) white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds: at density 1.5, dp(3) is 4.5 and becomes 5 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One centre-cropped picture per page; a tap reports the page's index. */
    private class BannerAdapter extends PagerAdapter {

        private final List<String> urls;

        BannerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, so identity is the whole test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a loader the page stays a blank ImageView.
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page's index in urls, captured when the page was created.
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the ImageView that instantiateItem returned, so this removes exactly that
            // page.
            container.removeView((View) object);
        }
    }
}
