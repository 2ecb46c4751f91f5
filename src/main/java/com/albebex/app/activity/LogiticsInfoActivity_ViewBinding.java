/*
 * Attaches LogiticsInfoActivity's two text views to its fields and nulls them on unbind; the
 * one-argument constructor searches the activity's whole window.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class LogiticsInfoActivity_ViewBinding implements Unbinder {
  private LogiticsInfoActivity target;

  public LogiticsInfoActivity_ViewBinding(LogiticsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogiticsInfoActivity_ViewBinding(LogiticsInfoActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.tvShipper = Utils.findRequiredViewAsType(source, R.id.tv_shipper, "field 'tvShipper'", TextView.class);
    target.tvLogisticCode = Utils.findRequiredViewAsType(source, R.id.tv_logistic_code, "field 'tvLogisticCode'", TextView.class);
  }

  @Override
  public void unbind() {
    LogiticsInfoActivity target = this.target;
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipper = null;
    target.tvLogisticCode = null;
  }
}
