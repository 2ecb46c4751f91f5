/*
 * Draws 27 index labels stacked evenly down the view's height. On every touch event it maps the
 * finger's y position to one of those labels and passes that label's index and text to the
 * registered callback. Drawing and touch handling both split the height by LETTERS.length, so a
 * label's drawn band and its touch band always line up.
 */
package com.albebex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical A–Z (and #) index; touching a letter reports it. */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12 scaled pixels to pixels, so the label size follows the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal band of the height; in a 540 px view each band is 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter band above the band's bottom edge, so label 0 in a 20 px
            // band is drawn at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same band split as drawing: y 50 in a 540 px view gives 50/540*27 = 2.5, which
        // truncates to 2 ("C"). Indexes outside 0..26 are dropped by the check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && callBack != null) {
            callBack.onSelectStr(index, LETTERS[index]);
        }
        // Returns true for every event, DOWN included, so MOVE events keep arriving. A drag
        // reports the band under the finger on each move, repeating while it stays in one band.
        return true;
    }
}
