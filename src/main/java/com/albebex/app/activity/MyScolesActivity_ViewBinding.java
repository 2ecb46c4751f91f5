/*
 * Fills MyScolesActivity's header, score text and LRecyclerView fields. Both clickable images get
 * a listener that passes the clicked view to the same onViewClicked, so that method has to tell
 * them apart by id. The two clickable views are also kept here, so unbind can detach their
 * listeners after it has nulled the activity's fields.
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
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

/**
 * Binds MyScolesActivity's header, buttons and list; close and rules call onViewClicked.
 */
public class MyScolesActivity_ViewBinding implements Unbinder {
  private MyScolesActivity target;

  /**
   * Kept so unbind can still reach this view after it has set target.imgClose to null.
   */
  private View viewImgClose;

  private View viewImgMore;

  public MyScolesActivity_ViewBinding(MyScolesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyScolesActivity_ViewBinding(final MyScolesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its queued reset,
    // so a fast double tap reaches onViewClicked only once.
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
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyScolesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.relTop = null;
    target.tvScoles = null;
    target.imgMore = null;
    target.rcv = null;

    // Removing the listener lets go of the anonymous class, which holds the final target, so the
    // view no longer keeps the activity reachable.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
