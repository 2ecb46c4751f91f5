/*
 * Connects BingPhoneActivity's login-form views by id. Five of them (the close icon, privacy text,
 * login button, send-code button and country selector) go to one onViewClicked handler that
 * receives the clicked view. The constructor fills the activity's fields and records each
 * clickable view here. unbind later clears those fields and detaches the five listeners. The
 * lookups need the layout already inflated, and unbind may be called only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class BingPhoneActivity_ViewBinding implements Unbinder {
  private BingPhoneActivity target;

  /**
   * The clickable views are held apart from the activity's fields, so unbind can still reach them
   * to remove listeners after nulling those fields.
   */
  private View viewImgClose;
  private View viewTvSendCode;
  private View viewTvLogin;
  private View viewTvPrivacy;
  private View viewTvCountry;

  public BingPhoneActivity_ViewBinding(BingPhoneActivity target) {
    // Uses the window's decor view as the search root, so it works only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public BingPhoneActivity_ViewBinding(final BingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method from this string; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread runs its posted re-enable, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; all five listeners call the same method, which tells them apart
        // by this argument.
        target.onViewClicked(p0);
      }
    });
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearPhone and linearCode are bound as plain View, so any view type under these ids is
    // accepted.
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", View.class);
    target.linearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'linearCode'", View.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BingPhoneActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvWelcome = null;
    target.etPhone = null;
    target.etCode = null;
    target.cbAgree = null;
    target.tvPrivacy = null;
    target.tvLogin = null;
    target.activityLogin = null;
    target.tvSendCode = null;
    target.linearPhone = null;
    target.linearCode = null;
    target.tvCountryCode = null;
    target.tvCountry = null;

    // Listeners are removed through the saved views, since the activity fields pointing to them
    // were nulled above.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;

    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
  }
}
