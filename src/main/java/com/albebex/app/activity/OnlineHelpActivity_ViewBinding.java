/*
 * Links OnlineHelpActivity's annotated fields to views found under a root view, and routes taps on
 * the mobile and chat rows to onViewClicked; unbind undoes both.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class OnlineHelpActivity_ViewBinding implements Unbinder {
  private OnlineHelpActivity target;

  private View viewLinearMobile;

  private View viewLinearChat;

  @UiThread
  public OnlineHelpActivity_ViewBinding(OnlineHelpActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineHelpActivity_ViewBinding(final OnlineHelpActivity target, View source) {
    this.target = target;

    View view;
    target.rcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcvType'", RecyclerView.class);
    target.rcvQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_question, "field 'rcvQuestion'", RecyclerView.class);
    // The mobile row is looked up once and serves both the field and the click listener; keeping
    // it in viewLinearMobile lets unbind remove that listener.
    view = Utils.findRequiredView(source, R.id.linear_mobile, "field 'linearMobile' and method 'onViewClicked'");
    target.linearMobile = Utils.castView(view, R.id.linear_mobile, "field 'linearMobile'", LinearLayout.class);
    viewLinearMobile = view;
    // Taps are forwarded to onViewClicked, which tells the two rows apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_chat, "field 'linearChat' and method 'onViewClicked'");
    target.linearChat = Utils.castView(view, R.id.linear_chat, "field 'linearChat'", LinearLayout.class);
    viewLinearChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearHelp gets no listener and is used only as the anchor for the phone dialog.
    target.linearHelp = Utils.findRequiredViewAsType(source, R.id.linear_help, "field 'linearHelp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineHelpActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvType = null;
    target.rcvQuestion = null;
    target.linearMobile = null;
    target.linearChat = null;
    target.linearHelp = null;

    // Removing the listeners stops the rows from calling back into an unbound activity.
    viewLinearMobile.setOnClickListener(null);
    viewLinearMobile = null;
    viewLinearChat.setOnClickListener(null);
    viewLinearChat = null;
  }
}
