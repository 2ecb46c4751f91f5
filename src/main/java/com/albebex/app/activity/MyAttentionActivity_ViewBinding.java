/*
 * Binds MyAttentionActivity's views by id into its fields and wires the empty view's click to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as the search root. unbind may run only once, because it throws after target has been
 * cleared.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {
    private MyAttentionActivity target;
    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View viewEmptyView;

    public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        // empty_view is looked up once and serves both as the emptyView field and as the click
        // source. ButterKnife's debouncing listener drops a second click that arrives too soon
        // after the first.
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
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
        MyAttentionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.imgNoData = null;
        target.tvNoDataInfo = null;
        target.emptyView = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the released activity.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}
