/*
 * Looks up thirteen of SettingActivity's views in its window and routes clicks on nine of them
 * through one shared handler. Each clickable view gets its own debouncing listener, which passes
 * the clicked view to onViewClicked, so the activity has to tell the views apart by the view it
 * receives. tvVersion, tvStorage, tvNew and activitySetting are looked up with no listener. unbind
 * nulls every field, detaches each listener, and works only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds SettingActivity's rows, labels and root layout; the rows and links call onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value here is how a repeated
   * unbind is caught.
   */
  private SettingActivity target;

  /**
   * Each view field keeps a clickable view so unbind can still remove its listener after the
   * activity's own field is nulled.
   */
  private View viewLinearAddress;

  private View viewLinearFeedback;

  private View viewLinearAbout;

  private View viewLinearUpdate;

  private View viewLinearClear;

  private View viewTvLogout;

  private View viewTvPrivacy;

  private View viewTvPrivacy2;

  private View viewLinearBingAccount;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through its decor view; the two-argument form takes any other
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing id says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.linear_address, "field 'linearAddress' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, so a type change in the layout fails here
    // when the activity binds.
    target.linearAddress = Utils.castView(view, R.id.linear_address, "field 'linearAddress'", LinearLayout.class);
    viewLinearAddress = view;
    // A quick double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_feedback, "field 'linearFeedback' and method 'onViewClicked'");
    target.linearFeedback = Utils.castView(view, R.id.linear_feedback, "field 'linearFeedback'", LinearLayout.class);
    viewLinearFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about, "field 'linearAbout' and method 'onViewClicked'");
    target.linearAbout = Utils.castView(view, R.id.linear_about, "field 'linearAbout'", LinearLayout.class);
    viewLinearAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels need no listener, so a single findRequiredViewAsType call finds and casts them.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_update, "field 'linearUpdate' and method 'onViewClicked'");
    target.linearUpdate = Utils.castView(view, R.id.linear_update, "field 'linearUpdate'", LinearLayout.class);
    viewLinearUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_clear, "field 'linearClear' and method 'onViewClicked'");
    target.linearClear = Utils.castView(view, R.id.linear_clear, "field 'linearClear'", LinearLayout.class);
    viewLinearClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout text view is wired the same way as the rows; its click also arrives in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id activity_setting must be a ConstraintLayout or this lookup throws.
    target.activitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", ConstraintLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both privacy links call the same method; only the view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_privacy2, "field 'tvPrivacy2' and method 'onViewClicked'");
    target.tvPrivacy2 = Utils.castView(view, R.id.tv_privacy2, "field 'tvPrivacy2'", TextView.class);
    viewTvPrivacy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_bing_account, "field 'linearBingAccount' and method 'onViewClicked'");
    target.linearBingAccount = Utils.castView(view, R.id.linear_bing_account, "field 'linearBingAccount'", LinearLayout.class);
    viewLinearBingAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the activity's fields are still cleared
    // through it.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearAddress = null;
    target.linearFeedback = null;
    target.linearAbout = null;
    target.tvVersion = null;
    target.linearUpdate = null;
    target.tvStorage = null;
    target.linearClear = null;
    target.tvLogout = null;
    target.activitySetting = null;
    target.tvNew = null;
    target.tvPrivacy = null;
    target.tvPrivacy2 = null;
    target.linearBingAccount = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewLinearAddress.setOnClickListener(null);
    viewLinearAddress = null;
    viewLinearFeedback.setOnClickListener(null);
    viewLinearFeedback = null;
    viewLinearAbout.setOnClickListener(null);
    viewLinearAbout = null;
    viewLinearUpdate.setOnClickListener(null);
    viewLinearUpdate = null;
    viewLinearClear.setOnClickListener(null);
    viewLinearClear = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvPrivacy2.setOnClickListener(null);
    viewTvPrivacy2 = null;
    viewLinearBingAccount.setOnClickListener(null);
    viewLinearBingAccount = null;
  }
}
