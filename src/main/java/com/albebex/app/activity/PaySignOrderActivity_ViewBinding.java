/*
 * Connects PaySignOrderActivity's money label and pay button to its fields and sends debounced pay
 * clicks to onViewClicked. Binding happens in the constructor. unbind may run only once and undoes
 * every assignment.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class PaySignOrderActivity_ViewBinding implements Unbinder {
  private PaySignOrderActivity target;

  private View viewTvPay;

  public PaySignOrderActivity_ViewBinding(PaySignOrderActivity target) {
    // The decor view is the root for lookups, so views anywhere in the activity window can be
    // matched.
    this(target, target.getWindow().getDecorView());
  }

  public PaySignOrderActivity_ViewBinding(final PaySignOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySignOrderActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvPay = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
