/*
 * Binds HappyBuyActivity's search and cart images and its content frame from a root view and sends
 * both image clicks to onViewClicked(View). unbind undoes the three fields and the two listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds HappyBuyActivity's search and cart buttons and the fragment frame, and sends the
 * button clicks to onViewClicked.
 */
public class HappyBuyActivity_ViewBinding implements Unbinder {
  private HappyBuyActivity target;

  private View viewImgSearch;
  private View viewImgCar;

  public HappyBuyActivity_ViewBinding(HappyBuyActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HappyBuyActivity_ViewBinding(final HappyBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable image is looked up, cast to ImageView and also stored raw for unbind; a
    // missing id or a wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler branch on search versus cart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car, "field 'imgCar' and method 'onViewClicked'");
    target.imgCar = Utils.castView(view, R.id.img_car, "field 'imgCar'", ImageView.class);
    viewImgCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_content only gets a field, with no listener.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HappyBuyActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.imgCar = null;
    target.flContent = null;

    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgCar.setOnClickListener(null);
    viewImgCar = null;
  }
}
