/*
 * Binds OnlyYouActivity's four count texts and five rows to views found under a root view, and
 * sends taps on every row to onViewClicked, which tells them apart by view id. unbind nulls those
 * fields, removes the five listeners and clears target, so it can run only once per binding. The
 * order of lookups follows the layout's pairs of a count text and its row.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class OnlyYouActivity_ViewBinding implements Unbinder {
  private OnlyYouActivity target;

  private View viewLinearHouse;

  private View viewLinearCar;

  private View viewLinearShip;

  private View viewLinearGolf;

  private View viewLinearKf;

  @UiThread
  public OnlyYouActivity_ViewBinding(OnlyYouActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyYouActivity_ViewBinding(final OnlyYouActivity target, View source) {
    this.target = target;

    View view;
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);
    // One found view serves both the field and the click handler; it is also kept in
    // viewLinearHouse so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.linear_house, "field 'linearHouse' and method 'onViewClicked'");
    target.linearHouse = Utils.castView(view, R.id.linear_house, "field 'linearHouse'", LinearLayout.class);
    viewLinearHouse = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count texts get no listeners; the activity only writes numbers into them.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_car, "field 'linearCar' and method 'onViewClicked'");
    target.linearCar = Utils.castView(view, R.id.linear_car, "field 'linearCar'", LinearLayout.class);
    viewLinearCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ship row is bound the same way as the house and car rows, under its own id.
    target.tvShipNum = Utils.findRequiredViewAsType(source, R.id.tv_ship_num, "field 'tvShipNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_ship, "field 'linearShip' and method 'onViewClicked'");
    target.linearShip = Utils.castView(view, R.id.linear_ship, "field 'linearShip'", LinearLayout.class);
    viewLinearShip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGolfNum = Utils.findRequiredViewAsType(source, R.id.tv_golf_num, "field 'tvGolfNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_golf, "field 'linearGolf' and method 'onViewClicked'");
    target.linearGolf = Utils.castView(view, R.id.linear_golf, "field 'linearGolf'", LinearLayout.class);
    viewLinearGolf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linear_kf has no count text; its tap reaches the same onViewClicked, which handles it before
    // objBean is checked.
    view = Utils.findRequiredView(source, R.id.linear_kf, "field 'linearKf' and method 'onViewClicked'");
    target.linearKf = Utils.castView(view, R.id.linear_kf, "field 'linearKf'", LinearLayout.class);
    viewLinearKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyYouActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseNum = null;
    target.linearHouse = null;
    target.tvCarNum = null;
    target.linearCar = null;
    target.tvShipNum = null;
    target.linearShip = null;
    target.tvGolfNum = null;
    target.linearGolf = null;
    target.linearKf = null;

    // Each stored row drops its listener so that taps after unbind no longer reach the activity;
    // the view references are then released.
    viewLinearHouse.setOnClickListener(null);
    viewLinearHouse = null;
    viewLinearCar.setOnClickListener(null);
    viewLinearCar = null;
    viewLinearShip.setOnClickListener(null);
    viewLinearShip = null;
    viewLinearGolf.setOnClickListener(null);
    viewLinearGolf = null;
    viewLinearKf.setOnClickListener(null);
    viewLinearKf = null;
  }
}
