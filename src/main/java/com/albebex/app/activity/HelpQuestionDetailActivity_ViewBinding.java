/*
 * Finds HelpQuestionDetailActivity's views by id and stores them in its fields. Taps on the phone
 * and chat rows go to one handler, which tells them apart by the View it is given. The constructor
 * must run after the activity's layout is in place, because each required lookup throws if the id
 * is missing or the view has another type. unbind undoes everything once: it clears the fields and
 * detaches both listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.MyNestedScrollView;

/**
 * Binds HelpQuestionDetailActivity's title, answer page and the phone and chat rows, which call
 * onViewClicked.
 */
public class HelpQuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws instead of clearing twice.
   */
  private HelpQuestionDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view and drop its listener
   * after that field has been nulled.
   */
  private View viewLinearMobile;

  private View viewLinearChat;

  public HelpQuestionDetailActivity_ViewBinding(HelpQuestionDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups search everything the
    // activity's content view placed there.
    this(target, target.getWindow().getDecorView());
  }

  public HelpQuestionDetailActivity_ViewBinding(final HelpQuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.linear_mobile, "field 'linearMobile' and method 'onViewClicked'");
    target.linearMobile = Utils.castView(view, R.id.linear_mobile, "field 'linearMobile'", LinearLayout.class);
    viewLinearMobile = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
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
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
  }

  @Override
  public void unbind() {
    HelpQuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
    target.linearMobile = null;
    target.linearChat = null;
    target.nsv = null;

    // Listeners are removed through the saved views so those views no longer reach the activity
    // through the anonymous listener classes.
    viewLinearMobile.setOnClickListener(null);
    viewLinearMobile = null;
    viewLinearChat.setOnClickListener(null);
    viewLinearChat = null;
  }
}
