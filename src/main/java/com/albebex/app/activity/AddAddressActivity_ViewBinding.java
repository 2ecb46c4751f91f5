/*
 * Finds each of AddAddressActivity's form views in its window and assigns it to the matching
 * field, failing if an id is absent or has the wrong type. Clicks on the country row and on the
 * save button both go to onViewClicked, which tells them apart by view id. unbind clears every
 * field and both listeners, and may run only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds AddAddressActivity's form fields, and sends clicks on the country row and the save
 * button to onViewClicked.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewLinearCountry;
  private View viewTvSave;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view is the search root, so setContentLayout must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description names both the field and the method, so a missing id produces an error that
    // points at both.
    view = Utils.findRequiredView(source, R.id.linear_country, "field 'linearCountry' and method 'onViewClicked'");
    // castView checks the type; the raw view is also kept in viewLinearCountry so unbind can
    // remove its listener.
    target.linearCountry = Utils.castView(view, R.id.linear_country, "field 'linearCountry'", LinearLayout.class);
    viewLinearCountry = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its action by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The save button gets its own debounced listener, which keeps a double tap from posting the
    // address twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.linearCountry = null;
    target.tvCountry = null;
    target.etDetail = null;
    target.cbDefault = null;
    target.tvSave = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewLinearCountry.setOnClickListener(null);
    viewLinearCountry = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
