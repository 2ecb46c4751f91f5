/*
 * Binds GroupListActivity's annotated view fields to views in its layout and sends taps on the
 * empty view to onViewClicked. unbind undoes this once, clearing the fields and the listener.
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

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  private View viewEmptyView;

  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the view is missing or has the wrong type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    // Taps that come too close together are ignored, so a double tap starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    // Removing the listener drops the callback's hold on the activity.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
