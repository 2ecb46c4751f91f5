/*
 * Attaches a FragmentFindNow to its layout. The list, no-data image, no-data text and empty
 * container are found by id and assigned to the fragment, and a tap on the empty container calls
 * onViewClicked. unbind releases all of these again.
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

public class FragmentFindNow_ViewBinding implements Unbinder {
  private FragmentFindNow target;

  private View viewEmptyView;

  public FragmentFindNow_ViewBinding(final FragmentFindNow target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    // The empty container is fetched once, then cast for the field and also given the click
    // listener, so both refer to the same view.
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
    FragmentFindNow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a repeated unbind hits the check above and throws.
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
