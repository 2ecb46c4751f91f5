/*
 * Binds the RecyclerView with id rcv into InformationTypeActivity's rcv field, looking it up in
 * the window's decor view unless a source view is passed, and clears the field again on unbind.
 */
package com.albebex.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class InformationTypeActivity_ViewBinding implements Unbinder {
  private InformationTypeActivity target;

  @UiThread
  public InformationTypeActivity_ViewBinding(InformationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationTypeActivity_ViewBinding(InformationTypeActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationTypeActivity target = this.target;
    // A second unbind throws, because the first one has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
