/*
 * Binds SMSLoginActivity's close, send-code, login and country views, plus the two input fields,
 * their row containers, the welcome text, the country code label and the root layout. The four
 * clickable views share one onViewClicked(View), which receives the tapped view so it can tell
 * them apart by id. Each clickable view is kept in its own field, so unbind can detach its
 * listener after clearing the eleven activity fields.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class SMSLoginActivity_ViewBinding implements Unbinder {
  private SMSLoginActivity target;

  private View viewImgClose;
  private View viewTvSendCode;
  private View viewTvLogin;
  private View viewTvCountry;

  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // Passing the decor view makes the whole window the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if img_close is absent, with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // Because of debouncing, a fast second tap on close, or on any other debounced view, is
    // dropped until the first click's posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both row containers are typed as plain View, so the lookup only checks that a view with the
    // id exists.
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", View.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.linearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'linearCode'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root ConstraintLayout is bound too, and the type check throws if the view at this id is
    // another class.
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", ConstraintLayout.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SMSLoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvWelcome = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.linearPhone = null;
    target.etCode = null;
    target.linearCode = null;
    target.tvLogin = null;
    target.tvCountry = null;
    target.activityLogin = null;
    target.tvCountryCode = null;

    // Each listener is removed and its holder nulled in turn, four times, matching the four set in
    // the constructor.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
  }
}
