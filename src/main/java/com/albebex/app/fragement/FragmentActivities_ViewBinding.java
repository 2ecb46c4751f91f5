/*
 * Binds FragmentActivities' layout views into the fragment's fields and sends taps on four of them
 * to its onViewClicked(View). The constructor looks up every view by id and fails when one is
 * missing. It keeps its own reference to each clickable view, so unbind can detach the listeners
 * after the fragment's fields are cleared. unbind may run only once. After that, target is null
 * and a second call throws.
 */
package com.albebex.app.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.view.MyNestedScrollView;

public class FragmentActivities_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards, which marks the bindings as cleared.
   */
  private FragmentActivities target;

  /**
   * Kept apart from target.linearPermission because unbind nulls that field before it removes this
   * view's listener.
   */
  private View viewLinearPermission;

  private View viewImgRoute;

  private View viewLinearStoreCard;

  private View viewTvMoreActivities;

  @UiThread
  public FragmentActivities_ViewBinding(FragmentActivities target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.linear_permission is absent. The description string names both the field and
    // the click method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.linear_permission, "field 'linearPermission' and method 'onViewClicked'");
    target.linearPermission = Utils.castView(view, R.id.linear_permission, "field 'linearPermission'", LinearLayout.class);
    viewLinearPermission = view;
    // A debouncing listener ignores rapid repeat taps. All four clickable views share
    // onViewClicked, which gets the tapped view so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, so no extra reference is kept
    // for them.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvOopenTime = Utils.findRequiredViewAsType(source, R.id.tv_oopen_time, "field 'tvOopenTime'", TextView.class);
    target.tvStoreSummary = Utils.findRequiredViewAsType(source, R.id.tv_store_summary, "field 'tvStoreSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_route, "field 'imgRoute' and method 'onViewClicked'");
    target.imgRoute = Utils.castView(view, R.id.img_route, "field 'imgRoute'", ImageView.class);
    viewImgRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_store_card, "field 'linearStoreCard' and method 'onViewClicked'");
    target.linearStoreCard = Utils.castView(view, R.id.linear_store_card, "field 'linearStoreCard'", LinearLayout.class);
    viewLinearStoreCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvActivities = Utils.findRequiredViewAsType(source, R.id.rcv_activities, "field 'rcvActivities'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_activities, "field 'tvMoreActivities' and method 'onViewClicked'");
    target.tvMoreActivities = Utils.castView(view, R.id.tv_more_activities, "field 'tvMoreActivities'", TextView.class);
    viewTvMoreActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentActivities target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets async code in the fragment test a field for null to learn its views
    // are gone.
    target.linearPermission = null;
    target.tvStoreName = null;
    target.tvOopenTime = null;
    target.tvStoreSummary = null;
    target.imgRoute = null;
    target.linearStoreCard = null;
    target.rcvActivities = null;
    target.tvMoreActivities = null;
    target.rcv = null;
    target.nsv = null;

    // Removing each listener drops the anonymous listener's hold on the fragment.
    viewLinearPermission.setOnClickListener(null);
    viewLinearPermission = null;
    viewImgRoute.setOnClickListener(null);
    viewImgRoute = null;
    viewLinearStoreCard.setOnClickListener(null);
    viewLinearStoreCard = null;
    viewTvMoreActivities.setOnClickListener(null);
    viewTvMoreActivities = null;
  }
}
