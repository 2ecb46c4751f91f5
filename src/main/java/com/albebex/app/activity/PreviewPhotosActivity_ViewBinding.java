/*
 * Finds PreviewPhotosActivity's required pager in the given root and assigns it. unbind clears it
 * once, and a second call throws.
 */
package com.albebex.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds PreviewPhotosActivity's pager.
 */
public class PreviewPhotosActivity_ViewBinding implements Unbinder {
  private PreviewPhotosActivity target;

  public PreviewPhotosActivity_ViewBinding(PreviewPhotosActivity target) {
    // When only an activity is given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPhotosActivity_ViewBinding(final PreviewPhotosActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not a ViewPager, makes the lookup throw with the field
    // description.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
