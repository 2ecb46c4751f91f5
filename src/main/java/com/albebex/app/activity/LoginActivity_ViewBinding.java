/*
 * Binds LoginActivity's close button to its field, and wires that button plus four text links to
 * onViewClicked(View), which branches on the clicked id. Only imgClose is stored on the activity.
 * The other four are click-only and are kept in private fields so unbind can remove their
 * listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Created from the activity alone, it searches the window's decor view. unbind may be called once;
 * a second call throws.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewImgClose;
  private View viewTvSmsLogin;
  private View viewTvWxLogin;
  private View viewTvUserProtocol;
  private View viewTvPrivacyProtocol;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing img_close throws at bind time with this description, so the layout must contain
    // every id listed here.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // The debouncing listener ignores a quick repeat tap, so one double tap cannot start two
    // WeChat requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because tv_sms_login has no field; it appears in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onViewClicked'");
    viewTvSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onViewClicked'");
    viewTvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imgClose is the only field to null; the four links were never assigned to the activity.
    target.imgClose = null;

    // Each listener is removed through its saved view, then that reference is dropped, so the
    // views no longer reach the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewTvSmsLogin.setOnClickListener(null);
    viewTvSmsLogin = null;

    viewTvWxLogin.setOnClickListener(null);
    viewTvWxLogin = null;

    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;

    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
  }
}
