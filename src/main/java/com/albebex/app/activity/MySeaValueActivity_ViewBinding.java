/*
 * Connects MySeaValueActivity's views. Plain lookups fill relTop, tvScoles and tvTips. imgClose,
 * imgMore and tvDetail are each found, cast, remembered in a field of this class and given a
 * debounced listener that passes the view to onViewClicked. unbind reverses this in two passes: it
 * first nulls the activity's fields, then detaches and drops the three remembered views.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds MySeaValueActivity's header, buttons and explanation; close, rules and details call
 * onViewClicked.
 */
public class MySeaValueActivity_ViewBinding implements Unbinder {
  private MySeaValueActivity target;

  private View viewImgClose;

  private View viewImgMore;

  private View viewTvDetail;

  public MySeaValueActivity_ViewBinding(MySeaValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they keep calling the activity even
   * after this.target is cleared, until unbind removes them.
   */
  public MySeaValueActivity_ViewBinding(final MySeaValueActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.tvScoles = Utils.findRequiredViewAsType(source, R.id.tv_scoles, "field 'tvScoles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // tvDetail is the only clickable TextView here; if its id is missing, the thrown exception
    // quotes both the field and the method named in this description.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySeaValueActivity target = this.target;
    // Fails at once on a repeat call, as this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.relTop = null;
    target.tvScoles = null;
    target.imgMore = null;
    target.tvTips = null;
    target.tvDetail = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
