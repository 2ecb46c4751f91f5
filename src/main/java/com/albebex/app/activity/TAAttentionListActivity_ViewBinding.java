/*
 * Connects a TAAttentionListActivity to its layout. The constructor finds the list, the no-data
 * image and text, and the empty-view container by id, then stores them in the activity's fields.
 * It also routes a tap on the empty view to the activity's onViewClicked. unbind undoes all of
 * this, and it can run only once.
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

public class TAAttentionListActivity_ViewBinding implements Unbinder {
    private TAAttentionListActivity target;

    private View viewEmptyView;

    public TAAttentionListActivity_ViewBinding(TAAttentionListActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TAAttentionListActivity_ViewBinding(final TAAttentionListActivity target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        // The empty view is fetched as a plain View first because it is both a bound field and a
        // click source. It is kept in viewEmptyView so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        viewEmptyView = view;
        // The debouncing listener keeps a burst of rapid taps from each calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TAAttentionListActivity target = this.target;
        // The first unbind clears target, so a second call fails here instead of clearing fields
        // twice.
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
