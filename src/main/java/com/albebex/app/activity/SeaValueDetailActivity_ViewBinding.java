/*
 * Connects SeaValueDetailActivity's annotated fields to views found by id, and routes clicks on
 * the empty view to onViewClicked through a debouncing listener. unbind clears those fields and
 * that listener, and may run only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

public class SeaValueDetailActivity_ViewBinding implements Unbinder {
    private SeaValueDetailActivity target;

    private View viewEmptyView;

    public SeaValueDetailActivity_ViewBinding(SeaValueDetailActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public SeaValueDetailActivity_ViewBinding(final SeaValueDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, naming the field in the message.
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        // The empty view is kept here so unbind can remove its click listener.
        viewEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SeaValueDetailActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.imgNoData = null;
        target.tvNoDataInfo = null;
        target.emptyView = null;

        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}
