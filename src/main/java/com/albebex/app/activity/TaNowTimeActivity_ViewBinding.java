/*
 * Wires TaNowTimeActivity's list, empty-state image, text and container fields to their views, and
 * routes taps on the empty container to the activity's onViewClicked; unbind reverses every
 * assignment so the activity no longer holds the views.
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

public class TaNowTimeActivity_ViewBinding implements Unbinder {
  private TaNowTimeActivity target;

  private View viewEmptyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs, because each required lookup throws if its view is missing.
   */
  public TaNowTimeActivity_ViewBinding(TaNowTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaNowTimeActivity_ViewBinding(final TaNowTimeActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // Kept so unbind can remove the click listener; only the activity's field is nulled on the
    // target.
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
    TaNowTimeActivity target = this.target;
    // A second unbind call throws instead of passing silently.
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
