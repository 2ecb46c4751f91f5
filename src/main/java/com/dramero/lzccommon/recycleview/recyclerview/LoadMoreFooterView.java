package com.dramero.lzccommon.recycleview.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more row at the bottom of an LRecyclerView: a spinner with a hint while a page loads,
 * or the hint that everything is shown. It takes no space while idle, when loading more is off,
 * or when the list has no rows.
 */
class LoadMoreFooterView extends LinearLayout {

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;

    private final ProgressBar spinner;
    private final TextView hint;
    private int state = STATE_IDLE;
    private boolean loadMoreEnabled = true;
    private boolean hasRows;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private int loadingColor = Color.GRAY;
    private int noMoreColor = Color.GRAY;

    LoadMoreFooterView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density + 0.5f);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(0, padding, 0, padding);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        hint = new TextView(context);
        hint.setTextSize(14);
        LayoutParams hintParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = (int) (8 * density + 0.5f);
        addView(spinner, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(hint, hintParams);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        update();
    }

    void setState(int newState) {
        state = newState;
        update();
    }

    void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        update();
    }

    void setHasRows(boolean rows) {
        if (hasRows != rows) {
            hasRows = rows;
            update();
        }
    }

    void setHints(String loading, String noMore) {
        loadingHint = loading;
        noMoreHint = noMore;
        update();
    }

    void setColors(int loading, int noMore) {
        loadingColor = loading;
        noMoreColor = noMore;
        update();
    }

    private void update() {
        boolean shown = loadMoreEnabled && hasRows && state != STATE_IDLE;
        setVisibility(shown ? VISIBLE : GONE);
        spinner.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_NO_MORE) {
            hint.setText(noMoreHint);
            hint.setTextColor(noMoreColor);
        } else {
            hint.setText(loadingHint);
            hint.setTextColor(loadingColor);
        }
    }
}
