/*
 * Connects AccountBingActivity's WeChat status label and WeChat row to the views in its window.
 * Clicks on the row reach onViewClicked through a debouncing listener, and unbind undoes both
 * bindings.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds AccountBingActivity's WeChat state; the WeChat row calls onViewClicked.
 */
public class AccountBingActivity_ViewBinding implements Unbinder {
  private AccountBingActivity target;

  private View viewLinearWx;

  public AccountBingActivity_ViewBinding(AccountBingActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBingActivity_ViewBinding(final AccountBingActivity target, View source) {
    this.target = target;

    View view;
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wx, "method 'onViewClicked'");
    viewLinearWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBingActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxState = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewLinearWx.setOnClickListener(null);
    viewLinearWx = null;
  }
}
