package com.dramero.lzccommon.recycleview.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;

/**
 * A vertical list with pull-to-refresh and load-more. Its adapter is an LRecyclerViewAdapter,
 * which adds this view's refresh row above the data and its load-more row below.
 *
 * Pulling down at the top and releasing far enough, or calling refresh(), calls onRefresh. When
 * a scroll towards the end, of this list or of a scroll view that shows only part of it, brings
 * the last data row on screen, onLoadMore is called, unless setNoMore(true) was given or a
 * refresh or load is still running. A list whose rows all fit never loads more.
 * refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {

    // A pull moves the refresh row by half the finger's distance.
    private static final float DRAG_RATE = 2f;

    private final RefreshHeaderView refreshHeader;
    private final LoadMoreFooterView loadMoreFooter;
    private final Rect visibleRect = new Rect();
    private LRecyclerViewAdapter wrapper;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean noMore;
    private boolean loadingMore;
    private float lastTouchY = -1;

    // Keeps the load-more row in step with whether there are data rows.
    private final AdapterDataObserver rowsObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooterRows();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooterRows();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooterRows();
        }
    };

    // A scroll view around this list (which then does not scroll itself) moved: the last row
    // may have come into sight, once the list's top is out of it.
    private final ViewTreeObserver.OnScrollChangedListener outerScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (getGlobalVisibleRect(visibleRect) && visibleRect.height() < getHeight()) {
                        checkLoadMore();
                    }
                }
            };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeaderView(context);
        loadMoreFooter = new LoadMoreFooterView(context);
    }

    public void setAdapter(LRecyclerViewAdapter adapter) {
        if (wrapper != null) {
            wrapper.unregisterAdapterDataObserver(rowsObserver);
        }
        wrapper = adapter;
        if (adapter != null) {
            adapter.setFixedRows(refreshHeader, loadMoreFooter);
            adapter.registerAdapterDataObserver(rowsObserver);
        }
        super.setAdapter(adapter);
        updateFooterRows();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            setAdapter((LRecyclerViewAdapter) adapter);
        } else {
            if (wrapper != null) {
                wrapper.unregisterAdapterDataObserver(rowsObserver);
                wrapper = null;
            }
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Also runs from RecyclerView's constructor, before this class's fields are set.
        if (wrapper != null) {
            wrapper.fitLayoutManager(layout);
        }
    }

    /** Any spinner style gives the platform's small spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Any spinner style gives the platform's small spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow shown in the refresh row while pulling; it turns over once a release refreshes. */
    public void setArrowImageView(int drawableRes) {
        refreshHeader.setArrow(drawableRes);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        loadMoreFooter.setLoadMoreEnabled(enabled);
    }

    /** Colour resources of the refresh row's text: pulling, ready to release, refreshing. */
    public void setHeaderViewColor(int pullColorRes, int releaseColorRes, int refreshingColorRes) {
        Context context = getContext();
        refreshHeader.setColors(ContextCompat.getColor(context, pullColorRes),
                ContextCompat.getColor(context, releaseColorRes),
                ContextCompat.getColor(context, refreshingColorRes));
    }

    /**
     * Colour resources of the load-more row's text: loading, nothing more. The third (network
     * error) has no state here: no caller reports a failed load to the list.
     */
    public void setFooterViewColor(int loadingColorRes, int noMoreColorRes, int netErrorColorRes) {
        Context context = getContext();
        loadMoreFooter.setColors(ContextCompat.getColor(context, loadingColorRes),
                ContextCompat.getColor(context, noMoreColorRes));
    }

    /** Texts of the load-more row: loading, nothing more (network error: see setFooterViewColor). */
    public void setFooterViewHint(String loading, String noMore, String netError) {
        loadMoreFooter.setHints(loading, noMore);
    }

    /**
     * Starts a refresh: shows the refreshing row and calls onRefresh straight away, also while
     * this view is hidden or not laid out yet. A running load-more is dropped.
     */
    public void refresh() {
        loadingMore = false;
        loadMoreFooter.setState(noMore ? LoadMoreFooterView.STATE_NO_MORE : LoadMoreFooterView.STATE_IDLE);
        refreshHeader.showRefreshing();
        if (getLayoutManager() != null) {
            scrollToPosition(0);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends the running refresh or load-more. The argument is the caller's page size; when the
     * list ends is told by setNoMore.
     */
    public void refreshComplete(int pageSize) {
        if (refreshHeader.isRefreshing()) {
            refreshHeader.complete();
        }
        if (loadingMore) {
            loadingMore = false;
            loadMoreFooter.setState(noMore ? LoadMoreFooterView.STATE_NO_MORE : LoadMoreFooterView.STATE_IDLE);
        }
    }

    /** true: every page is shown, loading more stops and the end hint shows; false: it resumes. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        loadMoreFooter.setState(noMore ? LoadMoreFooterView.STATE_NO_MORE : LoadMoreFooterView.STATE_IDLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (wrapper == null || refreshListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastTouchY < 0) {
                    lastTouchY = e.getRawY();
                }
                float dy = e.getRawY() - lastTouchY;
                lastTouchY = e.getRawY();
                if (!refreshHeader.isRefreshing() && isAtTop()
                        && (dy > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    refreshHeader.onPull(dy / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // The pull moves the refresh row, not the list.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = -1;
                if (!refreshHeader.isRefreshing() && refreshHeader.getVisibleHeight() > 0) {
                    if (refreshHeader.onRelease()) {
                        startRefreshFromPull();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only rows that do not all fit scroll; a layout reports (0, 0).
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(outerScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(outerScrollListener);
        super.onDetachedFromWindow();
    }

    private void startRefreshFromPull() {
        loadingMore = false;
        loadMoreFooter.setState(noMore ? LoadMoreFooterView.STATE_NO_MORE : LoadMoreFooterView.STATE_IDLE);
        refreshListener.onRefresh();
    }

    /** The refresh row is in this list and the list is scrolled to its top. */
    private boolean isAtTop() {
        // Not canScrollVertically: it counts the refresh row, even when closed, as a row above.
        View box = (View) refreshHeader.getParent();
        return box != null && box.getParent() == this && box.getTop() >= getPaddingTop();
    }

    private void updateFooterRows() {
        loadMoreFooter.setHasRows(wrapper != null && wrapper.dataCount() > 0);
    }

    /** Calls onLoadMore when the last data row is on screen and nothing is running. */
    private void checkLoadMore() {
        if (wrapper == null || loadMoreListener == null || !loadMoreEnabled || noMore
                || loadingMore || refreshHeader.isRefreshing() || !isShown()) {
            return;
        }
        int dataCount = wrapper.dataCount();
        if (dataCount == 0) {
            return;
        }
        int lastDataPosition = wrapper.headerCount() + dataCount - 1;
        boolean lastInSight = false;
        for (int i = getChildCount() - 1; i >= 0 && !lastInSight; i--) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && position >= lastDataPosition) {
                lastInSight = child.getGlobalVisibleRect(visibleRect);
            }
        }
        if (!lastInSight) {
            return;
        }
        loadingMore = true;
        loadMoreFooter.setState(LoadMoreFooterView.STATE_LOADING);
        if (isComputingLayout()) {
            // Reached from a layout pass: the listener may change the adapter, so it runs after.
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            loadMoreListener.onLoadMore();
        }
    }
}
