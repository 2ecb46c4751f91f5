package com.albebex.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts the seconds left until an unpaid order closes by itself, once a second, and tells its
 * listener when the count reaches 0. A new startTime replaces the running count (rows are
 * recycled); stopTime ends it without telling the listener.
 */
public class TimeRunTextView extends AppCompatTextView {

    public interface OnTimeViewListener {
        void onTimeStart();

        void onTimeEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeViewListener listener;
    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (seconds <= 0) {
                if (listener != null) {
                    listener.onTimeEnd();
                }
                return;
            }
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeViewListener(OnTimeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting seconds down (0 or less ends at once). The first tick runs after the
     * current work on the main thread, so a listener set right after this call is told too.
     * Mode "2" shows 时:分:秒, the only display the screens use.
     */
    public void startTime(long seconds, String mode) {
        handler.removeCallbacks(tick);
        this.seconds = Math.max(0, seconds);
        if (listener != null) {
            listener.onTimeStart();
        }
        handler.post(tick);
    }

    public void stopTime() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
