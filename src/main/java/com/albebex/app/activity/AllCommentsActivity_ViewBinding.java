/*
 * Binds AllCommentsActivity's recycler list, empty-state image, empty-state text and empty-state
 * container to its fields, and sends taps on that container to onViewClicked. unbind releases all
 * of these bindings and can run only once.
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

public class AllCommentsActivity_ViewBinding implements Unbinder {
    private AllCommentsActivity target;

    private View viewEmptyView;

    /**
     * Uses the window's decor view as the search root. The content layout must already be set,
     * because each required lookup throws when its id is missing.
     */
    public AllCommentsActivity_ViewBinding(AllCommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllCommentsActivity_ViewBinding(final AllCommentsActivity target, View source) {
        this.target = target;

        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        // The empty view is looked up once as a plain View. The same instance is cast into the
        // field and kept in viewEmptyView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        viewEmptyView = view;
        // Butter Knife's debouncing listener drops clicks that follow too closely on an earlier
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AllCommentsActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.imgNoData = null;
        target.tvNoDataInfo = null;
        target.emptyView = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}
