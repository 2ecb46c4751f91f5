/*
 * Looks up the two views of SelectMyLocationActivity by id and assigns them to its fields. The
 * one-argument constructor searches the window's decor view. The two-argument one searches the
 * given root and fails if a view is missing or has the wrong type. unbind nulls both fields, and a
 * second call throws.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class SelectMyLocationActivity_ViewBinding implements Unbinder {
  private SelectMyLocationActivity target;

  public SelectMyLocationActivity_ViewBinding(SelectMyLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMyLocationActivity_ViewBinding(SelectMyLocationActivity target, View source) {
    this.target = target;

    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMyLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.rcv = null;
  }
}
