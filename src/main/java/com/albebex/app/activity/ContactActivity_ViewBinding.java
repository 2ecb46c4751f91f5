/*
 * Binds ContactActivity's view fields and click handlers from its layout and clears them again.
 * The constructor looks up each required view by id and assigns it to the matching field. It also
 * sets debounced click listeners on the group entry and the empty view, both of which forward to
 * onViewClicked. unbind drops the field references and detaches those two listeners, and may run
 * only once.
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

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View viewLinearGroup;

  private View viewEmptyView;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout has no view with this id, so a layout
    // missing it cannot bind.
    view = Utils.findRequiredView(source, R.id.linear_group, "field 'linearGroup' and method 'onViewClicked'");
    target.linearGroup = Utils.castView(view, R.id.linear_group, "field 'linearGroup'", LinearLayout.class);
    viewLinearGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearGroup = null;
    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    viewLinearGroup.setOnClickListener(null);
    viewLinearGroup = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
