/*
 * Remembers where a touch went down. During a move it asks the listener for earlier messages once
 * the finger is far enough below that point, the list is at its top, no load is pending and a
 * listener is set. loading then stays true until onDropDownComplete.
 */
package com.albebex.app.im.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The chat's message list: pulling down while it shows its first row asks its listener for
 * earlier messages, once until onDropDownComplete.
 */
public class DropDownListView extends ListView {

    public interface OnDropDownListener {
        void onDropDown();
    }

    private static final float PULL_DISTANCE = 60;

    private OnDropDownListener listener;
    private boolean loading;
    /**
     * -1 means no touch is being tracked.
     */
    private float downY = -1;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.listener = listener;
    }

    /** The earlier messages are in; the next pull may ask again. */
    public void onDropDownComplete() {
        loading = false;
    }

    private boolean atTop() {
        // Only a fully shown first row counts as the top; an empty list counts too.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is in dp, so at density 2 the finger must move more than 120 pixels
                // down.
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density
                        && atTop() && !loading && listener != null) {
                    loading = true;
                    listener.onDropDown();
                }
                break;
            default:
                // Up, cancel and other actions stop tracking, so a move without a fresh down
                // cannot fire.
                downY = -1;
                break;
        }
        // The event still reaches ListView, so normal scrolling goes on.
        return super.onTouchEvent(ev);
    }
}
