/*
 * Binds OnlyYouWithoutActivity's list, scroll view and empty-state image and text views under a
 * root view, with no click handlers, so unbind only has to clear target and null the seven fields.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.view.MyNestedScrollView;

public class OnlyYouWithoutActivity_ViewBinding implements Unbinder {
  private OnlyYouWithoutActivity target;

  @UiThread
  public OnlyYouWithoutActivity_ViewBinding(OnlyYouWithoutActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyYouWithoutActivity_ViewBinding(OnlyYouWithoutActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; for example,
    // rcv must be an LRecyclerView.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyYouWithoutActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.nsv = null;
    target.imgNo = null;
    target.tvNoInfo = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;
  }
}
