/*
 * Looks up MyCouponActivity's pager and MagicIndicator in a view tree, stores them in the
 * activity's fields and clears both on unbind. The activity's content must be set before
 * construction, because a missing id or wrong view class makes the lookup throw an
 * IllegalStateException.
 */
package com.albebex.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;

/**
 * Binds MyCouponActivity's pager and tab bar.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.magicindator = Utils.findRequiredViewAsType(source, R.id.magicindator, "field 'magicindator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    target.pager = null;
    target.magicindator = null;
  }
}
