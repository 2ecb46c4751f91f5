/*
 * Wires SearchResultActivity's close icon and key label to onViewClicked(View), and binds its
 * MagicIndicator and ViewPager. The two clickable views share the handler. They are also kept here
 * so unbind can detach them after nulling the four activity fields.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;

/**
 * Binds SearchResultActivity's views; clicks on img_close and tv_key go to onViewClicked.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewImgClose;
  private View viewTvKey;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Using the decor view as root means the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // If img_close is missing or not an ImageView, binding throws with the field description.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key, "field 'tvKey' and method 'onViewClicked'");
    target.tvKey = Utils.castView(view, R.id.tv_key, "field 'tvKey'", TextView.class);
    viewTvKey = view;
    // A tap on the key label goes to the same handler as close, and the passed view tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicindator = Utils.findRequiredViewAsType(source, R.id.magicindator, "field 'magicindator'", MagicIndicator.class);
    // The pager is only located here, and this class does not set its adapter.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Repeat calls throw, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvKey = null;
    target.magicindator = null;
    target.pager = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewTvKey.setOnClickListener(null);
    viewTvKey = null;
  }
}
