package com.dramero.lzccommon.recycleview.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh row at the top of an LRecyclerView: an arrow, a spinner and a hint. Its
 * height is how far it has been pulled; the content sits at its bottom edge, so it slides into
 * view as the row grows. Past the refresh height a release starts a refresh.
 */
class RefreshHeaderView extends FrameLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private static final long ANIMATION_MS = 300;

    private final ImageView arrow;
    private final ProgressBar spinner;
    private final TextView hint;
    private final int refreshHeight;
    private int state = STATE_NORMAL;
    private boolean hasArrow;
    private int pullColor = Color.GRAY;
    private int releaseColor = Color.GRAY;
    private int refreshingColor = Color.GRAY;
    private ValueAnimator animator;

    RefreshHeaderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density + 0.5f);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        hint = new TextView(context);
        hint.setTextSize(14);
        int gap = (int) (8 * density + 0.5f);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = gap;
        content.addView(arrow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(spinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(hint, hintParams);
        addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.BOTTOM));

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** Text colours while pulling, once far enough to release, and while refreshing. */
    void setColors(int pull, int release, int refreshing) {
        pullColor = pull;
        releaseColor = release;
        refreshingColor = refreshing;
        setState(state);
    }

    void setArrow(int drawableRes) {
        arrow.setImageResource(drawableRes);
        hasArrow = drawableRes != 0;
        setState(state);
    }

    boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /** The finger moved by delta pixels (already damped); grows or shrinks the row. */
    void onPull(float delta) {
        stopAnimation();
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (state != STATE_REFRESHING) {
            setState(getVisibleHeight() >= refreshHeight ? STATE_RELEASE : STATE_NORMAL);
        }
    }

    /** The finger lifted. Returns true when that starts a refresh; otherwise the row closes. */
    boolean onRelease() {
        if (state == STATE_RELEASE) {
            setState(STATE_REFRESHING);
            animateTo(refreshHeight, null);
            return true;
        }
        if (state != STATE_REFRESHING) {
            animateTo(0, null);
        }
        return false;
    }

    /** Shows the refreshing row at once, without a gesture (and without needing a layout). */
    void showRefreshing() {
        stopAnimation();
        setState(STATE_REFRESHING);
        setVisibleHeight(refreshHeight);
    }

    /** Ends a refresh: shows it done and closes the row. */
    void complete() {
        stopAnimation();
        setState(STATE_DONE);
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            }
        });
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(height, 0);
        setLayoutParams(params);
    }

    private void setState(int newState) {
        state = newState;
        boolean arrowShown = hasArrow && (newState == STATE_NORMAL || newState == STATE_RELEASE);
        arrow.setVisibility(arrowShown ? VISIBLE : GONE);
        // The arrow turns over once a release would refresh.
        arrow.setRotation(newState == STATE_RELEASE ? 180 : 0);
        spinner.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        switch (newState) {
            case STATE_RELEASE:
                hint.setText("释放立即刷新");
                hint.setTextColor(releaseColor);
                break;
            case STATE_REFRESHING:
                hint.setText("正在刷新...");
                hint.setTextColor(refreshingColor);
                break;
            case STATE_DONE:
                hint.setText("刷新完成");
                hint.setTextColor(refreshingColor);
                break;
            default:
                hint.setText("下拉刷新");
                hint.setTextColor(pullColor);
                break;
        }
    }

    private void animateTo(int height, final Runnable end) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
