/*
 * Connects TAActivitiesActivity's annotated fields to views in its layout, routes taps on the
 * empty view to onViewClicked, and undoes both in unbind. ButterKnife.bind(this) in the activity
 * finds this class by name and calls the one-argument constructor, which uses the window's decor
 * view as the root.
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

public class TAActivitiesActivity_ViewBinding implements Unbinder {
  private TAActivitiesActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View viewEmptyView;

  public TAActivitiesActivity_ViewBinding(TAActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TAActivitiesActivity_ViewBinding(final TAActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the layout lacks the id, so a renamed
    // id shows up as soon as the screen opens.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    // The debouncing listener drops taps that come too close together, then forwards each
    // remaining tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TAActivitiesActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    // Removing the listener drops the view's last reference back to the activity.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
