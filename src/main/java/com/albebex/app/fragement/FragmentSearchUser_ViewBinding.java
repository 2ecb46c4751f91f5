/*
 * Connects a FragmentSearchUser to its layout. The constructor fills rcv, imgNoData, tvNoDataInfo
 * and emptyView from the source view and makes a click on emptyView call onViewClicked, and unbind
 * clears those fields and the listener. After unbind the fragment sees null fields, which its
 * network callbacks test before touching views; calling unbind again throws.
 */
package com.albebex.app.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

public class FragmentSearchUser_ViewBinding implements Unbinder {
    private FragmentSearchUser target;

    private View viewEmptyView;

    public FragmentSearchUser_ViewBinding(final FragmentSearchUser target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        viewEmptyView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap does not
        // start a refresh for each tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentSearchUser target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.imgNoData = null;
        target.tvNoDataInfo = null;
        target.emptyView = null;

        // Detaching the listener stops the view from calling back into the released fragment.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}
