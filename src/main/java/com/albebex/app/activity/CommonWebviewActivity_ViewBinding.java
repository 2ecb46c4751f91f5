/*
 * The constructor looks up the view with id webview in the given root and throws if it is absent
 * or not a WebView. unbind clears the field and throws if it was already cleared.
 */
package com.albebex.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds CommonWebviewActivity's WebView.
 */
public class CommonWebviewActivity_ViewBinding implements Unbinder {
  private CommonWebviewActivity target;

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target) {
    // Uses the window's decor view, so it must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
