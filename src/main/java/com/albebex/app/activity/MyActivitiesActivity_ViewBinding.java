/*
 * Looks up two required views by id, throwing with the field name if either is missing or of the
 * wrong type, and nulls both on unbind, which allows one call.
 */
package com.albebex.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;

/**
 * Binds MyActivitiesActivity's pager and tab bar.
 */
public class MyActivitiesActivity_ViewBinding implements Unbinder {
  private MyActivitiesActivity target;

  public MyActivitiesActivity_ViewBinding(MyActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivitiesActivity_ViewBinding(final MyActivitiesActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The field keeps the spelling magicindator, matching the layout id R.id.magicindator.
    target.magicindator = Utils.findRequiredViewAsType(source, R.id.magicindator, "field 'magicindator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyActivitiesActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.magicindator = null;
  }
}
