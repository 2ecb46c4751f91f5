/*
 * Binds WXPayResultActivity's result image, result text and price text from its window, and sends
 * taps on the order and home views to a single onViewClicked, which gets the tapped view to choose
 * between them. unbind nulls the five fields, removes both listeners, and throws if called again.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class WXPayResultActivity_ViewBinding implements Unbinder {
  private WXPayResultActivity target;

  /**
   * Kept beside the activity's fields so both listeners can still be removed after those fields
   * are null.
   */
  private View viewTvOrder;
  private View viewTvHome;

  public WXPayResultActivity_ViewBinding(WXPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayResultActivity_ViewBinding(final WXPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Throws with this description if tv_order is missing; castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    // Same handler as the order view; only the view passed in tells the two taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgResult = null;
    target.tvResult = null;
    target.tvPrice = null;
    target.tvOrder = null;
    target.tvHome = null;

    // Removing the listeners first stops the views from keeping the activity reachable.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;

    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
  }
}
