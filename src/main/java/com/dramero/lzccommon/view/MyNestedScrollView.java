/*
 * A scroll container that adds nothing to NestedScrollView: each of its three constructors passes
 * its arguments straight to the matching superclass constructor.
 */
package com.dramero.lzccommon.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The screens' vertical scroll container; lists inside it scroll with it. */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML; attrs carries that layout's
     * attributes.
     */
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
