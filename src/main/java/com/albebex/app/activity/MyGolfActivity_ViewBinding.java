/*
 * Connects MyGolfActivity's view fields to its layout and routes clicks on the empty view to
 * onViewClicked, then undoes both in unbind. The decor-view constructor delegates to the root-view
 * one, where each required lookup fails on a missing id or wrong type. The empty view is looked up
 * once, cast to LinearLayout for the field, and kept in viewEmptyView so that unbind can detach
 * its listener. Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat taps.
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

public class MyGolfActivity_ViewBinding implements Unbinder {
  private MyGolfActivity target;

  private View viewEmptyView;

  public MyGolfActivity_ViewBinding(MyGolfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGolfActivity_ViewBinding(final MyGolfActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // Kept separately because unbind nulls target.emptyView but still needs the view to remove its
    // listener.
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
    MyGolfActivity target = this.target;
    // A second unbind is rejected, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    // Removing the listener drops the view's reference to the anonymous click handler, which holds
    // the activity through the captured target.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
