/*
 * Puts click listeners on WalletActivity's coupons, credit and island-value rows without storing
 * the rows in any activity field. Each tap hands the row to onViewClicked, so the activity tells
 * the rows apart by the view it receives.
 */
package com.albebex.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds WalletActivity's three entry rows to onViewClicked.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * These fields are the only references kept to the rows, and unbind uses them to remove the
   * listeners.
   */
  private View viewLinearMyCoupons;

  private View viewLinearMyCredit;

  private View viewLinearMyIslandValue;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // No field is filled, so the description names only the method; a missing id still throws
    // here.
    view = Utils.findRequiredView(source, R.id.linear_my_coupons, "method 'onViewClicked'");
    viewLinearMyCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_credit, "method 'onViewClicked'");
    viewLinearMyCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_island_value, "method 'onViewClicked'");
    viewLinearMyIslandValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no activity fields to clear, unbind only nulls target and removes the three listeners.
    this.target = null;

    viewLinearMyCoupons.setOnClickListener(null);
    viewLinearMyCoupons = null;
    viewLinearMyCredit.setOnClickListener(null);
    viewLinearMyCredit = null;
    viewLinearMyIslandValue.setOnClickListener(null);
    viewLinearMyIslandValue = null;
  }
}
