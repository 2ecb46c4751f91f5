/*
 * Connects a FragmentSearchInfomation to its inflated layout. The constructor looks up four
 * required views by id, stores them in the fragment's fields and routes clicks on the empty view
 * to onViewClicked, and unbind undoes all of it. unbind works once after construction; a second
 * call throws because target is already null.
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

public class FragmentSearchInfomation_ViewBinding implements Unbinder {
    private FragmentSearchInfomation target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's emptyView field has
     * been cleared.
     */
    private View viewEmptyView;

    public FragmentSearchInfomation_ViewBinding(final FragmentSearchInfomation target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
        // Looked up as a plain View first, so the same instance can be cast for the field and also
        // receive the listener.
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
        FragmentSearchInfomation target = this.target;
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
